/*
 * Binds one ad object into a footer row held by AdFooterHolder, and the ad's runtime type picks
 * the path. An AdMob AdView or a Yandex NativeGenericAd banner goes into adContainer, and
 * facebookContainer is hidden. A Facebook NativeAd fills the holder's own title, body, icon and
 * call-to-action views and is registered for clicks. Each path that fills the row makes itemView
 * span all columns of a StaggeredGridLayoutManager, and an ad of any other type leaves the holder
 * unchanged.
 */
package com.jalmevik.ads.wrappers;

import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.jalmevik.ui.adapter.support.AdFooterHolder;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

public class AdFooterWrapper extends LoyalityWrapper<Object, AdFooterHolder> {

    public AdFooterWrapper(AdFooterHolder holder) {
        super(holder);
    }

    @Override
    public void bind() {
        AdFooterHolder holder = getHolder();
        if (getAdSource() instanceof AdView) {
            holder.facebookContainer.setVisibility(View.GONE);

            AdView view = (AdView) getAdSource();
            // The AdView is attached only when it has no parent, since ViewGroup.addView throws
            // IllegalStateException for a child that already has one; when it sits elsewhere, this
            // bind only hides facebookContainer.
            if (view.getParent() == null) {
                ViewGroup parent = holder.adContainer;

                if (view.getParent() == null) {
                    // Centered RelativeLayout params go on the ad view only when adContainer's own
                    // layout params are RelativeLayout ones; otherwise the view's params are left
                    // as they are.
                    if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        view.setLayoutParams(lp);
                    }

                    // Full span stretches this row across every column of the staggered grid,
                    // instead of placing it in a single column like ordinary items.
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    holder.itemView.setLayoutParams(lp);

                    parent.addView(view);
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (getAdSource() instanceof NativeAd) {
            // An empty adChoices marks a holder not yet filled, so once the AdChoicesView is added
            // below, later binds on the same holder do nothing, even with a different NativeAd.
            if (holder.adChoices.getChildCount() <= 0) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                holder.itemView.setLayoutParams(lp);

                NativeAd ad = (NativeAd) getAdSource();

                TextView adTitle = holder.getAdTitle();
                adTitle.setText(ad.getAdTitle());

                TextView adBody = holder.getAdDescription();
                adBody.setText(ad.getAdBody());

                ImageView imageView = holder.getIconAd();
                NativeAd.downloadAndDisplayImage(ad.getAdIcon(), imageView);

                TextView ctaButton = holder.getButtonCta();
                ctaButton.setText(ad.getAdCallToAction());

                AdChoicesView view = new AdChoicesView(Phoenix.getInstance().getContext(), ad, true);
                holder.adChoices.addView(view);

                List<View> adViews = new ArrayList<>();
                adViews.add(adTitle);
                adViews.add(adBody);
                adViews.add(imageView);
                adViews.add(ctaButton);
                adViews.add(holder.adChoices);
                // facebookContainer is registered as the ad's view, and only the five listed
                // views, including the whole adChoices container, react to clicks.
                ad.registerViewForInteraction(holder.facebookContainer, adViews);
            }
        } else if (getAdSource() instanceof NativeGenericAd) {
            holder.facebookContainer.setVisibility(View.GONE);

            ViewGroup parent = holder.adContainer;
            NativeGenericAd nativeAd = (NativeGenericAd) getAdSource();

            // A new banner is created on every bind, so the parent check below always passes. It
            // replaces whatever an earlier bind put into adContainer.
            NativeBannerView view = new NativeBannerView(parent.getContext());
            view.setAd(nativeAd);

            if (view.getParent() == null) {
                if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setLayoutParams(lp);
                }

                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                holder.itemView.setLayoutParams(lp);

                // Clearing adContainer first also drops an AdView that an earlier bind put there,
                // so the row shows only this banner.
                parent.removeAllViews();
                parent.addView(view);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
