package com.jalmevik.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.github.soltaro.phoenix.prefs.PhoenixPreferences;

import java.util.Calendar;

/**
 * Schedules the daily alarm that fires TomorrowManagerHoroscope at the hour stored under
 * "pref:push:time" (10 when none is stored). Scheduling again replaces the previous alarm.
 */
public class AlarmManagerHoroscope {

    public static void scheduleAlarms(Context context) {
        int hour = PhoenixPreferences.getPreferences().getInt("pref:push:time", 10);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // An hour already passed today starts tomorrow
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, TomorrowManagerHoroscope.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
