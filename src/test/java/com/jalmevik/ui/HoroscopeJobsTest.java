/*
 * End-to-end checks of the horoscope screen and the screens it leads to, each run in a new English
 * process with sign index 4 and horoscope texts seeded into the Firebase database.
 * HoroscopeClassesActivity holds a ViewPager with one page per entry of PERIODS. Each page holds a
 * list of section rows that follow the stored section order. A row opens DetailsHoroscopeActivity,
 * whose buttons render and share an image and whose back step offers SuggestShareActivity. The
 * TextCanvas shadow records drawn labels, and two tests break Firebase storage or the cache
 * directory to reach the error paths.
 */
package com.jalmevik.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.remote.MonthTable;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ShareManager;
import com.vk.sdk.VKServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.jalmevik.AppRunner.idle;
import static com.jalmevik.AppRunner.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5-J9, J34: the horoscope screen, its section order, the section details, start screen, sharing and the share card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class HoroscopeJobsTest {

    /**
     * Page order of the pager: today, tomorrow, week, the current month's key and year. The month
     * key is taken from the clock when the class loads.
     */
    private static final String[] PERIODS = {"daily", "tomorrow", "week",
            MonthTable.fromMonth(Calendar.getInstance().get(Calendar.MONTH)).getKey(), "year"};

    @Before
    public void leoProfileAndTexts() {
        // English with sign index 4, which is Leo. Texts are seeded per sign and period under
        // en64.
        AppRunner.newProcess(LocaleManager.EN_LANG, 4);
        // Virgo gets every period, so the link test can visit all five pages.
        for (String period : PERIODS) {
            FirebaseDatabase.getInstance().getReference("en64/Virgo/" + period).setValue(dto("Virgo " + period));
        }
        FirebaseDatabase.getInstance().getReference("en64/Lion/daily").setValue(dto("Leo daily"));
        FirebaseDatabase.getInstance().getReference("en64/Libra/daily").setValue(dto("Libra daily"));
        // Libra's love section is overwritten with "free", which the screen shows as
        // error_present_scope instead of the text.
        FirebaseDatabase.getInstance().getReference("en64/Libra/daily/loveHoroskope").setValue(b64("free"));
    }

    private static HoroskopeDTO dto(String tag) {
        HoroskopeDTO dto = new HoroskopeDTO();
        // Each section's text is the tag plus the section name, run through b64, so a row's text
        // tells which sign, period and section it came from.
        dto.setCommonHoroskope(b64(tag + " common"));
        dto.setHealthHoroskope(b64(tag + " health"));
        dto.setLoveHoroskope(b64(tag + " love"));
        dto.setWorkHoroskope(b64(tag + " work"));
        dto.setPersonalHoroskope(b64(tag + " personal"));
        return dto;
    }

    private static Activity horoscopeScreen() {
        Activity activity = Robolectric.buildActivity(HoroscopeClassesActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The section list of the first (today) page. */
    private static RecyclerView todayList(Activity activity) {
        // Page 0 of the pager is today, and its list holds the section rows.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.horoscopeViewPager))
                .getChildAt(0).findViewById(R.id.listTypesHoroscope);
    }

    private static String rowText(RecyclerView list, int row) {
        // A row's position is its stored order plus one. By default common is row 1, health row 2,
        // love row 3, personal row 4 and work row 5.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.previewHoroscopeDescr)).getText().toString();
    }

    /** J5: a sign link opens that sign's five periods; the arrow steps to the next sign. */
    @Test
    public void signLinkShowsEveryPeriodAndArrowChangesSign() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://stars-app.example/virgo.html"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        // The browsable link must resolve to the horoscope screen first, so the package manager's
        // matching is tested as well as the screen.
        assertEquals(HoroscopeClassesActivity.class.getName(), found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(HoroscopeClassesActivity.class, link).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.horoscopeViewPager);
        for (int i = 0; i < PERIODS.length; i++) {
            // Page i must show Virgo's love text for period i, so the link sets the sign and every
            // page keeps its own period.
            pager.setCurrentItem(i, false);
            idle();
            String texts = AppRunner.screenTexts(activity);
            assertTrue(texts, texts.contains("Virgo " + PERIODS[i] + " love"));
        }
        pager.setCurrentItem(0, false);
        idle();
        // The right arrow steps from Virgo to Libra. Row 3, love, then shows the error text in
        // place of the "free" section.
        activity.findViewById(R.id.horoscopeSelectRight).performClick();
        idle();
        assertEquals("Libra", ((TextView) activity.findViewById(R.id.horoscopeSelect)).getText().toString());
        assertEquals("Libra daily common", rowText(todayList(activity), 1));
        assertEquals(activity.getString(R.string.error_present_scope), rowText(todayList(activity), 3));
    }

    /** J5: pages that Android rebuilds from saved state, after the process was killed, show their own period and sign. */
    @Test
    public void restoredPagesShowTheirPeriodAndSign() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://stars-app.example/virgo.html"));
        Bundle saved = new Bundle();
        // State saved from a first instance is handed to a second, as when Android rebuilds the
        // screen after the process died.
        Robolectric.buildActivity(HoroscopeClassesActivity.class, link).setup().saveInstanceState(saved);
        Activity again = Robolectric.buildActivity(HoroscopeClassesActivity.class, link).setup(saved).get();
        ((ViewPager) again.findViewById(R.id.horoscopeViewPager)).setCurrentItem(1, false);
        idle();
        String texts = AppRunner.screenTexts(again);
        assertTrue(texts, texts.contains("Virgo tomorrow love"));
    }

    /** J6: dragging the first section onto the third swaps them, and the order is kept. */
    @Test
    public void dragSwapsSectionsAndKeepsOrder() throws ReflectiveOperationException {
        RecyclerView list = todayList(horoscopeScreen());
        assertEquals("Leo daily common", rowText(list, 1));
        ItemTouchHelper helper = null;
        // The drag handler is found among the list's item decorations, where ItemTouchHelper
        // registers itself.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback is a private field of ItemTouchHelper, so it is read by reflection to drive
        // the drag directly.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        // Moving row 1 onto row 3 must be accepted. clearView then ends the drag, after which the
        // new order must already be in storage.
        assertTrue(drag.onMove(list, first, list.findViewHolderForAdapterPosition(3)));
        drag.clearView(list, first);
        Map<String, Integer> order = LocalStorage.loadHoroscopeConfig();
        // A swap, not a shift: common takes love's position 2 and love takes common's 0.
        assertEquals(2, (int) order.get("common"));
        assertEquals(0, (int) order.get("love"));

        // A new screen reads the saved order, so love now heads the list at row 1 and common sits
        // at row 3.
        RecyclerView again = todayList(horoscopeScreen());
        assertEquals("Leo daily love", rowText(again, 1));
        assertEquals("Leo daily common", rowText(again, 3));
    }

    /** J7: a section card opens its full text; the arrows step through all five sections and wrap. */
    @Test
    public void sectionOpensDetailsAndArrowsWrap() {
        Activity list = horoscopeScreen();
        // Row 2 is health in the default order, so the details screen opens on the health text.
        todayList(list).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsHoroscopeActivity.class.getName(), opened.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, opened).setup().get();
        TextView title = details.findViewById(R.id.toolbar_title);
        TextView text = details.findViewById(R.id.previewSignDetailsDetails);
        assertEquals("Leo", ((TextView) details.findViewById(R.id.previewSignDetailsTitle)).getText().toString());
        assertEquals(details.getString(R.string.healthHoroscope), title.getText().toString());
        assertEquals("Leo daily health", text.getText().toString());
        // Next walks the sections in stored order from health: love, personal, work, then wraps
        // from work to common.
        String[] steps = {"love", "personal", "work", "common"};
        for (String section : steps) {
            details.findViewById(R.id.navNext).performClick();
            idle();
            assertEquals("Leo daily " + section, text.getText().toString());
        }
        // Back from the first section wraps to the last one.
        details.findViewById(R.id.navPrevious).performClick();
        idle();
        assertEquals("Leo daily work", text.getText().toString());
        assertEquals(details.getString(R.string.workHoroscope), title.getText().toString());
    }

    /** J7: a details screen started without its extras survives being recreated. */
    @Test
    public void detailsWithoutExtrasSurvivesRecreation() {
        // Passes only if building, starting and recreating the screen with no extras throws
        // nothing.
        Robolectric.buildActivity(DetailsHoroscopeActivity.class).setup().recreate();
    }

    /** J8: "set as start screen" on the horoscope screen makes the launcher open it on top of the main screen. */
    @Test
    public void setStartScreenOpensHoroscopeAtLaunch() {
        Activity activity = horoscopeScreen();
        // After the menu choice, a later launcher start must land on the horoscope screen.
        shadowOf(activity).clickMenuItem(R.id.action_set_start);
        AppRunner.givePlayServices();
        assertEquals(HoroscopeClassesActivity.class, AppRunner.launch(Intent.CATEGORY_LAUNCHER).getClass());
    }

    /** Keeps the texts drawn on canvases, as the share image's labels. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Static and never cleared, so it collects every string drawn during this class's tests
         * that use the shadow.
         */
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // Only records the text; nothing is drawn.
            drawn.add(text);
        }
    }

    /** J9: sharing a section renders an image shared through the FileProvider, or uploaded and sent as a link. */
    @Test
    @Config(shadows = TextCanvas.class)
    public void shareSectionAsImage() throws Exception {
        // Family is moved to the last position: the image is labelled by the section, not the position.
        Map<String, Integer> order = LocalStorage.loadHoroscopeConfig();
        // Personal and work swap positions 3 and 4, so personal becomes last.
        order.put("personal", 4);
        order.put("work", 3);
        LocalStorage.saveHoroscopeConfig(order);
        // Details start at position 0 with five sections available. navPrevious then wraps to
        // position 4, the personal section, whose label must be Family.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsHoroscopeActivity.class)
                .putExtra("INTENT_DESCRIPTION", new Gson().toJson(dto("Leo daily")))
                .putExtra("INTENT_SIGN_ID", 4).putExtra("INTENT_CURRENT_POS", 0).putExtra("INTENT_AVAIBLE_SIGN", 5);
        Activity details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, intent).setup().get();
        details.findViewById(R.id.navPrevious).performClick();
        idle();

        details.findViewById(R.id.buttonShare).performClick();
        idle();
        // The started intent is a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(TextCanvas.drawn.toString(), TextCanvas.drawn.contains("Family"));
        // The image is served by the app's FileProvider and must yield at least one byte through
        // the content resolver.
        assertEquals("com.horoscop.zodiac.signs.fileprovider", image.getAuthority());
        try (InputStream in = details.getContentResolver().openInputStream(image)) {
            assertTrue(in.read() >= 0);
        }

        details.findViewById(R.id.buttonWsShare).performClick();
        idle();
        Intent whatsApp = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        String url = whatsApp.getStringExtra(Intent.EXTRA_TEXT);
        // WhatsApp gets a file: URL in EXTRA_TEXT that points to a non-empty file under a share
        // folder.
        assertTrue(url, url.startsWith("file:") && url.contains("/share/") && new File(Uri.parse(url).getPath()).length() > 0);
        // INTERNET is granted before the Facebook and VK buttons, each of which must start its SDK
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        details.findViewById(R.id.buttonFbShare).performClick();
        idle();
        assertEquals(FacebookActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.buttonVkShare).performClick();
        idle();
        assertEquals(VKServiceActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** J9, J34: when the upload fails, WhatsApp, Facebook and the share card close the wait dialog and say so. */
    @Test
    public void failedUploadClosesWaitDialogAndTells() throws Exception {
        // A file where the storage folder should be, so nothing can be written under it.
        String folder = System.getProperty("firebase.storage");
        // A regular file is set as the storage folder, and the previous value is kept in folder so
        // it can be restored.
        System.setProperty("firebase.storage", File.createTempFile("storage", ".file").getPath());
        Field storage = FirebaseStorage.class.getDeclaredField("instance");
        storage.setAccessible(true);
        // Clearing FirebaseStorage's static instance drops any instance made with the old folder.
        // The finally block clears it again after restoring the property.
        storage.set(null, null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsHoroscopeActivity.class)
                    .putExtra("INTENT_DESCRIPTION", new Gson().toJson(dto("Leo daily"))).putExtra("INTENT_SIGN_ID", 4);
            Activity details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, intent).setup().get();
            Activity card = Robolectric.buildActivity(SuggestShareActivity.class, new Intent()
                    .putExtra("title", "Leo").putExtra("description", "Leo daily common")).setup().get();
            // The WhatsApp button, the Facebook button and the share card's button are each tried
            // in turn.
            for (View button : new View[]{details.findViewById(R.id.buttonWsShare),
                    details.findViewById(R.id.buttonFbShare), card.findViewById(R.id.click_share)}) {
                // Toasts are reset before each button so the assertion sees only that button's
                // toast.
                ShadowToast.reset();
                button.performClick();
                idle();
                // The latest dialog must have been dismissed once the upload failed, and
                // error_something shown.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals(card.getString(R.string.error_something), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            if (folder == null) System.clearProperty("firebase.storage");
            else System.setProperty("firebase.storage", folder);
            storage.set(null, null);
        }
    }

    /** J9, J34: when the image can't be written, sharing shows the error instead of crashing. */
    @Test
    public void unwritableImageShowsError() throws Exception {
        Activity card = Robolectric.buildActivity(SuggestShareActivity.class,
                new Intent().putExtra("title", "Leo").putExtra("sign_id", 4)).setup().get();
        File cache = card.getCacheDir();
        // The cache folder is moved aside and a plain file is put in its place, so nothing can be
        // written under the cache directory. Both steps must succeed.
        assertTrue(cache.renameTo(new File(cache.getPath() + ".old")) && cache.createNewFile());
        card.findViewById(R.id.click_share).performClick();
        // The share card shows error_something at once, with no idle needed.
        assertEquals(card.getString(R.string.error_something), ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent().putExtra("INTENT_DESCRIPTION", new Gson().toJson(dto("Leo daily")))
                .putExtra("INTENT_SIGN_ID", 4).putExtra("INTENT_CURRENT_POS", 0).putExtra("INTENT_AVAIBLE_SIGN", 5);
        Activity details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, intent).setup().get();
        details.findViewById(R.id.buttonShare).performClick();
        idle();
        // When the image can't be written, the details share button must start nothing.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** J34: back from a section offers its share card, which sends the uploaded image's link and the sign's; once "don't show" is ticked, up offers none. */
    @Test
    public void backFromDetailsOffersShareCardUntilDeclined() {
        Activity list = horoscopeScreen();
        todayList(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, opened).setup().get();
        // Back from the common section must start the share card with the sign's title and that
        // section's text.
        details.onBackPressed();
        Intent card = shadowOf(details).getNextStartedActivity();
        assertEquals("Leo: Leo daily common", card.getStringExtra("title") + ": " + card.getStringExtra("description"));
        Activity share = Robolectric.buildActivity(SuggestShareActivity.class, card).setup().get();
        share.findViewById(R.id.click_share).performClick();
        idle();
        // The sent text has two lines: the link to the written image, then ShareManager's share
        // link for sign 4.
        String[] text = ((Intent) shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).split("\n");
        String link = text[0];
        assertTrue(link, link.startsWith("file:") && link.contains("/share/") && new File(Uri.parse(link).getPath()).exists());
        assertEquals(ShareManager.shareLinks[4], text[1]);

        ((CheckBox) share.findViewById(R.id.not_show)).setChecked(true);
        // Ticking "don't show" finishes the card at once.
        assertTrue(share.isFinishing());
        details = Robolectric.buildActivity(DetailsHoroscopeActivity.class, opened).setup().get();
        // After the card was declined, up from details must start no share card.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
