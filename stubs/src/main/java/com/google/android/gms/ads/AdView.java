// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView: a plain FrameLayout whose load answers on the
// main thread right after loadAd returns, showing the text "Ad: <adUnitId>" and calling onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView text;
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        text = new TextView(context);
        addView(text);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                text.setText("Ad: " + adUnitId);
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
