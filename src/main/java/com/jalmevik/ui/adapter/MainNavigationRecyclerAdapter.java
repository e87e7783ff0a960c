/*
 * Fills a navigation grid with one tile per MainGridModel and, once ads arrive, adds up to two ad
 * rows after the tiles: a grid ad from the facebook manager and a footer ad from the default
 * ordered manager. onAttachedToRecyclerView creates both managers and, three seconds later on the
 * main thread, asks each one to load natives; each load callback calls notifyDataSetChanged.
 * getItemCount and getItemViewType read the managers' isLoaded state, so the row count and the
 * layout grow as ads load. Tapping a tile sends that tile's event name as a broadcast through
 * EventsManager.
 */
package com.jalmevik.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.PhoenixUtilities;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.FacebookAdManager;
import com.jalmevik.ads.wrappers.AdFooterWrapper;
import com.jalmevik.ads.wrappers.AdGridWrapper;
import com.jalmevik.manager.EventsManager;
import com.jalmevik.ui.adapter.support.AdFooterHolder;
import com.jalmevik.ui.adapter.support.AdGRidHolder;
import com.jalmevik.ui.adapter.support.MainGridModel;
import com.jalmevik.ui.adapter.support.NavigationHolder;

import java.util.List;

public class MainNavigationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MainGridModel> items;
    private Context context;

    /**
     * Created in onAttachedToRecyclerView; getItemCount dereferences both managers, so the adapter
     * must be attached before it is counted.
     */
    private FacebookAdManager facebookAdManager;
    private OrderedAdManager orderedAdManager;

    public MainNavigationRecyclerAdapter(List<MainGridModel> items){
        this.items=items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // onCreateViewHolder inflates with this shared context instead of the parent's.
        this.context = Phoenix.getInstance().getContext();
        facebookAdManager=(FacebookAdManager)AdHelper.createAdManager("facebook");
        orderedAdManager=(OrderedAdManager)AdHelper.createAdManager("default");

        // The native requests are delayed by 3000 ms; until a load succeeds, the list holds only
        // the navigation tiles.
        PhoenixUtilities.postToMainThread(new Runnable() {
            @Override
            public void run() {
                facebookAdManager.loadNative(7, new NativeHelper() {
                    @Override
                    public void onAdLoaded(FactoryAd factoryAd) {
                        // A loaded ad makes isLoaded true and so raises getItemCount; the full
                        // refresh then adds the ad row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAdShown(FactoryAd factoryAd) {

                    }

                    @Override
                    public void onAdFailed(FactoryAd factoryAd) {

                    }
                });
                orderedAdManager.loadNative(3, new NativeHelper() {
                    @Override
                    public void onAdLoaded(FactoryAd factoryAd) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAdShown(FactoryAd factoryAd) {

                    }

                    @Override
                    public void onAdFailed(FactoryAd factoryAd) {

                    }
                });
            }
        },3000l);



        // Logs a custom Answers event each time the adapter is attached.
        Answers.getInstance().logCustom(new CustomEvent("nativead")
                .putCustomAttribute("flymob", "requested"));

        super.onAttachedToRecyclerView(recyclerView);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch(viewType){
            case 1:
                viewHolder=new NavigationHolder(LayoutInflater.from(context).inflate(R.layout.main_navigataion_grid_item,parent,false));
                break;
            case 2:
                viewHolder=new AdFooterHolder(LayoutInflater.from(context).inflate(R.layout.ad_footer_main_screen,parent,false));
                break;
            case 3:
                viewHolder=new AdGRidHolder(LayoutInflater.from(context).inflate(R.layout.main_navigation_grid_ad,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof NavigationHolder){
            ((NavigationHolder)holder).getPreviewImage().setImageResource(items.get(position).getIconRes());
            ((NavigationHolder)holder).getPreviewText().setText(items.get(position).getTitle().toUpperCase());
            // The listener captures the bind-time position, so a tap reads the event of the model
            // at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventsManager.sendBroadcastAction(context,items.get(position).getEventName());
                }
            });
        }else if(holder instanceof AdFooterHolder){
            // Ad rows are not filled here; the holder is wrapped and passed to its ad manager.
            orderedAdManager.wrap(new AdFooterWrapper((AdFooterHolder)holder));
        }else if(holder instanceof AdGRidHolder){
            facebookAdManager.wrap(new AdGridWrapper((AdGRidHolder)holder));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount=0;
        if(items!=null){
            itemCount=itemCount+items.size();
        }
        if(facebookAdManager.isLoaded()){
            itemCount++;
        }
        if(orderedAdManager.isLoaded()){
            itemCount++;
        };

        return itemCount;
    }

    // Navigation items first, then the grid ad if loaded, then the footer ad if loaded
    @Override
    public int getItemViewType(int position) {
        // E.g. with 6 tiles and both ads loaded, positions 0 to 5 are tiles (1), 6 is the grid ad
        // (3) and 7 is the footer (2); with only the footer loaded, 6 is the footer.
        int type=-1;
        if(position<items.size()){
            type=1;
        }else if(position==items.size()&&facebookAdManager.isLoaded()){
            type=3;
        }else if(position==items.size()&&!facebookAdManager.isLoaded()&&orderedAdManager.isLoaded()){
            type=2;
        }else if(position==items.size()+1&&facebookAdManager.isLoaded()&&orderedAdManager.isLoaded()){
            type=2;
        }
        return type;
    }
}
