/*
 * Tests OrderedAdManager, which tries its ads in the order they were added. Each ad is a FakeAd
 * that answers at once, while the manager's own steps run on the main looper. Each test therefore
 * calls idle() before reading the shared log or the manager's state.
 */
package com.github.soltaro.phoenix.advertising;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderedAdManagerTest {
    private OrderedAdManager manager;

    @Before
    public void setUp() {
        FakeAd.log.clear();
        // The cast works only because reset() returns an OrderedAdManager. The test relies on
        // that.
        manager = (OrderedAdManager) new OrderedAdManager().reset();
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Binds an empty wrapper to the manager and reads back the source it received. This is null
     * when no provider has loaded.
     */
    private static String boundSource(FactoryAd ad) {
        LoyalityWrapper<String, Void> wrapper = new LoyalityWrapper<String, Void>(null) { @Override public void bind() {} };
        ad.wrap(wrapper);
        return wrapper.getAdSource();
    }

    @Test
    public void nativeKeepsFirstLoadedProviderInPriorityOrder() {
        manager.addAds(new FakeAd("A", false), new FakeAd("B", true), new FakeAd("C", true));
        manager.loadNative(1, FakeAd.nativeHelper());
        idle();
        assertTrue(manager.isLoaded());
        assertEquals("B", boundSource(manager));
        // C loads too, but it never appears in the log, so the manager stops asking once one ad
        // has loaded.
        assertEquals(Arrays.asList("failed:A", "loaded:B"), FakeAd.log);
    }

    @Test
    public void reportsFailureWhenAllFail() {
        manager.addAds(new FakeAd("A", false), new FakeAd("B", false));
        manager.loadNative(1, FakeAd.nativeHelper());
        manager.loadInterstitial(2, FakeAd.interstitialHelper());
        idle();
        assertFalse(manager.isLoaded());
        assertFalse(manager.isInterstitialReady());
        assertNull(boundSource(manager));
        // Native and interstitial requests each walk both ads in order, so A and B fail twice.
        assertEquals(Arrays.asList("failed:A", "failed:B", "failed:A", "failed:B"), FakeAd.log);
    }

    @Test
    public void showsReadyInterstitialAtOnce() {
        manager.addAds(new FakeAd("A", false), new FakeAd("B", true));
        // The loading helper's callbacks are not in the expected log. Only the showing helper's
        // events are checked.
        manager.loadInterstitial(2, new RefusedInterstitialHelper());
        idle();
        assertTrue(manager.isInterstitialReady());
        manager.showInterstitial(2, FakeAd.interstitialHelper());
        assertEquals(Arrays.asList("show:B", "shown:B"), FakeAd.log);
        // Showing uses up the ready interstitial.
        assertFalse(manager.isInterstitialReady());
    }

    @Test
    public void loadsThenShowsInterstitialWhenNoneReady() {
        manager.addAds(new FakeAd("A", false), new FakeAd("B", true));
        manager.showInterstitial(2, FakeAd.interstitialHelper());
        // Nothing runs until the looper is idled, so loading and showing are queued on the main
        // thread.
        assertTrue(FakeAd.log.isEmpty());
        idle();
        // The showing helper gets the load callbacks and then the show.
        assertEquals(Arrays.asList("failed:A", "loaded:B", "show:B", "shown:B"), FakeAd.log);
    }

    @Test
    public void addsAdsBeforeAnyReset() {
        // addAds returns the manager and works without an earlier reset.
        OrderedAdManager fresh = new OrderedAdManager().addAds(new FakeAd("B", true));
        fresh.loadNative(1, FakeAd.nativeHelper());
        idle();
        assertTrue(fresh.isLoaded());
    }

    @Test
    public void interstitialShownOnLoadIsLoadedAfreshNextTime() {
        manager.addAds(new FakeAd("B", true));
        manager.showInterstitial(2, FakeAd.interstitialHelper());
        idle();
        // After a show that came straight from a load, nothing stays ready, so the second show
        // loads again and the log repeats.
        assertFalse(manager.isInterstitialReady());
        manager.showInterstitial(2, FakeAd.interstitialHelper());
        idle();
        assertEquals(Arrays.asList("loaded:B", "show:B", "shown:B", "loaded:B", "show:B", "shown:B"), FakeAd.log);
    }
}
