/*
 * Fills a vertical list of app cards from one of two static model lists, chosen by the current
 * language, through OurAppsAdapter.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
        // The layout must contain a RecyclerView with id list; otherwise findViewById returns null
        // and the next line throws.
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only an exact match with RU_LANG picks the Russian list; any other language, null
        // included, gets the English one.
        recyclerView.setAdapter(new OurAppsAdapter(this, LocaleManager.RU_LANG.equals(LocaleManager.getLanguage())
                ? OurAppsModel.loadRussianApps() : OurAppsModel.loadEnglishApps()));
        setTitle(R.string.grid_navigation_ourapps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
