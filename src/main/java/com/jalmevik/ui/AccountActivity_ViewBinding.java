/*
 * Connects AccountActivity's annotated fields and click methods to the views found under a source
 * view. The constructor looks up each view by id, and both the sign image and the sign title
 * forward clicks to their change-sign methods. unbind clears the activity fields and removes both
 * listeners, and it can run only once per binding.
 */
package com.jalmevik.ui;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept so that unbind can detach the click listener; the activity field alone is nulled there.
   */
  private View previewSignImageView;

  private View previewSignTitleView;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.previewSignDetails, "field 'previewSignDetails' and method 'changeSignClickImage'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.previewSignDetails = Utils.castView(view, R.id.previewSignDetails, "field 'previewSignDetails'", ImageView.class);
    previewSignImageView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap opens the selection
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSignClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle' and method 'changeSignClickText'");
    target.previewSignDetailsTitle = Utils.castView(view, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle'", TextView.class);
    previewSignTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSignClickText();
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.previewSignDetailsDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsDetails, "field 'previewSignDetailsDetails'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.coordinatorView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewSignDetails = null;
    target.previewSignDetailsTitle = null;
    target.previewSignDetailsDetails = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    previewSignImageView.setOnClickListener(null);
    previewSignImageView = null;
    previewSignTitleView.setOnClickListener(null);
    previewSignTitleView = null;
  }
}
