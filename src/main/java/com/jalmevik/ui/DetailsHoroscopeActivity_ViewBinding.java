/*
 * Connects the activity's bound fields and click handlers to views found in the source view, and
 * unbind reverses it. Every click goes through a DebouncingOnClickListener to the matching
 * activity method; unbind nulls the fields, detaches each listener and may run only once.
 */
package com.jalmevik.ui;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class DetailsHoroscopeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards marks the bindings as already gone.
     */
    private DetailsHoroscopeActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View buttonFbShare;
    private View buttonWsShare;
    private View buttonVkShare;
    private View buttonShare;
    private View navNext;
    private View navPrevious;

    public DetailsHoroscopeActivity_ViewBinding(final DetailsHoroscopeActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or of another type, naming the field
        // in its message.
        target.previewSignDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetails, "field 'previewSignDetails'", ImageView.class);
        target.previewSignDetailsTitle = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsTitle, "field 'previewSignDetailsTitle'", TextView.class);
        target.previewSignDetailsDetails = Utils.findRequiredViewAsType(source, R.id.previewSignDetailsDetails, "field 'previewSignDetailsDetails'", TextView.class);
        target.nestedScrollDetails = Utils.findRequiredViewAsType(source, R.id.nestedScrollDetails, "field 'nestedScrollDetails'", NestedScrollView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
        target.adContainerInsideHoroscope = Utils.findRequiredViewAsType(source, R.id.adContainerInsideHoroscope, "field 'adContainerInsideHoroscope'", FrameLayout.class);
        // Click targets are looked up as plain views; the string names the method for the error
        // message.
        buttonFbShare = Utils.findRequiredView(source, R.id.buttonFbShare, "method 'clickFbShare'");
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap runs the handler once.
        buttonFbShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFbShare();
            }
        });
        buttonWsShare = Utils.findRequiredView(source, R.id.buttonWsShare, "method 'clickWsShare'");
        buttonWsShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWsShare();
            }
        });
        buttonVkShare = Utils.findRequiredView(source, R.id.buttonVkShare, "method 'clickVkShare'");
        buttonVkShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVkShare();
            }
        });
        buttonShare = Utils.findRequiredView(source, R.id.buttonShare, "method 'clickShareButton'");
        buttonShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShareButton();
            }
        });
        navNext = Utils.findRequiredView(source, R.id.navNext, "method 'clickNavigationNext'");
        navNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNavigationNext();
            }
        });
        navPrevious = Utils.findRequiredView(source, R.id.navPrevious, "method 'clickNavigationPrevious'");
        navPrevious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNavigationPrevious();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Fields are nulled and listeners detached so
     * the views no longer reach the activity.
     */
    @Override
    public void unbind() {
        DetailsHoroscopeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewSignDetails = null;
        target.previewSignDetailsTitle = null;
        target.previewSignDetailsDetails = null;
        target.nestedScrollDetails = null;
        target.adContainer = null;
        target.adContainerInsideHoroscope = null;

        buttonFbShare.setOnClickListener(null);
        buttonFbShare = null;
        buttonWsShare.setOnClickListener(null);
        buttonWsShare = null;
        buttonVkShare.setOnClickListener(null);
        buttonVkShare = null;
        buttonShare.setOnClickListener(null);
        buttonShare = null;
        navNext.setOnClickListener(null);
        navNext = null;
        navPrevious.setOnClickListener(null);
        navPrevious = null;
    }
}
