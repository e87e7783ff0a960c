/*
 * Describes one tile of the main navigation grid: an icon resource, an event name string and a
 * title already resolved to text. buildGridItems builds the full tile list for the current
 * language and remote config flag. It creates a new list on every call and caches nothing.
 */
package com.jalmevik.ui.adapter.support;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;

import java.util.ArrayList;
import java.util.List;

public class MainGridModel {
    private int iconRes;
    private String eventName;
    private String title;

    /**
     * The title is stored as resolved text, so a list built before a locale change keeps the old
     * language until buildGridItems runs again.
     */
    public MainGridModel(int iconRes, String eventName, String localizedTitle) {
        this.iconRes = iconRes;
        this.eventName = eventName;
        this.title = localizedTitle;
    }

    public static List<MainGridModel> buildGridItems(Context context) {
        // A null context yields null rather than an empty list, so callers must check for null
        // before iterating.
        if (context == null) return null;

        List<MainGridModel> models = new ArrayList<>();

        // LocalStorage receives the context before the language checks below query LocaleManager.
        LocalStorage.setContext(context);

        // List order is grid order: horoscope first (in Russian followed by compatibility and
        // personal predictions), then the fixed sections, the optional recommend tile and, in
        // Russian, kiology last.
        models.add(new MainGridModel(R.drawable.ic_horoscope, "EVENT_HOROSCOPE_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_horoscope)));

        // contains is a substring test, so language values such as ru and ru_RU both match. The
        // language is read again further down for the kiology tile.
        if (LocaleManager.getLanguage().contains("ru")) {
            models.add(new MainGridModel(R.drawable.ic_compatibility, "EVENT_COMPATIBILITY_ACTIVITY_SELECTED", context.getResources().getString(R.string.activity_compability)));
            models.add(new MainGridModel(R.drawable.ic_personal, "EVENT_PERSONAL_ACTIVITY_SELECTED", context.getResources().getString(R.string.daily_predictions)));
        }

        models.add(new MainGridModel(R.drawable.ic_oracle, "EVENT_ORACLE_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_oracle)));
        models.add(new MainGridModel(R.drawable.ic_chinese, "EVENT_CHINESE_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_chinese)));
        models.add(new MainGridModel(R.drawable.ic_maia, "EVENT_MAYAN_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_mayan)));
        models.add(new MainGridModel(R.drawable.ic_japanese, "EVENT_JAPANESE_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_japanese)));
        models.add(new MainGridModel(R.drawable.ic_druid, "EVENT_DRUIDS_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_druids)));
        models.add(new MainGridModel(R.drawable.ic_our_apps, "EVENT_OUR_APPS_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_ourapps)));
        models.add(new MainGridModel(R.drawable.ic_community, "EVENT_COMMUNITY_SELECTED", context.getResources().getString(R.string.nav_community)));
        models.add(new MainGridModel(R.drawable.ic_video_blog, "EVENT_VIDEO_BLOG_SELECTED", context.getResources().getString(R.string.nav_video_blog)));

        // The recommend tile is added only when the remote config flag show_ads is true, giving
        // ten entries instead of nine (thirteen instead of twelve in Russian). An unfetched flag
        // reads as its default.
        if(FirebaseRemoteConfig.getInstance().getBoolean("show_ads")){
            models.add(new MainGridModel(R.drawable.ic_advice_grid, "EVENT_RECOMMEND_SELECTED", context.getResources().getString(R.string.nav_recommend)));
        }

        // This is the second read of the language. The kiology tile is added after the optional
        // recommend tile, so it stays last.
        if (LocaleManager.getLanguage().contains("ru")) {
            models.add(new MainGridModel(R.drawable.ic_kiology, "EVENT_KIOLOGY_ACTIVITY_SELECTED", context.getResources().getString(R.string.grid_navigation_kiology)));
        }

        return models;
    }

    /**
     * Returns the fixed event name given at construction, for example
     * EVENT_ORACLE_ACTIVITY_SELECTED for the oracle tile.
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * A drawable resource id, usable directly with ImageView.setImageResource.
     */
    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
