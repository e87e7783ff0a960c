/*
 * Holder for an app-install native ad row with an image, a title, a description, a color view and
 * the NativeAppInstallAdView. The constructor only passes the view to the superclass; the fields
 * are set when ButterKnife.bind is run on the holder.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.horoscop.zodiac.signs.R;

public class AdHoroscopeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.previewImage) public ImageView previewImage;
    @BindView(R.id.previewHoroscopeTitle) public TextView titleClassHoroscope;
    @BindView(R.id.previewHoroscopeDescr) public TextView decrClassHoroscope;
    @BindView(R.id.previewFullHeightColor) public TextView previewColorInjector;
    @BindView(R.id.nativeAdView) public NativeAppInstallAdView nativeAppInstallAdView;

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected AdHoroscopeHolder(View itemView) {
        super(itemView);
    }
}
