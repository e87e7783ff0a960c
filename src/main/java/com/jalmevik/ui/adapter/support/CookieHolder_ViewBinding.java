/*
 * Assigns, and later clears, the clickable cloud frame and the close button of a CookieHolder.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class CookieHolder_ViewBinding implements Unbinder {
    private CookieHolder target;

    /**
     * A missing or mistyped id throws IllegalStateException with the quoted field name. If
     * closeButton fails, clickableCloud stays assigned.
     */
    public CookieHolder_ViewBinding(CookieHolder target, View source) {
        this.target = target;

        target.clickableCloud = Utils.findRequiredViewAsType(source, R.id.clickableCloud, "field 'clickableCloud'", FrameLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        CookieHolder target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.clickableCloud = null;
        target.closeButton = null;
    }
}
