/*
 * An app-compat image view that stops a running frame animation when the view leaves its window.
 * Non-null bitmaps are handed to FadingDrawable.setBitmap instead of being set directly. A
 * separate method sets a bitmap through the base implementation.
 */
package com.github.soltaro.phoenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.github.soltaro.phoenix.drawable.FadingDrawable;

public class PhoenixImageView extends AppCompatImageView {

    public PhoenixImageView(Context context) {
        this(context, null);
    }

    public PhoenixImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoenixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the current image stays. Use setImageBitmapWithoutAnimation
        // to clear the image.
        if (bitmap != null) {
            FadingDrawable.setBitmap(this, getContext(), bitmap);
        }
    }

    public void setImageBitmapWithoutAnimation(Bitmap bitmap) {
        // Calls the base implementation directly, bypassing FadingDrawable.
        super.setImageBitmap(bitmap);
    }
}
