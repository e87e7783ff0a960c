/*
 * Couples a view holder of type VH with an ad source of type NA. The holder is fixed at
 * construction; FactoryAd.wrap sets the source and then calls bind, which a subclass implements to
 * fill the holder from the source.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class LoyalityWrapper<NA,VH> 
{
	private VH holder;
	private NA adSource;
	
	public LoyalityWrapper(VH holder)
	{
		this.holder = holder;
	}
	
	public void setAdSource(NA adSource)
	{
		this.adSource = adSource;
	}
	
	public VH getHolder()
	{
		return holder;
	}
	public NA getAdSource()
	{
		return adSource;
	}
	
	public abstract void bind();
}
