/*
 * Leanback calls onCreateViewHolder to build one focusable ImageCardView, then onBindViewHolder to
 * fill that card from a DetailsModelTV and start a Glide image load into it, and
 * onUnbindViewHolder to clear the image when the card is recycled.
 */
package com.jalmevik.ui.util;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmevik.HoroscopeApplication;

/**
 * Leanback presenter of the TV cards: an ImageCardView showing a DetailsModelTV's section as title,
 * its sign as content and its image URL as the main image.
 */
public class CardPresenter extends Presenter {
    /**
     * These sizes go straight to setMainImageDimensions and are not scaled by screen density here.
     */
    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView cardView = new ImageCardView(parent.getContext());
        // A card must be focusable so the TV remote's D-pad can move to it and select it.
        cardView.setFocusable(true);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Every item in the row must be a DetailsModelTV. Any other type throws a
        // ClassCastException here.
        DetailsModelTV details = (DetailsModelTV) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setTitleText(details.getHoroscopeType());
        cardView.setContentText(details.getSign());
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        // Glide is given the application context, so the load is not tied to any one activity's
        // lifecycle.
        Glide.with(HoroscopeApplication.getAppContext())
                .load(details.getImageUrl())
                .apply(new RequestOptions().centerCrop())
                .into(cardView.getMainImageView());
    }

    /**
     * Dropping the image means a recycled card does not show the previous item's picture before
     * its next bind.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((ImageCardView) viewHolder.view).setMainImage(null);
    }
}
