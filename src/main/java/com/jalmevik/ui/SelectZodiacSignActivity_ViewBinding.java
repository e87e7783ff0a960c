/*
 * Binds the close TextView and the sign ListView of SelectZodiacSignActivity, and routes taps on
 * the close view to clickClose. unbind clears both fields and removes that listener. A missing or
 * wrongly typed view fails during construction.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class SelectZodiacSignActivity_ViewBinding implements Unbinder {
  private SelectZodiacSignActivity target;

  private View viewButtonCloseCompatibility;

  public SelectZodiacSignActivity_ViewBinding(final SelectZodiacSignActivity target, View source) {
    this.target = target;

    View view;
    // The close view is both a field and a click target. It is found once, the error text names
    // both uses, and the same view is then cast for the field.
    view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
    target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
    viewButtonCloseCompatibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.listSelectSign = Utils.findRequiredViewAsType(source, R.id.listSelectSign, "field 'listSelectSign'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectZodiacSignActivity target = this.target;
    // A second unbind call throws. The target reference is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCloseCompatibility = null;
    target.listSelectSign = null;

    viewButtonCloseCompatibility.setOnClickListener(null);
    viewButtonCloseCompatibility = null;
  }
}
