// Stand-in for Yandex Mobile Ads' com.yandex.mobile.ads.AdRequestError: a load error (the stand-in loads never fail).
package com.yandex.mobile.ads;

public class AdRequestError {
}
