package com.jalmevik.horoscopeconfig;

import com.jalmevik.manager.ShareManager;

/**
 * Druid tree calendar: 22 trees in the order of ShareManager.druidTreeNames. Each tree but the
 * four of the solstices and equinoxes (oak, birch, olive, beech) rules two periods of the year.
 */
public class DruidsHoroscope {

    /**
     * Periods in calendar order, each as {month 1..12, last day, tree index}; a date belongs to the
     * first period whose end it does not pass.
     */
    private static final int[][] PERIODS = {
            {1, 1, 0}, {1, 11, 1}, {1, 24, 2}, {2, 3, 3}, {2, 8, 4}, {2, 18, 5}, {2, 29, 6},
            {3, 10, 7}, {3, 20, 8}, {3, 21, 18}, {3, 31, 9}, {4, 10, 10}, {4, 20, 11}, {4, 30, 12},
            {5, 14, 13}, {5, 24, 14}, {6, 3, 15}, {6, 13, 16}, {6, 23, 17}, {6, 24, 19},
            {7, 4, 0}, {7, 14, 1}, {7, 25, 2}, {8, 4, 3}, {8, 13, 4}, {8, 23, 5}, {9, 2, 6},
            {9, 12, 7}, {9, 22, 8}, {9, 23, 20}, {10, 3, 9}, {10, 13, 10}, {10, 23, 11},
            {11, 2, 12}, {11, 11, 13}, {11, 21, 14}, {12, 1, 15}, {12, 11, 16}, {12, 21, 17},
            {12, 22, 21}, {12, 31, 0}
    };

    public static int getSignIndex(int day, int month) {
        for (int[] period : PERIODS) {
            if (month < period[0] || (month == period[0] && day <= period[1])) {
                return period[2];
            }
        }
        return 0;
    }

    public static String getSignKey(int signIndex) {
        return ShareManager.druidTreeNames[signIndex] + "_druids";
    }
}
