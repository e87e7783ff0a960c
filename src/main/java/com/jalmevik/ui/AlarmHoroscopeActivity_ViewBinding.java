/*
 * Binds AlarmHoroscopeActivity's list, floating button and error view from a source view, and
 * routes clicks on the floating button to onContinueClick. unbind clears all three fields and the
 * click listener, and it throws if it is called a second time.
 */
package com.jalmevik.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AlarmHoroscopeActivity_ViewBinding implements Unbinder {
  private AlarmHoroscopeActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View floatingContinueView;

  public AlarmHoroscopeActivity_ViewBinding(final AlarmHoroscopeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewPushReceived = Utils.findRequiredViewAsType(source, R.id.recyclerViewPushReceived, "field 'recyclerViewPushReceived'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floatingContinue, "field 'floatingContinue' and method 'onContinueClick'");
    target.floatingContinue = Utils.castView(view, R.id.floatingContinue, "field 'floatingContinue'", FloatingActionButton.class);
    floatingContinueView = view;
    // Debounced, so a double tap starts SelectActionActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    // Bound as a plain View, with no type check or cast.
    target.loadingError = Utils.findRequiredView(source, R.id.loading_error, "field 'loadingError'");
  }

  @Override
  public void unbind() {
    AlarmHoroscopeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPushReceived = null;
    target.floatingContinue = null;
    target.loadingError = null;

    // Removing the listener drops the anonymous class that holds the activity.
    floatingContinueView.setOnClickListener(null);
    floatingContinueView = null;
  }
}
