/*
 * A started, unbound service registers a receiver for screen-off and user-present broadcasts in
 * onCreate and keeps it until onDestroy. Screen-off builds one overlay window at the bottom of the
 * screen and asks the ad layer for a native ad to fill it; user-present or destruction removes the
 * window. lockView is the shared state: it is non-null only while the overlay is attached, which
 * is what makes repeated show and hide calls harmless.
 */
package com.jalmevik.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.wrappers.LockWrapper;
import com.jalmevik.manager.ProfileManager;

/**
 * Lock screen: while ProfileManager's lock-screen setting is on, turning the screen off puts the
 * lock-screen ad (native placement 12) in a window over the lock screen; unlocking removes it and
 * posts "lock:finish:alarm".
 */
public class LockService extends Service {

    private static final int LOCK_PLACEMENT = 12;

    private LinearLayout lockView;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (ProfileManager.getLockScreen()) {
                    showLockScreen();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                hideLockScreen();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off is delivered only to receivers registered at run time, so the lock screen
        // works only while this service is alive.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        // Removing the overlay here keeps the window from outliving the service.
        hideLockScreen();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showLockScreen() {
        // A second screen-off while the overlay is attached does nothing.
        if (lockView != null) {
            return;
        }
        lockView = new LinearLayout(this);
        lockView.setOrientation(LinearLayout.VERTICAL);
        // Full width, height of its content; API 26 and later take TYPE_APPLICATION_OVERLAY for
        // app windows, older versions use TYPE_SYSTEM_ERROR. The flags show the window over the
        // keyguard and keep it from taking key focus.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(lockView, params);

        // holder pins this overlay, so an ad that arrives after a newer overlay has replaced it is
        // dropped as well.
        final LinearLayout holder = lockView;
        AdHelper.createAdManager("default").loadNative(LOCK_PLACEMENT, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                // The lock screen may already be gone when a late ad arrives.
                if (holder == lockView) {
                    factoryAd.wrap(new LockWrapper(holder));
                }
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            // A failed ad leaves the overlay empty until the user unlocks.
            @Override
            public void onAdFailed(FactoryAd factoryAd) {

            }
        });
    }

    private void hideLockScreen() {
        if (lockView == null) {
            return;
        }
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(lockView);
        // Clearing the field lets the next screen-off build a fresh overlay.
        lockView = null;
        // Posted only when an overlay was really removed, including from onDestroy; observers run
        // synchronously on this thread.
        Phoenix.getInstance().postNotification("lock:finish:alarm");
    }
}
