/*
 * Implements the Phoenix FactoryAd contract on Yandex Mobile Ads. Native ads come from a
 * NativeAdLoader created per request, which delivers either a content ad or an app-install ad;
 * each is kept, given an event listener and passed to setAdSource. Interstitials are created,
 * stored and requested by the private loadInterstitial(int), after which the public methods attach
 * a listener that forwards events to the helper and logs most of them to Answers. Block ids come
 * from getBlockId, which maps each id from 0 to 13 except 7 onto one of two block ids.
 */
package com.jalmevik.ads;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;

/**
 * Extends the raw FactoryAd because the native path can hand either a NativeContentAd or a
 * NativeAppInstallAd to setAdSource(...). Interstitial events are logged to Answers as
 * getProviderName() + "_interstitial", which gives "yandex_interstitial", with attribute key "yandex".
 */
public class YandexManager extends FactoryAd {
    /**
     * Neither native field is cleared when loadNative starts, so each keeps its ad until a later
     * load of the same type replaces it.
     */
    private NativeContentAd contentAd;
    private NativeAppInstallAd appInstallAd;
    /**
     * Most recently created interstitial, written only by the private loadInterstitial(int).
     */
    private InterstitialAd interstitialAd;

    @Override
    public void showInterstitial(int id, final InterstitialHelper helper) {
        // An existing interstitial is logged as "showed" and shown only if it has loaded,
        // otherwise helper.onAdFailed is called. This branch never starts a new load.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                // The listener attached when this ad was created logs "showed" as well if its
                // onInterstitialShown fires.
                Answers.getInstance().logCustom(new CustomEvent(getProviderName() + "_interstitial")
                        .putCustomAttribute(getProviderName(), "showed"));
                interstitialAd.show();
                helper.onAdStart(this);
            } else {
                helper.onAdFailed(this);
            }
        } else {

            // This local shadows the field, but loadInterstitial also stores it there, so the next
            // call takes the branch above. On load this path calls helper.onAdLoaded and shows the ad.
            final InterstitialAd interstitialAd = loadInterstitial(id);
            interstitialAd.setInterstitialEventListener(new InterstitialEventListener() {
                @Override
                public void onInterstitialLoaded() {
                    // On load the event is logged and the helper notified before show() is called,
                    // so display follows the load with no further call.
                    Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                            .putCustomAttribute(YandexManager.this.getProviderName(), "loaded"));
                    helper.onAdLoaded(YandexManager.this);
                    interstitialAd.show();
                }

                @Override
                public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
                    // A failed load leaves the failed ad in the field, so later showInterstitial
                    // calls take the first branch and report onAdFailed until loadInterstitial
                    // replaces it.
                    Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                            .putCustomAttribute(YandexManager.this.getProviderName(), "failedtoload"));
                    helper.onAdFailed(YandexManager.this);
                }

                @Override
                public void onInterstitialShown() {
                    Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                            .putCustomAttribute(YandexManager.this.getProviderName(), "showed"));
                    // Display start maps to onAdStart; opening maps to onAdShown below.
                    helper.onAdStart(YandexManager.this);
                }

                @Override
                public void onInterstitialDismissed() {
                    Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                            .putCustomAttribute(YandexManager.this.getProviderName(), "dismissed"));
                    helper.onAdClosed(YandexManager.this);
                }

                // helper.onAdClosed is called from both onInterstitialDismissed and onAdClosed.
                @Override
                public void onAdClosed() {
                    helper.onAdClosed(YandexManager.this);
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {
                    Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                            .putCustomAttribute(YandexManager.this.getProviderName(), "opened"));
                    helper.onAdShown(YandexManager.this);
                }
            });
        }
    }

    /**
     * Unlike showInterstitial, this always creates a new interstitial and replaces the
     * stored one, whatever its state.
     */
    @Override
    public void loadInterstitial(int id, final InterstitialHelper helper) {
        // The local shadows the field, but the private overload has already stored the same object
        // there for showInterstitial to find.
        InterstitialAd interstitialAd = loadInterstitial(id);
        interstitialAd.setInterstitialEventListener(new InterstitialEventListener() {
            @Override
            public void onInterstitialLoaded() {
                // Here the helper hears of the load before it is logged, and nothing shows the ad.
                // Example: loadInterstitial(1, h) ends in h.onAdLoaded; showInterstitial(1, h)
                // then sees isLoaded() true, logs "showed", shows it and calls h.onAdStart.
                helper.onAdLoaded(YandexManager.this);
                Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                        .putCustomAttribute(YandexManager.this.getProviderName(), "loaded"));
            }

            @Override
            public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
                Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                        .putCustomAttribute(YandexManager.this.getProviderName(), "failedtoload"));
                helper.onAdFailed(YandexManager.this);
            }

            @Override
            public void onInterstitialShown() {
                Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                        .putCustomAttribute(YandexManager.this.getProviderName(), "showed"));
                helper.onAdStart(YandexManager.this);
            }

            @Override
            public void onInterstitialDismissed() {
                Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                        .putCustomAttribute(YandexManager.this.getProviderName(), "dismissed"));
                helper.onAdClosed(YandexManager.this);
            }

            @Override
            public void onAdClosed() {
                helper.onAdClosed(YandexManager.this);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                Answers.getInstance().logCustom(new CustomEvent(YandexManager.this.getProviderName() + "_interstitial")
                        .putCustomAttribute(YandexManager.this.getProviderName(), "opened"));
                helper.onAdShown(YandexManager.this);
            }
        });
    }

    @Override
    public void loadNative(int id, final NativeHelper helper) {
        // For id 7 or any id outside 0 to 13 the block id is null and still goes into the loader
        // configuration.
        String blockId = getBlockId(id);
        // The configuration is built per call from that id's block id with small image sizes.
        NativeAdLoaderConfiguration configuration =
                new NativeAdLoaderConfiguration.Builder(blockId, true)
                        .setImageSizes("small", "small")
                        .build();

        // A new loader is made on each call, and its listener is set before loadAd is called.
        final NativeAdLoader nativeAdLoader = new NativeAdLoader(Phoenix.getInstance().getContext(), configuration);
        nativeAdLoader.setOnLoadListener(new NativeAdLoader.OnLoadListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // Each ad type is kept in its own field, and the other field keeps any earlier ad.
                // So isLoaded() can stay true from a previous load even when this one fails.
                contentAd = ad;
                // The event listener is attached before the ad is handed to setAdSource(...) and the helper
                // is notified, so opens during display reach helper.onAdShown.
                contentAd.setAdEventListener(new NativeAdEventListener() {
                    @Override
                    public void onAdOpened() {
                        helper.onAdShown(YandexManager.this);
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                YandexManager.this.setAdSource(contentAd);
                helper.onAdLoaded(YandexManager.this);
            }

            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // The app-install path mirrors the content path: store, attach an event listener
                // whose open event becomes onAdShown, set the source, then notify.
                appInstallAd = ad;
                appInstallAd.setAdEventListener(new NativeAdEventListener() {
                    @Override
                    public void onAdOpened() {
                        helper.onAdShown(YandexManager.this);
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                YandexManager.this.setAdSource(appInstallAd);
                helper.onAdLoaded(YandexManager.this);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                // A failure only notifies the helper; this callback does not touch the stored
                // native ads or call setAdSource.
                helper.onAdFailed(YandexManager.this);
            }

        });

        // A plain request with no extra targeting or test device.
        final AdRequest adRequest = new AdRequest.Builder().build();
        nativeAdLoader.loadAd(adRequest);
    }

    /**
     * Creates the interstitial, sets its block id, starts the request, stores it in the field and
     * returns it; callers attach their listener after loadAd has already been called.
     */
    private InterstitialAd loadInterstitial(int id) {
        String blockId = getBlockId(id);
        final InterstitialAd interstitialAd = new InterstitialAd(Phoenix.getInstance().getContext());
        interstitialAd.setBlockId(blockId);
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Storing the ad here is what makes showInterstitial's first branch reachable after any
        // interstitial request.
        this.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    @Override
    public String getProviderName() {
        return "yandex";
    }

    @Override
    public boolean isLoaded() {
        // Unlike the Facebook and AdMob managers there is no flag reset per request. Example: a
        // content ad loads, then a later request fails; contentAd is still set, so this returns
        // true.
        return contentAd != null || appInstallAd != null;
    }

    /**
     * Ids 1, 2, 9, 10 and 13 give the second block id, ids 0, 3 to 6, 8, 11 and 12 give the first,
     * and id 7 or any id outside 0 to 13 gives null.
     */
    public String getBlockId(int id) {
        String blockId = null;
        switch (id) {
            case 0:
                blockId = "YOUR_YANDEX_BLOCK_ID_A";
                break;
            case 1:
            case 2:
                blockId = "YOUR_YANDEX_BLOCK_ID_B";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                blockId = "YOUR_YANDEX_BLOCK_ID_A";
                break;
            case 9:
            case 10:
                blockId = "YOUR_YANDEX_BLOCK_ID_B";
                break;
            case 11:
            case 12:
                blockId = "YOUR_YANDEX_BLOCK_ID_A";
                break;
            case 13:
                blockId = "YOUR_YANDEX_BLOCK_ID_B";
                break;
            default:
                break;
        }
        return blockId;
    }

    /**
     * Returns this instance as a raw FactoryAd for AdHelper to place in the combined managers.
     */
    public FactoryAd getFactoryAd() {
        return this;
    }

}
