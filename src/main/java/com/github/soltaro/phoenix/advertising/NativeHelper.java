/*
 * Callback contract for native ads: load, shown and failure events, each receiving the provider
 * that raised it.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class NativeHelper 
{
	public abstract void onAdLoaded(FactoryAd factoryAd);
	public abstract void onAdShown(FactoryAd factoryAd);
	public abstract void onAdFailed(FactoryAd factoryAd);	
}
