/*
 * Robolectric tests for flows that begin outside the main screen: the tomorrow notification,
 * pushes handed to PushMessagingService, the wake-up broadcast, promotional pushes and the VK
 * friends screen. Horoscope texts are written into the Firebase database under per-sign paths
 * after encoding with AppRunner.b64, and the screens must show the plain words. Each test triggers
 * an intent, then show() builds the started activity from it and runs the main looper long enough
 * for loads and posted updates before texts are checked through AppRunner.screenTexts. profile()
 * starts each test in English, with 3 as the newProcess value (Cancer in these tests) and
 * notifications on.
 */
package com.jalmevik.ui;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.AppRunner;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.content.PutScopeDTO;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.service.PushMessagingService;
import com.jalmevik.service.TomorrowManagerHoroscope;
import com.jalmevik.social.dto.VkFriend;
import com.jalmevik.ui.fragment.FriendsHoroscopeFragment;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static com.jalmevik.AppRunner.idle;
import static com.jalmevik.AppRunner.b64;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that start outside the main screen: notifications, pushes, pop-ups, and VK friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class NotificationJobsTest {

    /**
     * Extra and push-data key that names which horoscope a screen shows, such as daily, week or
     * tomorrow.
     */
    private static final String TYPE = ":arg:type:horoscope";
    /**
     * The test's Robolectric application; notifications, broadcasts and started activities are
     * read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void profile() {
        // The tests read 3 as the sign Cancer, whose database paths they fill.
        AppRunner.newProcess(LocaleManager.EN_LANG, 3);
        // Notifications start on, so the opt-out in wakeUpPopupOverLockScreen has a real change to
        // make.
        ProfileManager.setNotifications(true);
    }

    private static HoroskopeDTO horoscope(String common, String love) {
        // Both texts are encoded with b64 before storing; the screens are expected to show them
        // decoded.
        HoroskopeDTO dto = new HoroskopeDTO();
        dto.setCommonHoroskope(b64(common));
        dto.setLoveHoroskope(b64(love));
        return dto;
    }

    /** Starts the intent's activity and runs its loads and posted updates. */
    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        // Fails early if the intent targets another activity, because Robolectric would build type
        // from it regardless.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // 500 ms of looper time also runs short delayed posts; longer waits, such as the 15 s
        // timeout, need their own idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** Clicks a view and runs what it posts (ButterKnife re-enables clicks by a post). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a message to the app's messaging service, as Firebase does when a push arrives. */
    private static void push(String from, String... pairs) {
        // pairs alternate key and value, so an odd count throws ArrayIndexOutOfBoundsException at
        // pairs[i + 1]; from sets the sender, and the promo tests use a topic sender.
        Bundle message = new Bundle();
        message.putString("from", from);
        for (int i = 0; i < pairs.length; i += 2) {
            message.putString(pairs[i], pairs[i + 1]);
        }
        // The service is created through Robolectric and called directly; anything it starts is
        // read afterwards from the application shadow.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(Activity activity, String... parts) {
        String texts = AppRunner.screenTexts(activity);
        for (String part : parts) {
            // The whole screen text is the failure message, so a miss shows what was on screen.
            assertTrue(texts, texts.contains(part));
        }
    }

    /**
     * No looper run follows: the started intent is recorded by the tap itself and callers read it
     * straight away.
     */
    private static void tapRow(Activity activity, int list, int row) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** J17: the tomorrow notification opens tomorrow's horoscope, which removes the notification. */
    @Test
    public void tomorrowNotificationOpensTomorrowsHoroscope() throws Exception {
        // A love text of free is not shown; the screen shows error_present_scope in its place, as
        // asserted below.
        FirebaseDatabase.getInstance().getReference("en64/Cancer/tomorrow").setValue(horoscope("Calm seas", "free"));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        TomorrowManagerHoroscope.showTomorrowNotification(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears activities started while showing the notification, so the next one read comes
        // from the tap.
        shadowOf(app).clearNextStartedActivities();
        // The notification posted under id 518 is tapped by sending its content intent.
        shadowOf(manager).getNotification(518).contentIntent.send();

        AlarmHoroscopeActivity alarm = show(AlarmHoroscopeActivity.class, shadowOf(app).getNextStartedActivity());
        assertShows(alarm, app.getString(R.string.activity_tomorrow), "Cancer\n", "General\nCalm seas\n",
                "Love\n" + app.getString(R.string.error_present_scope));
        // The cancel broadcast names the app, so Android 8+ delivers it to the manifest receiver.
        assertNull(shadowOf(manager).getNotification(518));
        // Every cancel broadcast sent must be addressed to this package.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.spanish.Receiver.CancelTomorrowReceiver".equals(sent.getAction())) {
                assertEquals(app.getPackageName(), sent.getPackage());
            }
        }

        // Tapping row 3 opens details with INTENT_CURRENT_POS 2.
        tapRow(alarm, R.id.recyclerViewPushReceived, 3);
        Intent details = shadowOf(alarm).getNextStartedActivity();
        assertEquals(DetailsHoroscopeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("INTENT_CURRENT_POS", -1));
        // Continue leaves the horoscope for the main screen.
        click(alarm, R.id.floatingContinue);
        assertEquals(SelectActionActivity.class.getName(), shadowOf(alarm).getNextStartedActivity().getComponent().getClassName());
    }

    /** J16: a daily push opens the pop-up, which opens today's horoscope. */
    @Test
    public void dailyPushOpensTodaysHoroscope() {
        FirebaseDatabase.getInstance().getReference("en64/Cancer/daily").setValue(horoscope("Bright day", "Kind words"));
        // An ordinary sender with the type set to daily leads to the pop-up.
        push("1234", TYPE, "daily");
        PushAwakeActivity awake = show(PushAwakeActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.notification_daily), ((TextView) awake.findViewById(R.id.titleAwake)).getText().toString());
        click(awake, R.id.buttonOpen);
        Intent opened = shadowOf(awake).getNextStartedActivity();
        // The pop-up passes the type on to the horoscope screen it opens.
        assertEquals("daily", opened.getStringExtra(TYPE));

        assertShows(show(AlarmHoroscopeActivity.class, opened), app.getString(R.string.new_horoscope_received),
                "General\nBright day\n", "Love\nKind words\n");
        // Without a text the screen says so once its 15 s wait is over.
        AlarmHoroscopeActivity empty = show(AlarmHoroscopeActivity.class, new Intent(app, AlarmHoroscopeActivity.class).putExtra(TYPE, "week"));
        // No week text exists in the database, so after the 15 s wait the screen shows
        // database_error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertShows(empty, app.getString(R.string.database_error));
    }

    /** J19: the wake-up broadcast shows the pop-up over the lock screen; "no more" turns pushes off. */
    @Test
    public void wakeUpPopupOverLockScreen() {
        // Addressed to this package, the wake-up action reaches the app's receiver, which starts
        // the pop-up.
        app.sendBroadcast(new Intent("com.samplecompany.fatum.AwakePushService")
                .setPackage(app.getPackageName()).putExtra(TYPE, "tomorrow"));
        shadowOf(Looper.getMainLooper()).idle();
        PushAwakeActivity awake = show(PushAwakeActivity.class, shadowOf(app).getNextStartedActivity());
        // FLAG_SHOW_WHEN_LOCKED lets the pop-up appear over the lock screen.
        assertTrue((awake.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertShows(awake, app.getString(R.string.notification_tomorrow), "YOUR_FACEBOOK_PLACEMENT_ID_11");

        // Checking no-more turns notifications off at once, before the pop-up closes.
        click(awake, R.id.checkNoMore);
        assertFalse(ProfileManager.getNotifications());
        click(awake, R.id.buttonCancel);
        assertTrue(awake.isFinishing());
    }

    /** J18: a pushed horoscope shows its decoded sections; a section opens the details screen. */
    @Test
    public void pushedHoroscopeShowsDecodedSections() {
        // The push carries the whole DTO as JSON under data_json with its texts still encoded.
        String json = new Gson().toJson(horoscope("Pushed news", "Pushed love"));
        push("1234", "data_json", json);
        HoroscopeReceivedActivity received = show(HoroscopeReceivedActivity.class, shadowOf(app).getNextStartedActivity());
        assertShows(received, app.getString(R.string.new_horoscope_received),
                "General\nPushed news\n", "Love\nPushed love\n");

        tapRow(received, R.id.recyclerViewPushReceived, 1);
        Intent details = shadowOf(received).getNextStartedActivity();
        assertEquals(DetailsHoroscopeActivity.class.getName(), details.getComponent().getClassName());
        // Details receive the pushed JSON unchanged rather than the decoded texts.
        assertEquals(json, details.getStringExtra("INTENT_DESCRIPTION"));
    }

    /** J21: a Chinese push shows its text; arrows load the next animal; the toggle stops such pushes. */
    @Test
    public void chinesePushShowsTextAndOptsOut() {
        // The birthday 05.03.1990 gives Horse, the first animal shown; Goat follows it with the
        // right arrow.
        LocalStorage.setBirthday("05.03.1990");
        FirebaseDatabase.getInstance().getReference("en64/goat_chinese/today")
                .setValue(new Gson().fromJson("{commonHoroskope:'" + b64("Goat grazes") + "'}", PutScopeDTO.class));
        // Text in this push is plain, unlike the encoded Goat text loaded from the database.
        push("1234", "RECEIVED_DATA", "{commonHoroskope:'Horse runs'}");
        ChineseHoroscopeReceivedActivity chinese = show(ChineseHoroscopeReceivedActivity.class, shadowOf(app).getNextStartedActivity());
        TextView title = chinese.findViewById(R.id.horoscopeSelect);
        TextView content = chinese.findViewById(R.id.horoscopeContent);
        assertEquals("Horse", title.getText().toString());
        assertEquals("Horse runs", content.getText().toString());

        click(chinese, R.id.horoscopeSelectRight);
        assertEquals("Goat", title.getText().toString());
        assertEquals("Goat grazes", content.getText().toString());
        // The toggle turns Chinese pushes off, so the next one must start no activity.
        click(chinese, R.id.pushesChineseToggle);
        assertFalse(LocalStorage.getChineseNotifications());
        push("1234", "RECEIVED_DATA", "{commonHoroskope:'Horse rests'}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** J29: the promo push shows the app over the lock screen; install opens its store link. */
    @Test
    public void adwarePushOpensStoreLink() {
        // A promo topic sender with a market address as packageName opens the promo screen.
        push("/topics/green_adware", "appName", "Star Maps", "appDescription", "Maps of the sky",
                "packageName", "market://details?id=com.example.stars");
        AdwareReceivedActivity adware = show(AdwareReceivedActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue((adware.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertShows(adware, "Star Maps\nMaps of the sky\n");
        click(adware, R.id.install);
        Intent store = shadowOf(adware).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.stars", store.getDataString());
        assertTrue(adware.isFinishing());
    }

    /** J29: a bare package name that no app opens: install says so instead of crashing. */
    @Test
    public void adwareLinkNoAppOpensShowsError() {
        // With only a bare package name, checkActivities(true) makes starting an unresolved intent
        // throw, and the screen must catch it and show the error_something toast.
        push("/topics/green_adware", "appName", "Star Maps", "packageName", "com.example.stars");
        AdwareReceivedActivity adware = show(AdwareReceivedActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(app).checkActivities(true);
        click(adware, R.id.install);
        assertEquals(app.getString(R.string.error_something), ShadowToast.getTextOfLatestToast());
    }

    /** J15: with a VK login made before (as for sharing), the friends screen opens on the friends list. */
    @Test
    public void friendsScreenKeepsVkLogin() {
        // A token saved before launch acts as the earlier login the friends screen should reuse.
        VKAccessToken.tokenFromUrlString("access_token=token&expires_in=0&user_id=1").save();
        AppRunner.givePlayServices();
        Activity main = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_friend, 0);
        idle();
        // parentContainer being shown means the friends list appears instead of the login prompt.
        assertTrue(main.findViewById(R.id.parentContainer).isShown());
    }

    /** J15: after VK login the friends list shows; a friend's row opens that friend's sign and daily text. */
    @Test
    public void vkFriendOpensFriendsHoroscope() throws Exception {
        FirebaseDatabase.getInstance().getReference("en64/Aries/daily").setValue(horoscope("Bold moves", "free"));
        AppRunner.givePlayServices();
        Activity main = AppRunner.launch(Intent.CATEGORY_LAUNCHER);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_friend, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.buttonVkLogin);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // The login is started for a result with VK's authorization request code, which
        // receiveResult must return below.
        assertEquals(VKServiceActivity.VKServiceType.Authorization.getOuterCode(), login.requestCode);

        // What VK's login screen does on success: it saves the token and answers RESULT_OK.
        VKAccessToken.tokenFromUrlString("access_token=token&expires_in=0&user_id=1").save();
        // Delivering RESULT_OK with the saved token must switch the fragment to the friends list.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.parentContainer).isShown());

        // VK can't be reached here: the list is filled as loadVkFriends does with a friends.get answer.
        Field field = FriendsHoroscopeFragment.class.getDeclaredField("vkFriends");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") List<VkFriend> list = (List<VkFriend>) field.get(((SelectActionActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.contentActionView));
        list.add(new Gson().fromJson("{id:2,first_name:Ivan,last_name:Petrov}", VkFriend.class));
        list.add(new Gson().fromJson("{id:3,first_name:Olga,last_name:Ivanova,bdate:'03/25/1990'}", VkFriend.class));
        EventsManager.sendBroadcastAction(main, "FRIENDS_VK_FRIENDS_LOADED");
        shadowOf(Looper.getMainLooper()).idle();
        String texts = AppRunner.screenTexts(main);
        // Olga, who has a birth date, must be listed before Ivan, who has none.
        assertTrue(texts, texts.indexOf("Olga Ivanova") < texts.indexOf("Ivan Petrov"));

        // Row 0 is Olga; her birth date of 25 March 1990 gives Aries, whose daily text was set at
        // the start.
        tapRow(main, R.id.recyclerViewFriends, 0);
        Activity friend = show(FriendsHoroscopeActivity.class, shadowOf(main).getNextStartedActivity());
        assertShows(friend, "Olga Ivanova\n", "Aries\nBold moves\n");
    }
}
