/*
 * Wires a ChineseHoroscopeActivity to the views under a given root. The constructor finds each
 * required view by id and stores five of them in the activity's fields. It also attaches click
 * listeners that call seven activity methods: sign selection, four share actions, and left/right
 * navigation. It keeps its own reference to each clicked view so unbind can detach the listeners
 * later. unbind may run once; a second call finds target cleared and throws.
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

public class ChineseHoroscopeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where nulling it also marks the binding as cleared.
   */
  private ChineseHoroscopeActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach this view's listener after that
   * field is nulled.
   */
  private View previewSignDetailsTitleView;

  private View shareButtonView;

  private View fbShareButtonView;

  private View wsShareButtonView;

  private View vkShareButtonView;

  private View leftButtonView;

  private View rightButtonView;

  public ChineseHoroscopeActivity_ViewBinding(final ChineseHoroscopeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in the message, if the id is absent or the
    // view has another type. A layout mismatch therefore fails at bind time instead of leaving a
    // null for later.
    target.horoscopeContent = Utils.findRequiredViewAsType(source, R.id.horoscopeContent, "field 'horoscopeContent'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.previewSignDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetails, "field 'previewSignDetails'", ImageView.class);
    // One view is both a field and a click target, so it is found once, cast for the field, and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle' and method 'openSignSelection'");
    target.previewSignDetailsTitle = Utils.castView(view, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle'", TextView.class);
    previewSignDetailsTitleView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been
    // dispatched, so the sign picker is not opened twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignSelection();
      }
    });
    target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
    // Share and navigation buttons are bound only for clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.buttonShare, "method 'clickShareButton'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFbShare, "method 'clickFbShare'");
    fbShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFbShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWsShare, "method 'clickWsShare'");
    wsShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWsShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonVkShare, "method 'clickVkShare'");
    vkShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVkShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "method 'onLeftClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "method 'onRightClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChineseHoroscopeActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields and then every listener removes the references in both
    // directions between the views and the activity, whose anonymous listeners hold it.
    target.horoscopeContent = null;
    target.adContainer = null;
    target.previewSignDetails = null;
    target.previewSignDetailsTitle = null;
    target.adContainerInsideHoroscope = null;

    previewSignDetailsTitleView.setOnClickListener(null);
    previewSignDetailsTitleView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    fbShareButtonView.setOnClickListener(null);
    fbShareButtonView = null;
    wsShareButtonView.setOnClickListener(null);
    wsShareButtonView = null;
    vkShareButtonView.setOnClickListener(null);
    vkShareButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
