/*
 * Implements the Phoenix FactoryAd contract on Audience Network, loading NativeAd and
 * InterstitialAd objects and forwarding their callbacks to the given helper. The private
 * loadInterstitial(int) creates the interstitial, stores it in the field and starts its request;
 * both public interstitial methods call it and then attach their own listener. showInterstitial
 * with nothing stored loads and shows as soon as the ad arrives, while loadInterstitial only
 * preloads for a later showInterstitial. Placement ids come from getPlacementId.
 */
package com.jalmevik.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.NativeHelper;

/**
 * The type argument NativeAd is what setAdSource receives when a native load succeeds.
 */
public class FacebookAdManager extends FactoryAd<NativeAd> {
    private NativeAd nativeAd;
    /**
     * Refers only to the NativeAd in nativeAd; interstitial readiness is read from the SDK with
     * isAdLoaded().
     */
    private boolean adLoaded = false;
    private InterstitialAd interstitialAd;

    @Override
    public void showInterstitial(int id, final InterstitialHelper helper) {
        // An existing interstitial is shown only if it has loaded, otherwise helper.onAdFailed is called.
        // This branch never starts a new load.
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                helper.onAdStart(FacebookAdManager.this);
            } else {
                helper.onAdFailed(FacebookAdManager.this);
            }
        } else {
            // The private overload stores the new ad in interstitialAd, so calls made before it
            // loads take the branch above and get onAdFailed.
            final InterstitialAd interstitialSample = loadInterstitial(id);
            interstitialSample.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    helper.onAdStart(FacebookAdManager.this);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    helper.onAdClosed(FacebookAdManager.this);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    helper.onAdFailed(FacebookAdManager.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The helper is told of the load before show() runs; the display itself is
                    // reported through onInterstitialDisplayed as onAdStart.
                    helper.onAdLoaded(FacebookAdManager.this);
                    interstitialSample.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    helper.onAdShown(FacebookAdManager.this);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    @Override
    public void loadInterstitial(int id, final InterstitialHelper helper) {
        // The check reads the field, while the local below shadows it. loadInterstitial still
        // writes the field, so a new ad is requested unless the stored one is loaded and not yet
        // shown.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            InterstitialAd interstitialAd = loadInterstitial(id);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    helper.onAdStart(FacebookAdManager.this);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    helper.onAdClosed(FacebookAdManager.this);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    helper.onAdFailed(FacebookAdManager.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only notifies. Example: loadInterstitial(4, h) ends in h.onAdLoaded, then
                    // showInterstitial(4, h) finds the stored ad loaded, shows it and calls
                    // h.onAdStart, and when it is displayed this listener's
                    // onInterstitialDisplayed calls h.onAdStart as well.
                    helper.onAdLoaded(FacebookAdManager.this);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    helper.onAdShown(FacebookAdManager.this);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
    }

    private InterstitialAd loadInterstitial(int id) {
        // The test device hash is registered before every interstitial request, not before native
        // ones.
        AdSettings.addTestDevice("YOUR_FACEBOOK_TEST_DEVICE_HASH");
        // Writing the field here, not in the callers, is what lets showInterstitial's first branch
        // and loadInterstitial's guard see the latest ad. getPlacementId returns null for ids
        // outside 0 to 13, and that null goes to the constructor.
        interstitialAd = new InterstitialAd(Phoenix.getInstance().getContext(),
                getPlacementId(id));
        interstitialAd.loadAd();
        return interstitialAd;
    }

    @Override
    public void loadNative(int id, final NativeHelper helper) {
        final String placementId = getPlacementId(id);
        // Reset before the new request so isLoaded() stays false until this NativeAd loads.
        adLoaded = false;
        // Each call replaces nativeAd with a new object loaded for this id.
        nativeAd = new NativeAd(Phoenix.getInstance().getContext(),
                placementId);

        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // An error leaves adLoaded false, so isLoaded() stays false until a later load
                // succeeds.
                helper.onAdFailed(FacebookAdManager.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // adLoaded is set before setAdSource(nativeAd) and the helper run, so isLoaded() already reports
                // true inside them.
                adLoaded = true;
                // The callback's ad argument is cast back to NativeAd and used as the source.
                FacebookAdManager.this.setAdSource((NativeAd) ad);
                helper.onAdLoaded(FacebookAdManager.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native clicks are reported through NativeHelper.onAdShown, as interstitial clicks go
                // through InterstitialHelper.onAdShown.
                helper.onAdShown(FacebookAdManager.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }

    @Override
    public boolean isLoaded() {
        // Before the first loadNative, nativeAd is null and this returns false.
        return nativeAd != null && adLoaded;
    }

    /**
     * Every id from 0 through 13 has its own placement; any other id, such as -1 or 14, falls to
     * the default and returns null.
     */
    public String getPlacementId(int id) {
        String placementId = null;
        switch (id) {
            case 0:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_0";
                break;
            case 1:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_1";
                break;
            case 2:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_2";
                break;
            case 3:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_3";
                break;
            case 4:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_4";
                break;
            case 5:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_5";
                break;
            case 6:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_6";
                break;
            case 7:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_7";
                break;
            case 8:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_8";
                break;
            case 9:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_9";
                break;
            case 10:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_10";
                break;
            case 11:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_11";
                break;
            case 12:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_12";
                break;
            case 13:
                placementId = "YOUR_FACEBOOK_PLACEMENT_ID_13";
                break;
            default:
                break;
        }
        return placementId;
    }

    /**
     * Returns this instance as a raw FactoryAd for AdHelper to pass into the combined managers.
     */
    public FactoryAd getFactoryAd() {
        return this;
    }

}
