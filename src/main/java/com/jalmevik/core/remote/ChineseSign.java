/*
 * Lists the twelve Chinese signs, each with an index from 0 to 11 and a resource key string.
 * forYear turns a year into an index by its remainder modulo 12, moved back one in January, and
 * looks that index up with fromIndex. next and previous step through the indexes and wrap around
 * at both ends.
 */
package com.jalmevik.core.remote;

public enum ChineseSign {

    RAT(0, "rat_chinese"),
    OX(1, "ox_chinese"),
    TIGER(2, "tiger_chinese"),
    HARE(3, "hare_chinese"),
    DRAGON(4, "dragon_chinese"),
    SNAKE(5, "snake_chinese"),
    HORSE(6, "horse_chinese"),
    GOAT(7, "goat_chinese"),
    MONK(8, "monk_chinese"),
    COCK(9, "cock_chinese"),
    DOG(10, "dog_chinese"),
    PIG(11, "pig_chinese");

    private int index;

    private String resourceKey;

    ChineseSign(int index, final String resourceKey) {
        this.index = index;
        this.resourceKey = resourceKey;
    }

    public static ChineseSign forYear(int month, int year) {

        // Example: year 1990 gives 1990 - 12 * 165 = 10, which is DOG; with month 0 it drops to 9,
        // COCK.
        int tmp = year - 12 * (year / 12);
        // January (month 0) shifts back by one; any negative result, including one from a negative
        // year, becomes 11.
        if (month < 1) {
            tmp--;
        }

        tmp = tmp < 0 ? 11 : tmp;

        return fromIndex(tmp);
    }

    /**
     * Wraps at the top, so PIG is followed by RAT; previous wraps the other way, from RAT to PIG.
     */
    public static ChineseSign next(final ChineseSign chineseSign) {
        int tmp = chineseSign.getIndex() + 1;
        if (tmp > getMaxIndex())
            return fromIndex(0);
        return fromIndex(tmp);
    }

    public static ChineseSign previous(final ChineseSign chineseSign) {
        int tmp = chineseSign.getIndex() - 1;
        if (tmp < 0)
            return fromIndex(getMaxIndex());
        return fromIndex(tmp);
    }

    /**
     * Reads the index of the last declared constant, 11, which relies on the highest index being
     * declared last.
     */
    public static int getMaxIndex() {
        ChineseSign[] chineseSign = ChineseSign.values();
        return chineseSign[chineseSign.length - 1].getIndex();
    }

    public static ChineseSign fromIndex(int index) {
        for (ChineseSign chineseSign : ChineseSign.values()) {
            if (chineseSign.getIndex() == index)
                return chineseSign;
        }

        // An unknown index falls back to RAT; the recursion ends at once because index 0 exists.
        return fromIndex(0);
    }

    public int getIndex() {
        return index;
    }

    public String getResourceKey() {
        return resourceKey;
    }
}
