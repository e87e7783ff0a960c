/*
 * Grid row holder with a preview image, the image's frame and a text. ButterKnife.bind fills the
 * fields in the constructor through AdGRidHolder_ViewBinding, and getters expose the two protected
 * views.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class AdGRidHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.previewImage) protected ImageView previewImage;
    @BindView(R.id.previewText) protected TextView previewText;
    /**
     * Public, unlike the other two fields, so callers reach the frame without a getter.
     */
    @BindView(R.id.frame_image) public FrameLayout previewImageFrame;

    public AdGRidHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
    
    public TextView getPreviewText() {
        return previewText;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }
}
