/*
 * Shows the main navigation as a three-column vertical staggered grid of MainGridModel items built
 * from the context. A local receiver for EVENT_GIFT_CLICKED rebuilds the item list, the layout
 * manager and the adapter, so the grid shows freshly built items. The receiver is created in
 * onCreateView and registered only between onStart and onStop, which the fragment lifecycle runs
 * after the view exists.
 */
package com.jalmevik.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.adapter.MainNavigationRecyclerAdapter;
import com.jalmevik.ui.adapter.support.MainGridModel;
import com.jalmevik.ui.util.LastItemDecoration;

import java.util.List;

public class MainGridNavigationFragment extends Fragment {
    /**
     * Rebuilt on every gift broadcast; each rebuild hands the adapter a new list instead of
     * changing the old one.
     */
    private List<MainGridModel> gridModels;
    private BroadcastReceiver giftClickedReceiver;

    @BindView(R.id.mainNavigationGrid)
    protected RecyclerView navigationGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_grid_navigation, container, false);
        ButterKnife.bind(this, view);

        gridModels = MainGridModel.buildGridItems(getContext());
        navigationGrid.setItemAnimator(new DefaultItemAnimator());
        navigationGrid.addItemDecoration(new LastItemDecoration(getActivity()));
        navigationGrid.setLayoutManager(
                new StaggeredGridLayoutManager(3,
                        StaggeredGridLayoutManager.VERTICAL)
        );

        navigationGrid.setAdapter(new MainNavigationRecyclerAdapter( gridModels));

        giftClickedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A fresh layout manager and a fresh adapter are both set, so the grid is laid out
                // again with the new items.
                gridModels = MainGridModel.buildGridItems(getContext());

                navigationGrid.setLayoutManager(
                        new StaggeredGridLayoutManager(3,
                                StaggeredGridLayoutManager.VERTICAL)
                );

                navigationGrid.setAdapter(new MainNavigationRecyclerAdapter(gridModels));


            }
        };

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: the receiver hears gift events only while the fragment is started.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(giftClickedReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                (giftClickedReceiver),
                new IntentFilter("EVENT_GIFT_CLICKED")
        );
    }
}
