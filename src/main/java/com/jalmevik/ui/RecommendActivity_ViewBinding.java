/*
 * Connects RecommendActivity's ten @BindView fields and its two navigation click handlers to views
 * found under the layout root. The constructor looks up each view by id and fails on any that is
 * missing or of the wrong type. It wires navPrevious and navNext through debouncing listeners to
 * onLeftClick and onRightClick. unbind may run only once: it nulls those fields, removes both
 * listeners and drops the target.
 */
package com.jalmevik.ui;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RecommendActivity target;

  /**
   * Held only so that unbind can remove their listeners.
   */
  private View previousView;
  private View nextView;

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.previewSignDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetails, "field 'previewSignDetails'", ImageView.class);
    target.previewSignDetailsTitle = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle'", TextView.class);
    target.previewSignDetailsDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsDetails, "field 'previewSignDetailsDetails'", TextView.class);
    target.titleShort = Utils.findRequiredViewAsType(source, R.id.title_short, "field 'titleShort'", TextView.class);
    target.nestedScrollDetails = Utils.findRequiredViewAsType(source, R.id.nestedScrollDetails, "field 'nestedScrollDetails'", NestedScrollView.class);
    // Looked up without a type check because the field is a plain View.
    target.shareButton = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.buttonShare, "field 'buttonShare'", TextView.class);
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.containerAd, "field 'containerAd'", ViewGroup.class);
    target.adChoicesFrame = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'adChoicesFrame'", ViewGroup.class);
    // adContainer and containerAd are different ids. The first receives the slot 5 ad, and the
    // second is the view registered for the card's native ad.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.navPrevious, "method 'onLeftClick'");
    previousView = view;
    // The debouncing listener ignores a rapid second tap, so one tap triggers one ad request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navNext, "method 'onRightClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw.
    this.target = null;

    target.previewSignDetails = null;
    target.previewSignDetailsTitle = null;
    target.previewSignDetailsDetails = null;
    target.titleShort = null;
    target.nestedScrollDetails = null;
    target.shareButton = null;
    target.buttonShare = null;
    target.containerAd = null;
    target.adChoicesFrame = null;
    target.adContainer = null;

    // Removing the listeners stops the arrows from calling into the released activity.
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
