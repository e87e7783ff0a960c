/*
 * Sends one analytics event to three SDKs. Callers build a CustomEvent and pass it to logEvent on
 * the process-wide instance. logEvent hands the event's Answers form to Crashlytics Answers, and
 * its name and Bundle to the Facebook and Firebase loggers. The loggers are created once, from the
 * Context given to the first getInstance call.
 */
package com.jalmevik.manager;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Менеджер аналитики
 */
public class AnalyticsManager {
    private static volatile AnalyticsManager INSTANCE;

    private AppEventsLogger facebookLogger;
    private Answers answers;
    private FirebaseAnalytics firebaseAnalytics;


    /**
     * Double-checked lazy creation; the volatile field lets other threads see the finished
     * instance. Contexts passed after the first call are ignored.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (INSTANCE != null) return INSTANCE;
        synchronized (AnalyticsManager.class) {
            if (INSTANCE != null) return INSTANCE;
            INSTANCE = new AnalyticsManager(context);
        }
        return INSTANCE;
    }

    private AnalyticsManager(Context context) {
        this.facebookLogger = AppEventsLogger.newLogger(context);
        this.answers =  Answers.getInstance();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public AnalyticsManager logEvent(CustomEvent event) {

        this.answers.logCustom(event.getAnswersEvent());
        this.facebookLogger.logEvent(event.getName(), event.getBundle());
        this.firebaseAnalytics.logEvent(event.getName(), event.getBundle());

        return this;
    }


}
