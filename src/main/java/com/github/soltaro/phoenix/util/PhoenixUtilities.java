/*
 * Keeps process-wide display and UI state in static fields: density, screen size in pixels,
 * hard-keyboard presence, action bar size, status bar height, layout direction and a main-thread
 * handler. Constructing an instance fills these from the Phoenix singleton's context and
 * resources. updateDisplayMetrics can be called again with a new configuration to refresh the
 * display values. postToMainThread uses the handler created by the constructor, so an instance
 * must exist before it is called.
 */
package com.github.soltaro.phoenix.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.R;

public class PhoenixUtilities {
    private static int actionBarSizeDp;
    private static boolean hasHardKeyboard;
    private static Handler mainHandler;
    private static int minimumOffset = -10;
    private static boolean initialized = false;
    private static boolean paused = false;
    private static final Object displayLock = new Object();
    private static final Object sizeLock = new Object();
    private static int statusBarHeight = 0;
    private static float displayDensity = 1.0f;
    private static Point screenSizePx = new Point();
    private static Integer cachedDimension = null;
    private static DisplayMetrics displayMetrics = new DisplayMetrics();
    private static Boolean cachedIsTablet = null;
    private static int counter = 0;
    private static boolean ready = false;
    private static Boolean isRightToLeft = null;

    public static boolean isReady() {
        return ready;
    }

    public PhoenixUtilities() {
        // The size is 80 or 72 depending on the tablet resource flag, which isTablet reads once
        // and caches.
        actionBarSizeDp = isTablet() ? 80 : 72;
        updateDisplayMetrics(Phoenix.getInstance().getContext(), null);
        mainHandler = new Handler(Phoenix.getInstance().getContext().getMainLooper());
        isRightToLeft = Phoenix.getInstance().getBoolean(R.bool.is_right_to_left);
        // getIdentifier returns 0 when the platform has no such dimension, and statusBarHeight
        // then stays 0.
        int resourceId = Phoenix.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = Phoenix.getInstance().getDimensionPixelSize(resourceId);
        }
    }

    public static void updateDisplayMetrics(Context context, Configuration configuration) {
        // Any exception is swallowed. Fields assigned before the failure keep their new values,
        // and the rest keep their old ones.
        try {
            displayDensity = context.getResources().getDisplayMetrics().density;
            if (configuration == null) {
                configuration = context.getResources().getConfiguration();
            }
            // A hard keyboard counts only when the device reports keys and the hidden state is
            // exactly NO. KEYBOARD_NOKEYS, or any other hidden state, gives false.
            hasHardKeyboard = !(configuration.keyboard == Configuration.KEYBOARD_NOKEYS || configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO);
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr != null) {
                Display display = mgr.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    // getSize fills screenSizePx only where VersionUtils reports support.
                    // Otherwise the point keeps its previous value, which starts at 0,0.
                    if (VersionUtils.supportsDisplayGetSize()) {
                        display.getSize(screenSizePx);
                    }
                }
            }
            // A width of 0 means undefined and is skipped. Otherwise the dp width times density,
            // rounded up, replaces the measured width when they differ by more than 3 px. For
            // example, 360 dp at density 3.0 gives 1080, which replaces 1070 but not 1078.
            if (configuration.screenWidthDp != 0) {
                int newSize = (int) Math.ceil(configuration.screenWidthDp * displayDensity);
                if (Math.abs(screenSizePx.x - newSize) > 3) {
                    screenSizePx.x = newSize;
                }
            }
            if (configuration.screenHeightDp != 0) {
                int newSize = (int) Math.ceil(configuration.screenHeightDp * displayDensity);
                if (Math.abs(screenSizePx.y - newSize) > 3) {
                    screenSizePx.y = newSize;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void postToMainThread(Runnable runnable, long delayInMilliseconds) {
        // A zero delay posts to the end of the main queue without a delay. mainHandler holds a
        // value only after the constructor has run.
        if (delayInMilliseconds == 0) {
            mainHandler.post(runnable);
        } else {
            mainHandler.postDelayed(runnable, delayInMilliseconds);
        }
    }

    public static boolean isTablet() {
        // The flag is read from resources once and cached, so later configuration changes do not
        // refresh it.
        if (cachedIsTablet == null) {
            cachedIsTablet = Phoenix.getInstance().getBoolean(R.bool.isTablet);
        }
        return cachedIsTablet;
    }
}
