/*
 * Drives AdMob for the Phoenix FactoryAd contract, with banner AdViews standing in for native ads
 * and InterstitialAd for full-screen ads. Each instance holds the most recent banner with its
 * loaded flag and one interstitial, and every callback is forwarded to the InterstitialHelper or
 * NativeHelper passed in. Numeric ids become ad unit ids through getAdUnitId. Calling
 * loadInterstitial before showInterstitial preloads the ad, while calling showInterstitial first
 * both loads and shows it.
 */
package com.jalmevik.ads;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The type argument AdView is what setAdSource receives once a banner loads.
 */
public class AdmobAdManager extends FactoryAd<AdView> {
    private AdView adView;
    /**
     * Describes only the banner in adView; the interstitial's state is read from the SDK through
     * isLoaded().
     */
    private boolean adLoaded = false;
    private InterstitialAd interstitialAd;

    /**
     * Once an interstitial exists, this method only shows it if it has loaded and otherwise calls
     * helper.onAdFailed. It never creates a new one while the field is set, so a failed ad stays until
     * loadInterstitial replaces it.
     */
    @Override
    public void showInterstitial(int id, final InterstitialHelper helper) {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                helper.onAdStart(this);
            } else {
                helper.onAdFailed(this);
            }

        } else {
            // The new ad is stored before the request completes, so any call made while it is
            // still loading takes the branch above and gets onAdFailed.
            interstitialAd = new InterstitialAd(Phoenix.getInstance().getContext());
            interstitialAd.setAdUnitId(getAdUnitId(id));

            interstitialAd.setAdListener(new AdListener() {

                // Closing is not forwarded here, whereas the listener set by loadInterstitial
                // calls helper.onAdClosed.
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    helper.onAdFailed(AdmobAdManager.this);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    helper.onAdStart(AdmobAdManager.this);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // On first use the ad is shown straight from the load callback. The helper's onAdStart
                    // runs here and again from onAdOpened.
                    interstitialAd.show();
                    helper.onAdLoaded(AdmobAdManager.this);
                    helper.onAdStart(AdmobAdManager.this);
                }
            });
            // A plain request, without the test device that loadNative adds.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Always replaces the current interstitial and only loads it. A later call to
     * showInterstitial finds it in the field and shows it.
     */
    @Override
    public void loadInterstitial(int id, final InterstitialHelper helper) {
        interstitialAd = new InterstitialAd(Phoenix.getInstance().getContext());
        interstitialAd.setAdUnitId(getAdUnitId(id));

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                helper.onAdClosed(AdmobAdManager.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                helper.onAdFailed(AdmobAdManager.this);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                helper.onAdStart(AdmobAdManager.this);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only notifies; the ad is shown when showInterstitial later finds it loaded.
                // Example: loadInterstitial(2, h) ends in h.onAdLoaded, then showInterstitial(2,
                // h) calls show() and h.onAdStart.
                helper.onAdLoaded(AdmobAdManager.this);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void loadNative(int id, final NativeHelper helper) {
        // Each call replaces adView, and requested captures this particular view so the load
        // callback passes the view that actually loaded to setAdSource even if adView has been
        // replaced since.
        adView = new AdView(Phoenix.getInstance().getContext());
        final AdView requested = adView;
        // Banner size is fixed at AdSize.BANNER for every id.
        adView.setAdSize(AdSize.BANNER);

        // Reset before the new request so isLoaded() reports false until this particular AdView has
        // loaded.
        adLoaded = false;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load leaves adLoaded false, so isLoaded() stays false.
                helper.onAdFailed(AdmobAdManager.this);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the banner counts as the helper's onAdShown event.
                helper.onAdShown(AdmobAdManager.this);
            }

            @Override
            public void onAdLoaded() {
                // The view is handed to setAdSource(...) before adLoaded becomes true and before the helper
                // is notified.
                AdmobAdManager.this.setAdSource(requested);
                super.onAdLoaded();
                adLoaded = true;
                helper.onAdLoaded(AdmobAdManager.this);
            }
        });

        adView.setAdUnitId(getAdUnitId(id));

        // The test device is registered on banner requests only.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public String getProviderName() {
        return "admob";
    }

    @Override
    public boolean isLoaded() {
        // Before any loadNative call adView is null, so this returns false.
        return adView != null && adLoaded;
    }

    /**
     * Maps ids 0 to 13 to unit ids but has no case for 7 or 11, so getAdUnitId(7), getAdUnitId(11)
     * and any id outside 0 to 13 return null, which callers pass straight to setAdUnitId.
     */
    public String getAdUnitId(int id) {
        String adUnitId = null;
        switch (id) {
            case 0:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_0";
                break;
            case 1:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_1";
                break;
            case 2:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_2";
                break;
            case 3:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_3";
                break;
            case 4:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_4";
                break;
            case 5:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_5";
                break;
            case 6:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_6";
                break;
            case 8:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_8";
                break;
            case 9:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_9";
                break;
            case 10:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_10";
                break;
            case 12:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_12";
                break;
            case 13:
                adUnitId = "YOUR_ADMOB_AD_UNIT_ID_13";
                break;
            default:
                break;
        }
        return adUnitId;
    }

    /**
     * Returns this instance typed as the raw FactoryAd, which is how AdHelper passes it into the
     * combined managers.
     */
    public FactoryAd getFactoryAd() {
        return this;
    }
}
