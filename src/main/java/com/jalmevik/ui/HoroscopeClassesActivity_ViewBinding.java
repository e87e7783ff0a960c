/*
 * Connects HoroscopeClassesActivity's tab layout and view pager fields to views found by id in a
 * given root, failing when either is missing or has the wrong type. unbind nulls both fields and
 * clears target, so a second call throws.
 */
package com.jalmevik.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class HoroscopeClassesActivity_ViewBinding implements Unbinder {
  private HoroscopeClassesActivity target;

  public HoroscopeClassesActivity_ViewBinding(HoroscopeClassesActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.horoscopeTabLayout, "field 'tabLayout'", TabLayout.class);
    target.horoscopeViewPager = Utils.findRequiredViewAsType(source, R.id.horoscopeViewPager, "field 'horoscopeViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HoroscopeClassesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.horoscopeViewPager = null;
  }
}
