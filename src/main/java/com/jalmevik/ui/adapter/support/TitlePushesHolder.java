/*
 * Title row whose whole item view is the text shown.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class TitlePushesHolder extends RecyclerView.ViewHolder {

    public TitlePushesHolder(View itemView) {
        super(itemView);
    }

    /**
     * Throws ClassCastException unless the item view is a TextView.
     */
    public void setText(String text) {
        ((TextView) itemView).setText(text);
    }
}
