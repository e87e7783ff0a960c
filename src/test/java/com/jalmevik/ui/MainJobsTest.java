/*
 * Robolectric tests that drive the first-run, main-screen, account, settings, sharing, rating,
 * community and about flows through real activities and fragments, then check stored preferences,
 * started intents and shown texts. Each test starts from the state AppRunner.newProcess builds
 * with English and 4, and several tests expect Leo and the English description of sign 4 without
 * choosing a sign themselves. The helpers wrap repeated steps. click and drawer run queued
 * main-looper work through idle() after acting. next() pops the application's next started intent,
 * so tests that expect several intents must read them in the order they were started.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.fragment.AboutFragment;
import com.jalmevik.ui.fragment.FriendsHoroscopeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.jalmevik.AppRunner.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1-J4, J20, J24-J27: first run, main grid and drawer, account, settings, share, rating, community, about. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class MainJobsTest {

    /**
     * Captured when JUnit builds the test instance, before the test body runs, so restoreLocale
     * can undo Locale.setDefault calls such as the GERMANY one in chooseLanguageOpensMainScreen.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @Before
    public void profile() {
        AppRunner.newProcess(LocaleManager.EN_LANG, 4);
        AppRunner.givePlayServices();
    }

    @After
    public void restoreLocale() {
        // Locale.getDefault is JVM-wide, so without this a test that changes it would leak that
        // default into later tests in the same run.
        Locale.setDefault(deviceLocale);
    }

    private static Intent next() {
        // Reads from the application shadow rather than one activity, so intents started by any
        // activity or fragment are found; each call consumes one intent and returns null once none
        // are left, which accountShowsSignDescription relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends View> T view(Activity activity, int id) {
        // The generic return lets callers assign straight to the expected view type; a wrong id
        // gives null and a wrong type fails with ClassCastException at the assignment.
        return activity.findViewById(id);
    }

    private static void click(Activity activity, int id) {
        view(activity, id).performClick();
        // Runs what the click posted, such as starting activities or saving preferences, so
        // callers can assert right away.
        idle();
    }

    private static SelectActionActivity main() {
        // Launching by launcher category lands on SelectActionActivity only when language and sign
        // are already set and no rating is due; otherwise the cast fails, which is why the
        // language, sign and rating tests call AppRunner.launch directly.
        return (SelectActionActivity) AppRunner.launch(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Selects a navigation menu item by id as a tap would, then returns whatever fragment now sits
     * in contentActionView; for items that start an activity or show a dialog the return value is
     * ignored and callers read next() or the latest dialog instead.
     */
    private static Fragment drawer(SelectActionActivity main, int item) {
        ((NavigationView) view(main, R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.contentActionView);
    }

    /** J1: on a device in another language the choice is saved and the main screen opens. */
    @Test
    public void chooseLanguageOpensMainScreen() {
        // Clearing the saved language and giving the device a German default makes the launcher
        // open the language picker rather than the main screen.
        LocaleManager.setLanguage(null);
        Locale.setDefault(Locale.GERMANY);
        Activity language = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(SelectLanguageActivity.class, language.getClass());
        ((CompoundButton) view(language, R.id.radioSpanish)).setChecked(true);
        click(language, R.id.textContinue);
        // Checking the Spanish button and continuing must save the code es under the language key.
        assertEquals("es", PhoenixPreferences.getPreferences().getString("language", null));
        // AppRunner.follow is given the intent the continue button started, and the resulting
        // screen must be the main one.
        assertEquals(SelectActionActivity.class, AppRunner.follow(next()).getClass());
    }

    /** J2: name and birth date give the sign; the main screen's drawer header shows them. */
    @Test
    public void birthDateGivesSign() {
        // A sign id of -1 sends the launcher to the sign chooser instead of the main screen.
        ProfileManager.setSignId(-1);
        Activity sign = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        ((EditText) view(sign, R.id.select_sign_edit_name)).setText("Ann");
        ((DatePicker) view(sign, R.id.select_sign_date)).updateDate(1990, 7, 1);
        // DatePicker months are zero-based, so updateDate(1990, 7, 1) is 1 August 1990, which
        // falls in Leo (id 4) and appears in the header as 01.08.1990.
        click(sign, R.id.select_sign_continue);
        assertEquals(4, ProfileManager.getSignId());
        View header = ((NavigationView) view(AppRunner.follow(next()), R.id.nav_view)).getHeaderView(0);
        assertEquals("Leo", ((TextView) header.findViewById(R.id.textSignName)).getText().toString());
        // The header's user line is the name followed by the birth date as day.month.year inside
        // parentheses padded with spaces.
        assertEquals("Ann ( 01.08.1990 )", ((TextView) header.findViewById(R.id.textUserName)).getText().toString());
    }

    /** J3: every grid tile and drawer item opens its screen. */
    @Test
    public void gridTilesAndDrawerOpenScreens() {
        SelectActionActivity main = main();
        RecyclerView grid = view(main, R.id.mainNavigationGrid);
        // Expected screen for each grid position in adapter order; null marks the tile that shows
        // a dialog instead of starting an activity.
        Class<?>[] screens = {HoroscopeClassesActivity.class, OrakulActivity.class, ChineseHoroscopeActivity.class,
                MayanHoroscopeActivity.class, JapaneseHoroscopeActivity.class, DruidsHoroscopeActivity.class,
                OurAppActivity.class, null, VideoBlogActivity.class};
        // Comparing the count first stops the loop from passing while extra tiles go untested.
        assertEquals(screens.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Scrolling first makes the RecyclerView lay out and bind the tile;
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            grid.scrollToPosition(i);
            idle();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
            if (screens[i] == null) { // community
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                // Dismissing keeps this dialog from being the latest one seen by later checks.
                ShadowDialog.getLatestDialog().dismiss();
            } else {
                // Consumes the intent this tile started, so the next iteration reads its own.
                assertEquals(screens[i].getName(), next().getComponent().getClassName());
            }
        }
        assertEquals(FriendsHoroscopeFragment.class, drawer(main, R.id.nav_friend).getClass());
        // Returning home must bring the grid back after the friends fragment replaced it.
        drawer(main, R.id.nav_home);
        assertTrue(main.findViewById(R.id.mainNavigationGrid).isShown());
    }

    /** J4: the drawer header opens my sign's description; a new birth date picked there refreshes it. */
    @Test
    public void accountShowsSignDescription() {
        ((NavigationView) view(main(), R.id.nav_view)).getHeaderView(0).performClick();
        // Robolectric records started intents without launching them, so the test builds
        // AccountActivity itself from the one the header click started.
        Activity account = Robolectric.buildActivity(AccountActivity.class, next()).setup().get();
        TextView title = view(account, R.id.previewSignDetailsTitle);
        TextView details = view(account, R.id.previewSignDetailsDetails);
        assertEquals("Leo", title.getText().toString());
        assertEquals(SignDescription.getEnglishDescription(4), details.getText().toString());

        // Tapping the preview starts the sign chooser, which is built from that intent the same
        // way.
        click(account, R.id.previewSignDetails);
        Activity sign = Robolectric.buildActivity(SelectSignActivity.class, next()).setup().get();
        ((DatePicker) view(sign, R.id.select_sign_date)).updateDate(1990, 2, 25);
        // With zero-based months the date set above is 25 March 1990, which gives Aries, id 0.
        click(sign, R.id.select_sign_continue);
        // Continuing from a chooser opened by the account screen starts no further activity.
        assertNull(next());
        // The TextViews taken before the change now show Aries, so the running account screen
        // updates in place instead of being replaced.
        assertEquals("Aries", title.getText().toString());
        assertEquals(SignDescription.getEnglishDescription(0), details.getText().toString());
    }

    /** J4: closed main and account screens no longer follow sign changes. */
    @Test
    public void closedScreensStopFollowingSign() {
        // Controllers are kept so both activities can be destroyed explicitly below.
        ActivityController<SelectActionActivity> main = Robolectric.buildActivity(SelectActionActivity.class).setup();
        ((NavigationView) view(main.get(), R.id.nav_view)).getHeaderView(0).performClick();
        ActivityController<AccountActivity> account = Robolectric.buildActivity(AccountActivity.class, next()).setup();
        click(account.get(), R.id.previewSignDetails);
        // Both screens are destroyed before the sign changes, so the event sent below must not
        // reach them.
        main.destroy();
        account.destroy();
        ProfileManager.setSignId(0);
        // Sign 0 is stored and the change event sent the way the app sends it; both destroyed
        // screens must still show Leo from profile().
        EventsManager.sendBroadcastAction(RuntimeEnvironment.getApplication(), "EVENT_ALL_WINDOW_SIGN_CHANGED");
        idle();
        View header = ((NavigationView) view(main.get(), R.id.nav_view)).getHeaderView(0);
        assertEquals("Leo", ((TextView) header.findViewById(R.id.textSignName)).getText().toString());
        assertEquals("Leo", ((TextView) view(account.get(), R.id.previewSignDetailsTitle)).getText().toString());
    }

    /** J20: settings store start screen, push hour and notifications; a new language restarts the app. */
    @Test
    public void settingsAreStoredAndLanguageRestarts() {
        // Notifications start on so that turning the switch off below is a real change.
        ProfileManager.setNotifications(true);
        SelectActionActivity main = main();
        View settings = drawer(main, R.id.nav_settings).getView();
        ((Spinner) settings.findViewById(R.id.spinner_horoscope_screen)).setSelection(5);
        ((Spinner) settings.findViewById(R.id.dropDownTime)).setSelection(8);
        ((CompoundButton) settings.findViewById(R.id.pushes_enabled)).setChecked(false);
        ((Spinner) settings.findViewById(R.id.spinner_horoscope_lang)).setSelection(2);
        // Spinner selections and the switch are handled by listeners the looper runs, so nothing
        // is saved before this.
        idle();
        // Position 5 of the start-screen spinner is saved as the Chinese-screen start command.
        assertEquals("EVENT_CHINESE_ACTIVITY_SELECTED", LocalStorage.getStartCommand());
        // Position 8 of the time spinner is stored as 8; the default 10 would appear only if
        // nothing was saved.
        assertEquals(8, PhoenixPreferences.getPreferences().getInt("pref:push:time", 10));
        assertFalse(LocalStorage.getNotifications());
        assertFalse(ProfileManager.getNotifications()); // what the daily notification reads
        // Position 2 of the language spinner saves es.
        assertEquals("es", LocaleManager.getLanguage());

        // Going home after a language change starts a new main screen instead of swapping the
        // fragment.
        drawer(main, R.id.nav_home);
        Intent restart = next();
        // FLAG_ACTIVITY_CLEAR_TASK drops the old task, so screens built in the previous language
        // go away.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Robolectric.buildActivity(SelectActionActivity.class, restart).setup();
        idle();
        // The restarted main screen reads the stored start command and forwards straight to
        // ChineseHoroscopeActivity.
        assertEquals(ChineseHoroscopeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** J24: drawer and toolbar share the app's store link. */
    @Test
    public void shareApp() {
        SelectActionActivity main = main();
        // The drawer item and then the toolbar action each start a chooser; the loop below reads
        // them in that order.
        drawer(main, R.id.nav_share);
        shadowOf(main).clickMenuItem(R.id.nav_action_share);
        // Each chooser wraps an ACTION_SEND whose text must end with the store page address for
        // this package.
        for (Intent chooser : new Intent[]{next(), next()}) {
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                    "https://play.google.com/store/apps/details?id=" + main.getPackageName()));
        }
    }

    /** J25: the 7th launch, toolbar and drawer rate; under five stars feedback is mailed, five go to the store. */
    @Test
    public void rateOrSendFeedback() {
        // A counter of 6 with the rated flag off makes this launch the seventh, which opens the
        // rating screen instead of the main one.
        PhoenixPreferences.getPreferences().putInt(":pref:launch:counter", 6);
        PhoenixPreferences.getPreferences().putBoolean(":pref:rated", false);
        assertEquals(DailyRatingActivity.class, AppRunner.launch(Intent.CATEGORY_LAUNCHER).getClass());
        // This launch must reach the main screen, or the cast in main() fails.
        SelectActionActivity main = main();
        String store = "market://details?id=" + main.getPackageName();
        // The toolbar rate action opens the market address directly, without the rating screen.
        shadowOf(main).clickMenuItem(R.id.nav_action_rate);
        assertEquals(store, next().getDataString());
        drawer(main, R.id.nav_rating);
        // The drawer's rating intent is kept so two fresh rating screens can be built from it.
        Intent open = next();

        Activity rating = Robolectric.buildActivity(DailyRatingActivity.class, open).setup().get();
        click(rating, R.id.star3);
        // Three stars with an empty feedback box is refused with the error_empty toast and nothing
        // is sent.
        click(rating, R.id.clickSend);
        assertEquals(rating.getString(R.string.error_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) view(rating, R.id.editWrong)).setText("Too short");
        click(rating, R.id.clickSend);
        // The mail intent comes wrapped in a chooser; its data must carry the star count as My
        // rating: 3.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().getSchemeSpecificPart().contains("My rating: 3"));
        // Sending feedback marks the app as rated and closes the screen.
        assertTrue(PhoenixPreferences.getPreferences().getBoolean(":pref:rated", false));
        assertTrue(rating.isFinishing());

        // A new screen from the same intent checks the five-star branch.
        rating = Robolectric.buildActivity(DailyRatingActivity.class, open).setup().get();
        click(rating, R.id.star5);
        click(rating, R.id.clickSend);
        // Five stars skip feedback and open the same market address as the toolbar action.
        assertEquals(store, next().getDataString());
    }

    /** J26: community offers Facebook (web page without the app), VK and Instagram. */
    @Test
    public void communityLinks() {
        SelectActionActivity main = main();
        // Links and dialog buttons are paired by index: positive, negative, then neutral.
        String[] links = {"https://www.facebook.com/", "https://vk.com/", "http://instagram.com/"};
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            // The dialog is reopened every round because a button click closes it, as the last
            // check confirms.
            drawer(main, R.id.nav_community);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(buttons[i]).performClick();
            idle();
            // startsWith is used because the opened addresses continue past these prefixes.
            assertTrue(next().getDataString().startsWith(links[i]));
            assertFalse(dialog.isShowing());
        }
    }

    /** J27: the about text follows the app language. */
    @Test
    public void aboutFollowsLanguage() {
        SelectActionActivity main = main();
        assertEquals(AboutFragment.class, drawer(main, R.id.nav_about).getClass());
        // In English the about text begins with We use.
        assertTrue(((TextView) view(main, R.id.previewAboutText)).getText().toString().startsWith("We use"));
        // Changing the language and reopening the item must rebuild the fragment with the Russian
        // text.
        LocaleManager.setLanguage(LocaleManager.RU_LANG);
        drawer(main, R.id.nav_about);
        assertTrue(((TextView) view(main, R.id.previewAboutText)).getText().toString().startsWith("Нашим"));
    }
}
