/*
 * Connects HoroscopeReceivedActivity's list and floating button fields to views found by id in a
 * given root, and routes clicks on the button to onContinueClick. unbind clears both fields,
 * removes the click listener from the kept button view and clears target, so a second call throws.
 */
package com.jalmevik.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class HoroscopeReceivedActivity_ViewBinding implements Unbinder {
  private HoroscopeReceivedActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View continueView;

  public HoroscopeReceivedActivity_ViewBinding(HoroscopeReceivedActivity target, View source) {
    this.target = target;

    target.recyclerViewPushReceived = Utils.findRequiredViewAsType(source, R.id.recyclerViewPushReceived, "field 'recyclerViewPushReceived'", RecyclerView.class);
    View view;
    // Looked up once as a plain view, so the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.floatingContinue, "field 'floatingContinue' and method 'onContinueClick'");
    target.floatingContinue = Utils.castView(view, R.id.floatingContinue, "field 'floatingContinue'", FloatingActionButton.class);
    continueView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a burst of
    // taps opens SelectActionActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    HoroscopeReceivedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPushReceived = null;
    target.floatingContinue = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
