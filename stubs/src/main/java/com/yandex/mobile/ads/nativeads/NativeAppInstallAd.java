// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.nativeads.NativeAppInstallAd.
package com.yandex.mobile.ads.nativeads;

public interface NativeAppInstallAd extends NativeGenericAd {
}
