// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.AdRequest and its Builder: carries nothing.
package com.yandex.mobile.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
