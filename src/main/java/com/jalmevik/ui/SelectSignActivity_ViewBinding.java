/*
 * Binds three views of the sign-selection layout into fields of SelectSignActivity and sends taps
 * on the continue view to its clickContinue method. unbind then clears those same fields and the
 * click listener. The constructor looks each view up with Butter Knife's required-view helpers, so
 * a missing or wrongly typed view fails right there, with the quoted field or method name in the
 * error. unbind works only once per binding.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class SelectSignActivity_ViewBinding implements Unbinder {
  private SelectSignActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View viewSelectSignContinue;

  public SelectSignActivity_ViewBinding(final SelectSignActivity target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.select_sign_date, "field 'datePicker'", DatePicker.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.select_sign_edit_name, "field 'editTextName'", EditText.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.select_sign_continue, "method 'clickContinue'");
    viewSelectSignContinue = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first is
    // handled, so a quick double tap calls clickContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSignActivity target = this.target;
    // A second unbind call throws. Clearing the field first means later field nulling works on the
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.editTextName = null;
    target.layoutProgress = null;

    viewSelectSignContinue.setOnClickListener(null);
    viewSelectSignContinue = null;
  }
}
