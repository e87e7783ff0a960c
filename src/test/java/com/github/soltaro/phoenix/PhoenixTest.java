/*
 * Runs Robolectric tests with PhoenixApplication as the app. They check that the notification bus
 * routes events by name to the observers registered at that moment, and that the application has
 * set up the main-thread helper and the preference store.
 */
package com.github.soltaro.phoenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.soltaro.phoenix.notification.PhoenixNotification;
import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.github.soltaro.phoenix.util.PhoenixUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The named application class runs first, so the library is set up before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoenixApplication.class)
public class PhoenixTest {

    @Test
    public void busReachesEachObserverUntilRemoved() {
        // Each entry is "observer:event" plus the first argument, so every delivery can be traced
        // by its number.
        List<String> seen = new ArrayList<>();
        PhoenixNotification one = (event, args) -> seen.add("one:" + event + args[0]);
        PhoenixNotification two = (event, args) -> seen.add("two:" + event + args[0]);
        Phoenix.getInstance().addObserver("e", one);
        Phoenix.getInstance().addObserver("e", two);
        // "one" is also registered under "other", but only "e" is ever posted, so that
        // registration must add nothing. A removal under "e" must not touch it either.
        Phoenix.getInstance().addObserver("other", one);
        Phoenix.getInstance().postNotification("e", 5);
        Phoenix.getInstance().removeObserver("e", one);
        Phoenix.getInstance().postNotification("e", 6);
        Phoenix.getInstance().removeObserver("e", two);
        Phoenix.getInstance().postNotification("e", 7);
        // The expected list shows that 5 reaches both observers in the order they were added, 6
        // reaches only "two", and 7 reaches no one.
        assertEquals(Arrays.asList("one:e5", "two:e5", "two:e6"), seen);
    }

    @Test
    public void applicationSetsUpLibraryAndPreferencesPersist() {
        assertFalse(PhoenixUtilities.isTablet());
        boolean[] ran = {false};
        // The flag is checked only after the main looper has run its queue, so a zero delay may
        // either run the task at once or post it.
        PhoenixUtilities.postToMainThread(() -> ran[0] = true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);

        PhoenixPreferences prefs = PhoenixPreferences.getPreferences();
        // putInt and putBoolean are never committed explicitly, yet they are still expected to
        // read back. A missing key must return the caller's default.
        prefs.putInt("sign_id", 4);
        assertTrue(prefs.commitString("language", "ru"));
        prefs.putBoolean("notifications", false);
        assertTrue(prefs.commitLong("time", 9L));
        assertEquals(4, prefs.getInt("sign_id", -1));
        assertEquals("ru", prefs.getString("language", null));
        assertFalse(prefs.getBoolean("notifications", true));
        assertEquals(9L, prefs.getLong("time", 0));
        assertEquals(-1, prefs.getInt("missing", -1));
    }
}
