/*
 * Turns a provider key into a FactoryAd: either one network's manager, or an OrderedAdManager or
 * IndependentAdManager that wraps several network managers, all created anew on every call.
 */
package com.jalmevik.ads;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.IndependentAdManager;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;

public class AdHelper {
    private static AdHelper instance = null;

    // Builds the ad manager for the given provider key; unknown keys fall back to Facebook.
    public static FactoryAd createAdManager(String provider) {
        // Keys match case-sensitively, and a null provider throws NullPointerException from
        // provider.equals. Example: "default" and "facebookadmob" both give an OrderedAdManager
        // holding Facebook, Yandex and AdMob in that order, "blaming" holds only Facebook then
        // AdMob, and "ordered" returns a reset OrderedAdManager with nothing added.
        return provider.equals("blaming") ? ((OrderedAdManager) new OrderedAdManager().reset())
                .addAds(new FacebookAdManager().getFactoryAd(), new AdmobAdManager().getFactoryAd())
                : provider.equals("facebook") ? new FacebookAdManager().getFactoryAd()
                : provider.equals("ordered") ? new OrderedAdManager().reset()
                : provider.equals("admob") ? new AdmobAdManager().getFactoryAd()
                : provider.equals("yandex") ? new YandexManager().getFactoryAd()
                : provider.equals("facebookadmob") ? ((OrderedAdManager) new OrderedAdManager().reset())
                .addAds(new FacebookAdManager().getFactoryAd(), new YandexManager().getFactoryAd(), new AdmobAdManager().getFactoryAd())
                : provider.equals("default") ? ((OrderedAdManager) new OrderedAdManager().reset())
                .addAds(new FacebookAdManager().getFactoryAd(), new YandexManager().getFactoryAd(), new AdmobAdManager().getFactoryAd())
                : provider.equals("independent") ? ((IndependentAdManager) new IndependentAdManager().asAd())
                .addAd(new FacebookAdManager().getFactoryAd()).addAd(new AdmobAdManager().getFactoryAd())
                : new FacebookAdManager().getFactoryAd();

    }

}
