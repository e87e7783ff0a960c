/*
 * Process-wide relay for interstitial statistics. Bundles, bases and the ordered manager report
 * each event through getInstance, and every event is passed on to the tracer given at creation, or
 * dropped when there is none. init installs a tracer only if no instance exists yet, so it must
 * run before the first getInstance call; otherwise the instance is created without a tracer and
 * later init calls return it unchanged.
 */
package com.github.soltaro.phoenix.advertising;

public class StatisticsInterstitialDelegate extends TraceInterstitialHelper 
{
	private static StatisticsInterstitialDelegate instance = null;
	private TraceInterstitialHelper target;
	
	private StatisticsInterstitialDelegate()
	{}
	
	/**
	 * Double-checked creation: the tracer is applied only by the call that creates the instance.
	 * Later calls ignore their argument.
	 */
	public static StatisticsInterstitialDelegate init(TraceInterstitialHelper tracer)
	{
		if(instance == null)
		{
			synchronized (StatisticsInterstitialDelegate.class) 
			{
				if(instance == null)
				{
					instance = new StatisticsInterstitialDelegate(tracer);
				}
			}
		}
		return instance;
	}
	/**
	 * Creates an instance without a tracer when init has not run, so every event after that point
	 * is discarded.
	 */
	public static StatisticsInterstitialDelegate getInstance()
	{
		if(instance == null)
		{
			synchronized (StatisticsInterstitialDelegate.class) 
			{
				if(instance == null)
				{
					instance = new StatisticsInterstitialDelegate();
				}
			}
		}
		return instance;
	}
	
	private StatisticsInterstitialDelegate(TraceInterstitialHelper tracer)
	{
		target = tracer;
	}

	@Override
	public void onAdStart(FactoryAd ad, int index) 
	{
		// Every event method here follows the same rule: it forwards only when a tracer was
		// installed.
		if(target != null)
			target.onAdStart(ad,index);
	}

	@Override
	public void onAdLoaded(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdLoaded(ad,index);
	}

	@Override
	public void onAdFailed(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdFailed(ad,index);
	}

	@Override
	public void onAdShown(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdShown(ad,index);
	}

	@Override
	public void onAdClosed(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdClosed(ad,index);
	}

	@Override
	public void onAdRequested(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdRequested(ad,index);
	}

}
