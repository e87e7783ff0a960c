/*
 * Wires MayanSelectSignActivity's close button and sign list into their fields, and gives the
 * button a debouncing listener that calls clickClose. unbind reverses this once and throws if it
 * is called again.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class MayanSelectSignActivity_ViewBinding implements Unbinder {
    private MayanSelectSignActivity target;

    /**
     * Kept so that unbind can remove the listener from the same view.
     */
    private View viewButtonCloseCompatibility;

    public MayanSelectSignActivity_ViewBinding(final MayanSelectSignActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility' and method 'clickClose'");
        target.buttonCloseCompatibility = Utils.castView(view, R.id.buttonCloseCompatibility, "field 'buttonCloseCompatibility'", TextView.class);
        viewButtonCloseCompatibility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
        // Item clicks are set in onCreate, so here the list is only looked up and cast.
        target.listSelectSign = Utils.findRequiredViewAsType(source, R.id.listSelectSign, "field 'listSelectSign'", ListView.class);
    }

    @Override
    public void unbind() {
        MayanSelectSignActivity target = this.target;
        // The target is null after the first unbind, which makes a repeated call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonCloseCompatibility = null;
        target.listSelectSign = null;

        viewButtonCloseCompatibility.setOnClickListener(null);
        viewButtonCloseCompatibility = null;
    }
}
