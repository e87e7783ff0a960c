/*
 * Assigns the five AdHoroscopeHolder fields from the row view by id and clears them on unbind.
 * ButterKnife.bind runs this class for the holder; without a bind call the fields stay null.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.horoscop.zodiac.signs.R;

public class AdHoroscopeHolder_ViewBinding implements Unbinder {
  private AdHoroscopeHolder target;

  public AdHoroscopeHolder_ViewBinding(AdHoroscopeHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id, or a view that is not of the given class, throws
    // IllegalStateException with the quoted field name.
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    // The color field is bound from the previewFullHeightColor id, so here the field name and the
    // id name differ.
    target.previewColorInjector = Utils.findRequiredViewAsType(source, R.id.previewFullHeightColor, "field 'previewColorInjector'", TextView.class);
    target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
    target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
    target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
  }

  @Override
  public void unbind() {
    AdHoroscopeHolder target = this.target;
    // unbind works once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.previewImage = null;
    target.previewColorInjector = null;
    target.titleClassHoroscope = null;
    target.decrClassHoroscope = null;
    target.nativeAppInstallAdView = null;
  }
}
