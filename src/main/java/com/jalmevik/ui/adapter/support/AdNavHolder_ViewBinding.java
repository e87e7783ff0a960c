/*
 * Wires the view fields of an AdNavHolder to the child views of its item layout, and later clears
 * them. The constructor writes each typed view straight into the holder's fields, so those fields
 * must stay reachable from this package. unbind releases the references and may run only once per
 * binding.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.horoscop.zodiac.signs.R;

public class AdNavHolder_ViewBinding implements Unbinder {
    private AdNavHolder target;

    /**
     * Each lookup throws IllegalStateException, quoting the field name, if source lacks the id or
     * the view has another type. A layout must therefore contain all six ids, including
     * nativeAdView.
     */
    public AdNavHolder_ViewBinding(AdNavHolder target, View source) {
        this.target = target;

        target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
        target.previewColorInjector = Utils.findRequiredViewAsType(source, R.id.previewFullHeightColor, "field 'previewColorInjector'", TextView.class);
        target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
        target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
        target.nativeAppInstallAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAppInstallAdView'", NativeAppInstallAdView.class);
        target.adTag = Utils.findRequiredViewAsType(source, R.id.ad_tag, "field 'adTag'", TextView.class);
    }

    @Override
    public void unbind() {
        AdNavHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so a second unbind call fails the check above.
        this.target = null;

        target.previewImage = null;
        target.previewColorInjector = null;
        target.titleClassHoroscope = null;
        target.decrClassHoroscope = null;
        target.nativeAppInstallAdView = null;
        target.adTag = null;
    }
}
