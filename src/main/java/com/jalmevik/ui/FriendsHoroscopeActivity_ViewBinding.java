/*
 * Connects FriendsHoroscopeActivity's three view fields to views found by id in a given root,
 * checking that each one exists and has the expected type. unbind nulls those fields and then
 * clears target, so only the first call succeeds and a second call throws.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class FriendsHoroscopeActivity_ViewBinding implements Unbinder {
  private FriendsHoroscopeActivity target;

  public FriendsHoroscopeActivity_ViewBinding(FriendsHoroscopeActivity target, View source) {
    this.target = target;

    // The quoted label names the field in the error raised when the id is missing or the view has
    // another type.
    target.previewSignDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetails, "field 'previewSignDetails'", ImageView.class);
    target.previewSignDetailsTitle = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle'", TextView.class);
    target.previewSignDetailsDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsDetails, "field 'previewSignDetailsDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsHoroscopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewSignDetails = null;
    target.previewSignDetailsTitle = null;
    target.previewSignDetailsDetails = null;
  }
}
