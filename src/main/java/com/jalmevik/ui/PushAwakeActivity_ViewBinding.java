/*
 * Connects PushAwakeActivity's @BindView fields and @OnClick methods to views in the inflated
 * layout. The constructor looks up each required view, failing if one is missing or of the wrong
 * type. It routes clicks on the open and cancel buttons through debouncing listeners to clickOpen
 * and clickCancel. unbind undoes all of this once: it clears the fields and listeners and drops
 * the target.
 */
package com.jalmevik.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class PushAwakeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the already-unbound marker.
   */
  private PushAwakeActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View openButtonView;
  private View cancelButtonView;

  public PushAwakeActivity_ViewBinding(final PushAwakeActivity target, View source) {
    this.target = target;

    View view;
    target.bodyHoroscope = Utils.findRequiredViewAsType(source, R.id.bodyHoroscope, "field 'bodyHoroscope'", TextView.class);
    target.titleAwake = Utils.findRequiredViewAsType(source, R.id.titleAwake, "field 'titleAwake'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkNoMore, "field 'checkBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.buttonOpen, "method 'clickOpen'");
    openButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls clickOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCancel, "method 'clickCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PushAwakeActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyHoroscope = null;
    target.titleAwake = null;
    target.adContainer = null;
    target.checkBox = null;

    openButtonView.setOnClickListener(null);
    openButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
