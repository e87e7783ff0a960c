/*
 * Full-screen promotion for another app. It can turn the screen on and show over the lock screen,
 * and it fills the app name, description and icon from intent extras. Opening the screen is logged
 * to both AnalyticsManager and Firebase. The install button opens the URI passed in the
 * "packageName" extra. The dismiss button and the back key request an interstitial from the
 * "blaming" ad manager, and both buttons finish the activity.
 */
package com.jalmevik.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.soltaro.phoenix.advertising.RefusedInterstitialHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.manager.AnalyticsManager;
import com.jalmevik.manager.CustomEvent;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class AdwareReceivedActivity extends LocalizedActivity {
    private String avatarUrl;
    private String packageName;
    private String appDescription;
    private String appName;
    private View detailsView;

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window flags are added before super.onCreate. They keep the screen on, turn it on,
        // and let the window show over the lock screen. FLAG_DISMISS_KEYGUARD dismisses only a
        // non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_adware);
        AnalyticsManager.getInstance(this).logEvent(new CustomEvent("ad_push").addParam("event", "adaware_open_activity"));

        Intent intent = getIntent();
        // Any of these extras may be absent and then read as null; a null name or description
        // leaves its TextView empty.
        avatarUrl = intent.getStringExtra("appLinkAvatar");
        packageName = intent.getStringExtra("packageName");
        appDescription = intent.getStringExtra("appDescription");
        appName = intent.getStringExtra("appName");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The item id, name and content type are fixed strings, so every opening is logged with
        // identical parameters.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "push");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "opened");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        detailsView = findViewById(R.id.main_details_view);
        View dissmiss = findViewById(R.id.dissmis);
        View install = findViewById(R.id.install);
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance(AdwareReceivedActivity.this).logEvent(new CustomEvent("ad_push").addParam("event", "ad_cancel"));
                // The interstitial is requested before finish, from the same manager name and with
                // the same arguments as onBackPressed.
                AdHelper.createAdManager("blaming").showInterstitial(13, new RefusedInterstitialHelper());
                AdwareReceivedActivity.this.finish();
            }
        });
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance(AdwareReceivedActivity.this).logEvent(new CustomEvent("ad_push").addParam("event", "ad_click"));

                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                // The "packageName" extra is parsed as a full URI and needs a scheme; if no app
                // handles it, the user is told so.
                playStoreIntent.setData(Uri.parse(packageName));
                // A URI that no installed activity can handle raises ActivityNotFoundException,
                // which is shown as a short toast.
                try {
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AdwareReceivedActivity.this, getString(R.string.error_something), Toast.LENGTH_SHORT).show();
                }

                // Runs whether or not the store link could be opened.
                AdwareReceivedActivity.this.finish();
            }
        });

        TextView analogousAppName = findViewById(R.id.promo_action_name);
        TextView analogousAppMessage = findViewById(R.id.promo_action_message);
        ImageView analogousAppAvatar = findViewById(R.id.promo_action_url_idimagr);


        analogousAppName.setText(appName);
        analogousAppMessage.setText(appDescription);
        // Glide.with(this) ties the image request to this activity's lifecycle; the bitmap is
        // center-cropped into the icon view.
        Glide.with(this)
                .asBitmap()
                .load(avatarUrl)
                .apply(new RequestOptions()
                        .centerCrop())
                .into(analogousAppAvatar);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the interstitial is requested
        // afterwards.
        super.onBackPressed();
        AdHelper.createAdManager("blaming").showInterstitial(13, new RefusedInterstitialHelper());
    }
}
