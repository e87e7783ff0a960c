/*
 * Row holder for an ad footer. ButterKnife.bind fills its annotated fields from the row view
 * through AdFooterHolder_ViewBinding, and the holder keeps the root view. The getters expose the
 * icon, title, description and call-to-action views to code that fills in the ad content.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class AdFooterHolder extends RecyclerView.ViewHolder {

    /**
     * Public, so code outside the package can put ad views straight into these containers.
     */
    @BindView(R.id.ad_choices) public ViewGroup adChoices;
    @BindView(R.id.adContainer) public ViewGroup adContainer;
    @BindView(R.id.facebookContainer) public ViewGroup facebookContainer;

    /**
     * The binding class can still write the protected fields because it is in the same package.
     */
    @BindView(R.id.closeButton) protected AppCompatImageView closeButton;
    @BindView(R.id.progressEmptyState) protected ProgressBar progressEmptyState;
    @BindView(R.id.background) protected View background;
    @BindView(R.id.iconAd) protected AppCompatImageView iconAd;
    @BindView(R.id.adContainerLinear) protected LinearLayoutCompat adContainerLinear;
    @BindView(R.id.adLayout) protected ContentFrameLayout adLayout;
    @BindView(R.id.balLayout) protected FrameLayout balLayout;
    @BindView(R.id.textViewAdTitle) protected TextView textViewAdTitle;
    @BindView(R.id.textViewDescriptionAd)
    protected TextView textViewDescriptionAd;
    @BindView(R.id.buttonCta) protected TextView buttonCta;
    protected View rootView;

    /**
     * bind runs before rootView is set; a missing required view makes bind throw, so the
     * constructor does not return a half-bound holder.
     */
    public AdFooterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public AppCompatImageView getIconAd() {
        return iconAd;
    }

    public TextView getAdTitle() {
        return textViewAdTitle;
    }

    public TextView getAdDescription() {
        return textViewDescriptionAd;
    }

    public TextView getButtonCta() {
        return buttonCta;
    }

}
