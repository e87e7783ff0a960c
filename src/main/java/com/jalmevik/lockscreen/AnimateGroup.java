package com.jalmevik.lockscreen;

import android.view.View;

/**
 * Reveals a view that was added INVISIBLE: it fades in while sliding up into place.
 */
public class AnimateGroup {

    private static final long DURATION = 400L;

    private View view;

    public AnimateGroup(View view) {
        this.view = view;
    }

    public void start() {
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 24);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).translationY(0f).setDuration(DURATION).start();
    }
}
