/*
 * Keeps one lazily created holder of an Audience Network NativeAd whose only reaction to a
 * successful load is to post a notification that opens RecommendActivity. The first getInstance
 * call builds the NativeAd, attaches the listener and starts the request, and errors, clicks and
 * impressions are ignored. Phoenix.getInstance().getContext() must already return a context when
 * getInstance is first called.
 */
package com.jalmevik.ads;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.SupportManager;
import com.jalmevik.ui.RecommendActivity;

import java.util.Locale;

public class AdSingleton {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdSingleton instance;
    private NativeAd nativeAd;

    private AdSingleton() {
        nativeAd = new NativeAd(
                Phoenix.getInstance().getContext(),
                "YOUR_FACEBOOK_PLACEMENT_ID_8");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // Posts a recommendation notification once the native ad has loaded
            @Override
            public void onAdLoaded(Ad ad) {
                Context context = Phoenix.getInstance().getContext();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // The URI is the package's android.resource prefix followed by the numeric raw
                // resource id; Locale.US keeps the formatting independent of the device locale.
                Uri notificationSound = Uri.parse(String
                        .format(Locale.US, "android.resource://%s/",
                                context.getPackageName())
                        + R.raw.long_info);
                String message = context.getResources().getString(R.string.notification_recommend_body);
                message = SupportManager.replacePlaceholders(message);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(context.getResources().getString(R.string.notification_recommend_title))
                        .setContentText(message)
                        .setSound(notificationSound)
                        .setAutoCancel(true);

                Intent intent = new Intent(context, RecommendActivity.class);

                intent.putExtra("startnotification", true);

                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK discards the existing task so RecommendActivity starts in a fresh
                // one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Request code 0 with FLAG_UPDATE_CURRENT means repeated loads reuse one
                // PendingIntent and refresh its extras rather than creating another.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );

                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                builder.addAction(R.drawable.ic_open_in_new_black_24dp_x, context.getString(R.string.action_open),
                        resultPendingIntent);
                builder.setContentIntent(resultPendingIntent);

                // The fixed notification id 1 makes each later load replace the shown notification
                // instead of adding a new one.
                notificationManager.notify(1, builder.build());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        getNativeAd().loadAd();
    }

    public static AdSingleton getInstance() {
        // The local copy means one volatile read on the fast path; the second check inside the
        // lock stops two threads that both saw null from each building an instance.
        AdSingleton localInstance = instance;
        if (localInstance == null) {
            synchronized (AdSingleton.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new AdSingleton();
                }
            }
        }
        return localInstance;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
