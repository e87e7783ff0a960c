package com.jalmevik.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves extra space below the last item of the grid, so it can be scrolled clear of the screen
 * edge.
 */
public class LastItemDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpace;

    public LastItemDecoration(Activity activity) {
        // 16dp converted to pixels for this screen
        bottomSpace = (int) (16 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
