/*
 * Binds SelectLanguageActivity's toolbar and three radio buttons from a root view and attaches
 * clickContinue to the Continue view through a debouncing listener; unbind clears those fields and
 * removes the listener.
 */
package com.jalmevik.ui;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  private View viewTextContinue;

  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id comes from com.google.android.gms.R, the R imported in this file, matching
    // the activity's @BindView; the other ids are qualified with the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioRussian = Utils.findRequiredViewAsType(source, com.horoscop.zodiac.signs.R.id.radioRussian, "field 'radioRussian'", AppCompatRadioButton.class);
    target.radioEnglish = Utils.findRequiredViewAsType(source, com.horoscop.zodiac.signs.R.id.radioEnglish, "field 'radioEnglish'", AppCompatRadioButton.class);
    target.radioSpanish = Utils.findRequiredViewAsType(source, com.horoscop.zodiac.signs.R.id.radioSpanish, "field 'radioSpanish'", AppCompatRadioButton.class);
    // The Continue view is kept only here, not in the activity, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, com.horoscop.zodiac.signs.R.id.textContinue, "method 'clickContinue'");
    viewTextContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioRussian = null;
    target.radioEnglish = null;
    target.radioSpanish = null;

    viewTextContinue.setOnClickListener(null);
    viewTextContinue = null;
  }
}
