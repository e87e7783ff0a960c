/*
 * Holder for a native content ad row with an image, a title, a description, the
 * NativeContentAdView, a call-to-action card and the card's text. The constructor does not bind;
 * the public fields are filled when ButterKnife.bind is run on the holder.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.horoscop.zodiac.signs.R;

public class AdNavAdmobContentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.previewImage)
    public ImageView previewImage;
    @BindView(R.id.previewHoroscopeTitle)
    public TextView titleClassHoroscope;
    @BindView(R.id.previewHoroscopeDescr)
    public TextView decrClassHoroscope;
    @BindView(R.id.nativeAdView)
    public NativeContentAdView nativeContentAdView;
    @BindView(R.id.ctaText)
    public TextView ctaText;
    /**
     * The call-to-action is a CardView here, and its label is in ctaText.
     */
    @BindView(R.id.buttonCta)
    public CardView buttonCta;

    /**
     * The protected constructor limits creation to subclasses and classes in this package.
     */
    protected AdNavAdmobContentHolder(View itemView) {
        super(itemView);
    }
}
