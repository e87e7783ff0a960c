/*
 * Assigns DailyRatingActivity's five stars, feedback field, input layout and two buttons from the
 * source view. It wires the close and send buttons to clickClose and clickSend through debouncing
 * listeners. Every id is required, so a layout missing one of them fails at binding time. unbind
 * nulls the fields and detaches both listeners, and it may run only once.
 */
package com.jalmevik.ui;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class DailyRatingActivity_ViewBinding implements Unbinder {
  private DailyRatingActivity target;

  /**
   * The two clickable views are held so unbind can detach their listeners.
   */
  private View closeView;
  private View sendView;

  public DailyRatingActivity_ViewBinding(DailyRatingActivity target, View source) {
    this.target = target;

    View view;
    // Star clicks are not wired here; the activity sets StarOnClickListener on the stars after
    // binding.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.editWrong = Utils.findRequiredViewAsType(source, R.id.editWrong, "field 'editWrong'", TextInputEditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonClose, "field 'buttonClose' and method 'clickClose'");
    target.buttonClose = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClose();
      }
    });
    // The send view is found under the clickSend id and stored in buttonSend, whose visibility
    // StarOnClickListener changes.
    view = Utils.findRequiredView(source, R.id.clickSend, "field 'buttonSend' and method 'clickSend'");
    target.buttonSend = view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSend();
      }
    });
  }

  @Override
  public void unbind() {
    DailyRatingActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.editWrong = null;
    target.inputLayout = null;
    target.buttonClose = null;
    target.buttonSend = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
