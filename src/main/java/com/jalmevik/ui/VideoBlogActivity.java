/*
 * Shows the video blog as a two-column vertical staggered grid filled by VideoBlogAdapter, which
 * receives this activity and the loading bar. At startup it logs an Answers event and asks the
 * "default" ad manager for a native ad. The ad fills adContainer and makes it visible only if it
 * loads. The home button finishes the activity.
 */
package com.jalmevik.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.wrappers.AdViewWrapper;
import com.jalmevik.ui.adapter.VideoBlogAdapter;
import com.jalmevik.ui.dagger.LocalizedActivity;

public class VideoBlogActivity extends LocalizedActivity {

  @BindView(R.id.recyclerView)
  protected RecyclerView recyclerView;
  @BindView(R.id.loadingBar)
  protected ProgressBar loadingBar;
  @BindView(R.id.adContainer)
  protected ViewGroup adContainer;

  @Override
  protected void onDestroy() {
    // Detaching the adapter lets the adapter see that it was removed from the list. The null check
    // covers the case where the binding never ran.
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
    }
    super.onDestroy();
  }

  /**
   * Held as a field so the ad manager stays alive as long as the activity.
   */
  private OrderedAdManager orderedAdManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_blog);
    ButterKnife.bind(this);

    Answers.getInstance().logCustom(new CustomEvent("video_blog").putCustomAttribute("video_blog", "start"));
    setTitle(R.string.activity_video_blog);
    setNavigationIconRes(R.drawable.back_button_white_xml_dark);

    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    // With change animations off, an updated item is redrawn in place rather than cross-faded.
    itemAnimator.setSupportsChangeAnimations(false);
    recyclerView.setItemAnimator(itemAnimator);

    VideoBlogAdapter adapter = new VideoBlogAdapter(this, loadingBar);
    recyclerView.setAdapter(adapter);

    // This cast expects the "default" manager to be an OrderedAdManager; any other type throws
    // ClassCastException.
    orderedAdManager = (OrderedAdManager) AdHelper.createAdManager("default");
    orderedAdManager.loadNative(1, new NativeHelper() {
      @Override
      public void onAdShown(FactoryAd factoryAd) {

      }

      @Override
      public void onAdLoaded(FactoryAd factoryAd) {
        // The container is made visible only here. A failed load leaves its visibility as the
        // layout set it.
        adContainer.setVisibility(View.VISIBLE);
        factoryAd.wrap(new AdViewWrapper(adContainer));
      }

      @Override
      public void onAdFailed(FactoryAd factoryAd) {

      }
    });

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    switch (item.getItemId()) {
      case android.R.id.home: {
        finish();
        result = true;
        break;
      }
      default: {
        result = super.onOptionsItemSelected(item);
        break;
      }
    }
    return result;
  }
}
