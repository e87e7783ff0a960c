/*
 * Tracks one interstitial load request against a single provider. The bundle passes itself to the
 * provider as the InterstitialHelper, records the outcome in state, reports it to the statistics
 * delegate, and completes its task with itself whether the load succeeds or fails. Load and fail
 * are not forwarded to the caller's helper here; the reviser does that through forwardLoaded and
 * forwardFailed.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.Task;

class InterstitialBundle extends InterstitialBundleBase<InterstitialBundle>
{				
	private FactoryAd ad;
	// 1: requested, 2: loaded, 3: failed
	private int state;
	private int index;
	private boolean requested;
	
	InterstitialBundle(FactoryAd ad,InterstitialHelper helper)
	{
		super(helper);
		this.ad = ad;
	}

	/**
	 * May be called once per bundle. The state and index are set before loadInterstitial, so a
	 * provider that calls back synchronously already sees the requested state and the correct
	 * index.
	 */
	public Task<InterstitialBundle> request(int index)
	{
		if(requested)
			throw new IllegalStateException("This Native Bundle Already Configured !!!!");
		requested = true;
		state = 1;
		this.index = index;
		StatisticsInterstitialDelegate.getInstance().onAdRequested(ad, index);
		this.ad.loadInterstitial(index, this);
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
		// The task is completed with the bundle on success and on failure alike, so a wait over
		// all bundles finishes once every provider has answered. State 2 or 3 then tells the
		// outcome apart.
		state = 2;
		StatisticsInterstitialDelegate.getInstance().onAdLoaded(factoryAd, index);
		this.getTask().setResult(this);
	}

	@Override
	public void onAdFailed(FactoryAd factoryAd) 
	{
		state = 3;
		StatisticsInterstitialDelegate.getInstance().onAdFailed(factoryAd, this.index);
		this.getTask().setResult(this);
	}

	@Override
	protected int getIndex() {
		return index;
	}


}
