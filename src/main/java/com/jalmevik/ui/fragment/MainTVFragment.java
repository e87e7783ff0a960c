/*
 * Builds the leanback browse screen for TV: one row per zodiac sign, each row holding one card per
 * share type, with a window background that follows the selected card. Selecting a card records
 * its image address and restarts a 300 ms timer. When the timer fires, its thread posts to the
 * fragment's Handler, and updateBackground then loads the image with Glide and sets it on the
 * BackgroundManager. Clicking a card opens DetailsTVActivity with the sign, type and image,
 * animating the card image as a shared element. onActivityCreated must set up the background
 * first, because the selection path later uses backgroundManager, backgroundDrawable and
 * displayMetrics.
 */
package com.jalmevik.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.app.BackgroundManager;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.HoroscopeApplication;
import com.jalmevik.ui.DetailsTVActivity;
import com.jalmevik.ui.util.CardPresenter;
import com.jalmevik.ui.util.DetailsModelTV;

import java.util.Timer;
import java.util.TimerTask;

public class MainTVFragment extends BrowseFragment {
    private static final String TAG = "MainTVFragment";

    /**
     * Created with the fragment, so timer callbacks posted through it run on the thread that built
     * the fragment instead of the Timer's thread.
     */
    private final Handler handler = new Handler();

    private ArrayObjectAdapter rowsAdapter;
    private Drawable backgroundDrawable;
    private BackgroundManager backgroundManager;
    private DisplayMetrics displayMetrics;

    /**
     * Address of the most recently selected card. It is read when the timer fires, so only the
     * last selection within the delay is loaded.
     */
    private String pendingBackgroundUrl;
    /**
     * Replaced on each selection; null until the first selection.
     */
    private Timer backgroundTimer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onActivityCreated(savedInstanceState);

        // The background is set up first because the selection listener installed last relies on
        // the fields it fills.
        setupBackground();

        setupRows();

        setupEventListeners();
    }

    private void setupRows() {
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        String[] signs = getResources().getStringArray(R.array.horoscopeSigns);
        String[] shareTypes = getResources().getStringArray(R.array.share_array);

        CardPresenter cardPresenter = new CardPresenter();

        // Row i pairs signs[i] with every share type. The HeaderItem id is the row index, so the
        // third sign gets header id 2.
        for (int i = 0; i < signs.length; i++) {
            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            for (int j = 0; j < shareTypes.length; j++) {
                String url = "";
                // The card image depends only on the column j, so every sign shows the same image
                // for a given share type.
                switch (j){
                    case 0:
                        url = "http://mannaz.kiev.ua/images/horoscope/obshiy1.jpg";
                    break;
                    case 1:
                        url = "http://img-aws.ehowcdn.com/350x235p/photos.demandstudios.com/136/8/fotolia_7078225_XS.jpg";
                    break;
                    case 2:
                        url = "https://www.my-fortune-teller.com/images/love2.jpg";
                    break;
                    case 3:
                        url = "http://cdn.images.express.co.uk/img/dynamic/20/590x/secondary/Michael-Buble-at-the-BBC-The-Buble-family-697006.jpg";
                    break;
                    case 4:
                        url = "https://2.bp.blogspot.com/-Bolm-GzSxdY/WFqfKvOX61I/AAAAAAAANf0/fhE0XkjKuRAuERjg_l2MKXK6n4qOwle4QCLcB/s1600/susan-miller-july-2017-weekly-horoscopes.jpg";
                    break;
                }
                DetailsModelTV details = new DetailsModelTV(signs[i], shareTypes[j], url);
                listRowAdapter.add(details);
            }
            HeaderItem header = new HeaderItem( i, signs[i]);
            rowsAdapter.add( new ListRow(header, listRowAdapter));
        }
        setAdapter(rowsAdapter);
    }

    private void setupEventListeners() {
        setOnItemViewClickedListener(new ItemViewClickedListener());
        setOnItemViewSelectedListener(new ItemViewSelectedListener());
    }

    private void setupBackground() {
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        // Kept as the default background and reused as the Glide placeholder while a card image
        // loads.
        backgroundDrawable = getResources().getDrawable(R.drawable.main_bckg);
        displayMetrics = new DisplayMetrics();
        // Screen size is captured once here, for updateBackground.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        backgroundManager.setDrawable(backgroundDrawable);

    }

    protected void updateBackground(String uri) {
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Glide calls onResourceReady on the main thread, where the loaded drawable replaces the
        // current background.
        SimpleTarget<Drawable> backgroundTarget = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource,  Transition<? super Drawable> transition) {
                backgroundManager.setDrawable(resource);
            }
        };

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .placeholder(backgroundDrawable);

        Glide.with( HoroscopeApplication.getAppContext() ).asDrawable()
                .load(uri)
                .apply(requestOptions)
                .into(backgroundTarget);

        // Stops the timer once its single task has run. backgroundTimer must already exist here,
        // which holds on the timer path. startBackgroundTimer creates a new Timer for the next
        // selection, since a cancelled Timer cannot schedule again.
        backgroundTimer.cancel();
    }

    private void startBackgroundTimer() {
        // Cancelling the previous timer drops its pending update, so moving quickly across cards
        // loads only the card that stays selected for 300 ms.
        if(null != backgroundTimer) {
            backgroundTimer.cancel();
        }
        backgroundTimer = new Timer();
        backgroundTimer.schedule(new UpdateBackgroundTask(), 300);
    }

    private final class ItemViewClickedListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object itemModel,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {

        if (itemModel instanceof DetailsModelTV) {
            DetailsModelTV viewModel = (DetailsModelTV) itemModel;
            Log.d(TAG, "Item: " + itemModel.toString());

            Intent intent = new Intent(getActivity(), DetailsTVActivity.class);
            intent.putExtra("sign", viewModel.getSign());
            intent.putExtra("type", viewModel.getType());
            intent.putExtra("image", viewModel.getImageUrl());

            // The card's main image is passed as the shared element under the name
            // "shared:element"; the opened screen needs a view with the same transition name for
            // the animation to connect.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(),
                    ((ImageCardView) itemViewHolder.view).getMainImageView(),
                    "shared:element"
            ).toBundle();

            // The startActivity overload that takes an options bundle exists from API 16, so on
            // older versions a click does nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                getActivity().startActivity(intent, bundle);
            }
        } else if (itemModel instanceof String) {
        }
        }
    }

    private final class ItemViewSelectedListener implements OnItemViewSelectedListener {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object itemModel,
                                 RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (itemModel instanceof DetailsModelTV) {
                // Only DetailsModelTV cards change the background; other selected items leave the
                // pending address and the timer untouched.
                pendingBackgroundUrl = ( (DetailsModelTV) itemModel).getImageUrl();
                startBackgroundTimer();
            }
        }
    }

    private class UpdateBackgroundTask extends TimerTask {

        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, and posting moves the view work onto the
            // handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pendingBackgroundUrl != null) {
                        updateBackground(pendingBackgroundUrl.toString());
                    }
                }
            });

        }
    }


}
