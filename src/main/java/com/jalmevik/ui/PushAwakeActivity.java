/*
 * Shows a screen over the lock screen when a horoscope notification arrives, titled by the
 * ":arg:type:horoscope" extra ("daily" or "tomorrow"). onCreate sets the window flags before
 * super.onCreate, then binds the views and wires the opt-out checkbox. It also preloads
 * interstitial slot 10 through the "default" manager and native slot 11 through the "facebook"
 * manager. The Open button passes the same extra on to AlarmHoroscopeActivity in a fresh task;
 * Cancel and Back show the preloaded interstitial if it is ready. Each step reports through
 * trackEvent, whose event name depends on that same extra.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.advertising.RefusedInterstitialHelper;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdPushAwakeWrapper;
import com.jalmevik.manager.AnalyticsManager;
import com.jalmevik.manager.CustomEvent;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.manager.SupportManager;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class PushAwakeActivity extends LocalizedActivity {

    /**
     * Created in onCreate by casting AdHelper.createAdManager("facebook"); used only to load
     * native slot 11.
     */
    FacebookAdManager facebookAdManager;
    /**
     * Created in onCreate from the "default" key; clickCancel and onBackPressed call into it, so
     * they rely on onCreate having run.
     */
    OrderedAdManager orderedAdManager;
    @BindView(R.id.titleAwake)
    protected TextView titleAwake;

    @BindView(R.id.bodyHoroscope)
    protected TextView bodyHoroscope;
    @BindView(R.id.checkNoMore)
    protected AppCompatCheckBox checkBox;
    @BindView(com.google.android.gms.R.id.ad_container)
    protected ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // These four flags let the window show over the lock screen, dismiss the keyguard, turn
        // the display on and keep it on while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        super.onCreate(savedInstanceState);
        // Safe to log before setContentView because trackEvent reads only the intent, never the
        // bound views.
        trackEvent("oncreate_awake_activity");
        setContentView(R.layout.activity_push_awake);
        // Binding goes through PushAwakeActivity_ViewBinding and must come before any use of
        // checkBox, titleAwake or adContainer below.
        ButterKnife.bind(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A checked box means the user wants no more of these notifications
                ProfileManager.setNotifications(!isChecked);
                // Both the regular and the Chinese settings follow the same box, so unchecking it
                // turns both back on.
                ProfileManager.setChineseNotifications(!isChecked);
            }
        });

        // A null extra or any value other than "daily" or "tomorrow" leaves titleAwake with the
        // layout's own text.
        String horo = getIntent().getStringExtra(":arg:type:horoscope");
        if ("daily".equals(horo)) {
            titleAwake.setText(SupportManager.replacePlaceholders(getString(R.string.notification_daily)));
        } else if ("tomorrow".equals(horo)) {
            titleAwake.setText(SupportManager.replacePlaceholders(getString(R.string.notification_tomorrow)));
        }
        trackEvent("awake_activity_activated_8");

        // Slot 10 is only loaded here and is shown later from clickCancel or onBackPressed. The
        // cast expects the "default" key to yield an OrderedAdManager.
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        orderedAdManager.loadInterstitial(10, new RefusedInterstitialHelper());


        facebookAdManager = (FacebookAdManager) AdHelper.createAdManager("facebook");

        // Native slot 11. The shown and failed callbacks are empty, so when loading fails
        // adContainer keeps its layout state.
        facebookAdManager.loadNative(11, new NativeHelper() {
            // Puts the loaded native ad into the ad container
            @Override
            public void onAdLoaded(FactoryAd ad) {
                ad.wrap(new AdPushAwakeWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd ad) {

            }

            @Override
            public void onAdFailed(FactoryAd ad) {

            }

        });
        trackEvent("awake_activity_opened");
    }

    /**
     * Logs one analytics event whose name follows the horoscope extra, with the given name stored
     * in the "event" param. For example, null logs "unrecognized_opener", and "daily" logs
     * "today_tip_blue_8". Any other non-null value logs nothing.
     */
    public void trackEvent(String event) {
        String horoscope = getIntent().getStringExtra(":arg:type:horoscope");
        if (horoscope == null)
            AnalyticsManager.getInstance(this).logEvent(new CustomEvent("unrecognized_opener").addParam("event", event));
        else if (horoscope.equals("daily")) {
            AnalyticsManager.getInstance(this).logEvent(new CustomEvent("today_tip_blue_8").addParam("event", event));
        } else if (horoscope.equals("tomorrow")) {
            AnalyticsManager.getInstance(this).logEvent(new CustomEvent("tomorrow_tip_blue_8").addParam("event", event));
        }
    }

    @OnClick(R.id.buttonOpen)
    protected void clickOpen() {
        trackEvent("awake_open_button");
        // NEW_TASK together with CLEAR_TASK makes AlarmHoroscopeActivity the root of a fresh task.
        // The extra is copied unchanged, null included.
        Intent intent = new Intent(PushAwakeActivity.this, AlarmHoroscopeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(":arg:type:horoscope", getIntent().getStringExtra(":arg:type:horoscope"));
        ActivityCompat.startActivity(PushAwakeActivity.this, intent, null);
        // Finishes only if the activity is not already finishing, so the finish is not requested
        // twice.
        if (!isFinishing()) {
            ActivityCompat.finishAfterTransition(PushAwakeActivity.this);
        }
    }

    @Override
    protected boolean shouldShowAds() {
        // Always false for this screen; its ads come from the managers set up in onCreate.
        return false;
    }

    @OnClick(R.id.buttonCancel)
    protected void clickCancel() {
        trackEvent("awake_close_button");
        // Uses the same slot id 10 that onCreate passed to orderedAdManager.
        if (orderedAdManager.isInterstitialReady()) {
            orderedAdManager.showInterstitial(10, new RefusedInterstitialHelper());
        }
        // The activity closes whether or not an interstitial was shown above.
        if (!isFinishing()) {
            ActivityCompat.finishAfterTransition(PushAwakeActivity.this);
        }
    }


    @Override
    public void onBackPressed() {
        // The base class handles closing the screen; the event and the interstitial follow the
        // same pattern as clickCancel.
        super.onBackPressed();
        trackEvent("awake_backpressed");
        if (orderedAdManager.isInterstitialReady()) {
            orderedAdManager.showInterstitial(10, new RefusedInterstitialHelper());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
