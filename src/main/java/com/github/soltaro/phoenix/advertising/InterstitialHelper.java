/*
 * Callback contract for interstitial ads: one method for each lifecycle event (start, loaded,
 * failed, shown, closed), each receiving the provider that raised it.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class InterstitialHelper 
{
	public abstract void onAdStart(FactoryAd factoryAd);
	public abstract void onAdLoaded(FactoryAd factoryAd);
	public abstract void onAdFailed(FactoryAd factoryAd);
	public abstract void onAdShown(FactoryAd factoryAd);
	public abstract void onAdClosed(FactoryAd factoryAd);
}
