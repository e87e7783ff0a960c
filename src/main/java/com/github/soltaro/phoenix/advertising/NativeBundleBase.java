/*
 * Shared base for native request bundles. It owns the task that a subclass completes, and it
 * forwards shown events to the statistics delegate and then to the caller's helper. Load and fail
 * reach the caller only when the reviser calls forwardLoaded or forwardFailed.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.Task;

abstract class NativeBundleBase<T> extends NativeHelper
{
	private Task<T> task;
	private NativeHelper helper;
	
	NativeBundleBase(NativeHelper helper)
	{
		this.task = new Task<T>();
		this.helper = helper;
	}
	
	@Override
	public void onAdShown(FactoryAd factoryAd) 
	{
		StatisticsNativeDelegate.getInstance().onAdShown(factoryAd, getIndex());
		helper.onAdShown(factoryAd);
	}
	
	/**
	 * Called by the reviser, so the caller is told about a load only for the bundle it selected.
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
	
	public abstract int getIndex();
}
