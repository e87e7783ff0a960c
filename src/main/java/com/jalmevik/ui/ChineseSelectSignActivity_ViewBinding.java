/*
 * Binds a ChineseSelectSignActivity to its layout. The close button becomes a field and a
 * debounced click target that calls clickClose, and the list becomes a field. unbind clears both
 * fields and the listener, and can run only once.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class ChineseSelectSignActivity_ViewBinding implements Unbinder {
  private ChineseSelectSignActivity target;

  /**
   * Retained only so unbind can detach the close button's listener.
   */
  private View closeButtonView;

  public ChineseSelectSignActivity_ViewBinding(final ChineseSelectSignActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
    target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
    closeButtonView = view;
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
    ChineseSelectSignActivity target = this.target;
    // Throws on a second unbind, because target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCloseCompatibility = null;
    target.listSelectSign = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
