/*
 * Looks up the navigation grid in the inflated view into
 * MainGridNavigationFragment.navigationGrid, failing when the id is missing or the view is not a
 * RecyclerView. unbind clears that field and throws if it is called a second time.
 */
package com.jalmevik.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class MainGridNavigationFragment_ViewBinding implements Unbinder {
  private MainGridNavigationFragment target;

  public MainGridNavigationFragment_ViewBinding(MainGridNavigationFragment target, View source) {
    this.target = target;

    target.navigationGrid = Utils.findRequiredViewAsType(source, R.id.mainNavigationGrid, "field 'navigationGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainGridNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationGrid = null;
  }
}
