/*
 * Provides native and interstitial ads from an ordered list of providers, choosing a winner by
 * list position. Each load cancels the previous reviser of its kind and starts a new ordered
 * reviser over the current list. When that reviser delivers a winner, a listener stores it under
 * the lock. showInterstitial either shows a stored interstitial right away or loads one and shows
 * it as soon as it arrives. Native wrapping and isLoaded delegate to the stored native winner and
 * to the native reviser's readiness.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.OnSuccessListener;
import com.github.soltaro.phoenix.util.PhoenixUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderedAdManager extends FactoryAd
{
	/**
	 * Revisers keep a reference to this list object. After reset replaces it, revisers that
	 * already exist still hold the old list.
	 */
	private List<FactoryAd> ads = new ArrayList<FactoryAd>();
	private FactoryAd nativeAd;
	private OrderedNativeReviser nativeReviser;
	private OrderedInterstitialReviser interstitialReviser;
	private FactoryAd interstitialAd;
	private final Object lock = new Object();
	
	public OrderedAdManager addAds(FactoryAd... ads)
	{
		if(ads != null)
			this.ads.addAll(Arrays.asList(ads));
		return this;
	}
	
	@Override
	public void showInterstitial(final int index, final InterstitialHelper helper) 
	{
		if(PhoenixUtilities.isReady())
			return;
		
		// Preloaded path: the caller's helper goes straight to the provider, so the bundle's
		// statistics forwarding is bypassed, and the start event is recorded here instead.
		// Clearing afterwards means each stored interstitial is shown at most once.
		if(interstitialAd != null)
		{
			StatisticsInterstitialDelegate.getInstance().onAdStart(interstitialAd,index);
			interstitialAd.showInterstitial(index, helper);
			clearInterstitial();
		}
		else
		{
			// Load-then-show path: this helper is passed down to the bundles, so the caller still
			// receives every event while a successful load also triggers the show.
			InterstitialHelper helperPrivate = new InterstitialHelper()
			{
				@Override
				public void onAdStart(FactoryAd factoryAd) 
				{
					helper.onAdStart(factoryAd);
				}
	
				@Override
				public void onAdLoaded(FactoryAd factoryAd) 
				{
					helper.onAdLoaded(factoryAd);
					// This runs after the reviser's listener has stored the ad, because deliver
					// calls the listener before forwardLoaded. The clear that follows therefore
					// leaves interstitialAd null after the show.
					factoryAd.showInterstitial(index, helper);
					clearInterstitial();
				}
	
				@Override
				public void onAdFailed(FactoryAd factoryAd) 
				{
					helper.onAdFailed(factoryAd);
				}
	
				@Override
				public void onAdShown(FactoryAd factoryAd) 
				{
					helper.onAdShown(factoryAd);
				}
	
				@Override
				public void onAdClosed(FactoryAd factoryAd) 
				{
					helper.onAdClosed(factoryAd);
				}
			};
			
			this.loadInterstitial(index, helperPrivate);
		}
	}
	
	private void clearInterstitial()
	{
		interstitialAd = null;
		interstitialReviser = null;
	}
	
	@Override
	public void loadInterstitial(int index, final InterstitialHelper helper) 
	{
		synchronized (lock)
		{
			if(PhoenixUtilities.isReady())
				return;
			
			// Any stored interstitial is dropped, and any earlier reviser is cancelled, so its
			// late completion cannot overwrite the result of this new load.
			interstitialAd = null;
			
			if(interstitialReviser != null)
				interstitialReviser.cancel();
			
			// The listener writes the winner under the same lock that load uses, so a store cannot
			// interleave with a reset at the start of another load.
			interstitialReviser = new OrderedInterstitialReviser(ads, helper, new OnSuccessListener<FactoryAd>() {
	
				@Override
				public void onSuccess(FactoryAd result) {
					setInterstitialAd(result);
				}
	
				public void setInterstitialAd(FactoryAd ad) 
				{
					synchronized (lock) 
					{
						interstitialAd = ad;
					}
				}
			});
				
			interstitialReviser.start(index);
		}
	}
	@Override
	public void loadNative(int index, final NativeHelper helper) 
	{
		synchronized (lock) 
		{
			if(PhoenixUtilities.isReady())
				return;
			
			nativeAd = null;
			
			if(nativeReviser != null)
				nativeReviser.cancel();
			
			nativeReviser = new OrderedNativeReviser(ads, helper, new OnSuccessListener<FactoryAd>() {
	
				@Override
				public void onSuccess(FactoryAd result) {
					setNativeAd(result);
				}
	
				public void setNativeAd(FactoryAd ad) 
				{
					synchronized (lock) 
					{
						nativeAd = ad;
					}
				}
			});
				
			this.nativeReviser.start(index);
		}
		
	}
	
	public boolean isInterstitialReady()
	{
		// False before any load and after clearInterstitial, because both leave the reviser null.
		return interstitialReviser != null && interstitialReviser.isReady();
	}	
	@Override
	public String getProviderName() 
	{
		return "ordered";
	}

	@Override
	public boolean isLoaded() 
	{
		return nativeReviser != null && nativeReviser.isReady();
	}
	@Override
	public LoyalityWrapper wrap(LoyalityWrapper wrapper) 
	{
		// When no native winner is stored, the wrapper is returned unchanged and unbound.
		return nativeAd == null? wrapper :nativeAd.wrap(wrapper);
	}
	
	public FactoryAd reset()
	{
		// Only the provider list is replaced; stored ads and revisers are left as they are.
		ads = new ArrayList<FactoryAd>();
		return this;
	}

}
