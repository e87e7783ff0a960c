/*
 * Screen opened from a horoscope notification. The ":arg:type:horoscope" extra, "daily" or
 * "tomorrow", selects the cancel broadcast, the analytics event and the title. On opening it
 * reschedules alarms through AlarmManagerHoroscope, requests an interstitial from the "default" ad
 * manager, and fills a one-column list with AlarmHoroscopeAdapter, which receives the same type
 * string and the error view. The floating button and the menu item both lead to
 * SelectActionActivity.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.service.AlarmManagerHoroscope;
import com.jalmevik.ui.adapter.AlarmHoroscopeAdapter;
import com.jalmevik.ui.dagger.LocalizedActivity;
import com.jalmevik.ui.util.SpacesItemDecoration;

public class AlarmHoroscopeActivity extends LocalizedActivity {
    @BindView(R.id.recyclerViewPushReceived)
    protected RecyclerView recyclerViewPushReceived;
    @BindView(R.id.floatingContinue)
    protected FloatingActionButton floatingContinue;
    @BindView(R.id.loading_error)
    protected View loadingError;
    private String horoscopeType;
    OrderedAdManager orderedAdManager;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, flags);

        // The extra must be present, since a null value throws at the equals call below. Any other
        // value skips both branches: no broadcast, no event and no title, although the adapter
        // still receives it.
        horoscopeType = getIntent().getStringExtra(":arg:type:horoscope");

        if (horoscopeType.equals("daily")) {
            sendBroadcast(new Intent("com.samplecompany.fatum.Service.CancelPushReceiver"));
            Answers.getInstance().logCustom(new CustomEvent("today_tip_blue_8").putCustomAttribute("event", "push_activity_open"));
        } else if (horoscopeType.equals("tomorrow")) {
            Answers.getInstance().logCustom(new CustomEvent("tomorrow_tip_blue_8").putCustomAttribute("event", "push_activity_open"));
            // Same action and package restriction as the cancel button in
            // TomorrowManagerHoroscope's notification.
            sendBroadcast(new Intent("com.spanish.Receiver.CancelTomorrowReceiver").setPackage(getPackageName()));
        }
        super.onCreate(savedInstanceState);
        // Alarms are rescheduled every time this screen is created, whatever the type.
        AlarmManagerHoroscope.scheduleAlarms(this);
        setContentView(R.layout.activity_horoscope_received);
        ButterKnife.bind(this);

        // The cast requires the "default" manager to be an OrderedAdManager; any other type throws
        // ClassCastException here.
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        // Every callback is empty, so the outcome of the ad does not change this screen.
        orderedAdManager.showInterstitial(1, new InterstitialHelper() {

            @Override
            public void onAdStart(FactoryAd ad) {

            }

            @Override
            public void onAdLoaded(FactoryAd ad) {

            }

            @Override
            public void onAdFailed(FactoryAd ad) {

            }

            @Override
            public void onAdShown(FactoryAd ad) {

            }

            @Override
            public void onAdClosed(FactoryAd ad) {

            }
        });
        setNavigationIconRes(R.drawable.close_icon);
        if (horoscopeType.equals("daily")) {
            setTitle(R.string.new_horoscope_received);
        } else if (horoscopeType.equals("tomorrow")) {
            setTitle(R.string.activity_tomorrow);
        }
        // One vertical column of cards.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewPushReceived.setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // New cards fade in over 500 ms; change animations are off, so updated items are not
        // cross-faded.
        itemAnimator.setAddDuration(500L);
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerViewPushReceived.setItemAnimator(itemAnimator);
        AlarmHoroscopeAdapter mAdapter = new AlarmHoroscopeAdapter(this, horoscopeType, loadingError);
        // Horizontal and bottom spacing between cards come from dimension resources.
        recyclerViewPushReceived.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.right_left_cards), getResources().getDimensionPixelSize(R.dimen.bottom_cards_space)));
        recyclerViewPushReceived.setAdapter(mAdapter);
    }

    @Override
    public void finish() {
        // The adapter is detached before finishing. The null check covers a finish that happens
        // before the views are bound.
        if (recyclerViewPushReceived != null) recyclerViewPushReceived.setAdapter(null);
        super.finish();
    }

    @OnClick(R.id.floatingContinue)
    protected void onContinueClick() {
        startActivity(new Intent(this, SelectActionActivity.class));
        // Finishing after starting the next screen removes this one from the back stack.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.push_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_continue);
        // The menu title is rebuilt as a span so it is drawn white; this runs each time the menu
        // is prepared.
        SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanString.length(), 0);
        menuItem.setTitle(spanString);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The menu item and the floating button share one handler.
            case R.id.menu_continue:
                onContinueClick();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
