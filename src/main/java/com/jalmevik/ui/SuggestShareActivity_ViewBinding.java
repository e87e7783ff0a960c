/*
 * Binds the preview image, the close and share buttons and the "not show" checkbox into
 * SuggestShareActivity fields, and unbind clears them again. Each lookup is required and typed, so
 * a missing or wrongly typed view fails during construction.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class SuggestShareActivity_ViewBinding implements Unbinder {
  private SuggestShareActivity target;

  public SuggestShareActivity_ViewBinding(SuggestShareActivity target, View source) {
    this.target = target;

    target.share_image = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'share_image'", ImageView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", Button.class);
    target.click_share = Utils.findRequiredViewAsType(source, R.id.click_share, "field 'click_share'", Button.class);
    target.not_show = Utils.findRequiredViewAsType(source, R.id.not_show, "field 'not_show'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SuggestShareActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_image = null;
    target.buttonClose = null;
    target.click_share = null;
    target.not_show = null;
  }
}
