/*
 * Process-wide relay for native statistics, used by the native bundles for request, load, fail and
 * shown events. Events go to the tracer supplied when the single instance was created, or are
 * dropped when there is none. Because the first call creates the instance, init must precede any
 * getInstance call for its tracer to take effect.
 */
package com.github.soltaro.phoenix.advertising;

public class StatisticsNativeDelegate extends TraceNativeHelper
{
	private static StatisticsNativeDelegate instance = null;
	private TraceNativeHelper target;
	
	private StatisticsNativeDelegate(TraceNativeHelper tracer)
	{
		target = tracer;
	}
	private StatisticsNativeDelegate()
	{}
	
	/**
	 * Only the call that creates the instance uses its tracer; once an instance exists, the
	 * argument is ignored.
	 */
	public static StatisticsNativeDelegate init(TraceNativeHelper tracer)
	{
		if(instance == null)
		{
			synchronized (StatisticsNativeDelegate.class) 
			{
				if(instance == null)
				{
					instance = new StatisticsNativeDelegate(tracer);
				}
			}
		}
		return instance;
	}
	/**
	 * When init has not run, this creates a tracer-less instance that drops all events.
	 */
	public static StatisticsNativeDelegate getInstance()
	{
		if(instance == null)
		{
			synchronized (StatisticsNativeDelegate.class) 
			{
				if(instance == null)
				{
					instance = new StatisticsNativeDelegate();
				}
			}
		}
		return instance;
	}

	@Override
	public void onAdLoaded(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdLoaded(ad,index);
	}

	@Override
	public void onAdShown(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdShown(ad,index);
	}

	@Override
	public void onAdFailed(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdFailed(ad,index);
	}

	@Override
	public void onAdRequested(FactoryAd ad, int index) 
	{
		if(target != null)
			target.onAdRequested(ad,index);
	}

}
