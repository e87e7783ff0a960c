/*
 * Binds CompatibilitySignActivity's close button and sign list from the source view and wires the
 * button to clickClose through a debouncing listener; unbind nulls the fields and removes that
 * listener. Both ids must be present in the layout.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class CompatibilitySignActivity_ViewBinding implements Unbinder {
  private CompatibilitySignActivity target;

  /**
   * Kept so unbind can detach the close listener.
   */
  private View closeView;

  public CompatibilitySignActivity_ViewBinding(CompatibilitySignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
    target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
    // The list is only assigned here; the activity sets its item click handling itself.
    target.listSelectSign = Utils.findRequiredViewAsType(source, R.id.listSelectSign, "field 'listSelectSign'", ListView.class);
  }

  @Override
  public void unbind() {
    CompatibilitySignActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCloseCompatibility = null;
    target.listSelectSign = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
