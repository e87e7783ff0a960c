/*
 * Tests the statistics delegates. A static block gives each delegate a tracer that logs every
 * event with the ad's index, and NativeBundle and InterstitialBundle are expected to report to
 * that tracer. Per the expected lists, the bundle's own helper gets shown, start and closed
 * events, each after the tracer.
 */
package com.github.soltaro.phoenix.advertising;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Plain JUnit: the delegates' single instance is created here with the tracer, apart from the Robolectric sandboxes. */
public class StatisticsDelegateTest {
    static {
        // The static block runs once, when the class loads, so both tracers are in place before
        // any test. Each entry is the event name, the provider and the index, for example "trace
        // loaded:B4".
        StatisticsNativeDelegate.init(new TraceNativeHelper() {
            @Override public void onAdLoaded(FactoryAd ad, int i) { FakeAd.log.add("trace loaded:" + ad.getProviderName() + i); }
            @Override public void onAdShown(FactoryAd ad, int i) { FakeAd.log.add("trace shown:" + ad.getProviderName() + i); }
            @Override public void onAdFailed(FactoryAd ad, int i) { FakeAd.log.add("trace failed:" + ad.getProviderName() + i); }
            @Override public void onAdRequested(FactoryAd ad, int i) { FakeAd.log.add("trace requested:" + ad.getProviderName() + i); }
        });
        StatisticsInterstitialDelegate.init(new TraceInterstitialHelper() {
            @Override public void onAdStart(FactoryAd ad, int i) { FakeAd.log.add("trace start:" + ad.getProviderName() + i); }
            @Override public void onAdLoaded(FactoryAd ad, int i) { FakeAd.log.add("trace loaded:" + ad.getProviderName() + i); }
            @Override public void onAdFailed(FactoryAd ad, int i) { FakeAd.log.add("trace failed:" + ad.getProviderName() + i); }
            @Override public void onAdShown(FactoryAd ad, int i) { FakeAd.log.add("trace shown:" + ad.getProviderName() + i); }
            @Override public void onAdClosed(FactoryAd ad, int i) { FakeAd.log.add("trace closed:" + ad.getProviderName() + i); }
            @Override public void onAdRequested(FactoryAd ad, int i) { FakeAd.log.add("trace requested:" + ad.getProviderName() + i); }
        });
    }

    @Before
    public void setUp() { FakeAd.log.clear(); }

    @Test
    public void nativeEventsReachTracerWithIndex() {
        NativeBundle bundle = new NativeBundle(new FakeAd("B", true), FakeAd.nativeHelper());
        // The expected list has no "loaded:B" and no "failed:A". The helper hears only the shown
        // event, while the tracer hears requested, loaded and failed with the index.
        bundle.request(4);
        bundle.onAdShown(bundle.getAd());
        new NativeBundle(new FakeAd("A", false), FakeAd.nativeHelper()).request(5);
        assertEquals(Arrays.asList("trace requested:B4", "trace loaded:B4", "trace shown:B4", "shown:B",
                "trace requested:A5", "trace failed:A5"), FakeAd.log);
    }

    @Test
    public void interstitialEventsReachTracerWithIndex() {
        InterstitialBundle bundle = new InterstitialBundle(new FakeAd("B", true), FakeAd.interstitialHelper());
        bundle.request(7);
        // Start and closed reach both the tracer and the helper, the tracer first. The load
        // reaches only the tracer.
        bundle.onAdStart(bundle.getAd());
        bundle.onAdClosed(bundle.getAd());
        // The test expects init(null) to return the delegate made in the static block with its
        // tracer still in place, since "trace shown:B7" must still be logged.
        StatisticsInterstitialDelegate.init(null).onAdShown(bundle.getAd(), 7);
        assertEquals(Arrays.asList("trace requested:B7", "trace loaded:B7", "trace start:B7", "start:B",
                "trace closed:B7", "closed:B", "trace shown:B7"), FakeAd.log);
    }
}
