/*
 * Connects the four public view fields of a ClassesHoroscopeHolder to its item layout, and
 * disconnects them. ButterKnife.bind in the holder's constructor creates this object, and the
 * constructor here does the lookups. unbind sets every field back to null, after which the binding
 * cannot be used again.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class ClassesHoroscopeHolder_ViewBinding implements Unbinder {
    private ClassesHoroscopeHolder target;

    public ClassesHoroscopeHolder_ViewBinding(ClassesHoroscopeHolder target, View source) {
        this.target = target;

        // The quoted string appears only in the IllegalStateException message thrown when an id is
        // missing or holds the wrong view type. Fields assigned before a failing lookup stay set.
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
        target.previewColorInjector = Utils.findRequiredViewAsType(source, R.id.previewFullHeightColor, "field 'previewColorInjector'", TextView.class);
        target.titleClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeTitle, "field 'titleClassHoroscope'", TextView.class);
        target.decrClassHoroscope = Utils.findRequiredViewAsType(source, R.id.previewHoroscopeDescr, "field 'decrClassHoroscope'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassesHoroscopeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.previewImage = null;
        target.previewColorInjector = null;
        target.titleClassHoroscope = null;
        target.decrClassHoroscope = null;
    }
}
