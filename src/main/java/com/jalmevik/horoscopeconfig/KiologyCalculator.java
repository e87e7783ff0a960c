package com.jalmevik.horoscopeconfig;

import java.util.Calendar;
import java.util.Date;

/**
 * Nine Star Ki: the principal (year) star 1..9 of a birth date. The solar year starts on
 * February 4, so earlier births count in the previous year.
 */
public class KiologyCalculator {

    public static int calculate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month == Calendar.JANUARY || (month == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) < 4)) {
            year--;
        }
        // The digit sum of the year reduces to year mod 9; the star counts down from 11.
        int digits = year % 9 == 0 ? 9 : year % 9;
        int ki = 11 - digits;
        return ki > 9 ? ki - 9 : ki;
    }
}
