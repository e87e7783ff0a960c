/*
 * Attaches the views of one video list row to a VideoItemHolder and later detaches them. The
 * constructor finds four child views of source by id and stores them on the holder, and unbind
 * nulls those fields so the holder stops referencing the row.
 */
package com.jalmevik.ui.adapter.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.horoscop.zodiac.signs.R;

public class VideoItemHolder_ViewBinding implements Unbinder {
    private VideoItemHolder target;

    public VideoItemHolder_ViewBinding(VideoItemHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the found view has another
        // type.
        target.previewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'previewImage'", ImageView.class);
        target.previewTitle = Utils.findRequiredViewAsType(source, R.id.previewTitle, "field 'previewTitle'", TextView.class);
        target.button_plus = Utils.findRequiredView(source, R.id.button_plus, "field 'button_plus'");
        target.number_likes = Utils.findRequiredViewAsType(source, R.id.number_likes, "field 'number_likes'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoItemHolder target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previewImage = null;
        target.previewTitle = null;
        target.button_plus = null;
        target.number_likes = null;
    }
}
