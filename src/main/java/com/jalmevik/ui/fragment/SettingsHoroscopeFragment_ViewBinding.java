/*
 * Connects SettingsHoroscopeFragment's annotated fields to views in an inflated layout and routes
 * taps on the language and screen rows to the fragment's click methods. The constructor looks up
 * each required view by id and type and fills the fields. unbind later clears those fields and
 * both click listeners, and it can run only once per instance.
 */
package com.jalmevik.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class SettingsHoroscopeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind finds null and throws.
   */
  private SettingsHoroscopeFragment target;

  /**
   * Kept only so that unbind can detach the click listener set on this row.
   */
  private View langContainerView;

  private View screenContainerView;

  @UiThread
  public SettingsHoroscopeFragment_ViewBinding(final SettingsHoroscopeFragment target,
      View source) {
    this.target = target;

    View view;
    target.spinnerLang = Utils.findRequiredViewAsType(source, R.id.spinner_horoscope_lang, "field 'spinnerLang'", AppCompatSpinner.class);
    target.spinnerScreen = Utils.findRequiredViewAsType(source, R.id.spinner_horoscope_screen, "field 'spinnerScreen'", AppCompatSpinner.class);
    target.toggleButtonNotifications = Utils.findRequiredViewAsType(source, R.id.pushes_enabled, "field 'toggleButtonNotifications'", SwitchCompat.class);
    target.pushesChineseToggle = Utils.findRequiredViewAsType(source, R.id.pushesChineseToggle, "field 'pushesChineseToggle'", SwitchCompat.class);
    // One lookup serves both the field and the click method, so the view is fetched untyped and
    // then cast.
    view = Utils.findRequiredView(source, R.id.langContainer, "field 'langContainer' and method 'clickLangContainer'");
    target.langContainer = Utils.castView(view, R.id.langContainer, "field 'langContainer'", LinearLayoutCompat.class);
    langContainerView = view;
    // Debounced listener that forwards taps to clickLangContainer; the screen row below is wired
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLangContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenContainer, "field 'screenContainer' and method 'clickScreenContainer'");
    target.screenContainer = Utils.castView(view, R.id.screenContainer, "field 'screenContainer'", LinearLayoutCompat.class);
    screenContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreenContainer();
      }
    });
    target.dropDownTime = Utils.findRequiredViewAsType(source, R.id.dropDownTime, "field 'dropDownTime'", AppCompatSpinner.class);
    // Fetched as a plain View with no listener; the fragment attaches its own click handler to it.
    target.timeContainer = Utils.findRequiredView(source, R.id.timeContainer, "field 'timeContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsHoroscopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLang = null;
    target.spinnerScreen = null;
    target.toggleButtonNotifications = null;
    target.pushesChineseToggle = null;
    target.langContainer = null;
    target.screenContainer = null;
    target.dropDownTime = null;
    target.timeContainer = null;

    // Detaching the listeners drops their reference to the fragment held through target.
    langContainerView.setOnClickListener(null);
    langContainerView = null;
    screenContainerView.setOnClickListener(null);
    screenContainerView = null;
  }
}
