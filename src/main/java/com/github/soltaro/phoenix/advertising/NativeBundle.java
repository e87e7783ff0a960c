/*
 * Tracks one native load request against a single provider. The bundle passes itself to the
 * provider as the NativeHelper, records the outcome in state, reports it to the statistics
 * delegate, and completes its task with itself on both success and failure. The reviser later
 * decides what to forward to the caller.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.Task;

class NativeBundle extends NativeBundleBase<NativeBundle>
{				
	private FactoryAd ad;
	// -1: not requested, 1: requested, 2: loaded, 3: failed
	private int state;
	private boolean requested;
	private int index;
	
	NativeBundle(FactoryAd ad,NativeHelper helper)
	{
		super(helper);
		this.index = 0;
		this.state = -1;
		
		this.ad = ad;
		this.requested = false;
		// The null check runs after the fields are assigned, but it still rejects a null provider
		// before the bundle can be used.
		if(ad == null) throw new NullPointerException("Factory ad must not be null !");
	}

	/**
	 * May be called once per bundle. The index and state are set before loadNative, so a provider
	 * that calls back synchronously sees the right index in its statistics calls.
	 */
	public Task<NativeBundle> request(int index)
	{
		if(requested)
			throw new IllegalStateException("This Native Bundle Already Configured !!!!");
		requested = true;
		this.index = index;
		this.state = 1;
		StatisticsNativeDelegate.getInstance().onAdRequested(ad, index);
		this.ad.loadNative(index, this);
		return getTask();
	}
	public FactoryAd getAd()
	{
		return ad;
	}
	public int getState()
	{
		return state;
	}


	@Override
	public void onAdLoaded(FactoryAd factoryAd) 
	{
		// Completing the task on both load and failure lets the combined wait in NativeReviser
		// finish once every provider has answered. State 2 or 3 separates the two outcomes.
		state = 2;
		StatisticsNativeDelegate.getInstance().onAdLoaded(factoryAd, getIndex());
		getTask().setResult(this);
	}

	@Override
	public void onAdFailed(FactoryAd factoryAd) 
	{
		state = 3;
		StatisticsNativeDelegate.getInstance().onAdFailed(factoryAd, getIndex());
		getTask().setResult(this);
	}

	@Override
	public int getIndex() 
	{
		return this.index;
	}

}
