/*
 * Runs one interstitial load across every provider in parallel and picks a winner. start creates
 * one InterstitialBundle for each provider and requests them all, then waits on a Promise over the
 * bundle tasks. When that Promise succeeds, failed bundles are forwarded to the caller's helper,
 * and the first loaded bundle in provider-list order becomes the selected one. Its provider
 * resolves the result task. A single monitor on the tasks list guards start, cancel, completion
 * and readers.
 */
package com.github.soltaro.phoenix.advertising;

import com.github.soltaro.phoenix.tasks.OnTaskSuccessListener;
import com.github.soltaro.phoenix.tasks.Promise;
import com.github.soltaro.phoenix.tasks.Task;

import java.util.ArrayList;
import java.util.List;

class InterstitialReviser implements OnTaskSuccessListener<Void>
{
	private Task<FactoryAd> result;
	private List<FactoryAd> ads;
	private boolean ready;
	private boolean cancelled;
	private boolean started;
	private final List<Task<InterstitialBundle>> tasks;
	private InterstitialHelper helper;
	private InterstitialBundle selected;
	
	InterstitialReviser(List<FactoryAd> ads,InterstitialHelper helper)
	{	
		tasks = new ArrayList<Task<InterstitialBundle>>();
		this.result = new Task<FactoryAd>();
		this.ready = false;
		this.cancelled = false;
		this.helper = helper;
		if(ads == null) throw new NullPointerException("Factory ad list must not be null !");	
		
		started = false;
		cancelled = false;
		this.ads = ads;
	}
	
	public Task<FactoryAd> start(int index)
	{
		synchronized(tasks)
		{
			// start may be called only once per reviser; a new reviser is needed for each load
			// attempt.
			if(started) throw new IllegalStateException("Native Reviser already called !!!!");
			started = true;
			for(FactoryAd ad : ads)
			{
				InterstitialBundle bundle = new InterstitialBundle(ad,helper);
				tasks.add(bundle.request(index));
			}
			
			// The Promise is built after every bundle has been requested, so it covers the whole
			// tasks list.
			Promise promise = new Promise(tasks);
			promise.addOnTaskSuccessListener(this);
			
			return result;
		}
		
	}
	
	public void cancel()
	{
		synchronized (tasks) 
		{
			cancelled = true;
		}
	}
	
	@Override
	public void onTaskSuccess(Task<Void> task)
	{
		synchronized(tasks)
		{
			// After cancel, a late completion changes nothing: no failures are forwarded, ready
			// stays false and the result task is not resolved.
			if(!cancelled)
			{
				List<Task<InterstitialBundle>> loaded = new ArrayList<Task<InterstitialBundle>>();
				List<Task<InterstitialBundle>> failed = new ArrayList<Task<InterstitialBundle>>();
				
				// bundle state 2 means loaded, 3 means failed
				for(Task<InterstitialBundle> t : tasks)
				{
					if(t == null) break;
					if(t.getResult().getState() == 2) loaded.add(t);
				}
				for(Task<InterstitialBundle> t : tasks)
				{
					if(t == null) break;
					if(t.getResult().getState() == 3) failed.add(t);
				}
				// Every failed provider is reported to the caller, even when another provider
				// loaded successfully.
				for(Task<InterstitialBundle> t : failed)
				{
					if(t == null) break;
					t.getResult().forwardFailed(t.getResult().getAd());
				}
				// When no provider loaded, the method returns without resolving the result task
				// and ready stays false.
				if(loaded.size() == 0) return;
				ready = true;
				// The winner is chosen by list position, not by arrival time. With providers [A,
				// B, C], if A fails and both B and C load, A's failure is forwarded and B is
				// selected even if C answered first.
				selected = loaded.get(0).getResult();
				result.setResult(selected.getAd());
			}
			
		}
	}

	public boolean isReady()
	{
		synchronized (tasks) 
		{
			return !cancelled && ready;
		}
	}
	
	public InterstitialBundle getSelected()
	{
		synchronized (tasks) 
		{
			return selected;
		}
	}
}
