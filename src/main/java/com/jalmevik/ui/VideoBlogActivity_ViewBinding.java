/*
 * Binds the recycler view, loading bar and ad container into VideoBlogActivity fields, and unbind
 * clears them again. A missing or wrongly typed view fails during construction.
 */
package com.jalmevik.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class VideoBlogActivity_ViewBinding implements Unbinder {
  private VideoBlogActivity target;

  public VideoBlogActivity_ViewBinding(VideoBlogActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    VideoBlogActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingBar = null;
    target.adContainer = null;
  }
}
