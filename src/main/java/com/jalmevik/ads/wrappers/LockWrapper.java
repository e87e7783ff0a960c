/*
 * Puts a single ad into a LinearLayout on the lock screen, but only while that layout has no
 * children, so the first ad bound stays. A Facebook NativeAd is inflated from fb_item_lock_screen
 * with a circular icon, a Yandex NativeGenericAd becomes a NativeBannerView, and an AdMob AdView
 * is added as it is. In each case the new view is added INVISIBLE, and then an AnimateGroup is
 * started on it.
 */
package com.jalmevik.ads.wrappers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.LoyalityWrapper;
import com.google.android.gms.ads.AdView;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.lockscreen.AnimateGroup;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

public class LockWrapper extends LoyalityWrapper<Object, LinearLayout> {


    public LockWrapper(LinearLayout holder) {
        super(holder);
    }

    @Override
    public void bind() {
        LinearLayout holder = getHolder();
        if (getAdSource() instanceof NativeAd) {
            if (holder.getChildCount() <= 0) {
                NativeAd ad = (NativeAd) getAdSource();

                ViewGroup lockAd = (ViewGroup) LayoutInflater.from(holder.getContext()).inflate(R.layout.fb_item_lock_screen, holder, false);

                TextView adTitle = lockAd.findViewById(R.id.adTitle);
                TextView adCTA = lockAd.findViewById(R.id.adCta);
                TextView adBody = lockAd.findViewById(R.id.adBody);
                // adIcon is final because the anonymous Glide target below captures it.
                final ImageView adIcon = lockAd.findViewById(R.id.adIcon);
                FrameLayout choices = lockAd.findViewById(R.id.adChoises);

                adTitle.setText(ad.getAdTitle());
                adBody.setText(ad.getAdBody());
                adCTA.setText(ad.getAdCallToAction());

                // Glide delivers the bitmap later through onResourceReady, so the icon stays empty
                // until the download finishes; the bitmap is then cut to a bordered circle before
                // it is shown.
                Glide.with(Phoenix.getInstance().getContext()).asBitmap().load(ad.getAdIcon().getUrl()).apply(new RequestOptions().fitCenter()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        resource = toCircleBitmap(resource, Phoenix.getInstance().getContext());
                        adIcon.setImageBitmap(resource);
                    }
                });

                AdChoicesView tapForInfo = new AdChoicesView(holder.getContext(), ad, true);
                choices.addView(tapForInfo);

                lockAd.setVisibility(View.INVISIBLE);

                holder.addView(lockAd);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adBody);
                clickableViews.add(adTitle);
                clickableViews.add(tapForInfo);
                clickableViews.add(adCTA);
                clickableViews.add(adIcon);

                // lockAd, already added to holder, is the registered ad view; the three text
                // views, the icon and the info icon are clickable.
                ad.registerViewForInteraction(lockAd, clickableViews);

                new AnimateGroup(lockAd).start();
            }
        } else if (getAdSource() instanceof NativeGenericAd) {
            if (holder.getChildCount() <= 0) {
                NativeBannerView nativeBannerView = new NativeBannerView(holder.getContext());
                NativeGenericAd ad = (NativeGenericAd) getAdSource();

                nativeBannerView.setAd(ad);
                nativeBannerView.setVisibility(View.INVISIBLE);
                holder.addView(nativeBannerView);

                new AnimateGroup(nativeBannerView).start();
            }
        } else if (getAdSource() instanceof AdView) {
            // The AdView must not sit in another parent, because addView throws
            // IllegalStateException for such a child and this branch has no parent check.
            if (holder.getChildCount() <= 0) {
                ((AdView) getAdSource()).setVisibility(View.INVISIBLE);

                holder.addView((AdView) getAdSource());

                new AnimateGroup((View) getAdSource()).start();
            }
        }
    }


    // Crops the bitmap to a circle and draws a border ring around it.
    private static Bitmap toCircleBitmap(Bitmap bitmap, Context context) {
        int width, height;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // The radius comes from the shorter side, so for a 100x80 bitmap it is min(40, 50) = 40.
        int radius = Math.min(height / 2, width / 2);

        int stroke = Phoenix.getInstance().getDimensionPixelSize(R.dimen.border_stroke);
        // border is the stroke plus 30 percent, truncated, so a 10 px stroke gives (int) 13.0 =
        // 13.
        int border = (int) (stroke + (stroke * 0.3f));


        // The output grows by border on each side to make room for the ring: 100x80 becomes
        // 126x106, with the source drawn at offset (13, 13).
        Bitmap output = Bitmap.createBitmap(width + border * 2,
                height + border * 2, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Canvas c = new Canvas(output);
        c.drawARGB(0, 0, 0, 0);
        p.setStyle(Paint.Style.FILL);

        // This filled circle acts only as a mask, 15 percent smaller than radius (40 - 6 = 34 in
        // the example) and centered at (63, 53).
        c.drawCircle(width / 2 + border, height / 2 + border, radius - (radius * 0.15f), p);

        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, so everything outside
        // it stays transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        c.drawBitmap(bitmap, border, border, p);

        // Clearing the transfer mode lets the ring paint over both the image and the transparent
        // area.
        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(ContextCompat.getColor(context, R.color.colorBorderImage));
        p.setStrokeWidth(border);
        // A stroke straddles its path, so with radius 40 and width 13 the ring covers about 33.5
        // to 46.5 from the center. It overlaps the masked edge at 34 and stays inside the 106 px
        // height.
        c.drawCircle(width / 2 + border, height / 2 + border, radius, p);

        return output;
    }
}
