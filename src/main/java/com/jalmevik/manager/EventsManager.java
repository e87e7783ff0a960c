/*
 * Sends in-process broadcasts through LocalBroadcastManager so receivers in the same app hear
 * about a chosen sign. Each sign-type helper pairs a fixed action with an int extra under a
 * matching key; for example, EVENT_MAYAN_SELECT_SIGN carries PARAM_MAYAN_SELECT_SIGN. Receivers
 * must register for that action and read that key. The two generic helpers take the action, and
 * optionally one int extra, from the caller.
 */
package com.jalmevik.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class EventsManager {

    /**
     * Delivery stays inside this app's process, so other apps never receive these broadcasts.
     */
    public static void sendDruidsSelectSign(Context context, int selectSign){
        Intent intent = new Intent("EVENT_DRUIDS_SELECT_SIGN");
        intent.putExtra("PARAM_DRUIDS_SELECT_SIGN", selectSign);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendMayanSelectSign(Context context, int selectSign){
        Intent intent = new Intent("EVENT_MAYAN_SELECT_SIGN");
        intent.putExtra("PARAM_MAYAN_SELECT_SIGN", selectSign);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendCompatibilitySelectSign(Context context, int selectSign){
        Intent intent = new Intent("EVENT_COMPATIBILITY_SELECT_SIGN");
        intent.putExtra("PARAM_COMPATIBILITY_SELECT_SIGN", selectSign);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendChineseSelectSign(Context context, int selectSign){
        Intent intent = new Intent("EVENT_CHINESE_SELECT_SIGN");
        intent.putExtra("PARAM_CHINESE_SELECT_SIGN", selectSign);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendJapaneseSelectSign(Context context, int selectSign){
        Intent intent = new Intent("EVENT_JAPANESE_SELECT_SIGN");
        intent.putExtra("PARAM_JAPANESE_SELECT_SIGN", selectSign);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends an Intent with no extras, for receivers that only need the signal itself.
     */
    public static void sendBroadcastAction(Context context, String action){
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendBroadcastWithExtra(Context context, String action, String extraName, int extraValue){
        Intent intent = new Intent(action);
        intent.putExtra(extraName, extraValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
