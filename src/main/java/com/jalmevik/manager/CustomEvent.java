/*
 * Builds one analytics event in two forms at once: each addParam call writes the pair into a
 * Bundle and into a Crashlytics Answers custom event, so AnalyticsManager.logEvent can give the
 * same data to every SDK.
 */
package com.jalmevik.manager;

import android.os.Bundle;

/**
 * Обеспечение функциональности ведения статистики
 *
 */

public class CustomEvent {

    private String eventName;

    private Bundle params;
    private com.crashlytics.android.answers.CustomEvent answersEvent;

    public CustomEvent(String eventName) {
        this.eventName = eventName;

        this.answersEvent = new com.crashlytics.android.answers.CustomEvent(eventName);
        this.params = new Bundle();
    }

    /**
     * Returns this so calls can be chained; in the Bundle, a repeated key overwrites the earlier
     * value.
     */
    public CustomEvent addParam(String key, String value) {

        this.params.putString(key, value);
        this.answersEvent = this.answersEvent.putCustomAttribute(key, value);

        return this;
    }

    String getName() {
        return this.eventName;
    }

    Bundle getBundle() {
        return this.params;
    }

    com.crashlytics.android.answers.CustomEvent getAnswersEvent() {
        return this.answersEvent;
    }

}
