package com.jalmevik.ui.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView inflated from layouts (the horoscope section list).
 */
public class MultiClickRecyclerView extends RecyclerView {

    public MultiClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
