package com.jalmevik.manager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateManager {

    /**
     * Uses the default locale, so digits follow the device settings.
     */
    public static String formatDateIso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String formatDateDots( Date date ) {
        return new SimpleDateFormat("dd.MM.yyyy",  Locale.getDefault()).format( date );
    }

    /**
     * Returns 0..11 in the order used elsewhere, starting at Aries as 0. The year is ignored; only
     * the day of the year counts, as numbered in a non-leap year. A parse failure returns 0, the
     * same value as Aries.
     */
    public static int getSignIndexByDate(String targetDate, String dateFormat){

        int result = 0;

        // The pattern is parsed in the default time zone.
        DateFormat df = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();

        Date date = null;

        try {
            date = df.parse(targetDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        calendar.setTime(date);

        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // After February 29 a leap year's days are one higher than the non-leap days below.
        if (calendar.getActualMaximum(Calendar.DAY_OF_YEAR) == 366 && dayOfYear > 59) {
            dayOfYear--;
        }

        // In a non-leap year, day 20 is Jan 20 (9), day 50 is Feb 19 (10) and day 79 is Mar 20
        // (11).
        if (dayOfYear <= 20) {
            result = 9; //козерог
        }
        else if (dayOfYear < 51)
        {
            result = 10; //водолей
        }
        else if (dayOfYear <= 79) {
            result = 11; //рыбы
        }
        else if (dayOfYear <= 110) {
            result = 0; //овен
        }
        else if (dayOfYear <= 141) {
            result = 1; //телец
        }
        else if (dayOfYear <= 172) {
            result = 2; //близнецы
        }
        else if (dayOfYear <= 203) {
            result = 3; //рак
        }
        else if (dayOfYear <= 235) {
            result = 4; //лев
        }
        else if (dayOfYear <= 266) {
            result = 5; //дева
        }
        else if (dayOfYear <= 296) {
            result = 6; //весы
        }
        else if (dayOfYear <= 326) {
            result = 7; //скорпион
        }
        else if (dayOfYear <= 355) {
            result = 8; //стрелец
        }
        else if (dayOfYear <= 366) {
            result = 9; //козерог
        }

        return result;
    }
}
