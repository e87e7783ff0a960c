/*
 * Holds the views of an app promotion row. It uses the same preview image, color strip, title and
 * description ids as the horoscope class rows, plus a call-to-action text and an install card.
 * ButterKnife fills all six public fields in the constructor; the Unbinder it returns is not kept.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class OurAppsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.previewImage)
    public ImageView previewImage;

    @BindView(R.id.previewFullHeightColor)
    public TextView previewColorInjector;

    @BindView(R.id.previewHoroscopeTitle)
    public TextView titleClassHoroscope;

    @BindView(R.id.previewHoroscopeDescr)
    public TextView decrClassHoroscope;

    @BindView(R.id.textView_cta)
    public TextView ctaText;

    @BindView(R.id.item_install)
    public CardView buttonInstall;

    public OurAppsHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
