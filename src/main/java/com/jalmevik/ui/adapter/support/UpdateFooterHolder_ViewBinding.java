/*
 * Assigns the update time text view of an UpdateFooterHolder from the source layout, and clears it
 * on unbind.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class UpdateFooterHolder_ViewBinding implements Unbinder {
    private UpdateFooterHolder target;

    public UpdateFooterHolder_ViewBinding(UpdateFooterHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is not an
        // AppCompatTextView.
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'updateTime'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        UpdateFooterHolder target = this.target;
        // A second unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.updateTime = null;
    }
}
