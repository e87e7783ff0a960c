/*
 * Fills the nine AdNavAdmobHolder fields from the row view by id and sets them to null on unbind.
 * Seven lookups are required and throw IllegalStateException naming the field when the id is
 * missing or the view has the wrong type. The progress bar and facebookContainer are optional and
 * end up null when their ids are absent, so code that uses them must check for null.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.ContentFrameLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AdNavAdmobHolder_ViewBinding implements Unbinder {
  private AdNavAdmobHolder target;

  public AdNavAdmobHolder_ViewBinding(AdNavAdmobHolder target, View source) {
    this.target = target;

    target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
    target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
    target.ctaText = Utils.findRequiredViewAsType(source, R.id.ctaText, "field 'ctaText'", TextView.class);
    // Optional lookup: it returns null rather than throwing when the id is absent, but a view of
    // the wrong type still throws.
    target.progressEmptyState = Utils.findOptionalViewAsType(source, R.id.progressEmptyState, "field 'progressEmptyState'", ProgressBar.class);
    // Plain View lookup, so a view of any type with this id is accepted.
    target.buttonCta = Utils.findRequiredView(source, R.id.buttonCta, "field 'buttonCta'");
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", ContentFrameLayout.class);
    target.adChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'adChoices'", ViewGroup.class);
    target.facebookContainer = Utils.findOptionalViewAsType(source, R.id.facebookContainer, "field 'facebookContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AdNavAdmobHolder target = this.target;
    // One unbind per binding; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.previewImage = null;
    target.titleClassHoroscope = null;
    target.decrClassHoroscope = null;
    target.ctaText = null;
    target.progressEmptyState = null;
    target.buttonCta = null;
    target.adLayout = null;
    target.adChoices = null;
    target.facebookContainer = null;
  }
}
