// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.NativeAdEventListener: native ad callbacks.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
