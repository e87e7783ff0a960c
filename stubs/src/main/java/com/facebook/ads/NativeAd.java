// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd: loadAd answers onAdLoaded on the main thread
// right after it returns; the loaded ad's texts name its placement ("Ad: <placementId>") and its icon is a 1x1
// data: URL; clicks on the views registered for interaction report onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad: " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Ad text: " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image() : null;
    }

    /**
     * Ignores the image's URL and paints a fixed solid colour, whereas Audience Network downloads
     * the image at that URL and shows it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) imageView.setImageDrawable(new ColorDrawable(Color.rgb(0x33, 0x66, 0xcc)));
    }

    /**
     * Only wires click listeners; unlike Audience Network, onLoggingImpression is never reported.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) adListener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public static class Image {
        public String getUrl() {
            return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwTjsDAAI1AWaKkkQyAAAAAElFTkSuQmCC";
        }
    }
}
