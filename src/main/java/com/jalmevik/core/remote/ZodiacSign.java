/*
 * Maps a calendar date to one of twelve Western sun signs, and an index back to a sign. Each sign
 * has an index from 0 to 11, a display name, an image file name and a 1990 calendar on the first
 * of the month in which its range ends. Static start and end calendars, filled once when the class
 * loads, mark each sign's days. fromDate compares a date's day of the year against them in a fixed
 * order, with its own test for the Capricorn range that crosses the year end.
 */
package com.jalmevik.core.remote;

import java.util.Calendar;

public enum ZodiacSign {

    ARIES(0, "Aries", Calendar.APRIL, "aries1.png"),
    TAURUS(1, "Taurus", Calendar.MAY, "taurus1.png"),
    GEMINI(2, "Gemini", Calendar.JUNE, "gemini1.png"),
    CANCER(3, "Cancer", Calendar.JULY, "cancer1.png"),
    LION(4, "Lion", Calendar.AUGUST, "lion1.png"),
    VIRGO(5, "Virgo", Calendar.SEPTEMBER, "virgo1.png"),
    LIBRA(6, "Libra", Calendar.OCTOBER, "libra1.png"),
    SCORPIO(7, "Scorpio", Calendar.NOVEMBER, "scorpion1.png"),
    SAGITTARIUS(8, "Sagittarius", Calendar.DECEMBER, "sagittarius1.png"),
    CAPRICORN(9, "Capricorn", Calendar.JANUARY, "capricorn1.png"),
    AQUARIUS(10, "Aquarius", Calendar.FEBRUARY, "aqarius1.png"),
    PISCES(11, "Pisces", Calendar.MARCH, "pisces1.png");

    /**
     * Final, and set once by the constructor.
     */
    private final String imageFileName;
    /**
     * Position of the sign in declaration order, from 0 (ARIES) to 11 (PISCES); fromIndex searches
     * on it.
     */
    private int index;
    private String displayName;
    /**
     * Set to the first of the given month in 1990; fields such as the time of day keep the moment
     * the constant was built.
     */
    private Calendar monthCalendar;

    /**
     * Each bound starts as the moment of class load, then gets a month and a day, so it keeps that
     * year; only its day of the year is compared.
     */
    private static Calendar ariesStart;
    /**
     * Static initializers and blocks run in textual order, so ariesEnd already exists when the
     * block below sets it; that block creates ariesStart itself.
     */
    private static Calendar ariesEnd = Calendar.getInstance();

    static {
        // Setting the month before the day is harmless because Calendar recomputes only on the
        // next read. On 31 May the calendar briefly holds April with day 31, then day 19, and is
        // read as 19 April.
        ariesEnd.set(Calendar.MONTH, Calendar.APRIL);
        ariesEnd.set(Calendar.DAY_OF_MONTH, 19);

        ariesStart = Calendar.getInstance();
        ariesStart.set(Calendar.MONTH, Calendar.MARCH);
        ariesStart.set(Calendar.DAY_OF_MONTH, 21);
    }

    /**
     * The remaining bounds follow the same pattern. Each end is the day before the next start, so
     * the ranges leave no day of the year uncovered; 22 November is the only day inside two
     * ranges.
     */
    private static Calendar taurusStart;
    private static Calendar taurusEnd;

    static {
        taurusStart = Calendar.getInstance();
        taurusEnd = Calendar.getInstance();

        taurusStart.set(Calendar.MONTH, Calendar.APRIL);
        taurusStart.set(Calendar.DAY_OF_MONTH, 20);

        taurusEnd.set(Calendar.MONTH, Calendar.MAY);
        taurusEnd.set(Calendar.DAY_OF_MONTH, 20);
    }

    private static Calendar geminiStart;
    private static Calendar geminiEnd;

    static {
        geminiStart = Calendar.getInstance();
        geminiEnd = Calendar.getInstance();

        geminiStart.set(Calendar.MONTH, Calendar.MAY);
        geminiStart.set(Calendar.DAY_OF_MONTH, 21);

        geminiEnd.set(Calendar.MONTH, Calendar.JUNE);
        geminiEnd.set(Calendar.DAY_OF_MONTH, 20);
    }

    private static Calendar cancerStart;
    private static Calendar cancerEnd;

    static {
        cancerStart = Calendar.getInstance();
        cancerEnd = Calendar.getInstance();

        cancerStart.set(Calendar.MONTH, Calendar.JUNE);
        cancerStart.set(Calendar.DAY_OF_MONTH, 21);

        cancerEnd.set(Calendar.MONTH, Calendar.JULY);
        cancerEnd.set(Calendar.DAY_OF_MONTH, 22);
    }

    private static Calendar lionStart;
    private static Calendar lionEnd;

    static {
        lionStart = Calendar.getInstance();
        lionEnd = Calendar.getInstance();

        lionStart.set(Calendar.MONTH, Calendar.JULY);
        lionStart.set(Calendar.DAY_OF_MONTH, 23);

        lionEnd.set(Calendar.MONTH, Calendar.AUGUST);
        lionEnd.set(Calendar.DAY_OF_MONTH, 22);
    }

    private static Calendar virgoStart;
    private static Calendar virgoEnd;

    static {
        virgoStart = Calendar.getInstance();
        virgoEnd = Calendar.getInstance();

        virgoStart.set(Calendar.MONTH, Calendar.AUGUST);
        virgoStart.set(Calendar.DAY_OF_MONTH, 23);

        virgoEnd.set(Calendar.MONTH, Calendar.SEPTEMBER);
        virgoEnd.set(Calendar.DAY_OF_MONTH, 22);
    }

    private static Calendar libraStart;
    private static Calendar libraEnd;

    static {
        libraStart = Calendar.getInstance();
        libraEnd = Calendar.getInstance();

        libraStart.set(Calendar.MONTH, Calendar.SEPTEMBER);
        libraStart.set(Calendar.DAY_OF_MONTH, 23);

        libraEnd.set(Calendar.MONTH, Calendar.OCTOBER);
        libraEnd.set(Calendar.DAY_OF_MONTH, 22);
    }

    private static Calendar scorpioStart;
    private static Calendar scorpioEnd;

    static {
        scorpioStart = Calendar.getInstance();
        scorpioEnd = Calendar.getInstance();

        scorpioStart.set(Calendar.MONTH, Calendar.OCTOBER);
        scorpioStart.set(Calendar.DAY_OF_MONTH, 23);

        scorpioEnd.set(Calendar.MONTH, Calendar.NOVEMBER);
        scorpioEnd.set(Calendar.DAY_OF_MONTH, 22);
    }

    private static Calendar sagittariusStart;
    private static Calendar sagittariusEnd;

    static {
        sagittariusStart = Calendar.getInstance();
        sagittariusEnd = Calendar.getInstance();

        sagittariusStart.set(Calendar.MONTH, Calendar.NOVEMBER);
        sagittariusStart.set(Calendar.DAY_OF_MONTH, 22);

        sagittariusEnd.set(Calendar.MONTH, Calendar.DECEMBER);
        sagittariusEnd.set(Calendar.DAY_OF_MONTH, 21);
    }

    private static Calendar capricornStart;
    private static Calendar capricornEnd;

    static {
        capricornStart = Calendar.getInstance();
        capricornEnd = Calendar.getInstance();

        // Start falls in December and end in January of the same year, so the start's day of year
        // (356 in a common year) exceeds the end's (19). isBetween would match no date for this
        // pair, so fromDate tests it with an OR instead.
        capricornStart.set(Calendar.MONTH, Calendar.DECEMBER);
        capricornStart.set(Calendar.DAY_OF_MONTH, 22);

        capricornEnd.set(Calendar.MONTH, Calendar.JANUARY);
        capricornEnd.set(Calendar.DAY_OF_MONTH, 19);
    }

    private static Calendar aquariusStart;
    private static Calendar aquariusEnd;

    static {
        aquariusStart = Calendar.getInstance();
        aquariusEnd = Calendar.getInstance();

        aquariusStart.set(Calendar.MONTH, Calendar.JANUARY);
        aquariusStart.set(Calendar.DAY_OF_MONTH, 20);

        aquariusEnd.set(Calendar.MONTH, Calendar.FEBRUARY);
        aquariusEnd.set(Calendar.DAY_OF_MONTH, 18);
    }

    private static Calendar piscesStart;
    private static Calendar piscesEnd;

    static {
        piscesStart = Calendar.getInstance();
        piscesEnd = Calendar.getInstance();

        piscesStart.set(Calendar.MONTH, Calendar.FEBRUARY);
        piscesStart.set(Calendar.DAY_OF_MONTH, 19);

        piscesEnd.set(Calendar.MONTH, Calendar.MARCH);
        piscesEnd.set(Calendar.DAY_OF_MONTH, 20);
    }


    /**
     * Enum constants are built before the static bound fields below them are assigned, so this
     * constructor must not read those fields.
     */
    ZodiacSign(int index, final String displayName, int monthIndex, final String imageFileName) {
        this.index = index;
        this.displayName = displayName;
        this.imageFileName = imageFileName;
        // monthIndex is the month in which the sign's range ends, for example April for ARIES and
        // January for CAPRICORN.
        Calendar tmp = Calendar.getInstance();
        tmp.set(Calendar.YEAR, 1990);
        tmp.set(Calendar.DAY_OF_MONTH, 1);
        tmp.set(Calendar.MONTH, monthIndex);
        this.monthCalendar = tmp;
    }

    /**
     * Inclusive at both ends, and only the days of the year are compared, so the time of day never
     * decides. When from is after to, no date matches.
     */
    public static boolean isBetween(Calendar from, Calendar to, Calendar date) {
        return (date.get(Calendar.DAY_OF_YEAR) >= from.get(Calendar.DAY_OF_YEAR) && date.get(Calendar.DAY_OF_YEAR) <= to.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Only the input's month and day are copied onto the current year, so its year is dropped: 20
     * March stays 20 March whether or not either year is leap.
     */
    public static ZodiacSign fromDate(Calendar date) {
        // The test date takes the current year and time of day, and only its day of the year is
        // read. Because Calendar is lenient by default, 29 February copied into a common year
        // rolls over to 1 March, which still lands in Pisces.
        Calendar testCalendar = Calendar.getInstance();
        testCalendar.set(Calendar.MONTH, date.get(Calendar.MONTH));
        testCalendar.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));

        ZodiacSign zodiacSign = ZodiacSign.ARIES;

        // The checks run in this order and the first match wins, so 22 November yields SCORPIO.
        // Example in a common year: 5 May is day 125, inside Taurus's 110 to 140.
        if (isBetween(ariesStart, ariesEnd, testCalendar)) {
            zodiacSign = ZodiacSign.ARIES;
        } else if (isBetween(taurusStart, taurusEnd, testCalendar)) {
            zodiacSign = ZodiacSign.TAURUS;
        } else if (isBetween(geminiStart, geminiEnd, testCalendar)) {
            zodiacSign = ZodiacSign.GEMINI;
        } else if (isBetween(cancerStart, cancerEnd, testCalendar)) {
            zodiacSign = ZodiacSign.CANCER;
        } else if (isBetween(lionStart, lionEnd, testCalendar)) {
            zodiacSign = ZodiacSign.LION;
        } else if (isBetween(virgoStart, virgoEnd, testCalendar)) {
            zodiacSign = ZodiacSign.VIRGO;
        } else if (isBetween(libraStart, libraEnd, testCalendar)) {
            zodiacSign = ZodiacSign.LIBRA;
        } else if (isBetween(scorpioStart, scorpioEnd, testCalendar)) {
            zodiacSign = ZodiacSign.SCORPIO;
        } else if (isBetween(sagittariusStart, sagittariusEnd, testCalendar)) {
            zodiacSign = ZodiacSign.SAGITTARIUS;
        } else if (testCalendar.get(Calendar.DAY_OF_YEAR) >= capricornStart.get(Calendar.DAY_OF_YEAR) || testCalendar.get(Calendar.DAY_OF_YEAR) <= capricornEnd.get(Calendar.DAY_OF_YEAR)) {
            // Capricorn spans the turn of the year
            zodiacSign = ZodiacSign.CAPRICORN;
        } else if (isBetween(aquariusStart, aquariusEnd, testCalendar)) {
            // Aquarius is tested after Capricorn, so 20 January, day 20, past the Capricorn end of
            // 19, lands here.
            zodiacSign = ZodiacSign.AQUARIUS;
        } else if (isBetween(piscesStart, piscesEnd, testCalendar)) {
            zodiacSign = ZodiacSign.PISCES;
        }

        return zodiacSign;
    }

    public int getIndex() {
        return index;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * An unknown index falls back to ARIES through fromIndex(0), which finds index 0 at once and
     * ends the recursion.
     */
    public static ZodiacSign fromIndex(int index) {
        for (final ZodiacSign zodiacSign : ZodiacSign.values()) {
            if (zodiacSign.getIndex() == index) {
                return zodiacSign;
            }
        }

        return fromIndex(0);
    }

}
