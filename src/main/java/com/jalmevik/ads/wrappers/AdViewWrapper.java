/*
 * Places an AdMob AdView, a Facebook NativeAd or a Yandex NativeGenericAd into a plain ViewGroup,
 * the Facebook ad through the ad_footer_main_screen layout. The AdView is added only when it has
 * no parent. The Facebook layout and the Yandex banner are appended on every bind, since nothing
 * clears the holder or checks it for earlier children.
 */
package com.jalmevik.ads.wrappers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.google.android.gms.ads.AdView;
import com.horoscop.zodiac.signs.R;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

public class AdViewWrapper extends LoyalityWrapper<Object, ViewGroup> {


    public AdViewWrapper(ViewGroup holder) {
        super(holder);
    }

    @Override
    public void bind() {
        ViewGroup holder = getHolder();
        if (getAdSource() instanceof AdView) {
            AdView view = (AdView) getAdSource();
            // Skipping an attached AdView avoids the IllegalStateException that addView throws for
            // a child that already has a parent.
            if (view.getParent() == null) {
                if (view.getParent() == null) {
                    if (holder.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        view.setLayoutParams(lp);
                    }

                    holder.addView(view);
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (getAdSource() instanceof NativeAd) {
            NativeAd ad = (NativeAd) getAdSource();
            // The cast requires ad_footer_main_screen's root to be a FrameLayout, and attachToRoot
            // false defers adding it until after registration.
            FrameLayout adRoot = (FrameLayout) LayoutInflater.from(Phoenix.getInstance().getContext()).inflate(R.layout.ad_footer_main_screen, holder, false);

            ImageView imageView = adRoot.findViewById(R.id.iconAd);
            TextView adTitleView = adRoot.findViewById(R.id.textViewAdTitle);
            TextView adBody = adRoot.findViewById(R.id.textViewDescriptionAd);
            TextView adCTA = adRoot.findViewById(R.id.buttonCta);

            adTitleView.setText(ad.getAdTitle());
            adBody.setText(ad.getAdBody());
            adCTA.setText(ad.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(ad.getAdIcon(), imageView);

            ViewGroup adTapChoicesContainer = adRoot.findViewById(R.id.ad_choices);
            AdChoicesView adTapChoices = new AdChoicesView(Phoenix.getInstance().getContext(), ad, true);
            adTapChoicesContainer.addView(adTapChoices);


            List<View> clickableAdViews = new ArrayList<>();
            // Putting adRoot in the clickable list makes the whole inflated card respond, besides
            // its title, icon, info icon and button.
            clickableAdViews.add(adRoot);

            clickableAdViews.add(adTitleView);
            clickableAdViews.add(imageView);
            clickableAdViews.add(adTapChoices);
            clickableAdViews.add(adCTA);

            // holder, not adRoot, is registered as the ad's view.
            ad.registerViewForInteraction(holder, clickableAdViews);

            holder.addView(adRoot);
        } else if (getAdSource() instanceof NativeGenericAd) {
            // The banner uses the holder's context and is appended after any existing children,
            // with the default layout params the holder generates for it.
            NativeBannerView nativeBannerView = new NativeBannerView(holder.getContext());
            NativeGenericAd nativeAd = (NativeGenericAd) getAdSource();
            if (nativeAd != null) {
                nativeBannerView.setAd(nativeAd);
                holder.addView(nativeBannerView);
            }
        }
    }
}
