/*
 * Shows a full-screen recommendation card that a native ad replaces when one is available.
 * onCreate fills the card with default text and a remote image. It then binds the ad cached in
 * AdSingleton when the intent's "startnotification" flag is true, or else requests a fresh ad in
 * loadNativeAd, which restores the default card on error. bindNativeAd is the shared step: it
 * copies the ad's title, body, call to action and icon into the card and registers the card for
 * clicks. Both navigation arrows only request a new ad, and a separate native slot 5 fills the
 * bottom adContainer.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.AdSingleton;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.ui.dagger.LocalizedActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends LocalizedActivity {

    /**
     * The ad currently bound to the card, taken from the cache or from loadNativeAd; each new
     * request replaces it.
     */
    private NativeAd nativeAd;

    /**
     * Set only on the cached-ad path and cleared in onDestroy.
     */
    private AdSingleton adSingleton;
    @BindView(R.id.previewSignDetails)
    protected ImageView previewSignDetails;
    @BindView(R.id.previewSignDetailsTitle)
    protected TextView previewSignDetailsTitle;
    @BindView(R.id.previewSignDetailsDetails)
    protected TextView previewSignDetailsDetails;
    @BindView(R.id.title_short)
    protected TextView titleShort;
    @BindView(R.id.buttonShare)
    protected TextView buttonShare;
    @BindView(R.id.adContainer)
    protected ViewGroup adContainer;
    @BindView(R.id.containerAd)
    protected ViewGroup containerAd;
    @BindView(R.id.shareButton)
    protected View shareButton;

    @BindView(R.id.nestedScrollDetails)
    protected NestedScrollView nestedScrollDetails;
    @BindView(R.id.ad_choices)
    protected ViewGroup adChoicesFrame;
    /**
     * True only when the intent carries "startnotification" set to true; it selects the cached ad
     * over a new request.
     */
    private boolean startedFromNotification = false;

    private OrderedAdManager orderedAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fullscreen is set before super.onCreate and the layout, which hides the status bar for
        // this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        setNavigationIconRes(R.drawable.back_button_white_xml);
        setTitle(R.string.nav_recommend);
        // Clears the texts and the AdChoices frame that a bound ad would fill, then shows the
        // default card below.
        buttonShare.setText("");
        titleShort.setText("");
        adChoicesFrame.removeAllViews();
        previewSignDetailsDetails.setText(R.string.main_recommend);
        previewSignDetailsTitle.setText(R.string.activity_recommend);

        Glide.with(Phoenix.getInstance().getContext())
                .asBitmap().load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/motivation.jpg?alt=media&token=YOUR_STORAGE_TOKEN")
                .apply(new RequestOptions().centerInside())
                .into(previewSignDetails);
        // buttonShare stays hidden until bindNativeAd makes it visible, and until then it holds
        // the connection_toast text.
        buttonShare.setVisibility(View.GONE);
        buttonShare.setText(R.string.connection_toast);
        // Without an intent the flag stays false and a fresh ad is requested.
        if (getIntent() != null) {
            startedFromNotification = getIntent().getBooleanExtra("startnotification", false);
        }
        if (startedFromNotification) {
            showCachedAd();
        } else
            loadNativeAd();

        // Separate from the card: native slot 5 goes into adContainer, which becomes visible only
        // when that ad loads.
        orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
        orderedAdManager.loadNative(5, new NativeHelper() {
            // Shows the loaded ad in the bottom ad container
            @Override
            public void onAdLoaded(FactoryAd ad) {
                adContainer.setVisibility(View.VISIBLE);
                ad.wrap(new AdViewWrapper(adContainer));
            }

            @Override
            public void onAdShown(FactoryAd ad) {

            }

            @Override
            public void onAdFailed(FactoryAd ad) {

            }
        });
    }

    /**
     * Requests a new ad only when the remote config flag "show_ads" is true; otherwise nothing on
     * screen changes. Each call builds a new NativeAd in the field. A load goes to bindNativeAd,
     * and an error restores the default card.
     */
    public void loadNativeAd() {
        if
                (FirebaseRemoteConfig.getInstance().getBoolean("show_ads")) {
            nativeAd = new NativeAd(Phoenix.getInstance().getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
            nativeAd.loadAd();
            nativeAd.setAdListener(new AdListener() {

                // Falls back to the default recommendation content
                @Override
                public void onError(Ad ad, AdError error) {
                    // Hides both share views, undoing the visibility that bindNativeAd set on
                    // buttonShare.
                    if (buttonShare.getVisibility() != View.GONE)
                        buttonShare.setVisibility(View.GONE);
                    if (shareButton.getVisibility() != View.GONE)
                        shareButton.setVisibility(View.GONE);
                    previewSignDetailsDetails.setText(R.string.main_recommend);
                    previewSignDetailsTitle.setText(R.string.activity_recommend);
                    titleShort.setText("");
                    adChoicesFrame.removeAllViews();
                    Glide.with(Phoenix.getInstance().getContext())
                            .asBitmap().load("https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/motivation.jpg?alt=media&token=YOUR_STORAGE_TOKEN")
                            .apply(new RequestOptions().centerInside())
                            .into(previewSignDetails);
                    // Empty click listeners go on the same four views that bindNativeAd lists as
                    // clickable, so taps on the default card do nothing.
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    previewSignDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    previewSignDetailsDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    previewSignDetailsTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The loaded ad is the NativeAd this listener was set on, which is why the
                    // cast holds.
                    bindNativeAd((NativeAd) ad);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
        }
    }

    /**
     * Binds whatever native ad AdSingleton holds. If that is null, bindNativeAd only shows
     * buttonShare and the default card stays.
     */
    private void showCachedAd() {
        adSingleton = AdSingleton.getInstance();
        nativeAd = adSingleton.getNativeAd();
        bindNativeAd(nativeAd);
    }

    private void bindNativeAd(NativeAd nativeAd) {
        // Runs before the null check, so even a null ad makes buttonShare visible with its
        // connection_toast text.
        if (buttonShare.getVisibility() != View.VISIBLE)
            buttonShare.setVisibility(View.VISIBLE);
        if (nativeAd != null) {
            buttonShare.setText(nativeAd.getAdCallToAction());
            previewSignDetailsDetails.setText(nativeAd.getAdBody());
            titleShort.setText(nativeAd.getAdTitle());
            previewSignDetailsTitle.setText(nativeAd.getAdTitle());
            // Without an icon, the previous image stays in previewSignDetails.
            if (nativeAd.getAdIcon() != null)
                Glide.with(Phoenix.getInstance().getContext())
                        .asBitmap().load(nativeAd.getAdIcon().getUrl())
                        .apply(new RequestOptions().centerInside())
                        .into(previewSignDetails);
            AdChoicesView adChoicesView = new AdChoicesView(Phoenix.getInstance().getContext(), nativeAd, true);
            // Replaces the AdChoices view of an earlier ad.
            adChoicesFrame.removeAllViews();
            adChoicesFrame.addView(adChoicesView);
            // Taps on these four views inside containerAd count as ad clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(shareButton);
            clickableViews.add(previewSignDetails);
            clickableViews.add(previewSignDetailsDetails);
            clickableViews.add(previewSignDetailsTitle);
            nativeAd.registerViewForInteraction(containerAd, clickableViews);
        }
    }

    @OnClick(R.id.navPrevious)
    protected void onLeftClick() {
        // Both arrows request another ad rather than paging; with show_ads off they do nothing.
        loadNativeAd();
    }

    @OnClick(R.id.navNext)
    protected void onRightClick() {
        loadNativeAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar up button closes the screen through finishAfterTransition; any other
            // item goes to the base class.
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops only this activity's reference to the singleton; nothing inside the singleton is
        // cleared here.
        this.adSingleton = null;
    }
}
