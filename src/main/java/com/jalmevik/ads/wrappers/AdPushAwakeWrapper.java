/*
 * Shows an ad in a plain ViewGroup. An AdMob AdView is added directly when it is unattached, while
 * a Facebook NativeAd is inflated from ad_push_awake, filled in and registered with the holder.
 * Other ad types are ignored.
 */
package com.jalmevik.ads.wrappers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.google.android.gms.ads.AdView;
import com.horoscop.zodiac.signs.R;

import java.util.ArrayList;
import java.util.List;

public class AdPushAwakeWrapper extends LoyalityWrapper<Object, ViewGroup> {


    public AdPushAwakeWrapper(ViewGroup holder) {
        super(holder);
    }

    @Override
    public void bind() {
        ViewGroup holder = getHolder();
        if (getAdSource() instanceof AdView) {
            AdView view = (AdView) getAdSource();
            // addView throws IllegalStateException for a view that already has a parent, so an
            // AdView shown elsewhere is left where it is.
            if (view.getParent() == null) {
                if (view.getParent() == null) {
                    // Centered RelativeLayout params are set only when the holder's own layout
                    // params are RelativeLayout ones.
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
            // The cast requires the layout's root to be a RelativeLayout. Nothing checks for
            // earlier children, so each bind inflates and appends another copy of the layout to
            // holder.
            RelativeLayout adRoot = (RelativeLayout) LayoutInflater.from(Phoenix.getInstance().getContext()).inflate(R.layout.ad_push_awake, holder, false);

            ImageView imageView = adRoot.findViewById(R.id.iconAd);
            TextView adTitleView = adRoot.findViewById(R.id.ad_title);
            TextView adBody = adRoot.findViewById(R.id.ad_body);
            TextView adCTA = adRoot.findViewById(R.id.ctaText);

            adTitleView.setText(ad.getAdTitle());
            adBody.setText(ad.getAdBody());
            adCTA.setText(ad.getAdCallToAction());

            NativeAd.downloadAndDisplayImage(ad.getAdIcon(), imageView);

            ViewGroup adTapChoicesContainer = adRoot.findViewById(R.id.ad_choices);
            AdChoicesView adTapChoices = new AdChoicesView(Phoenix.getInstance().getContext(), ad, true);
            adTapChoicesContainer.addView(adTapChoices);

            List<View> clickableAdViews = new ArrayList<>();
            clickableAdViews.add(adRoot);

            clickableAdViews.add(adTitleView);
            clickableAdViews.add(adTapChoices);
            clickableAdViews.add(imageView);
            clickableAdViews.add(adCTA);

            // The holder is registered before adRoot is added to it, and adRoot itself is in the
            // clickable list, so taps anywhere on the inflated layout count.
            ad.registerViewForInteraction(holder, clickableAdViews);

            holder.addView(adRoot);
        }
    }
}
