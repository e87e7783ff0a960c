/*
 * Adds an interstitial ad request to the toolbar-and-banner base activity: on each creation, while
 * shouldShowAds returns true, an ad manager from AdHelper is asked to show one.
 */
package com.jalmevik.ui.dagger;

import android.os.Bundle;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.InterstitialHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.jalmevik.ads.AdHelper;

public class LocalizedActivity extends DaggerActivity{

	OrderedAdManager adManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldShowAds()) {
			// A factory result of any other type fails this cast with a ClassCastException.
			adManager = (OrderedAdManager) AdHelper.createAdManager("facebookadmob");
			adManager.showInterstitial(2, new InterstitialHelper() {
				@Override
				public void onAdStart(FactoryAd adItem) {

				}

				@Override
				public void onAdLoaded(FactoryAd adItem) {

				}

				@Override
				public void onAdFailed(FactoryAd adItem) {

				}

				@Override
				public void onAdClosed(FactoryAd adItem) {

				}

				@Override
				public void onAdShown(FactoryAd adItem) {

				}
			});
		}
	}

	// Whether an interstitial is requested when the activity is created
	protected boolean shouldShowAds() {
		// Subclasses return false to skip the request.
		return true;
	}
}
