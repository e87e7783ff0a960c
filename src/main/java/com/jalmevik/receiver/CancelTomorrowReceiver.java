package com.jalmevik.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.spanish.Receiver.CancelTomorrowReceiver" (the tomorrow notification's cancel
 * button, and AlarmHoroscopeActivity on opening) and removes that notification, id 518.
 */
public class CancelTomorrowReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(518);
    }
}
