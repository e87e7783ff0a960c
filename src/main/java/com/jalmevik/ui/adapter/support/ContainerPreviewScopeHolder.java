/*
 * Preview card holder built without ButterKnife. create looks up the image, color strip, title and
 * description views once, and the setters then write into those cached references on every bind.
 * Clicks are attached to the whole row, not to a child view.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscop.zodiac.signs.R;

public class ContainerPreviewScopeHolder extends RecyclerView.ViewHolder  {

    private ImageView image;
    private TextView colorView;
    private TextView titleView;
    private TextView descrView;

    public ContainerPreviewScopeHolder(View rootView, ImageView image, TextView colorView, TextView titleView, TextView descrView) {
        super(rootView);
        this.image = image;
        this.colorView = colorView;
        this.titleView = titleView;
        this.descrView = descrView;
    }
    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
    public void setImageRes(int res) {
        image.setImageResource(res);
    }
    /**
     * Expects a resolved ARGB color value such as 0xFFFF0000, not a color resource id.
     */
    public void setColorBackground(int color) {
        colorView.setBackgroundColor(color);
    }
    public void setTitle(String title) {
        this.titleView.setText(title);
    }
    public void setDescription(String descr) {
        this.descrView.setText(descr);
    }

    /**
     * findViewById returns null for an id the layout lacks. The view must therefore hold all four
     * ids, or the matching setter throws NullPointerException.
     */
    public static ContainerPreviewScopeHolder create(View view) {

        ImageView imageView = view.findViewById(R.id.previewImage);
        TextView colorView = view.findViewById(R.id.previewFullHeightColor);
        TextView titleView = view.findViewById(R.id.previewHoroscopeTitle);
        TextView titleDescr = view.findViewById(R.id.previewHoroscopeDescr);

        return new ContainerPreviewScopeHolder(view, imageView, colorView, titleView, titleDescr);
    }
}
