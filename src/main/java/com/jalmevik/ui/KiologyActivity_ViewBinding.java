/*
 * Connects KiologyActivity to its layout. The constructor finds six required views by id, casts
 * each to its type and stores it in the activity's fields. unbind clears those fields and the
 * stored target, and a second unbind throws.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class KiologyActivity_ViewBinding implements Unbinder {
  private KiologyActivity target;

  /**
   * No click listeners are set; the date picker's listener is attached by the activity itself in
   * onCreate.
   */
  public KiologyActivity_ViewBinding(KiologyActivity target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.kiology_date, "field 'datePicker'", DatePicker.class);
    target.kiologyNumber = Utils.findRequiredViewAsType(source, R.id.kiology_ki_number, "field 'kiologyNumber'", TextView.class);
    target.kiologySign = Utils.findRequiredViewAsType(source, R.id.kiology_ki_sign, "field 'kiologySign'", TextView.class);
    target.kiologyDescription = Utils.findRequiredViewAsType(source, R.id.kiologyDescription, "field 'kiologyDescription'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KiologyActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; the views themselves are not changed.
    target.datePicker = null;
    target.kiologyNumber = null;
    target.kiologySign = null;
    target.kiologyDescription = null;
    target.adContainer = null;
    target.adContainerInsideHoroscope = null;
  }
}
