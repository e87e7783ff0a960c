/*
 * End-to-end checks of the extra tiles on the main grid, each run in a new simulated process. They
 * cover the video blog and its likes, the recommendation card with its sponsored ad and the ad
 * opened from a notification, the list of other apps, the daily oracle and the personal
 * predictions. Tests seed the Firebase database or remote config, launch the app from the
 * launcher, tap a tile through AppRunner and follow the activity it starts. They then read texts,
 * toasts, stored values or started intents, using helpers that walk view trees depth-first.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.jalmevik.AppRunner.idle;
import static com.jalmevik.AppRunner.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main grid's extra sections: video blog, recommendation, other apps, oracle, predictions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class ExtrasJobsTest {
    /**
     * The grid activity opened by mainGrid, whose started intents tile() follows.
     */
    private Activity main;

    @Before
    public void freshProcess() {
        // Every test starts over in English with sign index 3, the sign whose Cancer texts the
        // predictions test seeds.
        AppRunner.newProcess(LocaleManager.EN_LANG, 3);
    }

    private void mainGrid() {
        // Play services are made available before the launch, and the launcher intent must land on
        // SelectActionActivity.
        AppRunner.givePlayServices();
        main = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        assertEquals(SelectActionActivity.class, main.getClass());
    }

    /** Taps the grid tile with this title and follows the screen it opens. */
    private Activity tile(int title) {
        mainGrid();
        AppRunner.tapTile(main, title);
        return next(main);
    }

    private static Activity next(Activity from) {
        idle();
        // Drains queued work first so the tap's activity start has been recorded, then turns the
        // recorded intent into a running activity through AppRunner.follow.
        return AppRunner.follow(shadowOf(from).getNextStartedActivity());
    }

    private static String texts(View view) {
        // Depth-first: a TextView contributes its text plus a newline, then every child of a
        // ViewGroup is visited in order. Other views add nothing.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** J22: the blog lists video/en; a tap plays the video, "+" adds one like per device. */
    @Test
    public void videoBlogPlaysAndLikesOncePerDevice() {
        // Seeds one blog entry with 5 likes under the English video path.
        FirebaseDatabase.getInstance().getReference("video/en/7").setValue(new Gson().fromJson(
                "{id: 7, link: 'dQw4w9WgXcQ', likes: 5, name: 'Stars of May', image: 'file:///dev/null'}", Map.class));

        Activity blog = tile(R.string.nav_video_blog);
        assertEquals(VideoBlogActivity.class, blog.getClass());
        idle();
        RecyclerView list = blog.findViewById(R.id.recyclerView);
        // Only one entry is seeded, so there must be exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Stars of May", ((TextView) row.findViewById(R.id.previewTitle)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.number_likes)).getText().toString());

        row.performClick();
        Activity player = next(blog);
        assertEquals(YouTubeActivity.class, player.getClass());
        assertTrue(AppRunner.screenTexts(player).contains("Video: dQw4w9WgXcQ"));

        // The first "+" stores a like and shows the done toast. The second tap from the same
        // device is refused with the error toast.
        row.findViewById(R.id.button_plus).performClick();
        idle();
        assertEquals(blog.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.button_plus).performClick();
        idle();
        assertEquals(blog.getString(R.string.activity_error), ShadowToast.getTextOfLatestToast());
        Map<?, ?> stored = (Map<?, ?>) read("video/en/7");
        // Firebase returns whole numbers as Long, so 5 plus one like must read 6L, with exactly
        // one device id recorded.
        assertEquals(6L, stored.get("likes"));
        assertEquals(1, ((List<?>) stored.get("id_list")).size());
    }

    /** J22: a row tapped while the list reloads after a like still plays its video. */
    @Test
    public void videoBlogRowPlaysWhileReloadingAfterLike() {
        FirebaseDatabase.getInstance().getReference("video/en/7").setValue(new Gson().fromJson(
                "{id: 7, link: 'dQw4w9WgXcQ', likes: 5, name: 'Stars of May', image: 'file:///dev/null'}", Map.class));
        Activity blog = tile(R.string.nav_video_blog);
        idle();
        View row = ((RecyclerView) blog.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.button_plus).performClick();
        // runOneTask runs only the first queued main-looper task, so the list reload is still
        // pending when the row is tapped.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the like is stored and the reload asked for
        row.performClick();
        assertEquals(YouTubeActivity.class.getName(), shadowOf(blog).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object read(String path) {
        // One-slot array, because the anonymous listener can only write through an effectively
        // final local.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { value[0] = s.getValue(); }

            public void onCancelled(DatabaseError e) { }
        });
        // Lets the listener fire. If it never did, or the read was cancelled, null is returned.
        idle();
        return value[0];
    }

    /** J23: with show_ads on, the recommend tile shows a sponsored card; AdSingleton's ad comes back by notification. */
    @Test
    public void recommendShowsSponsoredCardAndNotifiedAd() throws IOException {
        // Turns show_ads on. The finally block resets the config to empty, so the notification
        // part below runs without the flag.
        remoteConfig("{\"show_ads\": true}");
        try {
            Activity card = tile(R.string.nav_recommend);
            assertEquals(RecommendActivity.class, card.getClass());
            idle();
            assertEquals("Ad: YOUR_FACEBOOK_PLACEMENT_ID", ((TextView) card.findViewById(R.id.previewSignDetailsTitle)).getText().toString());
            assertEquals("Install", ((TextView) card.findViewById(R.id.buttonShare)).getText().toString());
            // Pressing next must put exactly one AdChoices view into ad_choices.
            card.findViewById(R.id.navNext).performClick();
            idle();
            assertEquals(1, ((ViewGroup) card.findViewById(R.id.ad_choices)).getChildCount());
        } finally {
            remoteConfig("{}");
        }
        // Nothing in the app creates AdSingleton before its notification exists (gaps D27); started as from it:
        Context app = RuntimeEnvironment.getApplication();
        // Started with the startnotification extra, the screen must post notification 1. Its
        // content intent opens a card showing placement 8's ad.
        Robolectric.buildActivity(RecommendActivity.class,
                new Intent(app, RecommendActivity.class).putExtra("startnotification", true)).setup();
        idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Activity notified = AppRunner.follow(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals("Ad: YOUR_FACEBOOK_PLACEMENT_ID_8", ((TextView) notified.findViewById(R.id.previewSignDetailsTitle)).getText().toString());
    }

    private static void remoteConfig(String json) throws IOException {
        // Writes the JSON to a temp file and points the firebase.remoteconfig property at it only
        // while fetch and activateFetched run.
        File file = File.createTempFile("rconf", ".json");
        try (FileWriter out = new FileWriter(file)) {
            out.write(json);
        }
        System.setProperty("firebase.remoteconfig", file.getPath());
        FirebaseRemoteConfig.getInstance().fetch();
        FirebaseRemoteConfig.getInstance().activateFetched();
        System.clearProperty("firebase.remoteconfig");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search: returns the view itself if it matches, otherwise the first match among
        // its children, or null when there is none. The loop stops at the first hit.
        if (type.isInstance(view)) return type.cast(view);
        T found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found = find(((ViewGroup) view).getChildAt(i), type);
        return found;
    }

    /** J28: our apps lists the English apps; install opens the store page, a card opens its details. */
    @Test
    public void ourAppsOpenStoreAndDetails() {
        Activity apps = tile(R.string.grid_navigation_ourapps);
        assertEquals(OurAppActivity.class, apps.getClass());
        RecyclerView list = find(apps.getWindow().getDecorView(), RecyclerView.class);
        // The English list holds three apps, and the first card is the one checked.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertTrue(texts(first).contains("Cartoon Yourself"));
        first.findViewById(R.id.item_install).performClick();
        assertEquals("market://details?id=com.animatures.cartoonyourself",
                shadowOf(apps).getNextStartedActivity().getDataString());

        first.performClick();
        Activity details = next(apps);
        assertEquals(OurAppDetailsActivity.class, details.getClass());
        String shown = AppRunner.screenTexts(details);
        assertTrue(shown, shown.contains("Cartoon Yourself") && shown.contains("best cartooning app"));
    }

    /** J30: the oracle answers once a day. */
    @Test
    public void oracleAnswersOncePerDay() {
        // An old last-answer date makes today a new day, so the first ask gets an answer.
        LocalStorage.setLastOracleDate("1970-01-01");
        Activity oracle = tile(R.string.grid_navigation_oracle);
        assertEquals(OrakulActivity.class, oracle.getClass());
        View ask = find(oracle.getWindow().getDecorView(), Button.class);
        ask.performClick();
        // The answer is the third child of the button's parent and must be one of the
        // oracle_answers strings. Asking again on the same day shows oracle_next_day.
        String answer = ((TextView) ((ViewGroup) ask.getParent()).getChildAt(2)).getText().toString();
        assertTrue(answer, Arrays.asList(oracle.getResources().getStringArray(R.array.oracle_answers)).contains(answer));
        ask.performClick();
        assertTrue(AppRunner.screenTexts(oracle).contains(oracle.getString(R.string.oracle_next_day)));
    }

    /** J31 (Russian grid): personal predictions show today's sections of the user's sign, without "free" ones. */
    @Test
    public void personalPredictionsShowOwnSignToday() {
        HoroskopeDTO daily = new HoroskopeDTO();
        daily.setCommonHoroskope(b64("A calm day for Cancer"));
        daily.setLoveHoroskope(b64("Love is near"));
        daily.setWorkHoroskope(b64("free"));
        FirebaseDatabase.getInstance().getReference("ru64/Cancer/daily").setValue(daily);
        // Russian is chosen before the tile is tapped, so the predictions are read from the ru64
        // path.
        LocaleManager.setLanguage(LocaleManager.RU_LANG);
        Activity predictions = tile(R.string.daily_predictions);
        assertEquals(PersonalPredictionActivity.class, predictions.getClass());
        idle();
        RecyclerView list = find(predictions.getWindow().getDecorView(), RecyclerView.class);
        // Three sections are seeded, but work holds "free", so only common and love are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = AppRunner.screenTexts(predictions);
        assertTrue(shown, shown.contains("A calm day for Cancer") && shown.contains("Love is near") && !shown.contains("free"));
    }
}
