/*
 * InterstitialHelper in which every callback is empty. It can be passed where an interstitial
 * helper is required but no notification is wanted.
 */
package com.github.soltaro.phoenix.advertising;

public class RefusedInterstitialHelper extends InterstitialHelper {

	@Override
	public void onAdStart(FactoryAd factoryAd) {
		
	}

	@Override
	public void onAdLoaded(FactoryAd factoryAd) {
		
	}

	@Override
	public void onAdFailed(FactoryAd factoryAd) {
		
	}

	@Override
	public void onAdShown(FactoryAd factoryAd) {
		
	}

	@Override
	public void onAdClosed(FactoryAd factoryAd) {
		
	}

}
