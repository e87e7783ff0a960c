/*
 * Looks up the three views of AdGRidHolder by id in the row view and assigns them to its fields.
 * unbind sets the fields back to null and allows only one call.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AdGRidHolder_ViewBinding implements Unbinder {
  private AdGRidHolder target;

  public AdGRidHolder_ViewBinding(AdGRidHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws
    // IllegalStateException naming the field.
    target.previewText = Utils.findRequiredViewAsType(source, R.id.previewText, "field 'previewText'", TextView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    target.previewImageFrame = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'previewImageFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdGRidHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;
    target.previewText = null;
    target.previewImage = null;
    target.previewImageFrame = null;
  }
}
