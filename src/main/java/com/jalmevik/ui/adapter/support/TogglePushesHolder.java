/*
 * Row holder with one toggle button, found by the id pushes_enabled in the constructor.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.horoscop.zodiac.signs.R;

public class TogglePushesHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so code in this package can read it directly. It is null if the layout
     * lacks the id.
     */
    ToggleButton toggle;

    public TogglePushesHolder(View itemView) {
        super(itemView);
        toggle = itemView.findViewById(R.id.pushes_enabled);
    }
}
