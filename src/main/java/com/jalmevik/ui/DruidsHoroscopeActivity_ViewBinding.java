/*
 * Connects DruidsHoroscopeActivity to its layout. The constructor finds each required view by id
 * under source, casts it into the matching field, and gives four views debounced click listeners
 * that call the screen's handlers. The clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears every field it set and the stored target, so a second call
 * throws IllegalStateException.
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

public class DruidsHoroscopeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is the only marker of a finished binding.
   */
  private DruidsHoroscopeActivity target;

  /**
   * Held only so that unbind can remove the click listener again.
   */
  private View viewHoroscopeSelect;

  private View viewHoroscopeSelectLeft;

  private View viewHoroscopeSelectRight;

  private View viewNextHoroscopeButton;

  public DruidsHoroscopeActivity_ViewBinding(DruidsHoroscopeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the quoted text in its error, when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.horoscopeSelect, "field 'horoscopeTitle' and method 'openSignSelection'");
    target.horoscopeTitle = Utils.castView(view, R.id.horoscopeSelect, "field 'horoscopeTitle'", TextView.class);
    viewHoroscopeSelect = view;
    // DebouncingOnClickListener drops a click that follows an accepted one too closely, so a fast
    // double tap on an arrow does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSignSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "field 'imageViewLeft' and method 'onLeftClick'");
    target.imageViewLeft = Utils.castView(view, R.id.horoscopeSelectLeft, "field 'imageViewLeft'", ImageView.class);
    viewHoroscopeSelectLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "field 'imageViewRight' and method 'onRightClick'");
    target.imageViewRight = Utils.castView(view, R.id.horoscopeSelectRight, "field 'imageViewRight'", ImageView.class);
    viewHoroscopeSelectRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightClick();
      }
    });
    target.horoscopeContent = Utils.findRequiredViewAsType(source, R.id.horoscopeContent, "field 'horoscopeContent'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
    // The next button gets only a listener; no field of the activity holds it.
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
    // Copying target first lets its fields be cleared after this.target is already null.
    DruidsHoroscopeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horoscopeTitle = null;
    target.imageViewLeft = null;
    target.imageViewRight = null;
    target.horoscopeContent = null;
    target.adContainer = null;
    target.adContainerInsideHoroscope = null;

    // Listeners are removed so that these views no longer call into the activity.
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
