/*
 * Main screen that on create sends the user through a chain of checks: no chosen language opens
 * the language screen, a sign id of -1 opens the sign screen, and missing Google Play services
 * opens an explanation screen. Only when every check passes does it build the drawer, the home
 * fragment and ad loading. The drawer header is filled from stored profile data, and a local
 * broadcast receiver registered in onCreate and removed in onDestroy refreshes it. Drawer and
 * toolbar items either swap fragments in one content container or start other screens, and
 * currentSection records the shown fragment so onRestoreInstanceState can rebuild it. onStart and
 * onStop bracket a Firebase app-indexing view action.
 */
package com.jalmevik.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.advertising.RefusedInterstitialHelper;
import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.github.soltaro.phoenix.util.PhoenixUtilities;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.messaging.FirebaseMessaging;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.service.AlarmManagerHoroscope;
import com.jalmevik.ui.dagger.LocalizedActivity;
import com.jalmevik.ui.event.MainNavigationEventListener;
import com.jalmevik.ui.fragment.AboutFragment;
import com.jalmevik.ui.fragment.FriendsHoroscopeFragment;
import com.jalmevik.ui.fragment.MainGridNavigationFragment;
import com.jalmevik.ui.fragment.SettingsHoroscopeFragment;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import java.util.Locale;

public class SelectActionActivity extends LocalizedActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Header views, looked up again on each updateNavigationHeader call rather than bound once.
     */
    protected ImageView signImageView;
    protected TextView signNameView;
    /**
     * Set only in the full-setup branch of onCreate; the sign-change receiver checks it for null
     * before refreshing the header.
     */
    protected NavigationView navigationView;

    /**
     * Returns false for this screen; interstitials here are driven by orderedAdManager instead.
     */
    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    /**
     * BroadcastReceiver для приема сообщений о смене знака зодиака
     */
    private BroadcastReceiver signChangeReceiver = null;
    /**
     * Объект для загрузки рекламы
     */
    private OrderedAdManager orderedAdManager;
    /**
     * Была ли показана межстраничная реклама
     */
    private boolean interstitialShown = false;
    /**
     * Текущий выбранная секция в NavigationDrawer
     */
    private int currentSection = 0;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and before any layout is inflated, so the
        // screen opens fullscreen; LocalStorage gets this context before the language and sign
        // lookups below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LocalStorage.setContext(this);

        super.onCreate(savedInstanceState);
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        // если язык не выбран переходим в Активити выбора языка
        if (LocaleManager.getLanguage() == null) {
            startActivity(new Intent(this, SelectLanguageActivity.class));
            // finishAfterTransition removes this screen, so backing out of the language screen
            // does not return to an unconfigured main screen.
            ActivityCompat.finishAfterTransition(this);
        } else {
            // Alarms are scheduled as soon as a language exists, before the sign check, so they
            // are set even when the user is sent on to pick a sign.
            AlarmManagerHoroscope.scheduleAlarms(this);
            // если знак не выбран переходим в Активити выбора знака
            if (ProfileManager.getSignId() == -1) {
                // A stored sign id of -1 means no sign has been chosen yet; any other value is
                // later used as an index by updateNavigationHeader.
                Intent intent = new Intent(this, SelectSignActivity.class);
                finish(); // close this activity and open another one
                startActivity(intent);
            } else {
                // проверка Goolgle Play Services
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
                // Any result other than SUCCESS, such as an outdated or disabled install, counts
                // as unavailable.
                if (status != ConnectionResult.SUCCESS) {
                    // если Play Service не установлены переводим пользователя на страницу
                    // с объяснением этого для дальнейших действий
                    ActivityCompat.startActivity(this,
                            new Intent(this, PlayServicesActivity.class), null);
                    ActivityCompat.finishAfterTransition(this);
                } else {
                    setContentView(R.layout.activity_select_action);
                    ButterKnife.bind(this);

                    // инкрементируем счетчик количества запусков
                    int launchCount = PhoenixPreferences
                            .getPreferences().getInt(":pref:launch:counter", 0) + 1;
                    // The counter is read, incremented and written back on each full start; the
                    // redirect branches above leave it unchanged. For example, a stored 13 becomes
                    // 14, and since 14 % 7 == 0 the rating screen opens unless ":pref:rated" is
                    // true; a stored 14 becomes 15 and nothing opens.
                    PhoenixPreferences.getPreferences()
                            .putInt(":pref:launch:counter", launchCount);

                    // если количество запусков кратно 7 приложение перекидывает пользователя
                    // на страницу с запросом поставить оценку приложению
                    // (только если пользователь раньше не оценивал)
                    if (launchCount % 7 == 0
                            && !PhoenixPreferences
                            .getPreferences().getBoolean(":pref:rated", false)) {
                        // The rating screen is started on top without finishing this one, so setup
                        // continues below it.
                        ActivityCompat.startActivity(this,
                                new Intent(this, DailyRatingActivity.class), null);
                    }

                    // подписываемся на канал для зеленой рекламы
                    FirebaseMessaging.getInstance().subscribeToTopic("green_adware");

                    MainNavigationEventListener.registerNavigationReceivers(this);

                    setTitle(R.string.activity_action_select_title);
                    ButterKnife.bind(this);

                    // создание меню в navigationDrawer сайдбаре
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    // The toggle ties the drawer to the toolbar's home button; syncState sets the
                    // toolbar icon to match the drawer's current open or closed state.
                    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                            this, drawer, getToolbar(), R.string.navigation_drawer_open,
                            R.string.navigation_drawer_close);
                    drawer.addDrawerListener(toggle);
                    toggle.syncState();

                    navigationView = findViewById(R.id.nav_view);
                    navigationView.setNavigationItemSelectedListener(this);

                    // открываем главную навигационную секцию
                    Fragment fragment = new MainGridNavigationFragment();
                    // The home fragment fills contentActionView at start, matching
                    // currentSection's initial value of 0; onRestoreInstanceState may replace it
                    // afterwards.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentActionView, fragment).commit();

                    // создание адменеджера
                    orderedAdManager = (OrderedAdManager)AdHelper.createAdManager("default");
                    // через 4 секунды обращаемся к менеджеру рекламы
                    PhoenixUtilities.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            orderedAdManager.loadInterstitial(9, new RefusedInterstitialHelper());
                        }
                    }, 4000L);

                    // The header is filled once here; later refreshes come from
                    // signChangeReceiver.
                    updateNavigationHeader(navigationView);

                    // If an earlier receiver exists, it is unregistered before the field is
                    // replaced, so it is not left registered.
                    if (signChangeReceiver != null) {
                        LocalBroadcastManager.getInstance(SelectActionActivity.this)
                                .unregisterReceiver(signChangeReceiver);
                    }
                    // при получении сообщения о смене зодиака меняем хедер в NavigationDrawer
                    signChangeReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (navigationView != null) {
                                updateNavigationHeader(navigationView);
                            }
                        }
                    };
                    // The filter uses the same action name that SelectSignActivity passes to
                    // EventsManager from its finish, so a sign picked there refreshes this header.
                    LocalBroadcastManager.getInstance(SelectActionActivity.this)
                            .registerReceiver(signChangeReceiver,
                                    new IntentFilter("EVENT_ALL_WINDOW_SIGN_CHANGED"));

                    // The stored start command is sent as a broadcast action only after
                    // registerNavigationReceivers and the sign receiver have been set up.
                    EventsManager.sendBroadcastAction(this,
                            LocalStorage.getStartCommand());
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set only when setup ran; a destroyed screen stops refreshing its header.
        if (signChangeReceiver != null) {
            LocalBroadcastManager.getInstance(SelectActionActivity.this)
                    .unregisterReceiver(signChangeReceiver);
        }
    }

    /**
     * Обновляем хедер (логотип знака зодиака и его имя) в NavigationDrawer
     * @param navigationView NavigationView с хедером
     */
    private void updateNavigationHeader(final NavigationView navigationView) {
        // The stored sign id is resolved to an icon and a name, which are written into the first
        // header view together with "name ( birthday )"; a click on the header opens
        // AccountActivity. The id indexes both signsIcons and horoscopeSigns, so it must fall in
        // 0–11 for the twelve icons; for example, id 4 gives ic_lion and the fifth horoscopeSigns
        // entry. Nothing happens when header 0 is null.
        int[] signsIcons = {R.drawable.ic_oven, R.drawable.ic_taurus,
                R.drawable.ic_gemini, R.drawable.ic_cancer, R.drawable.ic_lion, R.drawable.ic_virgo,
                R.drawable.ic_libra, R.drawable.ic_scorpio, R.drawable.ic_sagitarius,
                R.drawable.ic_capricorn, R.drawable.ic_aquarius, R.drawable.ic_pisces};

        // The context is set again here because this method is also reached from
        // signChangeReceiver, not only from onCreate.
        LocalStorage.setContext(this);

        if (navigationView.getHeaderView(0) != null) {
            final int signId = ProfileManager.getSignId();
            signNameView = navigationView.getHeaderView(0)
                    .findViewById(R.id.textSignName);
            signImageView = navigationView.getHeaderView(0)
                    .findViewById(R.id.imageViewPreviewSign);
            signImageView.setImageResource(signsIcons[signId]);
            signNameView.setText(getResources().getStringArray(R.array.horoscopeSigns)[signId]);

            TextView username = navigationView.getHeaderView(0)
                    .findViewById(R.id.textUserName);
            // For example, a stored birthday of 01.02.1990 shows as "<name> ( 01.02.1990 )".
            username.setText(String.format(Locale.getDefault(), "%s ( %s )",
                    LocalStorage.getUsername(), LocalStorage.getBirthday()));

            // Each refresh sets a new listener that replaces the old one, so repeated broadcasts
            // do not stack click handlers.
            navigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectActionActivity.this, AccountActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it; otherwise the default back handling runs
        // and is followed by the interstitial check.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) { // закрываем NavigationDrawer
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed(); // завершаем работу приложения
            // Runs after super.onBackPressed, and only when orderedAdManager.isInterstitialReady() is true.
            if (orderedAdManager.isInterstitialReady()) {
                orderedAdManager.showInterstitial(9, new RefusedInterstitialHelper());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_action, menu);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The share and rate branches always return true, because each assignment re-tests the id
        // just matched; for nav_action_rate, result = (id == nav_action_rate) is true. Rate opens
        // this package's store listing through a market URI, and any other item goes to the
        // superclass.
        boolean result = false;
        if (id == R.id.nav_action_share) { /** репостинг приложения пользователем */
            ShareManager.shareApp(this);
            result = id == R.id.nav_action_share;
        } else if (id == R.id.nav_action_rate) { /** оценка приложения */
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="
                    + getPackageName()));
            startActivity(intent);
            result = id == R.id.nav_action_rate;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only currentSection and interstitialShown are written, under "PARAM_STATE_SAVED" and
        // "PARAM_INTERSTITIAL_SHOWED"; onRestoreInstanceState reads the same keys.
        if (outState != null) {
            outState.putInt("PARAM_STATE_SAVED", currentSection);
            outState.putBoolean("PARAM_INTERSTITIAL_SHOWED", interstitialShown);
        }
    }

    /**
     * The fragment is rebuilt from the saved section number: 0 is the home grid, 1 friends, 2
     * settings and 3 about, the same numbers onNavigationItemSelected assigns. Any other value
     * leaves the container as onCreate set it. This replace runs after onCreate's, so the restored
     * fragment is the one that stays.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentSection = savedInstanceState.getInt("PARAM_STATE_SAVED");
            interstitialShown = savedInstanceState.getBoolean("PARAM_INTERSTITIAL_SHOWED");
            Fragment fragment;
            switch (currentSection) {
                case 0:
                    fragment = new MainGridNavigationFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentActionView, fragment).commit();
                    break;
                case 1:
                    fragment = new FriendsHoroscopeFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentActionView, fragment).commit();
                    break;
                case 2:
                    fragment = new SettingsHoroscopeFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentActionView, fragment).commit();
                    break;
                case 3:
                    fragment = new AboutFragment();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.contentActionView, fragment).commit();
                    break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Only about, friends, home and settings swap the fragment and update currentSection;
        // community sends a broadcast, and rating and share hand off to DailyRatingActivity and
        // ShareManager without changing the section. The drawer is closed whatever was picked, and
        // true is returned so the item is shown as selected.
        switch (id) {
            case R.id.nav_about:
                Fragment aboutFragment = new AboutFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentActionView, aboutFragment).commit();
                currentSection = 3;
                break;
            case R.id.nav_community:
                EventsManager.sendBroadcastAction(this, "EVENT_COMMUNITY_SELECTED");
                break;
            case R.id.nav_friend:
                Fragment friendsFragment = new FriendsHoroscopeFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentActionView, friendsFragment).commit();
                currentSection = 1;
                break;
            case R.id.nav_home:
                Fragment homeFragment = new MainGridNavigationFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentActionView, homeFragment).commit();
                currentSection = 0;
                break;
            case R.id.nav_rating:
                ActivityCompat.startActivity(this, new Intent(this, DailyRatingActivity.class), null);
                break;
            case R.id.nav_settings:
                Fragment fragment = new SettingsHoroscopeFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentActionView, fragment).commit();
                currentSection = 2;
                break;
            case R.id.nav_share:
                ShareManager.shareApp(this);
                break;
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches super only when VKSdk.onActivityResult(...) returns false. Login
        // success and failure become the FRIENDS_VK_LOGIN_SUCCESS and FRIENDS_VK_LOGIN_FAILED broadcasts.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                EventsManager.sendBroadcastAction(SelectActionActivity.this,
                        "FRIENDS_VK_LOGIN_SUCCESS");
            }

            @Override
            public void onError(VKError error) {
                EventsManager.sendBroadcastAction(SelectActionActivity.this,
                        "FRIENDS_VK_LOGIN_FAILED");
            }
        })) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the new intent so later getIntent calls return it; nothing else here reacts to it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Действие просмотра приложения для индексации
     */
    public Action getViewAction() {
        // Builds a new view action on each call from the app name and a fixed URL; onStart and
        // onStop each build their own, with equal content.
        return new Action.Builder(Action.Builder.VIEW_ACTION)
                .setObject(getString(R.string.app_name), "https://app.example")
                .build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onStop() {
        // Ends the view action that onStart began, once the screen is no longer visible.
        super.onStop();
        FirebaseUserActions.getInstance().end(getViewAction());
    }

    /**
     * Индексируемое описание приложения
     */
    private Indexable getIndexable() {
        // Builds the app-index document from resource strings, so its name, text and description
        // follow the current locale; the image and URL are fixed.
        return Indexables.noteDigitalDocumentBuilder()
                .setName(getString(R.string.app_name))
                .setText(getResources().getString(R.string.daily_predictions))
                .setImage("https://s3.amazonaws.com/example-bucket/image.png")
                .setDescription(getResources().getString(R.string.description_horoscope))
                .setUrl("https://app.example").build();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        // On each start the index entry is updated before the view action begins; onStop ends that
        // action, so start and end pair once per visible period.
        super.onStart();
        FirebaseAppIndex.getInstance().update(getIndexable());
        FirebaseUserActions.getInstance().start(getViewAction());
    }
}
