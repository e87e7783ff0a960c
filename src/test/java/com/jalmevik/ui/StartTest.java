/*
 * Launch tests from a fresh process. Which screen opens first depends on the saved language and
 * sign, the device locale and whether Play Services is present. Each test starts from
 * AppRunner.newProcess and changes one of these.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.manager.LocaleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start from the launcher, as a phone runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class StartTest {

    /**
     * Read when each test instance is built, before any test changes it, so restoreLocale can put
     * the old default back.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @Before
    public void freshProfile() {
        AppRunner.newProcess(null, -1);
    }

    @After
    public void restoreLocale() {
        // Locale.setDefault affects the whole JVM, so without this the German locale would carry
        // over into later tests.
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void freshDeviceWithOtherLanguageShowsLanguageScreen() {
        Locale.setDefault(Locale.GERMANY);
        AppRunner.givePlayServices();
        Activity shown = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(SelectLanguageActivity.class, shown.getClass());
        assertTrue(AppRunner.screenTexts(shown).contains(shown.getString(R.string.activity_select_lang)));
    }

    @Test
    public void savedLanguageAndSignShowMainGrid() {
        // Replaces the profile from freshProfile with English and a saved sign.
        AppRunner.newProcess(LocaleManager.EN_LANG, 3);
        AppRunner.givePlayServices();
        Activity shown = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(SelectActionActivity.class, shown.getClass());
        String texts = AppRunner.screenTexts(shown);
        String horoscope = RuntimeEnvironment.getApplication().getString(R.string.grid_navigation_horoscope);
        // Tiles show their titles upper-cased, and texts is the failure message, so a miss prints
        // everything the screen showed.
        assertTrue(texts, texts.contains(horoscope.toUpperCase()));
    }

    @Test
    public void withoutPlayServicesOpensPlayServicesScreen() {
        AppRunner.newProcess(LocaleManager.EN_LANG, 3);
        // Unlike the other tests, this one never calls givePlayServices.
        Activity shown = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(PlayServicesActivity.class, shown.getClass());
        // The positive button of the dialog is expected to finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertTrue(shown.isFinishing());
    }
}
