/*
 * The application entry point, which wires the Phoenix library and third-party services at process
 * start. attachBaseContext gives Phoenix its context and installs MultiDex. onCreate then starts
 * crash reporting, the lock-screen service, social and analytics SDKs and Firebase Remote Config.
 * It also registers delegates that turn ad lifecycle callbacks into analytics events: interstitial
 * callbacks are logged only for placement 13, and native callbacks for every placement.
 */
package com.jalmevik;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.PhoenixApplication;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.StatisticsInterstitialDelegate;
import com.github.soltaro.phoenix.advertising.StatisticsNativeDelegate;
import com.github.soltaro.phoenix.advertising.TraceInterstitialHelper;
import com.github.soltaro.phoenix.advertising.TraceNativeHelper;
import com.github.soltaro.phoenix.notification.PhoenixNotification;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jalmevik.lockscreen.LockService;
import com.jalmevik.manager.AnalyticsManager;
import com.jalmevik.manager.CustomEvent;
import com.jalmevik.manager.LocalStorage;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.YandexMetrica;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class HoroscopeApplication extends PhoenixApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null before then.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Phoenix receives the base context before the superclass attach runs, so the singleton
        // already holds a context during PhoenixApplication's setup.
        Phoenix.getInstance().attachContext(base);
        super.attachBaseContext(base);
        // MultiDex must be installed during attach, before onCreate, so that classes in secondary
        // dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Fabric.with(this, new Crashlytics());
        // startService on a service that is already running only delivers another start command,
        // so each process start does not create a second instance.
        startService(new Intent(this, LockService.class));
        // The observer body is empty, so this event is received and nothing is done with it here.
        Phoenix.getInstance().addObserver("lock:finish:alarm", new PhoenixNotification() {
            @Override
            public void onNotification(String eventName, Object... args) {

            }
        });
        LocalStorage.setContext(getApplicationContext());
        VKSdk.initialize(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // The fetch runs asynchronously, and fetched values are activated only when the task
        // succeeds. Until then, reads use the defaults.
        remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
            }
        });
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("show_ads", false);
        // show_ads defaults to false and keeps that value for any read while no activated remote
        // value exists.
        remoteConfig.setDefaults(params);
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);
        // Interstitial callbacks log an awake_track_int event only for placement 13. The parameter
        // key names the stage and the value is the ad provider name. Other placements are ignored.
        StatisticsInterstitialDelegate.init(new TraceInterstitialHelper() {
            @Override
            public void onAdStart(FactoryAd ad, int placementId) {
                switch (placementId) {
                    case 13: {
                        AnalyticsManager
                                .getInstance(HoroscopeApplication.this)
                                .logEvent(new CustomEvent("awake_track_int")
                                        .addParam("showed", ad.getProviderName()));
                        break;
                    }
                }
            }


            // Nothing is logged when an interstitial is shown. The impression parameter is sent
            // from onAdClosed instead.
            @Override
            public void onAdShown(FactoryAd ad, int placementId) {

            }

            // For placement 13, closing the ad is recorded as an impression.
            @Override
            public void onAdClosed(FactoryAd ad, int placementId) {
                switch (placementId) {
                    case 13: {
                        AnalyticsManager
                                .getInstance(HoroscopeApplication.this)
                                .logEvent(new CustomEvent("awake_track_int")
                                        .addParam("impression", ad.getProviderName()));
                        break;
                    }
                }
            }

            @Override
            public void onAdLoaded(FactoryAd ad, int placementId) {
                switch (placementId) {
                    case 13: {
                        AnalyticsManager
                                .getInstance(HoroscopeApplication.this)
                                .logEvent(new CustomEvent("awake_track_int")
                                        .addParam("loaded", ad.getProviderName()));
                        break;
                    }
                }
            }

            @Override
            public void onAdFailed(FactoryAd ad, int placementId) {
                switch (placementId) {
                    case 13: {
                        AnalyticsManager
                                .getInstance(HoroscopeApplication.this)
                                .logEvent(new CustomEvent("awake_track_int")
                                        .addParam("failed", ad.getProviderName()));
                        break;
                    }
                }
            }

            @Override
            public void onAdRequested(FactoryAd ad, int placementId) {
                switch (placementId) {
                    case 13: {
                        AnalyticsManager
                                .getInstance(HoroscopeApplication.this)
                                .logEvent(new CustomEvent("awake_track_int")
                                        .addParam("requested", ad.getProviderName()));
                        break;
                    }
                }
            }
        });
        // Native callbacks ignore placementId and log a track_native event for every placement.
        // The parameter key names the stage and the value is the provider name.
        StatisticsNativeDelegate.init(new TraceNativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd ad, int placementId) {
                AnalyticsManager
                        .getInstance(HoroscopeApplication.this)
                        .logEvent(new CustomEvent("track_native")
                                .addParam("loaded", ad.getProviderName()));
            }

            // For native ads, the impression is logged when the ad is shown, unlike the
            // interstitial delegate above.
            @Override
            public void onAdShown(FactoryAd ad, int placementId) {
                AnalyticsManager
                        .getInstance(HoroscopeApplication.this)
                        .logEvent(new CustomEvent("track_native")
                                .addParam("impression", ad.getProviderName()));
            }

            @Override
            public void onAdFailed(FactoryAd ad, int placementId) {
                AnalyticsManager
                        .getInstance(HoroscopeApplication.this)
                        .logEvent(new CustomEvent("track_native")
                                .addParam("failed", ad.getProviderName()));
            }

            @Override
            public void onAdRequested(FactoryAd ad, int placementId) {
                AnalyticsManager
                        .getInstance(HoroscopeApplication.this)
                        .logEvent(new CustomEvent("track_native")
                                .addParam("requested", ad.getProviderName()));
            }
        });
    }

}
