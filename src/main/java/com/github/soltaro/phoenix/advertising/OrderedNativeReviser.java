/*
 * Native reviser that pushes its winner outward. start attaches itself to the result task, and on
 * success it hands the chosen provider to the owner's listener and then forwards a load event to
 * the selected bundle's caller helper.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.OnSuccessListener;
import com.github.soltaro.phoenix.tasks.Task;

import java.util.List;

class OrderedNativeReviser extends NativeReviser implements OnSuccessListener<FactoryAd>
{
	private OnSuccessListener<FactoryAd> listener;
	
	OrderedNativeReviser(
			List<FactoryAd> ads,
			NativeHelper helper,
			OnSuccessListener<FactoryAd> listener)
	{
		super(ads, helper);
		this.listener = listener;
	}
	
	@Override
	public Task<FactoryAd> start(int index) 
	{
		return super.start(index).addOnSuccessListener(this);
	}

	@Override
	public void onSuccess(FactoryAd result) 
	{
		deliver(result);
	}
	
	/**
	 * The owner's listener runs first, so the manager already holds the ad when the caller is
	 * notified.
	 */
	public void deliver(FactoryAd ad)
	{
		listener.onSuccess(ad);
		this.getSelected().forwardLoaded(ad);
	}
}
