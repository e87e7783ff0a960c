package com.github.soltaro.phoenix.notification;

/**
 * Observer of one Phoenix event; receives the event name and the arguments it was posted with.
 */
public interface PhoenixNotification {
    void onNotification(String eventName, Object... args);
}
