/*
 * Exercises the app's per-network ad manager classes under Robolectric with the real
 * HoroscopeApplication. The tests cover native loads followed by wrap() into the footer,
 * navigation and grid row holders, interstitial loading and showing, and repeated showing on the
 * ordered manager built by AdHelper. Each test starts a load, lets queued work run with idle(),
 * then inspects the inflated views or the recorded callback order.
 */
package com.jalmevik.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.advertising.RefusedInterstitialHelper;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.ads.wrappers.AdFooterWrapper;
import com.jalmevik.ads.wrappers.AdGridWrapper;
import com.jalmevik.ads.wrappers.AdNavAdmobWrapper;
import com.jalmevik.ui.adapter.support.AdFooterHolder;
import com.jalmevik.ui.adapter.support.AdGRidHolder;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.jalmevik.AppRunner.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ad managers' loads and shows, and the ad rows their wrappers fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HoroscopeApplication.class)
public class AdManagersTest {

    /**
     * Listener that ignores every native callback, for tests that only look at the views filled
     * afterwards.
     */
    private static final NativeHelper QUIET = new NativeHelper() {
        public void onAdLoaded(FactoryAd ad) { }

        public void onAdShown(FactoryAd ad) { }

        public void onAdFailed(FactoryAd ad) { }
    };

    private static View inflate(int layout) {
        // Inflated with no parent, so each holder gets a new detached row.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    /** A footer banner of placement 8 requests AdMob's unit 8. */
    @Test
    public void admobBannerOfPlacement8() {
        FactoryAd admob = new AdmobAdManager();
        admob.loadNative(8, QUIET);
        idle();
        AdFooterHolder footer = new AdFooterHolder(inflate(R.layout.ad_footer_main_screen));
        admob.wrap(new AdFooterWrapper(footer));
        // The test expects a ViewGroup as adContainer's first child with the banner text as its
        // own first child. That text names placement 8's unit.
        TextView banner = (TextView) ((ViewGroup) footer.adContainer.getChildAt(0)).getChildAt(0);
        assertEquals("Ad: YOUR_ADMOB_AD_UNIT_ID_8", banner.getText().toString());
    }

    /** Yandex's showInterstitial with nothing loaded loads the ad and shows it once. */
    @Test
    public void yandexShowsInterstitialOnce() {
        final StringBuilder events = new StringBuilder();
        new YandexManager().showInterstitial(1, new InterstitialHelper() {
            public void onAdStart(FactoryAd ad) { events.append("start "); }

            public void onAdLoaded(FactoryAd ad) { events.append("loaded "); }

            public void onAdFailed(FactoryAd ad) { events.append("failed "); }

            public void onAdShown(FactoryAd ad) { events.append("shown "); }

            public void onAdClosed(FactoryAd ad) { events.append("closed "); }
        });
        idle();
        // Exactly one loaded, one start and one closed event must arrive, in that order, and
        // neither failed nor shown may appear.
        assertEquals("loaded start closed ", events.toString());
    }

    /** The main screen's manager has an interstitial ready again after one was shown. */
    @Test
    public void interstitialReadyAgainAfterShown() {
        // The "default" key must build an OrderedAdManager, or the cast throws.
        OrderedAdManager ads = (OrderedAdManager) AdHelper.createAdManager("default");
        // The second round checks that showing the first ad left the manager able to load and be
        // ready again. The message names the round that failed.
        for (int round = 0; round < 2; round++) {
            ads.loadInterstitial(9, new RefusedInterstitialHelper());
            idle();
            assertTrue("round " + round, ads.isInterstitialReady());
            ads.showInterstitial(9, new RefusedInterstitialHelper());
            idle();
        }
    }

    /** Recycled ad rows bound twice hold one banner or badge, not two. */
    @Test
    public void reboundRowsKeepOneAd() {
        YandexManager yandex = new YandexManager();
        yandex.loadNative(3, QUIET);
        FacebookAdManager facebook = new FacebookAdManager();
        facebook.loadNative(7, QUIET);
        idle();
        AdFooterHolder footer = new AdFooterHolder(inflate(R.layout.ad_footer_main_screen));
        AdNavAdmobHolder nav = new AdNavAdmobHolder(inflate(R.layout.preview_sel_item_ad_admob));
        AdGRidHolder grid = new AdGRidHolder(inflate(R.layout.main_navigation_grid_ad));
        // Child count of the nav row before any binding, the baseline against which exactly one
        // added view is checked.
        int navViews = ((ViewGroup) nav.itemView).getChildCount();
        // Binding each holder twice mimics a recycled row being bound again, so a second bind must
        // replace the ad rather than add another.
        for (int bind = 0; bind < 2; bind++) {
            yandex.wrap(new AdFooterWrapper(footer));
            yandex.wrap(new AdNavAdmobWrapper(nav));
            facebook.wrap(new AdGridWrapper(grid));
        }
        // The footer must hold one ad view, and the nav row exactly one view more than it had when
        // inflated.
        assertEquals(1, footer.adContainer.getChildCount());
        assertEquals(navViews + 1, ((ViewGroup) nav.itemView).getChildCount());
        // The icon and one AdChoices badge.
        assertEquals(2, grid.previewImageFrame.getChildCount());
    }
}
