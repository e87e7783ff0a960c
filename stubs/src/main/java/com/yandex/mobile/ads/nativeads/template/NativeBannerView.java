// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.template.NativeBannerView: a plain FrameLayout
// showing the ad's text.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.NativeGenericAd;

public final class NativeBannerView extends FrameLayout {
    private final TextView text;

    public NativeBannerView(Context context) {
        super(context);
        text = new TextView(context);
        addView(text);
    }

    public void setAd(NativeGenericAd ad) {
        text.setText(String.valueOf(ad));
    }
}
