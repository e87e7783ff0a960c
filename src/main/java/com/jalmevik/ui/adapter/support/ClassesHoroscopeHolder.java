/*
 * Holds the image, color strip, title and description views of a horoscope class row, bound by
 * ButterKnife in the constructor.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class ClassesHoroscopeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.previewImage)
    public ImageView previewImage;

    @BindView(R.id.previewFullHeightColor)
    public TextView previewColorInjector;

    @BindView(R.id.previewHoroscopeTitle)
    public TextView titleClassHoroscope;

    @BindView(R.id.previewHoroscopeDescr)
    public TextView decrClassHoroscope;

    /**
     * Same object as the inherited itemView, exposed as a public field.
     */
    public View rootView;
    public ClassesHoroscopeHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // Fills the four annotated fields through ClassesHoroscopeHolder_ViewBinding. The returned
        // Unbinder is not kept.
        ButterKnife.bind(this, itemView);
    }
}
