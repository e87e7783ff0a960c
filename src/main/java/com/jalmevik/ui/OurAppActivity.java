package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.adapter.OurAppsAdapter;
import com.jalmevik.ui.adapter.support.OurAppsModel;
import com.jalmevik.ui.dagger.LocalizedActivity;

/**
 * The publisher's other apps: the Russian list for the Russian interface, the English one
 * otherwise. Tapping a card opens OurAppDetailsActivity.
 */
public class OurAppActivity extends LocalizedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        // The base activity takes a view with this id as the action bar.
        toolbar.setId(R.id.toolbar);
        root.addView(toolbar);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OurAppsAdapter(this, LocaleManager.RU_LANG.equals(LocaleManager.getLanguage())
                ? OurAppsModel.loadRussianApps() : OurAppsModel.loadEnglishApps()));
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setTitle(R.string.grid_navigation_ourapps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
