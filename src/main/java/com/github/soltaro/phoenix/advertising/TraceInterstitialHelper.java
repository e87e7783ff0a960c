/*
 * Statistics sink for interstitial ads, with one method for each lifecycle event plus request.
 * Each method also receives the caller's index.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class TraceInterstitialHelper
{
	public abstract void onAdStart(FactoryAd factoryAd,int index);
	public abstract void onAdLoaded(FactoryAd factoryAd,int index);
	public abstract void onAdFailed(FactoryAd factoryAd,int index);
	public abstract void onAdShown(FactoryAd factoryAd,int index);
	public abstract void onAdClosed(FactoryAd factoryAd,int index);
	public abstract void onAdRequested(FactoryAd factoryAd,int index);
}
