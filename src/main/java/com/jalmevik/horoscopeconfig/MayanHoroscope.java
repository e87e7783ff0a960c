package com.jalmevik.horoscopeconfig;

import com.jalmevik.manager.ShareManager;

/**
 * Day sign of the Maya Tzolk'in count: 20 signs in the order of ShareManager.mayanSignNames,
 * from Imix (crocodile) to Ajaw (ancient), with the GMT correlation 584283.
 */
public class MayanHoroscope {

    private static final int CORRELATION = 584283;

    /**
     * The long count day 0 (13.0.0.0.0, 4 Ajaw 8 Kumk'u) falls on Julian day 584283 and is an
     * Ajaw day, the last of the twenty signs.
     */
    public static int getSignIndex(int day, int month, int year) {
        long days = julianDay(day, month, year) - CORRELATION;
        return (int) (((days + 19) % 20 + 20) % 20);
    }

    public static String getSignKey(int signIndex) {
        return ShareManager.mayanSignNames[signIndex] + "_mayan";
    }

    // Julian day number of a Gregorian date
    private static long julianDay(int day, int month, int year) {
        int a = (14 - month) / 12;
        long y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }
}
