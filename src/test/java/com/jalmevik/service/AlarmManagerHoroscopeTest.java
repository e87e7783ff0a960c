/*
 * Checks that AlarmManagerHoroscope.scheduleAlarms sets one daily repeating alarm that fires
 * TomorrowManagerHoroscope at the stored hour. The hour is read from PhoenixPreferences and
 * defaults to 10 when none is stored. Robolectric's alarm shadow exposes the scheduled alarms; the
 * trigger must be in the future and on the whole hour.
 */
package com.jalmevik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.github.soltaro.phoenix.PhoenixApplication;
import com.github.soltaro.phoenix.prefs.PhoenixPreferences;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = PhoenixApplication.class)
public class AlarmManagerHoroscopeTest {

    @Test
    public void schedulesDailyTomorrowAlarmAtStoredHourOrTen() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmManagerHoroscope.scheduleAlarms(context);
        // No hour is stored yet, so the default of 10 is expected.
        assertEquals(10, hourOf(shadowOf(alarmManager).peekNextScheduledAlarm()));

        // Storing 7 under the push-time key and scheduling again must move the alarm to 7:00
        // rather than add a second one.
        PhoenixPreferences.getPreferences().commitInt("pref:push:time", 7);
        AlarmManagerHoroscope.scheduleAlarms(context);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(7, hourOf(alarm));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(TomorrowManagerHoroscope.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // the new hour replaced the earlier alarm
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    private static int hourOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.getTriggerAtMs());
        // Every trigger must land on minute zero, so only the hour is compared.
        assertEquals(0, calendar.get(Calendar.MINUTE));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
