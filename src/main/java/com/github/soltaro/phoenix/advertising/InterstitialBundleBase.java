/*
 * Shared base for interstitial request bundles. It owns the task that a subclass completes, and it
 * forwards start, shown and closed events first to the statistics delegate (using the subclass's
 * index) and then to the wrapped caller helper. Load and fail results reach the caller only
 * through the explicit forwardLoaded and forwardFailed calls.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.Task;

abstract class InterstitialBundleBase<T> extends InterstitialHelper
{
	private Task<T> task;
	private InterstitialHelper helper;
	
	InterstitialBundleBase(InterstitialHelper helper)
	{
		this.task = new Task<T>();
		this.helper = helper;
	}

	@Override
	public void onAdStart(FactoryAd factoryAd) 
	{
		StatisticsInterstitialDelegate.getInstance().onAdStart(factoryAd, getIndex());
		helper.onAdStart(factoryAd);
	}

	@Override
	public void onAdShown(FactoryAd factoryAd) 
	{
		StatisticsInterstitialDelegate.getInstance().onAdShown(factoryAd, getIndex());
		helper.onAdShown(factoryAd);
	}

	@Override
	public void onAdClosed(FactoryAd factoryAd) 
	{
		StatisticsInterstitialDelegate.getInstance().onAdClosed(factoryAd, getIndex());
		helper.onAdClosed(factoryAd);
	}
	
	/**
	 * Called by the reviser rather than by the provider, so the caller hears about a load only
	 * once the reviser has chosen this bundle.
	 */
	public void forwardLoaded(FactoryAd factoryAd)
	{
		helper.onAdLoaded(factoryAd);
	}
	
	public void forwardFailed(FactoryAd factoryAd)
	{
		helper.onAdFailed(factoryAd);
	}

	Task<T> getTask()
	{
		return task;
	}
	protected abstract int getIndex();
}
