/*
 * Answers API level checks against the running device's SDK_INT.
 */
package com.github.soltaro.phoenix.util;

import android.os.Build;

public class VersionUtils {

    /**
     * Display.getSize(Point) exists from API 13 on.
     */
    public static boolean supportsDisplayGetSize() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }
}
