/*
 * Fills the preview text and image of a NavigationHolder from the item layout, and clears them on
 * unbind.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class NavigationHolder_ViewBinding implements Unbinder {
    private NavigationHolder target;

    public NavigationHolder_ViewBinding(NavigationHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if previewText or previewImage is missing
        // or has another type.
        target.previewText = Utils.findRequiredViewAsType(source, R.id.previewText, "field 'previewText'", TextView.class);
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NavigationHolder target = this.target;
        // Only one unbind per binding: the first call cleared target, so a repeat throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.previewText = null;
        target.previewImage = null;
    }
}
