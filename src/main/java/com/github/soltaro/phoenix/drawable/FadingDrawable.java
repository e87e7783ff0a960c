/*
 * Shows a bitmap in an ImageView with a fade-in: setBitmap wraps it in a new drawable whose draw
 * raises alpha with elapsed time and keeps asking for redraws until it is opaque.
 */
package com.github.soltaro.phoenix.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Bitmap drawable that fades from transparent to opaque over FADE_DURATION ms after it is set.
 */
public class FadingDrawable extends BitmapDrawable {
    private static final float FADE_DURATION = 200f;
    /**
     * The clock starts when the drawable is built in setBitmap, not at its first draw.
     */
    private final long startTime = SystemClock.uptimeMillis();
    private boolean animating = true;

    private FadingDrawable(Context context, Bitmap bitmap) {
        super(context.getResources(), bitmap);
    }

    public static void setBitmap(ImageView target, Context context, Bitmap bitmap) {
        target.setImageDrawable(new FadingDrawable(context, bitmap));
    }

    @Override
    public void draw(Canvas canvas) {
        if (animating) {
            // Example: 100 ms after creation progress is 0.5 and alpha is 127; from 200 ms on
            // alpha is fixed at 255 and invalidation stops.
            float progress = (SystemClock.uptimeMillis() - startTime) / FADE_DURATION;
            animating = progress < 1f;
            setAlpha(animating ? (int) (255 * progress) : 255);
            if (animating) invalidateSelf();
        }
        super.draw(canvas);
    }
}
