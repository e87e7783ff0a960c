/*
 * Binds an AdMob AdView, a Facebook NativeAd or a Yandex NativeGenericAd into a row held by
 * AdNavAdmobHolder. The AdView and Yandex paths add the ad's view straight into itemView and hide
 * facebookContainer. The Facebook path shows the holder's own ad layout, fills its description,
 * icon, title and call-to-action views and registers itemView. That path refills the row on every
 * bind.
 */
package com.jalmevik.ads.wrappers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.google.android.gms.ads.AdView;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

public class AdNavAdmobWrapper extends LoyalityWrapper<Object, AdNavAdmobHolder> {


    public AdNavAdmobWrapper(AdNavAdmobHolder holder) {
        super(holder);
    }

    @Override
    public void bind() {
        AdNavAdmobHolder holder = getHolder();
        if (getAdSource() instanceof AdView) {
            // The assert only states that facebookContainer is expected here; Java leaves
            // assertions off by default, and then a null fails on the next line instead.
            assert holder.facebookContainer != null;
            holder.facebookContainer.setVisibility(View.GONE);

            AdView view = (AdView) getAdSource();
            if (view.getParent() == null) {
                // itemView itself is the parent, so it must be a ViewGroup for this cast, and the
                // AdView joins its existing children rather than replacing them.
                ViewGroup parent = (ViewGroup) holder.itemView;

                if (view.getParent() == null) {
                    if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        view.setLayoutParams(lp);
                    }

                    parent.addView(view);
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else if (getAdSource() instanceof NativeAd) {
            NativeAd ad = (NativeAd) getAdSource();
            if (holder.getAdLayout().getVisibility() != View.VISIBLE) {
                holder.getAdLayout().setVisibility(View.VISIBLE);
            }

            // Unlike the other two branches, this one allows facebookContainer to be null and
            // shows it only when present.
            if (holder.facebookContainer != null) {
                holder.facebookContainer.setVisibility(View.VISIBLE);
            }

            holder.decrClassHoroscope.setText(ad.getAdBody());
            NativeAd.downloadAndDisplayImage(ad.getAdIcon(), holder.previewImage);

            holder.titleClassHoroscope.setText(ad.getAdTitle());
            holder.ctaText.setText(ad.getAdCallToAction());

            AdChoicesView adTap = new AdChoicesView(Phoenix.getInstance().getContext(), ad, true);
            // Emptying adChoices before adding keeps a single AdChoicesView when the same row is
            // bound again.
            if (holder.adChoices.getChildCount() > 0) {
                holder.adChoices.removeAllViews();
            }

            holder.adChoices.addView(adTap);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.decrClassHoroscope);
            clickableViews.add(holder.titleClassHoroscope);
            clickableViews.add(holder.ctaText);
            clickableViews.add(holder.adChoices);
            // itemView becomes the registered ad view; the icon in previewImage is not in the
            // clickable list.
            ad.registerViewForInteraction(holder.itemView, clickableViews);
        } else if (getAdSource() instanceof NativeGenericAd) {
            assert holder.facebookContainer != null;
            holder.facebookContainer.setVisibility(View.GONE);

            ViewGroup parent = (ViewGroup) holder.itemView;
            NativeGenericAd nativeAd = (NativeGenericAd) getAdSource();

            // A fresh banner has no parent, so the check below always passes. It replaces the
            // banner an earlier bind added to itemView.
            NativeBannerView view = new NativeBannerView(parent.getContext());
            view.setAd(nativeAd);

            if (view.getParent() == null) {
                if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setLayoutParams(lp);
                }

                // Backwards iteration keeps the indices valid while removing, and only
                // NativeBannerView children go, so the Facebook layout and any other children
                // stay.
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    if (parent.getChildAt(i) instanceof NativeBannerView) parent.removeViewAt(i);
                }
                parent.addView(view);
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
