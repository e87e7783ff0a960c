/*
 * Binds every annotated field of AdFooterHolder to its view, found by id in the row view, and
 * clears the fields again on unbind. The constructor sets all thirteen fields at once, and unbind
 * may run only once per binding.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AdFooterHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private AdFooterHolder target;

  public AdFooterHolder_ViewBinding(AdFooterHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted field name goes into that message.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", AppCompatImageView.class);
    target.progressEmptyState = Utils.findRequiredViewAsType(source, R.id.progressEmptyState, "field 'progressEmptyState'", ProgressBar.class);
    // No cast here, because the field's type is plain View.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.iconAd = Utils.findRequiredViewAsType(source, R.id.iconAd, "field 'iconAd'", AppCompatImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", ContentFrameLayout.class);
    target.balLayout = Utils.findRequiredViewAsType(source, R.id.balLayout, "field 'balLayout'", FrameLayout.class);
    target.textViewAdTitle = Utils.findRequiredViewAsType(source, R.id.textViewAdTitle, "field 'textViewAdTitle'", TextView.class);
    target.textViewDescriptionAd = Utils.findRequiredViewAsType(source, R.id.textViewDescriptionAd, "field 'textViewDescriptionAd'", TextView.class);
    target.buttonCta = Utils.findRequiredViewAsType(source, R.id.buttonCta, "field 'buttonCta'", TextView.class);
    target.adContainerLinear = Utils.findRequiredViewAsType(source, R.id.adContainerLinear, "field 'adContainerLinear'", LinearLayoutCompat.class);
    target.adChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'adChoices'", ViewGroup.class);
    target.facebookContainer = Utils.findRequiredViewAsType(source, R.id.facebookContainer, "field 'facebookContainer'", ViewGroup.class);
    // Every lookup is required, so after this line all thirteen fields are non-null.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AdFooterHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the holder.
    this.target = null;
    // The holder then no longer references the row's views.
    target.closeButton = null;
    target.progressEmptyState = null;
    target.background = null;
    target.iconAd = null;
    target.adLayout = null;
    target.balLayout = null;
    target.textViewAdTitle = null;
    target.textViewDescriptionAd = null;
    target.buttonCta = null;
    target.adContainerLinear = null;
    target.adChoices = null;
    target.facebookContainer = null;
    target.adContainer = null;
  }
}
