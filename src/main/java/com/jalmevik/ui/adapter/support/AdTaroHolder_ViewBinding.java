/*
 * Binds and releases the close button of an AdTaroHolder. The constructor assigns it from the
 * source view and throws IllegalStateException if the closeButton id is missing or is not an
 * AppCompatImageView; unbind sets it back to null.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class AdTaroHolder_ViewBinding implements Unbinder {
    private AdTaroHolder target;

    public AdTaroHolder_ViewBinding(AdTaroHolder target, View source) {
        this.target = target;

        target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        AdTaroHolder target = this.target;
        // A repeated unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.closeButton = null;
    }
}
