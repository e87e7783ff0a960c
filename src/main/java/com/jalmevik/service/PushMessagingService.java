/*
 * Routes each data message by checking, in order, the sender topic, the RECEIVED_DATA key and then
 * the user's notification setting; the first branch that matches decides, and later ones are not
 * tried. Activity branches go through open, which starts the screen in a new task with every data
 * pair copied as a string extra.
 */
package com.jalmevik.service;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.AdwareReceivedActivity;
import com.jalmevik.ui.ChineseHoroscopeReceivedActivity;
import com.jalmevik.ui.HoroscopeReceivedActivity;

import java.util.Map;

/**
 * Receives the pushes: the "green_adware" topic opens the promo, "data_json" the pushed horoscope and
 * "RECEIVED_DATA" the Chinese one, each with the message's pairs as extras. A ":arg:type:horoscope"
 * push opens the pop-up through AwakePushService, as the tomorrow alarm does.
 */
public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Topic messages open whatever the notification settings are.
        if ("/topics/green_adware".equals(message.getFrom())) {
            open(AdwareReceivedActivity.class, data);
        } else if (data.containsKey("RECEIVED_DATA")) {
            if (LocalStorage.getChineseNotifications()) {
                open(ChineseHoroscopeReceivedActivity.class, data);
            }
        } else if (ProfileManager.getNotifications()) {
            if (data.containsKey("data_json")) {
                open(HoroscopeReceivedActivity.class, data);
            } else if (data.containsKey(":arg:type:horoscope")) {
                Intent pushIntent = new Intent("com.samplecompany.fatum.AwakePushService");
                pushIntent.putExtra(":arg:type:horoscope", data.get(":arg:type:horoscope"));
                // setPackage restricts the broadcast to this app, so only its own receiver gets
                // it.
                pushIntent.setPackage(getPackageName());
                sendBroadcast(pushIntent);
            }
        }
    }

    private void open(Class<?> screen, Map<String, String> data) {
        Intent intent = new Intent(this, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Example: data {"data_json": "…", "sign": "3"} gives two string extras under the same
        // keys; no value is parsed here.
        for (Map.Entry<String, String> pair : data.entrySet()) {
            intent.putExtra(pair.getKey(), pair.getValue());
        }
        startActivity(intent);
    }
}
