/*
 * Statistics sink for native ads, covering request, load, fail and shown events. Each method
 * receives the caller's index.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class TraceNativeHelper
{
	public abstract void onAdLoaded(FactoryAd factoryAd,int index);
	public abstract void onAdShown(FactoryAd factoryAd,int index);
	public abstract void onAdFailed(FactoryAd factoryAd,int index);
	public abstract void onAdRequested(FactoryAd factoryAd,int index);
}
