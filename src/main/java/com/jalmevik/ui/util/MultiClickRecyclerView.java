package com.jalmevik.ui.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView inflated from layouts that lets only one card take a touch at a time, so two
 * cards tapped together do not both open.
 */
public class MultiClickRecyclerView extends RecyclerView {

    public MultiClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
    }
}
