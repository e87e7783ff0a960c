// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings: addTestDevice only logs.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.i("AdSettings", "addTestDevice " + deviceIdHash);
    }
}
