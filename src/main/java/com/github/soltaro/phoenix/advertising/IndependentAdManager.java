/*
 * Sends one native load request to every added provider at once and then acts as whichever
 * provider reports loaded first in list order. Provider name, loaded state and wrapping are all
 * delegated to that active provider, which is looked up again on each call. The interstitial
 * operations are empty and do nothing.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.util.PhoenixUtilities;

import java.util.ArrayList;
import java.util.List;

public class IndependentAdManager extends FactoryAd
{
	private List<FactoryAd> ads;
	
	public IndependentAdManager()
	{
		ads = new ArrayList<FactoryAd>();
	}
	
	@Deprecated
	@Override
	public void showInterstitial(int index, InterstitialHelper helper) {}

	@Deprecated
	@Override
	public void loadInterstitial(int index, InterstitialHelper helper) {}
	
	public IndependentAdManager addAd(FactoryAd ad)
	{
		ads.add(ad);
		return this;
	}
	

	@Override
	public void loadNative(final int index, final NativeHelper helper) 
	{
		// Returns without loading anything when PhoenixUtilities.isReady() returns true.
		if(PhoenixUtilities.isReady())
			return;
		
		// A second load is refused once any provider in the list already reports loaded.
		if(isLoaded()) throw new IllegalStateException("Native Ads already loaded in current IndependentAdManager");
		for(FactoryAd ad : ads)
		{
			// Each provider gets its own forwarding helper, so the caller's helper can be called
			// once per provider. With three providers it may receive up to three load or fail
			// callbacks.
			NativeHelper forwardingHelper = new NativeHelper(){

				@Override
				public void onAdLoaded(FactoryAd factoryAd) 
				{
					helper.onAdLoaded(factoryAd);
				}

				@Override
				public void onAdShown(FactoryAd factoryAd) 
				{
					helper.onAdShown(factoryAd);
				}

				@Override
				public void onAdFailed(FactoryAd factoryAd) 
				{
					helper.onAdFailed(factoryAd);
				}
				
			};
			
			ad.loadNative(index,forwardingHelper);
		}
		
	}
	


	@Override
	public String getProviderName() 
	{
		// With providers [A, B] where only B is loaded, this returns B's name. If no provider is
		// loaded, it returns an empty string.
		return getActiveAd()==null?"":getActiveAd().getProviderName();
	}

	@Override
	public boolean isLoaded() 
	{
		return getActiveAd() != null && getActiveAd().isLoaded();
	}
	@Override
	public LoyalityWrapper wrap(LoyalityWrapper wrapper) {
		return getActiveAd() == null? wrapper : getActiveAd().wrap(wrapper);
	}
	/**
	 * Scans in insertion order and returns the first provider whose isLoaded is true, so
	 * earlier-added providers win ties. Returns null when none is loaded.
	 */
	private FactoryAd getActiveAd()
	{
		for(FactoryAd ad : ads)
		{
			if(ad.isLoaded())
			{
				return ad;
			}
		}
		return null;
	}

	public FactoryAd asAd() 
	{
		return this;
	}
}
