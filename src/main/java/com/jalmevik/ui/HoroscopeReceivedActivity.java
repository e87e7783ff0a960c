/*
 * Shows a horoscope that arrived in a push message as a single-column list. onCreate logs the
 * opening, broadcasts a cancel request and schedules alarms. It then parses the data_json extra
 * into a HoroskopeDTO with Gson and hands it to PushHoroscopeReceivedAdapter. Continuing, from
 * either the floating button or the menu item, opens SelectActionActivity and closes this screen,
 * and closing detaches the adapter from the list first.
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
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.service.AlarmManagerHoroscope;
import com.jalmevik.ui.adapter.PushHoroscopeReceivedAdapter;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class HoroscopeReceivedActivity extends LocalizedActivity {
    @BindView(R.id.recyclerViewPushReceived) protected RecyclerView recyclerViewPushReceived;
    @BindView(R.id.floatingContinue) protected FloatingActionButton floatingContinue;
    /**
     * Carried across recreation under PARAM_INTERSTITIAL_SHOWED.
     */
    private boolean interstitialShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These steps run before super.onCreate: an analytics event, a broadcast with the cancel
        // action, and LocalStorage receiving this context before the language is read.
        Answers.getInstance().logCustom(new CustomEvent("push").putCustomAttribute("receiver", "opened"));
        sendBroadcast(new Intent("com.dupovalo.fatum.Service.CancelPushReceiver"));
        LocalStorage.setContext(this);
        LocaleManager.getLanguage();
        super.onCreate(savedInstanceState);
        // Alarms are scheduled every time the screen is created, including when it is recreated.
        AlarmManagerHoroscope.scheduleAlarms(this);
        setContentView(R.layout.activity_horoscope_received);
        ButterKnife.bind(this);
        setNavigationIconRes(R.drawable.close_icon);

        setTitle(R.string.new_horoscope_received);
        if(getIntent() == null) {
            finish();
        }
        String json = getIntent().getStringExtra("data_json");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra gives a null dto, which is
        // passed on to the adapter as it is.
        HoroskopeDTO dto = gson.fromJson(json, HoroskopeDTO.class);
        // A vertical staggered grid with one span is a single-column list. Items that are added
        // animate over 500 ms.
        recyclerViewPushReceived.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500L);
        recyclerViewPushReceived.setItemAnimator(itemAnimator);
        PushHoroscopeReceivedAdapter adapter = new PushHoroscopeReceivedAdapter(this, dto);

        recyclerViewPushReceived.setAdapter(adapter);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            outState.putBoolean("PARAM_INTERSTITIAL_SHOWED", interstitialShown);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            interstitialShown = savedInstanceState.getBoolean("PARAM_INTERSTITIAL_SHOWED");
        }
    }

    @Override
    public void finish() {
        if(recyclerViewPushReceived != null ) {
            // The adapter is detached before finishing so the list drops its hold on the adapter
            // and its item views.
            recyclerViewPushReceived.setAdapter(null);
        }
        super.finish();
    }


    @OnClick(R.id.floatingContinue)
    protected void onContinueClick() {
        startActivity(new Intent(this, SelectActionActivity.class));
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
        SpannableString s = new SpannableString(menuItem.getTitle().toString());
        // A white span covers the whole title. This runs each time the menu is prepared, on the
        // title already stored in the item.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        menuItem.setTitle(s);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_continue: {
                onContinueClick();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
