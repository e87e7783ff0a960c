/*
 * Hosts the tabbed horoscope pages for one selected sign. The sign comes from the profile or from
 * the last path segment of the link that opened the screen. onCreate builds the
 * HoroscopeSelectorAdapter for that sign and wires two ways to change it later, a local broadcast
 * and a Phoenix observer; both go through updateSelectedSign, which refreshes the adapter and
 * announces the change. onStart and onStop pair an app-indexing view action for the profile's
 * sign. finish and onDestroy release what onCreate registered, and the selected sign and page
 * survive recreation through the saved state.
 */
package com.jalmevik.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.notification.PhoenixNotification;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.manager.ShareManager;
import com.jalmevik.ui.adapter.HoroscopeSelectorAdapter;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.Locale;

public class HoroscopeClassesActivity extends LocalizedActivity {

    /**
     * Created in onCreate; updateSelectedSign touches it only once it is set.
     */
    private HoroscopeSelectorAdapter adapter = null;

    @BindView(R.id.horoscopeTabLayout) protected TabLayout tabLayout;
    @BindView(R.id.horoscopeViewPager) protected ViewPager horoscopeViewPager;
    private BroadcastReceiver updateReceiver = null;
    /**
     * The sign index handed to the adapter. It starts from the profile and can be replaced by the
     * link, a broadcast, a Phoenix notification or restored state.
     */
    private int selectedSign;
    private PhoenixNotification notification;
    protected BroadcastReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_horoscope_select);
        ButterKnife.bind(this);
        LocalStorage.setContext(this);
        selectedSign = ProfileManager.getValidSignId();

        Uri data = getIntent().getData();
        if(data != null) {
            // split drops trailing empty strings, so a link that ends in a slash still gives its
            // last non-empty segment.
            String[] split = data.toString().split("/");
            String lastPath = split[split.length - 1];

            // The index page opens sign selection on top instead of choosing a sign, once: not
            // again when the screen is recreated.
            if (!lastPath.equals(ShareManager.INDEX_PAGE)) {
                String[] signs = ShareManager.zodiacSignNames;
                for (int i = 0; i < signs.length; i++) {
                    // This is a case-insensitive substring test under a fixed locale. The first
                    // matching entry wins, and its position becomes the sign index. If the segment
                    // contains no name, the profile's sign stays in place.
                    if (lastPath.toLowerCase(Locale.US).contains(signs[i].toLowerCase(Locale.US))) {
                        selectedSign = i;
                        break;
                    }
                }
            }
            else if (savedInstanceState == null) {
                ActivityCompat.startActivity(this, new Intent(this, SelectZodiacSignActivity.class), null);
            }
        }

        setNavigationIconRes(R.drawable.back_button_toolbar_xml);
        setTitle(R.string.activity_horoscope_select_title);

        if(updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }

        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives -1, which updateSelectedSign ignores.
                int newSign = intent.getIntExtra("PARAM_UPDATE_PARENT_HOROSCOPE", -1);
                updateSelectedSign(newSign);
            }
        };
        // Registered here and unregistered in finish or onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("EVENT_UPDATE_PARENT_HOROSCOPE"));
        if (adapter == null) {
            adapter = new HoroscopeSelectorAdapter(getSupportFragmentManager(), this, selectedSign);
            horoscopeViewPager.setAdapter(adapter);
            // The tabs are connected on a later turn of the main thread's message loop, after
            // onCreate returns, not inline.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setupWithViewPager(horoscopeViewPager);
                }
            });
            // The pager starts on the first page. A saved page is applied later, in
            // onRestoreInstanceState.
            horoscopeViewPager.setCurrentItem(0, true);
        } else {
            // An existing adapter is moved to the current sign and refreshed instead of being
            // rebuilt.
            adapter.setSelectedPosition(selectedSign);
            adapter.notifyDataSetChanged();
        }



        notification = new PhoenixNotification() {
            @Override
            public void onNotification(String s, Object... objects) {
                // Notifications without arguments are ignored. Otherwise the first argument has to
                // be an Integer sign index, or the cast throws.
                if (objects.length != 0) {
                    int newSign = (Integer) objects[0];
                    updateSelectedSign(newSign);

                }
            }
        };
        // Removed in finish or onDestroy with the same key and instance.
        Phoenix.getInstance().addObserver(":action:change:zodiac:sign", notification);
    }

    /**
     * Shared by the broadcast receiver, the Phoenix observer and state restore. -1 is the no-sign
     * value and changes nothing. Any other value is stored even when no adapter exists yet, but
     * the adapter refresh and the EVENT_HOROSCOPE_LOADED broadcast happen only once the adapter is
     * set.
     */
    private void updateSelectedSign(int newSign) {
        if (newSign != -1) {
            selectedSign = newSign;
            if (adapter != null) {
                adapter.setSelectedPosition(selectedSign);
                adapter.notifyDataSetChanged();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("EVENT_HOROSCOPE_LOADED"));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Indexes a page for the profile's sign and starts a view action. onStop ends an action
        // built the same way.
        FirebaseAppIndex.getInstance().update(buildIndexable());
        FirebaseUserActions.getInstance().start(getViewAction());
        AppEventsLogger.newLogger(this).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
    }


    @Override
    protected void onStop() {
        super.onStop();
        FirebaseUserActions.getInstance().end(getViewAction());
    }

    /**
     * This method and buildIndexable both take the sign from ProfileManager, so getValidSignId
     * must return a valid position in zodiacSignNames and in horoscopeSigns.
     */
    public Action getViewAction() {
        int signIndex = ProfileManager.getValidSignId();
        String url = "https://stars-app.example/" + ShareManager.zodiacSignNames[signIndex].toLowerCase(Locale.US) + ".html";

        return new Action.Builder(Action.Builder.VIEW_ACTION).setObject(getString(R.string.grid_navigation_zoro), url).build();
    }

    private Indexable buildIndexable() {
        int signIndex = ProfileManager.getValidSignId();
        String url = "https://stars-app.example/" + ShareManager.zodiacSignNames[signIndex].toLowerCase(Locale.US) + ".html";

        // The indexed text is the localized sign name at the same index used to build the link.
        return Indexables.noteDigitalDocumentBuilder()
                .setName(getString(R.string.grid_navigation_zoro))
                .setText(this.getResources().getStringArray(R.array.horoscopeSigns)[signIndex])
                .setImage("https://s3.amazonaws.com/example-bucket/ic_horoscope.png")
                .setUrl(url).build();
    }

    /**
     * Receivers and the notification are released when finish is called; onDestroy releases the
     * update receiver and the notification of a screen the system destroys without finish.
     */
    @Override
    public void finish() {
        if(updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        if(receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        if(notification != null) {
            Phoenix.getInstance().removeObserver(":action:change:zodiac:sign", notification);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if(updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }
        if(notification != null) {
            Phoenix.getInstance().removeObserver(":action:change:zodiac:sign", notification);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current page and the sign. onRestoreInstanceState reads them back, treating -1
        // as absent.
        if(outState != null) {
            outState.putInt("PARAM_SAVED_POS", horoscopeViewPager.getCurrentItem());
            outState.putInt("PARAM_SAVED_SIGN", selectedSign);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has built the adapter, so updateSelectedSign refreshes it and also
        // sends EVENT_HOROSCOPE_LOADED. The page is set after the sign so that it applies to the
        // refreshed adapter.
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            int sign = savedInstanceState.getInt("PARAM_SAVED_SIGN", -1);
            if (sign != -1) {
                updateSelectedSign(sign);
            }
            int pos = savedInstanceState.getInt("PARAM_SAVED_POS", -1);
            if (pos != -1) {
                horoscopeViewPager.setCurrentItem(pos, true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.horoscope_select_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_select_sign:
                // Starts sign selection through SelectSignActivity's launcher, with this activity
                // as the context.
                SelectSignActivity.launchFromAccount(HoroscopeClassesActivity.this);
                return true;
            case R.id.action_set_start:
                // Stores this screen's event name as the start command in LocalStorage.
                LocalStorage.setStartCommand("EVENT_HOROSCOPE_ACTIVITY_SELECTED");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
