/*
 * Binds DruidsSelectSignActivity's close button and list. The close button is found, cast into its
 * field and given a debounced listener that calls clickClose, and the list is found as a ListView.
 * unbind clears both fields and the listener, and throws IllegalStateException if called twice.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class DruidsSelectSignActivity_ViewBinding implements Unbinder {
  private DruidsSelectSignActivity target;

  /**
   * Kept so that unbind can remove the close listener.
   */
  private View viewButtonCloseCompatibility;

  public DruidsSelectSignActivity_ViewBinding(final DruidsSelectSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
    target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
    viewButtonCloseCompatibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    // Only the field is set here; row clicks are wired in the activity's onCreate.
    target.listSelectSign = Utils.findRequiredViewAsType(source, R.id.listSelectSign, "field 'listSelectSign'", ListView.class);
  }

  @Override
  public void unbind() {
    DruidsSelectSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCloseCompatibility = null;
    target.listSelectSign = null;

    viewButtonCloseCompatibility.setOnClickListener(null);
    viewButtonCloseCompatibility = null;
  }
}
