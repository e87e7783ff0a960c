package com.github.soltaro.phoenix.advertising;

import java.util.ArrayList;
import java.util.List;

/** Test ad: answers every load at once, loaded or failed, and logs what reaches its helpers and tracers. */
class FakeAd extends FactoryAd<String> {
    /**
     * The list is static and shared by every FakeAd, every helper and the statistics tracers, so
     * each test clears it in its setup.
     */
    static final List<String> log = new ArrayList<>();
    private final String name;
    private final boolean loads;

    /**
     * The source is the ad's name, so a test that wraps the ad can tell which provider was bound.
     */
    FakeAd(String name, boolean loads) { this.name = name; this.loads = loads; setAdSource(name); }

    /**
     * The helper is called synchronously. Any delay the tests wait out with idle() therefore comes
     * from the code under test, not from this ad.
     */
    @Override public void loadNative(int index, NativeHelper h) { if (loads) h.onAdLoaded(this); else h.onAdFailed(this); }
    @Override public void loadInterstitial(int index, InterstitialHelper h) { if (loads) h.onAdLoaded(this); else h.onAdFailed(this); }
    /**
     * Showing ignores the loads flag. It records "show:" before the helper's "shown:", which fixes
     * their order in the log.
     */
    @Override public void showInterstitial(int index, InterstitialHelper h) { log.add("show:" + name); h.onAdShown(this); }
    @Override public String getProviderName() { return name; }
    @Override public boolean isLoaded() { return loads; }

    /**
     * Each entry is the callback name and the provider name, for example "loaded:B".
     */
    static NativeHelper nativeHelper() {
        return new NativeHelper() {
            @Override public void onAdLoaded(FactoryAd ad) { log.add("loaded:" + ad.getProviderName()); }
            @Override public void onAdShown(FactoryAd ad) { log.add("shown:" + ad.getProviderName()); }
            @Override public void onAdFailed(FactoryAd ad) { log.add("failed:" + ad.getProviderName()); }
        };
    }

    static InterstitialHelper interstitialHelper() {
        return new InterstitialHelper() {
            @Override public void onAdStart(FactoryAd ad) { log.add("start:" + ad.getProviderName()); }
            @Override public void onAdLoaded(FactoryAd ad) { log.add("loaded:" + ad.getProviderName()); }
            @Override public void onAdFailed(FactoryAd ad) { log.add("failed:" + ad.getProviderName()); }
            @Override public void onAdShown(FactoryAd ad) { log.add("shown:" + ad.getProviderName()); }
            @Override public void onAdClosed(FactoryAd ad) { log.add("closed:" + ad.getProviderName()); }
        };
    }
}
