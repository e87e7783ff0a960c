/*
 * Connects the about fragment's text view. The constructor looks up the required view by id and
 * stores it in aboutText, and unbind clears both that field and the target.
 */
package com.jalmevik.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.aboutText = Utils.findRequiredViewAsType(source, R.id.previewAboutText, "field 'aboutText'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutText = null;
  }
}
