package com.jalmevik.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Started by the tomorrow notification's delete intent when the user swipes it away; logs that
 * and stops.
 */
public class NotificationListener extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "notification_deleted"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
