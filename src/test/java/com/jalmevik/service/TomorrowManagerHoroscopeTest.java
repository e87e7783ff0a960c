/*
 * Calls TomorrowManagerHoroscope.onReceive directly with an empty intent and watches notification
 * 518 through Robolectric's shadow. The receiver must post nothing while either the profile's
 * notification flag or the system notification switch is off. With both on, it posts on the
 * "pushes" channel, starts PushAwakeActivity for the tomorrow horoscope, and the notification's
 * first action removes it again.
 */
package com.jalmevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.github.soltaro.phoenix.PhoenixApplication;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.PushAwakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoenixApplication.class)
public class TomorrowManagerHoroscopeTest {

    @Test
    public void postsNotification518OnlyWhenAllowedAndCancelActionRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        ProfileManager.setSignId(3);

        ProfileManager.setNotifications(false);
        new TomorrowManagerHoroscope().onReceive(app, new Intent());
        notifications.setNotificationsEnabled(false);
        ProfileManager.setNotifications(true);
        new TomorrowManagerHoroscope().onReceive(app, new Intent());
        // Checked once after both calls, so neither the profile-off case nor the system-off case
        // may have posted.
        assertNull(notifications.getNotification(518));

        notifications.setNotificationsEnabled(true);
        new TomorrowManagerHoroscope().onReceive(app, new Intent());
        Notification notification = notifications.getNotification(518);
        assertNotNull(manager.getNotificationChannel("pushes"));
        assertEquals("pushes", notification.getChannelId());
        // Queued main-looper work runs first; only then is PushAwakeActivity expected among the
        // started activities, with type "tomorrow".
        shadowOf(Looper.getMainLooper()).idle();
        Intent awake = shadowOf(app).getNextStartedActivity();
        assertEquals(PushAwakeActivity.class.getName(), awake.getComponent().getClassName());
        assertEquals("tomorrow", awake.getStringExtra(":arg:type:horoscope"));

        // Firing the first action's PendingIntent and draining the looper must cancel notification
        // 518.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(518));
    }
}
