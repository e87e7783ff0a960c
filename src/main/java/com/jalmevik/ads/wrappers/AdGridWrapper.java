/*
 * Fills a grid cell from a Facebook NativeAd. Text and icon go into the holder's preview views, an
 * AdChoicesView is pinned to the bottom-start corner of previewImageFrame, and the whole itemView
 * is registered with the ad.
 */
package com.jalmevik.ads.wrappers;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.jalmevik.ui.adapter.support.AdGRidHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a Facebook NativeAd into a grid cell. There is no already-bound guard, so every call fills
 * the cell again and replaces the AdChoicesView an earlier call added to previewImageFrame.
 */
public class AdGridWrapper extends LoyalityWrapper<NativeAd, AdGRidHolder> {


    public AdGridWrapper(AdGRidHolder holder) {
        super(holder);
    }

    @Override
    public void bind() {
        AdGRidHolder holder = getHolder();

        TextView previewText = holder.getPreviewText();
        // Title and call to action share one line, joined by a space: "Daily Horoscope" and
        // "Install" give "Daily Horoscope Install".
        previewText.setText(String.format("%s %s", getAdSource().getAdTitle(), getAdSource().getAdCallToAction()));

        // Glide loads the icon URL asynchronously as a bitmap, and centerInside fits it into the
        // preview without cropping.
        Glide.with(Phoenix.getInstance().getContext()).asBitmap().load(getAdSource().getAdIcon().getUrl()).apply(new RequestOptions().centerInside()).into(holder.getPreviewImage());

        AdChoicesView adChoices = new AdChoicesView(Phoenix.getInstance().getContext(), getAdSource(), true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.START;
        // Walking backwards keeps the indices valid while removing: after removeViewAt(i) only
        // higher indices shift, and those have already been checked.
        for (int i = holder.previewImageFrame.getChildCount() - 1; i >= 0; i--) {
            if (holder.previewImageFrame.getChildAt(i) instanceof AdChoicesView) holder.previewImageFrame.removeViewAt(i);
        }
        holder.previewImageFrame.addView(adChoices, lp);


        List<View> viewForInteraction = new ArrayList<>();
        viewForInteraction.add(holder.getPreviewText());
        viewForInteraction.add(holder.getPreviewImage());
        viewForInteraction.add(adChoices);

        // itemView is the registered ad view, while clicks are limited to the text, the image and
        // the AdChoicesView.
        getAdSource().registerViewForInteraction(holder.itemView, viewForInteraction);
    }
}
