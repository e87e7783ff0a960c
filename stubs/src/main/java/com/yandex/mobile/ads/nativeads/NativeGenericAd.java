// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.NativeGenericAd: common type of native ads.
package com.yandex.mobile.ads.nativeads;

public interface NativeGenericAd {
    void setAdEventListener(NativeAdEventListener listener);
}
