/*
 * Lists promoted apps, one row per OurAppsModel, each with a title, a description, a remotely
 * loaded image and a background colour taken by row index from a resource array. The install
 * button opens the app's store page, and tapping the row opens OurAppDetailsActivity with the
 * app's fields passed as extras.
 */
package com.jalmevik.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.OurAppDetailsActivity;
import com.jalmevik.ui.adapter.support.OurAppsHolder;
import com.jalmevik.ui.adapter.support.OurAppsModel;

import java.util.List;

public class OurAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Protected so subclasses can read the list and the context; getItemCount treats a null list
     * as empty.
     */
    protected List<OurAppsModel> apps;
    protected Context context;


    public OurAppsAdapter(Context context, List<OurAppsModel> apps){
        this.context=context;
        this.apps=apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OurAppsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_our_apps_element,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OurAppsHolder ourAppsHolder=(OurAppsHolder)holder;
        // Rows past the end of apps are left unbound.
        if(position<apps.size()) {
            final OurAppsModel app = apps.get(position);
            ourAppsHolder.titleClassHoroscope.setText(app.getTitle());
            ourAppsHolder.decrClassHoroscope.setText(app.getDescription());
            // Glide loads the image asynchronously into the holder's image view, so binding
            // returns before the image appears.
            Glide.with(context).asBitmap().load(app.getImageUrl()).into(ourAppsHolder.previewImage);
            // The colour array is indexed by row, so it needs at least as many entries as there
            // are apps; e.g. row 3 uses the fourth colour.
            ourAppsHolder.previewColorInjector.setBackgroundColor(context.getResources().getIntArray(R.array.list_bg_inject_colors)[position]);
            ourAppsHolder.buttonInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: link opens the store app; if no activity handles it, the same
                    // intent is tried again with the store web page.
                    try {
                        intent.setData(Uri.parse("market://details?id=" + app.getPackageName()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
                        context.startActivity(intent);
                    }
                }
            });
            ourAppsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, OurAppDetailsActivity.class);
                    intent.putExtra("APP_DETAILS_DESCRIPTION",app.getDescription());
                    intent.putExtra("APP_DETAILS_APP_NAME",app.getTitle());
                    intent.putExtra("APP_DETAILS_AVATAR_LINK",app.getImageUrl());
                    intent.putExtra("APP_DETAILS_PACKAGE_NAME",app.getPackageName());

                    // Lets startActivity work when the stored context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count=0;
        if(apps!=null){
            count+=apps.size();
        }

        return count;
    }
}
