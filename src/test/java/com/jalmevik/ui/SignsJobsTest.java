/*
 * Robolectric tests for the sign screens. Each test writes horoscope entries to Firebase, opens a
 * screen and compares its text views with the texts it wrote. Robolectric only records
 * startActivity calls, so started() takes the recorded intent from the application's queue and the
 * test builds that activity itself. pick() does the same for a sign list and then taps one row.
 * All tests share the profile from profile(), and its birthday decides the sign each screen shows
 * first.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ShareManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import static com.jalmevik.AppRunner.idle;
import static com.jalmevik.AppRunner.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Chinese, Mayan, Druid, Japanese, compatibility and kiology screens, opened by their tiles on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class SignsJobsTest {

    /**
     * Runs before each test, so every screen starts from the same English profile; the birthday
     * 15.03.1990 is why the first signs expected below are the horse, Night, the lime, the uma and
     * Ki 1.
     */
    @Before
    public void profile() {
        AppRunner.newProcess(LocaleManager.EN_LANG, 4);
        LocalStorage.setBirthday("15.03.1990");
        // Without this the launcher start opens PlayServicesActivity instead of the main grid, as
        // StartTest's last test shows.
        AppRunner.givePlayServices();
    }

    /** J10: the birthday's animal (1990: horse), then one picked from the list opened by the title. */
    @Test
    public void chineseHoroscopeForBirthYearAndPickedAnimal() {
        // Both entries exist before the screen opens: the horse answers the 1990 birthday, and the
        // dragon answers the row picked at position 4.
        today("en64/horse_chinese", "Horse day");
        today("en64/dragon_chinese", "Dragon day");
        Activity chinese = fromMainScreen(R.string.grid_navigation_chinese, ChineseHoroscopeActivity.class);
        assertShown(chinese, R.id.previewSignDetailsTitle, "Horse", "Horse day");
        // On this screen the title itself is the button that opens the Chinese list.
        chinese.findViewById(R.id.previewSignDetailsTitle).performClick();
        pick(ChineseSelectSignActivity.class, 4);
        assertShown(chinese, R.id.previewSignDetailsTitle, "Dragon", "Dragon day");
    }

    /** J10 (push screen, D2): the sign title opens the Chinese list and the pick reaches the screen. */
    @Test
    public void chineseReceivedScreenPicksFromChineseList() {
        today("en64/pig_chinese", "Pig day");
        Activity received = Robolectric.buildActivity(ChineseHoroscopeReceivedActivity.class).setup().get();
        idle();
        received.findViewById(R.id.horoscopeSelect).performClick();
        // Row 11 is expected to be the pig.
        pick(ChineseSelectSignActivity.class, 11);
        assertShown(received, R.id.horoscopeSelect, "Pig", "Pig day");
    }

    /** J11: the birthday's day sign (15.03.1990 is Ak'bal, "Night"), the arrow, and "next" to Druids. */
    @Test
    public void mayanHoroscopeForBirthday() {
        // Mayan entries hold a JSON object as their text: its description fills horoscopeTitle and
        // its content fills horoscopeContent, as the next two asserts check.
        today("en64/night_mayan", "{\"description\":\"Night sign\",\"content\":\"Dreams\"}");
        today("en64/lizard_mayan", "{\"description\":\"Lizard sign\",\"content\":\"Sun\"}");
        Activity mayan = fromMainScreen(R.string.grid_navigation_mayan, MayanHoroscopeActivity.class);
        assertShown(mayan, R.id.horoscopeSelect, "Night", "Dreams");
        assertEquals("Night sign", text(mayan, R.id.horoscopeTitle));
        // The right arrow moves to the next day sign, from Night to Lizard, and shows that sign's
        // stored entry.
        mayan.findViewById(R.id.horoscopeSelectRight).performClick();
        idle();
        assertShown(mayan, R.id.horoscopeSelect, "Lizard", "Sun");
        // Snake has no entry, so the content falls back to error_present_scope and the title view
        // is hidden.
        mayan.findViewById(R.id.horoscopeSelectRight).performClick();
        idle();
        assertShown(mayan, R.id.horoscopeSelect, "Snake", mayan.getString(R.string.error_present_scope));
        assertEquals(android.view.View.GONE, mayan.findViewById(R.id.horoscopeTitle).getVisibility());
        mayan.findViewById(R.id.nextHoroscopeButton).performClick();
        idle();
        started(DruidsHoroscopeActivity.class);
    }

    /** J12: 15 March is the lime's period; a tree picked from the list; "next" to Japanese. */
    @Test
    public void druidHoroscopeForBirthdayAndPickedTree() {
        today("en64/lime_druids", "Lime day");
        today("en64/oak_druids", "Oak day");
        Activity druids = fromMainScreen(R.string.grid_navigation_druids, DruidsHoroscopeActivity.class);
        assertShown(druids, R.id.horoscopeSelect, "Lime", "Lime day");
        druids.findViewById(R.id.horoscopeSelect).performClick();
        // Row 18 of the Druid list is expected to be the oak.
        pick(DruidsSelectSignActivity.class, 18);
        assertShown(druids, R.id.horoscopeSelect, "Oak", "Oak day");
        druids.findViewById(R.id.nextHoroscopeButton).performClick();
        idle();
        started(JapaneseHoroscopeActivity.class);
    }

    /** J12 by the index page's link: the picker opens once, and not again when the screen is recreated. */
    @Test
    public void druidIndexLinkOpensPickerOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://stars-app.example/" + ShareManager.INDEX_PAGE));
        // recreate() destroys and rebuilds the activity as a configuration change does, so a
        // screen that opened the picker again would queue a second start.
        Robolectric.buildActivity(DruidsHoroscopeActivity.class, link).setup().recreate();
        idle();
        started(DruidsSelectSignActivity.class);
        // started() removed every queued intent up to and including the first picker intent, so
        // anything still queued, such as a second start, fails the test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J13: 1990 is the horse (uma); a sign picked from the list; "next" to Chinese. */
    @Test
    public void japaneseHoroscopeForBirthYearAndPickedSign() {
        today("en64/uma_japanese", "Uma day");
        today("en64/tora_japanese", "Tora day");
        Activity japanese = fromMainScreen(R.string.grid_navigation_japanese, JapaneseHoroscopeActivity.class);
        assertShown(japanese, R.id.horoscopeSelect, "Horse (Uma)", "Uma day");
        japanese.findViewById(R.id.horoscopeSelect).performClick();
        // Row 2 of the Japanese list is expected to be the tora.
        pick(SelectJapaneseSignActivity.class, 2);
        assertShown(japanese, R.id.horoscopeSelect, "Tiger (Tora)", "Tora day");
        japanese.findViewById(R.id.nextHoroscopeButton).performClick();
        idle();
        started(ChineseHoroscopeActivity.class);
    }

    /** J10, J12, J13: a screen closed while its picker is open no longer takes the pick. */
    @Test
    public void closedScreensLeaveTheirPickers() {
        assertPickMissesClosedScreen(ChineseHoroscopeActivity.class, R.id.previewSignDetailsTitle, ChineseSelectSignActivity.class);
        assertPickMissesClosedScreen(DruidsHoroscopeActivity.class, R.id.horoscopeSelect, DruidsSelectSignActivity.class);
        assertPickMissesClosedScreen(JapaneseHoroscopeActivity.class, R.id.horoscopeSelect, SelectJapaneseSignActivity.class);
    }

    /**
     * Opens the screen, taps its title to start the picker, destroys the screen while the picker
     * is open, then picks row 1. The title view is still held after destroy and must keep the text
     * read before the tap, which shows the destroyed screen took no pick.
     */
    private static void assertPickMissesClosedScreen(Class<? extends Activity> type, int titleId, Class<? extends Activity> picker) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        idle();
        TextView title = screen.get().findViewById(titleId);
        String shown = title.getText().toString();
        title.performClick();
        screen.pause().stop().destroy();
        pick(picker, 1);
        assertEquals(shown, title.getText().toString());
    }

    /** J14 (Russian grid): both signs start at mine, a pair without result; "he" picked from the list shows the pair's result. */
    @Test
    public void compatibilityShowsResultOfPickedSigns() {
        LocaleManager.setLanguage(LocaleManager.RU_LANG);
        // The pair key is the he-sign and the she-sign joined by an underscore, with Leo stored as
        // Lion. Gson reads this lenient JSON, with its unquoted keys and single quotes, into a Map
        // whose numbers become Double.
        FirebaseDatabase.getInstance().getReference("ru64/compatibility/Aries_Lion").setValue(new Gson().fromJson(
                "{married: 80, inLove: 95, type: '" + b64("Fire and fire") + "', description: '" + b64("A bright pair") + "'}", Map.class));
        Activity compatibility = fromMainScreen(R.string.activity_compability, CompatibilityActivity.class);
        // Both signs start as Leo, and the Leo pair has no entry, so the description shows
        // error_present_scope.
        assertEquals("Leo", text(compatibility, R.id.titleHeSign));
        assertEquals(compatibility.getString(R.string.error_present_scope), text(compatibility, R.id.compatibilityDescription));
        compatibility.findViewById(R.id.compatibility_preview_he).performClick();
        // Row 0 is expected to be Aries, which forms the pair Aries_Lion written above.
        pick(CompatibilitySignActivity.class, 0);
        assertEquals("Aries", text(compatibility, R.id.titleHeSign));
        assertEquals("Leo", text(compatibility, R.id.titleSheSign));
        // The four fields are joined with spaces: type, then married and inLove each with a
        // percent sign (80 shows as 80%), then the description.
        assertEquals("Fire and fire 80% 95% A bright pair", text(compatibility, R.id.compatibilityType) + " " + text(compatibility, R.id.compatibilityMarried)
                + " " + text(compatibility, R.id.compatibilityInLove) + " " + text(compatibility, R.id.compatibilityDescription));
    }

    /** J32 (Russian grid): the birthday's Ki (1990: 1) with its name and text, and a January date that counts in the year before. */
    @Test
    public void kiologyShowsNumberNameAndTextOfPickedDate() {
        LocaleManager.setLanguage(LocaleManager.RU_LANG);
        today("ru64/ki_1", "Water day");
        Activity kiology = fromMainScreen(R.string.grid_navigation_kiology, KiologyActivity.class);
        assertEquals("1 White Water Water day", ki(kiology));
        ((DatePicker) kiology.findViewById(R.id.kiology_date)).updateDate(1990, 0, 20);
        idle();
        assertEquals("2 Black Earth " + kiology.getString(R.string.error_present_scope), ki(kiology));
    }

    /**
     * Joins number, name and text with single spaces: 1, White Water and Water day give the string
     * asserted above.
     */
    private static String ki(Activity kiology) {
        return text(kiology, R.id.kiology_ki_number) + " " + text(kiology, R.id.kiology_ki_sign) + " " + text(kiology, R.id.kiologyDescription);
    }

    /**
     * sign is the full path start, such as en64/horse_chinese. The entry is a map with the single
     * key commonHoroskope, holding the text passed through b64.
     */
    private static void today(String sign, String text) {
        FirebaseDatabase.getInstance().getReference(sign + "/today")
                .setValue(Collections.singletonMap("commonHoroskope", b64(text)));
    }

    /** Starts the main screen, taps the grid tile with this title, and opens the screen it starts. */
    private static Activity fromMainScreen(int title, Class<? extends Activity> type) {
        Activity main = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(SelectActionActivity.class, main.getClass());
        AppRunner.tapTile(main, title);
        idle();
        // The tile click only queues an intent, so the screen is built from that intent and
        // receives its extras.
        Activity shown = Robolectric.buildActivity(type, started(type)).setup().get();
        idle();
        return shown;
    }

    /** Opens the picker the screen started and taps one row. */
    private static void pick(Class<? extends Activity> picker, int position) {
        Activity list = Robolectric.buildActivity(picker, started(picker)).setup().get();
        ListView rows = list.findViewById(R.id.listSelectSign);
        // No row view is passed, and the id is set equal to the position.
        rows.performItemClick(null, position, position);
        idle();
    }

    /**
     * Takes intents off the application's start queue until one names this class, dropping the
     * earlier ones and the match itself, so a later call sees only newer starts. Throws
     * AssertionError if the queue runs out first.
     */
    private static Intent started(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are skipped.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /**
     * Every sign screen shows its text in horoscopeContent; only the id of the title view differs
     * between screens.
     */
    private static void assertShown(Activity screen, int titleId, String title, String content) {
        assertEquals(title, text(screen, titleId));
        assertEquals(content, text(screen, R.id.horoscopeContent));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

}
