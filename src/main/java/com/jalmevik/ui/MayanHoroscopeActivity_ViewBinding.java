/*
 * Connects MayanHoroscopeActivity's views and click handlers inside the given layout root. Each id
 * is looked up as required and cast into the matching protected field, and clickable views get a
 * debouncing listener that calls the handler method. The clickable views are kept so that unbind
 * can clear their listeners; unbind also nulls every field it set and works only once.
 */
package com.jalmevik.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class MayanHoroscopeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the guard against a second call.
     */
    private MayanHoroscopeActivity target;

    /**
     * These views are held only so that unbind can detach listeners from the same views.
     */
    private View viewHoroscopeSelect;
    private View viewHoroscopeSelectLeft;
    private View viewHoroscopeSelectRight;
    private View viewNextHoroscopeButton;

    public MayanHoroscopeActivity_ViewBinding(final MayanHoroscopeActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both a field and a click handler; the message names both, so a
        // missing id reports every member that needs it.
        view = Utils.findRequiredView(source, R.id.horoscopeSelect, "field 'horoscopeTitle' and method 'openSignSelection'");
        target.horoscopeTitle = Utils.castView(view, R.id.horoscopeSelect, "field 'horoscopeTitle'", TextView.class);
        viewHoroscopeSelect = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so one burst of taps makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSignSelection();
            }
        });
        view = Utils.findRequiredView(source, R.id.horoscopeSelectLeft, "field 'imageViewLeft' and method 'onLeftClick'");
        target.imageViewLeft = Utils.castView(view, R.id.horoscopeSelectLeft, "field 'imageViewLeft'", ImageView.class);
        viewHoroscopeSelectLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.horoscopeSelectRight, "field 'imageViewRight' and method 'onRightClick'");
        target.imageViewRight = Utils.castView(view, R.id.horoscopeSelectRight, "field 'imageViewRight'", ImageView.class);
        viewHoroscopeSelectRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick();
            }
        });
        // Views without handlers use a combined find and cast. The horoscopeTitle id fills
        // horoscopeTitleDescription, while the horoscopeSelect id above fills horoscopeTitle.
        target.horoscopeContent = Utils.findRequiredViewAsType(source, R.id.horoscopeContent, "field 'horoscopeContent'", TextView.class);
        target.horoscopeTitleDescription = Utils.findRequiredViewAsType(source, R.id.horoscopeTitle, "field 'horoscopeTitleDescription'", TextView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
        target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
        // Only a method is bound here, so no field is set for this button.
        view = Utils.findRequiredView(source, R.id.nextHoroscopeButton, "method 'onClickNextHoroscope'");
        viewNextHoroscopeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNextHoroscope();
            }
        });
    }

    @Override
    public void unbind() {
        MayanHoroscopeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horoscopeTitle = null;
        target.imageViewLeft = null;
        target.imageViewRight = null;
        target.horoscopeContent = null;
        target.horoscopeTitleDescription = null;
        target.adContainer = null;
        target.adContainerInsideHoroscope = null;

        // Clearing the listeners stops the views from holding the activity through them.
        viewHoroscopeSelect.setOnClickListener(null);
        viewHoroscopeSelect = null;
        viewHoroscopeSelectLeft.setOnClickListener(null);
        viewHoroscopeSelectLeft = null;
        viewHoroscopeSelectRight.setOnClickListener(null);
        viewHoroscopeSelectRight = null;
        viewNextHoroscopeButton.setOnClickListener(null);
        viewNextHoroscopeButton = null;
    }
}
