/*
 * Connects the six view fields of an OurAppsHolder to its item layout, and releases them. The
 * constructor resolves each id in turn and writes the typed view straight into the holder. unbind
 * nulls all six fields and leaves the binding unusable.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class OurAppsHolder_ViewBinding implements Unbinder {
    private OurAppsHolder target;

    public OurAppsHolder_ViewBinding(OurAppsHolder target, View source) {
        this.target = target;

        // Each call throws IllegalStateException with the quoted field name if its id is absent or
        // the view is not of the given class. Fields set before the failing lookup stay assigned.
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
        target.previewColorInjector = Utils.findRequiredViewAsType(source, R.id.previewFullHeightColor, "field 'previewColorInjector'", TextView.class);
        target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
        target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
        target.ctaText = Utils.findRequiredViewAsType(source, R.id.textView_cta, "field 'ctaText'", TextView.class);
        target.buttonInstall = Utils.findRequiredViewAsType(source, R.id.item_install, "field 'buttonInstall'", CardView.class);
    }

    @Override
    public void unbind() {
        OurAppsHolder target = this.target;
        // A repeated unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.previewImage = null;
        target.previewColorInjector = null;
        target.titleClassHoroscope = null;
        target.decrClassHoroscope = null;
        target.ctaText = null;
        target.buttonInstall = null;
    }
}
