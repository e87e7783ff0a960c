// Stand-in for leanback v17's android.support.v17.leanback.widget.ImageCardView: a plain FrameLayout card with a
// main image, a title and a content text.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This stub extends FrameLayout, not leanback's BaseCardView, so it has no badge image, no info
 * area and no card styling.
 */
public class ImageCardView extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView contentView;

    public ImageCardView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView = new ImageView(context));
        layout.addView(titleView = new TextView(context));
        layout.addView(contentView = new TextView(context));
        addView(layout);
    }

    public final ImageView getMainImageView() {
        return imageView;
    }

    public void setMainImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setMainImageDimensions(int width, int height) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }
}
