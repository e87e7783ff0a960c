/*
 * Holds the preview image, title, likes count and plus button of a video row. ButterKnife binds
 * all four in the constructor.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class VideoItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.previewImage)
    public ImageView previewImage;

    @BindView(R.id.previewTitle)
    public TextView previewTitle;

    @BindView(R.id.number_likes)
    public TextView number_likes;

    @BindView(R.id.button_plus)
    public View button_plus;

    /**
     * Same object as the inherited itemView, assigned before binding.
     */
    public View rootView;

    public VideoItemHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

}
