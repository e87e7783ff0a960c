package com.jalmevik.core.remote;

/**
 * Twelve months; index is the 0-based Calendar month and the key is the month node under a sign
 * in the database.
 */
public enum MonthTable {

    JANUARY(0, "january"),
    FEBRUARY(1, "february"),
    MARCH(2, "march"),
    APRIL(3, "april"),
    MAY(4, "may"),
    JUNE(5, "june"),
    JULY(6, "july"),
    AUGUST(7, "august"),
    SEPTEMBER(8, "september"),
    OCTOBER(9, "october"),
    NOVEMBER(10, "november"),
    DECEMBER(11, "december");

    private int month;
    private String key;

    MonthTable(int month, String key) {
        this.month = month;
        this.key = key;
    }

    /**
     * An unknown month falls back to January.
     */
    public static MonthTable fromMonth(int month) {
        for (MonthTable monthTable : MonthTable.values()) {
            if (monthTable.month == month)
                return monthTable;
        }
        return JANUARY;
    }

    public String getKey() {
        return key;
    }
}
