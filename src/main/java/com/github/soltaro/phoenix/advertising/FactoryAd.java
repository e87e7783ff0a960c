/*
 * Abstract ad provider generic over an ad source type NA. It keeps one ad source and passes it
 * into LoyalityWrapper instances. Subclasses implement native and interstitial loading and
 * showing, and report outcomes through NativeHelper or InterstitialHelper callbacks.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class FactoryAd<NA> extends AdCreator{
	
	private NA adSource;
	
	public FactoryAd()
	{
	}
	public void setAdSource(NA src)
	{
		this.adSource = src;
	}
		
	/**
	 * Sets the stored source on the wrapper before calling bind, so bind can read it through
	 * getAdSource. If setAdSource was never called, the wrapper receives null. Returns the same
	 * wrapper instance.
	 */
	public <VH> LoyalityWrapper<NA,VH> wrap(LoyalityWrapper<NA,VH> wrapper)
	{
		wrapper.setAdSource(adSource);
		wrapper.bind();
		return wrapper;
	}
	
	
	public abstract void loadNative(int index, NativeHelper helper);
	public abstract String getProviderName();
	public abstract boolean isLoaded();
	
	public abstract void showInterstitial(int index, InterstitialHelper helper);
	
	public abstract void loadInterstitial(int index, InterstitialHelper helper);
	

}
