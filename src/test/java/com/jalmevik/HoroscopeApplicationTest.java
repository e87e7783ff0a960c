/*
 * Runs Robolectric tests of HoroscopeApplication. The first checks what the application sets up at
 * start: the lock service, the Facebook SDK and the storage context. The second drives LockService
 * with screen-off and user-present broadcasts, and reads the views it adds to the window manager.
 * It also reads the log, the notification bus and the lock-screen setting.
 */
package com.jalmevik;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.notification.PhoenixNotification;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.lockscreen.LockService;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static android.content.Context.WINDOW_SERVICE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class HoroscopeApplicationTest {

    /**
     * The application from the config has already run onCreate by the time the test reads it.
     */
    @Test
    public void startsLockServiceAndSdks() {
        HoroscopeApplication app = (HoroscopeApplication) RuntimeEnvironment.getApplication();
        // The first service the app started is expected to be the lock service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), started.getComponent().getClassName());
        assertTrue(FacebookSdk.isInitialized());
        // LocalStorage got its context, so the localized default name is read.
        assertEquals(app.getString(R.string.act_select_sign_no_name), LocalStorage.getUsername());
    }

    /** J33: screen off shows the lock-screen ad over the lock screen, unlocking removes it. */
    @Test
    public void lockScreenShowsAdUntilUnlock() {
        final List<String> events = new ArrayList<>();
        // Counts the bus events under this name. The test expects exactly one by the time the
        // phone is unlocked.
        Phoenix.getInstance().addObserver("lock:finish:alarm", new PhoenixNotification() {
            @Override
            public void onNotification(String eventName, Object... args) {
                events.add(eventName);
            }
        });
        // Creates the service and sends it one start command with flags 0 and start id 1.
        ServiceController<LockService> service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        // Clears the log so the "track_native" check sees only lines written after the service
        // started.
        ShadowLog.clear();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the queued receiver and ad work so the holder view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = windowViews(service.get());
        // The ad holder is expected to be the last view added to the window manager.
        LinearLayout holder = (LinearLayout) views.get(views.size() - 1);
        View ad = holder.getChildAt(0);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The title is compared with the exact text the ad shows in this setup.
        assertEquals("Ad: YOUR_FACEBOOK_PLACEMENT_ID_12", ((TextView) ad.findViewById(R.id.adTitle)).getText().toString());
        // The statistics tracer set by the application logs the native load.
        assertTrue(logged("track_native"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // Unlocking detaches the holder from its window.
        assertEquals(null, holder.getParent());
        assertEquals(1, events.size());

        // With the setting off, the screen turning off shows nothing.
        ProfileManager.setLockScreen(false);
        // Counts the window views before the broadcast so the test can check that screen-off adds
        // nothing while the setting is off.
        int before = windowViews(service.get()).size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, windowViews(service.get()).size());
        // The setting is turned back on so later tests start with the lock screen enabled.
        // destroy() then ends the service.
        ProfileManager.setLockScreen(true);
        service.destroy();
    }

    private static List<View> windowViews(LockService service) {
        // The shadow of the service's window manager lists the views the service has added.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService(WINDOW_SERVICE));
        return windowManager.getViews();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items can have a null message, so those are skipped.
            if (item.msg != null && item.msg.contains(text)) return true;
        }
        return false;
    }
}
