/*
 * Row holder with a preview text and a preview image. ButterKnife binds them in the constructor,
 * and getters expose them. The fields stay protected so the binding class in this package can
 * write them.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class NavigationHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.previewText)
    protected TextView previewText;

    @BindView(R.id.previewImage)
    protected ImageView previewImage;

    public NavigationHolder(View rootView) {
        super(rootView);

        ButterKnife.bind(this, rootView);
    }

    public TextView getPreviewText() {
        return previewText;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

}
