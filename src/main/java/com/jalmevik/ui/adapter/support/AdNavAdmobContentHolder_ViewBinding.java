/*
 * Fills the six fields of AdNavAdmobContentHolder from the row view by id and clears them on
 * unbind. Every lookup is required, so all six fields are non-null once the constructor returns.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.horoscop.zodiac.signs.R;

public class AdNavAdmobContentHolder_ViewBinding implements Unbinder {
  private AdNavAdmobContentHolder target;

  public AdNavAdmobContentHolder_ViewBinding(AdNavAdmobContentHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws IllegalStateException whose message names
    // the field.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
    target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
    // The nativeAdView id must refer to a NativeContentAdView in this layout, because the cast is
    // checked.
    target.nativeContentAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeContentAdView'", NativeContentAdView.class);
    target.ctaText = Utils.findRequiredViewAsType(source, R.id.ctaText, "field 'ctaText'", TextView.class);
    target.buttonCta = Utils.findRequiredViewAsType(source, R.id.buttonCta, "field 'buttonCta'", CardView.class);
  }

  @Override
  public void unbind() {
    AdNavAdmobContentHolder target = this.target;
    // Only one unbind per binding; target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.previewImage = null;
    target.titleClassHoroscope = null;
    target.decrClassHoroscope = null;
    target.nativeContentAdView = null;
    target.ctaText = null;
    target.buttonCta = null;
  }
}
