/*
 * Holder for a native ad row with an image, a title, a description, a call-to-action, a progress
 * bar, the ad layout and two containers. The constructor stores the root view and then binds the
 * fields through AdNavAdmobHolder_ViewBinding. In that binding the progress bar and
 * facebookContainer are optional.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class AdNavAdmobHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.previewImage)
    public ImageView previewImage;
    @BindView(R.id.previewHoroscopeTitle)
    public TextView titleClassHoroscope;
    @BindView(R.id.previewHoroscopeDescr)
    public TextView decrClassHoroscope;
    @BindView(R.id.buttonCta)
    public View buttonCta;
    @BindView(R.id.ctaText)
    public TextView ctaText;
    /**
     * May be null after binding when the layout has no progressEmptyState view.
     */
    @BindView(R.id.progressEmptyState)
    protected ProgressBar progressEmptyState;
    @BindView(R.id.adLayout)
    protected ContentFrameLayout adLayout;
    @BindView(R.id.ad_choices)
    public ViewGroup adChoices;
    /**
     * May be null after binding for the same reason, when the layout lacks this id.
     */
    @BindView(R.id.facebookContainer)
    public ViewGroup facebookContainer;
    /**
     * The row view itself, set before binding.
     */
    public View rootView;

    public AdNavAdmobHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Getter for the protected ad layout, for callers outside the package.
     */
    public ContentFrameLayout getAdLayout() {
        return adLayout;
    }
}
