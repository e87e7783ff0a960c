/*
 * Handles a wakeful broadcast that posts a notification for tomorrow's horoscope. onReceive logs
 * an Answers event, then checks the app-wide permission from ApplicationManager and the user's
 * setting from ProfileManager. Only when both allow it does it call showTomorrowNotification.
 * showTomorrowNotification is static, so it can also be called without a broadcast. It ensures the
 * "pushes" channel exists, builds three pending intents (swipe-away, open and cancel), posts the
 * notification under a fixed id, and sends a package-local broadcast carrying the same "tomorrow"
 * type extra that the open intent carries.
 */
package com.jalmevik.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.ApplicationManager;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.manager.SupportManager;
import com.jalmevik.receiver.NotificationListener;
import com.jalmevik.ui.AlarmHoroscopeActivity;

import java.util.Locale;

public class TomorrowManagerHoroscope extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Logged for every received broadcast, before either check runs. Each path then logs a
        // second event: "ntfc_disabled_by_app", "notification_disabled", or "success" from inside
        // showTomorrowNotification.
        Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "alarm_activated"));

        // The app-wide check comes first; when it fails, the profile setting is never read.
        if (!ApplicationManager.isNotificationAllowed()) {
            Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "ntfc_disabled_by_app"));
            // Each branch ends with completeWakefulIntent so that a wake lock held for this intent
            // is released.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        } else {
            if (ProfileManager.getNotifications()) {
                showTomorrowNotification(context);
            } else {
                Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "notification_disabled"));
            }

            // Reached after showTomorrowNotification has finished synchronously, so the wake lock
            // is held while the notification is built and posted.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Reads the saved sign id and the notification template on every call; the id must be a valid
     * index into the horoscopeSigns array.
     */
    public static void showTomorrowNotification(Context context) {
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assert notificationManager != null;
        // Creating a channel that already exists is allowed; the existing "pushes" channel keeps
        // the importance the user gave it, and only its name is refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("pushes", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent taskIntent = new Intent(context, NotificationListener.class);
        // The delete intent starts the NotificationListener service when the user swipes the
        // notification away. FLAG_UPDATE_CURRENT updates any matching pending intent with request
        // code 0 instead of creating a second one.
        PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, taskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri notificationSound = Uri.parse(String.format(Locale.US, ContentResolver.SCHEME_ANDROID_RESOURCE + "://%s/", context.getPackageName()) + R.raw.notification_sound);
        // The filled-in text is used twice: as the collapsed content text and as the expanded big
        // text.
        String predictionText = SupportManager.replacePlaceholders(context.getResources().getString(R.string.notification_tomorrow));
        // "pushes" is the channel id, created above; on Android 8 and later the channel must exist or
        // the notification is not shown. The title index is the saved sign id and must lie inside the
        // horoscopeSigns array.
        NotificationCompat.Builder mBuilder = new NotificationCompat
                .Builder(context, "pushes")
                .setSmallIcon(R.drawable.push_icon)
                .setContentTitle(context.getResources().getStringArray(R.array.horoscopeSigns)[ProfileManager.getSignId()])
                .setContentText(predictionText)
                .setSound(notificationSound)
                .setDeleteIntent(deletePendingIntent)
                .setAutoCancel(true);

        // The "tomorrow" value in this extra is what AlarmHoroscopeActivity checks to pick its
        // title, its analytics event and its cancel broadcast.
        Intent receivedIntent = new Intent(context, AlarmHoroscopeActivity.class);
        receivedIntent.putExtra(":arg:type:horoscope", "tomorrow");
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK replaces
        // any existing task with a fresh one.
        receivedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // The same pending intent serves both the "open" action button and a tap on the
        // notification body.
        PendingIntent receivedPendingIntent = PendingIntent.getActivity(context,
                0, receivedIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        // setPackage limits this action broadcast to receivers inside this app.
        // AlarmHoroscopeActivity sends the same action when it opens for "tomorrow".
        Intent cancelTomorrowIntent = new Intent("com.spanish.Receiver.CancelTomorrowReceiver");
        cancelTomorrowIntent.setPackage(context.getPackageName());
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context,
                0, cancelTomorrowIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Lets the full prediction text show when the notification is expanded, instead of a
        // single truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(predictionText);

        mBuilder.setStyle(bigTextStyle);

        mBuilder.addAction(R.drawable.ic_close_white_24dp_x, context.getString(android.R.string.cancel),
                cancelPendingIntent);
        mBuilder.addAction(R.drawable.ic_open_in_new_black_24dp_x, context.getString(R.string.action_open),
                receivedPendingIntent);

        // Logged before notify is called, so the event records a fully built notification rather
        // than confirmed delivery.
        Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "success"));

        mBuilder.setContentIntent(receivedPendingIntent);
        // Because the id is fixed, a later call replaces the earlier notification instead of
        // adding another one.
        notificationManager.notify(518, mBuilder.build());
        // Sent after posting. The package restriction keeps the broadcast inside this app, and it
        // carries the same type extra as the open intent.
        Intent pushIntent = new Intent("com.samplecompany.fatum.AwakePushService");
        pushIntent.putExtra(":arg:type:horoscope", "tomorrow");
        pushIntent.setPackage(context.getPackageName());
        context.sendBroadcast(pushIntent);
    }
}
