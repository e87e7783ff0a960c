package com.jalmevik.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.github.soltaro.phoenix.Phoenix;

public class ApplicationManager {

    /**
     * Starts the launcher screen in a fresh task, so every screen is built again, for example in
     * a newly chosen language.
     */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * False when the user has turned off this app's notifications in the system settings.
     */
    public static boolean isNotificationAllowed() {
        return NotificationManagerCompat.from(Phoenix.getInstance().getContext()).areNotificationsEnabled();
    }
}
