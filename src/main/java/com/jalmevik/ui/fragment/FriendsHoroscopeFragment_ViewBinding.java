/*
 * Connects FriendsHoroscopeFragment to its layout. The constructor looks up five required views
 * into the fragment's fields and attaches click handlers that call clickableLoginClick and
 * buttonVkLoginClick, keeping both clickable views so unbind can detach them. unbind nulls the
 * fields and listeners and may run only once.
 */
package com.jalmevik.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class FriendsHoroscopeFragment_ViewBinding implements Unbinder {
  private FriendsHoroscopeFragment target;

  private View clickableLoginView;

  private View buttonVkLoginView;

  public FriendsHoroscopeFragment_ViewBinding(final FriendsHoroscopeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, and the string passed names the field or
    // method in that error.
    target.editSortCriteria = Utils.findRequiredViewAsType(source, R.id.editSortCriteria, "field 'editSortCriteria'", EditText.class);
    target.swipeRefreshFriends = Utils.findRequiredViewAsType(source, R.id.swipeRefreshFriends, "field 'swipeRefreshFriends'", SwipeRefreshLayout.class);
    target.recyclerViewFriends = Utils.findRequiredViewAsType(source, R.id.recyclerViewFriends, "field 'recyclerViewFriends'", RecyclerView.class);
    target.loginFrame = Utils.findRequiredViewAsType(source, R.id.loginFrame, "field 'loginFrame'", RelativeLayout.class);
    target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'parentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clickableLogin, "method 'clickableLoginClick'");
    clickableLoginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickableLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonVkLogin, "method 'buttonVkLoginClick'");
    buttonVkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonVkLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendsHoroscopeFragment target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSortCriteria = null;
    target.swipeRefreshFriends = null;
    target.recyclerViewFriends = null;
    target.loginFrame = null;
    target.parentContainer = null;

    // Listeners are removed through the stored views because the fragment holds no field for
    // either clickable view.
    clickableLoginView.setOnClickListener(null);
    clickableLoginView = null;
    buttonVkLoginView.setOnClickListener(null);
    buttonVkLoginView = null;
  }
}
