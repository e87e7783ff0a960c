// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.NativeContentAd.
package com.yandex.mobile.ads.nativeads;

public interface NativeContentAd extends NativeGenericAd {
}
