/*
 * Connects CompatibilityActivity's bound fields to views looked up in the source view and routes
 * clicks on the two preview images to its click methods; unbind undoes this.
 * Utils.findRequiredView fails when an id is absent, so every listed id must exist in the layout.
 * The two clickable views are kept in heView and sheView because unbind must still clear their
 * listeners after it nulls the target's fields.
 */
package com.jalmevik.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class CompatibilityActivity_ViewBinding implements Unbinder {
  private CompatibilityActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View heView;
  private View sheView;

  public CompatibilityActivity_ViewBinding(CompatibilityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.compatibility_preview_he, "field 'compatibilityPreviewHe' and method 'clickCompatibilityPreviewHe'");
    target.compatibilityPreviewHe = Utils.castView(view, R.id.compatibility_preview_he, "field 'compatibilityPreviewHe'", ImageView.class);
    heView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved on, so a
    // quick double tap does not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCompatibilityPreviewHe();
      }
    });
    view = Utils.findRequiredView(source, R.id.compatibility_preview_she, "field 'compatibilityPreviewShe' and method 'clickCompatibilityPreviewShe'");
    target.compatibilityPreviewShe = Utils.castView(view, R.id.compatibility_preview_she, "field 'compatibilityPreviewShe'", ImageView.class);
    sheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCompatibilityPreviewShe();
      }
    });
    target.titleHeSign = Utils.findRequiredViewAsType(source, R.id.titleHeSign, "field 'titleHeSign'", TextView.class);
    target.titleSheSign = Utils.findRequiredViewAsType(source, R.id.titleSheSign, "field 'titleSheSign'", TextView.class);
    target.compatibilityMarried = Utils.findRequiredViewAsType(source, R.id.compatibilityMarried, "field 'compatibilityMarried'", TextView.class);
    target.compatibilityInLove = Utils.findRequiredViewAsType(source, R.id.compatibilityInLove, "field 'compatibilityInLove'", TextView.class);
    target.compatibilityDescription = Utils.findRequiredViewAsType(source, R.id.compatibilityDescription, "field 'compatibilityDescription'", TextView.class);
    target.compatibilityType = Utils.findRequiredViewAsType(source, R.id.compatibilityType, "field 'compatibilityType'", TextView.class);
      target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
    target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompatibilityActivity target = this.target;
    // Clearing twice is an error: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatibilityPreviewHe = null;
    target.compatibilityPreviewShe = null;
    target.titleHeSign = null;
    target.titleSheSign = null;
    target.compatibilityMarried = null;
    target.compatibilityInLove = null;
    target.compatibilityDescription = null;
    target.compatibilityType = null;
    target.adContainer = null;
    target.adContainerInsideHoroscope = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    heView.setOnClickListener(null);
    heView = null;
    sheView.setOnClickListener(null);
    sheView = null;
  }
}
