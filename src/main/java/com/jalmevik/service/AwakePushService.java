/*
 * Turns a broadcast into an activity launch, passing on only the horoscope-type extra; the
 * incoming intent's other extras are not forwarded.
 */
package com.jalmevik.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.jalmevik.ui.PushAwakeActivity;

/**
 * Receives "com.samplecompany.fatum.AwakePushService" and opens PushAwakeActivity over the lock
 * screen with the same ":arg:type:horoscope" extra.
 */
public class AwakePushService extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent awakeIntent = new Intent(context, PushAwakeActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context such as a
        // receiver.
        awakeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A missing extra is passed on as null.
        awakeIntent.putExtra(":arg:type:horoscope", intent.getStringExtra(":arg:type:horoscope"));
        context.startActivity(awakeIntent);
    }
}
