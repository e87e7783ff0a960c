/*
 * Binds a ChineseHoroscopeReceivedActivity to its layout. Five views go into the activity's
 * fields, and four views get click listeners that call openSignSelection, onLeftClick,
 * onRightClick and onContinueClick. The title and both arrows are both fields and click targets;
 * the continue button is click-only. unbind reverses all of this once and throws if called again.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class ChineseHoroscopeReceivedActivity_ViewBinding implements Unbinder {
  private ChineseHoroscopeReceivedActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own fields are cleared.
   */
  private View horoscopeTitleView;

  private View leftButtonView;

  private View rightButtonView;

  private View continueButtonView;

  public ChineseHoroscopeReceivedActivity_ViewBinding(final ChineseHoroscopeReceivedActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with the quoted field and
    // method names in the message.
    view = Utils.findRequiredView(source, R.id.horoscopeSelect, "field 'horoscopeTitle' and method 'openSignSelection'");
    target.horoscopeTitle = Utils.castView(view, R.id.horoscopeSelect, "field 'horoscopeTitle'", TextView.class);
    horoscopeTitleView = view;
    // Debounced listeners drop a tap that arrives before an earlier one has been dispatched, so
    // one burst of taps on an arrow does not trigger the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "field 'imageViewLeft' and method 'onLeftClick'");
    target.imageViewLeft = Utils.castView(view, R.id.horoscopeSelectLeft, "field 'imageViewLeft'", ImageView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "field 'imageViewRight' and method 'onRightClick'");
    target.imageViewRight = Utils.castView(view, R.id.horoscopeSelectRight, "field 'imageViewRight'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    target.horoscopeContent = Utils.findRequiredViewAsType(source, R.id.horoscopeContent, "field 'horoscopeContent'", TextView.class);
    target.pushesChineseToggle = Utils.findRequiredViewAsType(source, R.id.pushesChineseToggle, "field 'pushesChineseToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.floatingContinue, "method 'onContinueClick'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChineseHoroscopeReceivedActivity target = this.target;
    // target is nulled right after this check, so a repeat call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horoscopeTitle = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.horoscopeContent = null;
    target.pushesChineseToggle = null;

    // Removing the listeners lets the views drop the anonymous listeners, each of which holds the
    // activity.
    horoscopeTitleView.setOnClickListener(null);
    horoscopeTitleView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
