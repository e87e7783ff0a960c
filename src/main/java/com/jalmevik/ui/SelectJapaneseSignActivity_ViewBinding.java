/*
 * Binds SelectJapaneseSignActivity's close button and sign list from a root view and connects the
 * button to clickClose through ButterKnife's debouncing listener, which ignores rapid repeat taps;
 * unbind reverses this once.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class SelectJapaneseSignActivity_ViewBinding implements Unbinder {
  private SelectJapaneseSignActivity target;

  private View viewButtonCloseCompatibility;

  public SelectJapaneseSignActivity_ViewBinding(final SelectJapaneseSignActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
    target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
    viewButtonCloseCompatibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.listSelectSign = Utils.findRequiredViewAsType(source, R.id.listSelectSign, "field 'listSelectSign'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectJapaneseSignActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCloseCompatibility = null;
    target.listSelectSign = null;

    // The listener is removed from the stored view so it no longer calls into the released
    // activity.
    viewButtonCloseCompatibility.setOnClickListener(null);
    viewButtonCloseCompatibility = null;
  }
}
