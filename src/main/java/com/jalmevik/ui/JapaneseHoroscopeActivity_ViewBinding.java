/*
 * Connects JapaneseHoroscopeActivity to its layout. The constructor looks up each view by id,
 * fails if a required one is missing, casts it into the activity's fields, and hooks the four
 * clickable views to their handlers through debounced listeners. It keeps those four views so
 * unbind can remove the listeners and null the activity fields, after which the binding cannot be
 * used again.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class JapaneseHoroscopeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private JapaneseHoroscopeActivity target;

  /**
   * The title view, kept so unbind can detach its click listener.
   */
  private View viewHoroscopeSelect;

  private View viewHoroscopeSelectLeft;

  private View viewHoroscopeSelectRight;

  private View viewNextHoroscopeButton;

  public JapaneseHoroscopeActivity_ViewBinding(final JapaneseHoroscopeActivity target,
      View source) {
    this.target = target;

    View view;
    // horoscopeSelect is used both as the title field and as the click target that opens sign
    // selection.
    view = Utils.findRequiredView(source, R.id.horoscopeSelect, "field 'horoscopeTitle' and method 'openSignSelection'");
    target.horoscopeTitle = Utils.castView(view, R.id.horoscopeSelect, "field 'horoscopeTitle'", TextView.class);
    viewHoroscopeSelect = view;
    // DebouncingOnClickListener forwards the click through doClick; a tap opens
    // SelectJapaneseSignActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSignSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "field 'imageViewLeft' and method 'onLeftClick'");
    target.imageViewLeft = Utils.castView(view, R.id.horoscopeSelectLeft, "field 'imageViewLeft'", ImageView.class);
    viewHoroscopeSelectLeft = view;
    // Left arrow moves to the previous sign, wrapping around at index 0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "field 'imageViewRight' and method 'onRightClick'");
    target.imageViewRight = Utils.castView(view, R.id.horoscopeSelectRight, "field 'imageViewRight'", ImageView.class);
    viewHoroscopeSelectRight = view;
    // Right arrow moves to the next sign, wrapping around at index 11.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
    target.horoscopeContent = Utils.findRequiredViewAsType(source, R.id.horoscopeContent, "field 'horoscopeContent'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
    // nextHoroscopeButton has no field; it is found only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.nextHoroscopeButton, "method 'onClickNextHoroscope'");
    viewNextHoroscopeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextHoroscope();
      }
    });
  }

  @Override
  public void unbind() {
    JapaneseHoroscopeActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horoscopeTitle = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.horoscopeContent = null;
    target.adContainer = null;
    target.adContainerInsideHoroscope = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewHoroscopeSelect.setOnClickListener(null);
    viewHoroscopeSelect = null;
    viewHoroscopeSelectLeft.setOnClickListener(null);
    viewHoroscopeSelectLeft = null;
    viewHoroscopeSelectRight.setOnClickListener(null);
    viewHoroscopeSelectRight = null;
    viewNextHoroscopeButton.setOnClickListener(null);
    viewNextHoroscopeButton = null;
  }
}
