/*
 * Produces 20-character ids. The first eight base-64 characters encode the current millisecond
 * time, most significant first. The last twelve are random for a new millisecond and are
 * incremented by one when the same millisecond repeats. The alphabet is in ascending character
 * order, so the time prefix orders ids by millisecond and the counter orders ids within one
 * millisecond.
 */
package com.github.soltaro.phoenix.util;

public class PhoenixIdGenerator {
    private static long lastTimestamp = 0;
    /**
     * Only the first 12 slots are used. Each holds one suffix digit in the range 0 to 63.
     */
    private static int[] counterSequence = new int[72];

    public static synchronized String generateTimeBasedId() {
        boolean duplicateTimestamp = false;
        long now = System.currentTimeMillis();
        int i;
        if (now == lastTimestamp) {
            duplicateTimestamp = true;
        }
        lastTimestamp = now;
        char[] timeStampChars = new char[8];
        for (i = 7; i >= 0; i--) {
            // Each pass takes the lowest 6 bits of the time, e.g. now % 64 == 1 gives '0'. Eight
            // passes cover 48 bits, and the check below fails if anything remains.
            timeStampChars[i] = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt((int) (now % 64));
            now = (long) Math.floor(now / 64);
        }
        if (now != 0) {
            throw new AssertionError("We should have converted the entire timestamp.");
        }
        StringBuilder id = new StringBuilder(20);
        for (char timeStampChar : timeStampChars) {
            id.append(timeStampChar);
        }
        if (duplicateTimestamp) {
            // Same millisecond as the previous id: increment the random suffix
            for (i = 11; i >= 0 && counterSequence[i] == 63; i--) {
                counterSequence[i] = 0;
            }
            // Trailing 63s roll to 0 and the nearest digit below 63 gains one, like carrying in
            // base 64. For example, a suffix ending 5,63 becomes 6,0.
            counterSequence[i] = counterSequence[i] + 1;
        } else {
            for (i = 0; i < 12; i++) {
                counterSequence[i] = (int) Math.floor(Math.random() * 64.0d);
            }
        }
        for (i = 0; i < 12; i++) {
            id.append("-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".charAt(counterSequence[i]));
        }
        if (id.length() != 20) {
            throw new AssertionError("Length should be 20.");
        }
        return id.toString();
    }
}
