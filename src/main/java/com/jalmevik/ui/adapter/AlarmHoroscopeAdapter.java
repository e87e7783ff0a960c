/*
 * Shows one sign's horoscope on an alarm screen as a RecyclerView list. The list has a title row
 * with the sign name, five category rows whose Base64 text comes from a single database read, and,
 * once a native ad has loaded, an ad row at the end. The constructor starts the read behind a
 * progress dialog and sets a 15-second timer that shows the empty view if nothing has arrived by
 * then. The attach callback starts the ad load. getItemCount recomputes and caches itemTotal from
 * the horoscope and ad state, and getItemViewType and onBindViewHolder read that cached total to
 * decide whether the last row is the ad.
 */
package com.jalmevik.ui.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.wrappers.AdNavAdmobWrapper;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.manager.ReferenceManager;
import com.jalmevik.ui.DetailsHoroscopeActivity;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;
import com.jalmevik.ui.adapter.support.ContainerPreviewScopeHolder;
import com.jalmevik.ui.adapter.support.TitlePushesHolder;
import com.jalmevik.ui.adapter.support.TogglePushesHolder;

import java.util.Map;

public class AlarmHoroscopeAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; a code that matches none
     * of the branches leaves onCreateViewHolder returning null.
     */
    private static int typeTitle = 0;
    private static int typeScope = 1;
    private static int typeToggle = 2;
    private static int typeAd = 3;

    /**
     * Null until the database read delivers a value; while it is null getItemCount reports no
     * rows.
     */
    private HoroskopeDTO horoscope;
    /**
     * Maps each category key (common, health, love, work, personal) to its zero-based index among
     * the category rows. All five keys must be present, because onBindViewHolder unboxes each
     * lookup for an int comparison and a missing key would throw.
     */
    private Map<String, Integer> categoryIndexes;
    private OrderedAdManager adManager;
    /**
     * Row count cached by getItemCount: 7 means position 6 is the ad row, 6 means there is no ad
     * row.
     */
    private int itemTotal;

    private final View emptyView;

    private AppCompatActivity activity;

    /**
     * Must run on a thread with a Looper, since the timeout below is posted to Looper.myLooper().
     * The dialog is closed by whichever comes first: the delayed refresh after a successful read,
     * the empty-result branch, or the 15-second timeout.
     */
    public AlarmHoroscopeAdapter(AppCompatActivity activity, String remoteKey, View emptyView) {
        this.activity = activity;
        categoryIndexes = ProfileManager.getHoroscopeConfig();
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(activity.getString(R.string.text_building));
        progressDialog.show();
        this.emptyView = emptyView;
        // Kept hidden while loading; only the timeout below can reveal it.
        this.emptyView.setVisibility(View.GONE);
        Answers.getInstance().logCustom(new CustomEvent("firebase_alarm_act")
                .putCustomAttribute("event","requested"));
        ReferenceManager.getInstance()
                .getSignReference(ProfileManager.getSignId(), remoteKey)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        horoscope = dataSnapshot.getValue(HoroskopeDTO.class);
                        // A missing node deserializes to null. The dialog is closed here, but the
                        // empty view stays hidden until the 15-second check finds zero rows.
                        if(horoscope == null) {
                            Answers.getInstance().logCustom(new CustomEvent("firebase_alarm_act")
                                    .putCustomAttribute("event","empty"));
                            progressDialog.dismiss();
                        }
                        else {
                            // Hidden again in case the timeout already revealed it before a late
                            // success.
                            AlarmHoroscopeAdapter.this.emptyView.setVisibility(View.GONE);
                            Answers.getInstance().logCustom(new CustomEvent("firebase_alarm_act")
                                    .putCustomAttribute("event","success"));
                            // The 150 ms post to the main looper runs the dismissal and the
                            // refresh on the UI thread. Any Throwable from either call is
                            // swallowed, so this callback cannot crash the screen.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        progressDialog.dismiss();
                                        notifyDataSetChanged();
                                    }
                                    catch (Throwable ignored) {

                                    }
                                }
                            },150);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On failure the dialog is left open; the timeout below dismisses it and
                        // shows the empty view.
                        Answers.getInstance().logCustom(new CustomEvent("firebase_alarm_act")
                                .putCustomAttribute("event","failed"));
                    }
                });
        // After 15000 ms, if getItemCount is still 0 (no horoscope yet), the dialog is closed and
        // the empty view shown; if data arrived in time, this does nothing.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getItemCount()==0) {
                    try {
                        progressDialog.dismiss();
                    }
                    catch (Throwable ignored) {

                    }
                    AlarmHoroscopeAdapter.this.emptyView.setVisibility(View.VISIBLE);
                }
            }
        },15000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The branches are separate ifs; an unknown viewType falls through all of them and null is
        // returned.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == typeTitle){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.push_title_preview, viewGroup, false);
            viewHolder = new TitlePushesHolder(view);
        }

        if(viewType == typeToggle)
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.push_preview_toggle, viewGroup, false);
            viewHolder = new TogglePushesHolder(view);
        }

        if (viewType == typeScope){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.preview_sel_horoscope_item, viewGroup, false);
            viewHolder = ContainerPreviewScopeHolder.create(view);
        }

        if(viewType == typeAd)
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.preview_sel_item_ad, viewGroup, false);
            viewHolder = new AdNavAdmobHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Title row: the sign name is read from the horoscopeSigns array at the sign id, so that
        // id must be a valid index into the array.
        if(position == 0)
        {
            ((TitlePushesHolder)holder).setText(activity.getResources().getStringArray(R.array.horoscopeSigns)[ProfileManager.getSignId()] );
        }
        else if(itemTotal == 7 && position == itemTotal - 1) {
            // Reached only for position 6 when seven rows are counted; the instanceof check skips
            // binding if another holder type arrives.
            if(holder instanceof AdNavAdmobHolder) {
                adManager.wrap(new AdNavAdmobWrapper((AdNavAdmobHolder) holder));
            }
        }
        else {
            // Category rows start at adapter position 1, so position 1 is category index 0. For
            // example, with love stored at 0, position 1 gets the love icon, title and text. The
            // background colour further down is picked by row position (position-1), not by
            // category, so colours stay in place when the order changes.
            int actualPosition = position - 1;

            ContainerPreviewScopeHolder alarmHolder = (ContainerPreviewScopeHolder) holder;
            String scope;

            if(actualPosition == categoryIndexes.get("common")) {
                alarmHolder.setImageRes(R.drawable.ic_general);
                alarmHolder.setTitle(activity.getResources().getString(R.string.commonHoroscope));
                // Stored text is Base64. A null field, or a decoded value equal to "free", is
                // replaced by the error_present_scope string; the same rule applies to each
                // category below.
                scope = horoscope.getCommonHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getCommonHoroskope()) : null;
                if(scope == null || scope.equals("free")) scope = activity.getString(R.string.error_present_scope);
                alarmHolder.setDescription(scope);
            }
            if(actualPosition == categoryIndexes.get("health")) {
                alarmHolder.setImageRes(R.drawable.ic_health);
                alarmHolder.setTitle(activity.getResources().getString(R.string.healthHoroscope));
                scope = horoscope.getHealthHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getHealthHoroskope()) : null;
                if(scope == null || scope.equals("free")) scope = activity.getString(R.string.error_present_scope);
                alarmHolder.setDescription(scope);
            }
            if(actualPosition == categoryIndexes.get("love")) {
                alarmHolder.setImageRes(R.drawable.ic_love);
                alarmHolder.setTitle(activity.getResources().getString(R.string.loveHoroscope));
                scope = horoscope.getLoveHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getLoveHoroskope()) : null;
                if(scope == null || scope.equals("free")) scope = activity.getString(R.string.error_present_scope);
                alarmHolder.setDescription(scope);
            }
            if(actualPosition == categoryIndexes.get("work")) {
                alarmHolder.setImageRes(R.drawable.ic_career);
                alarmHolder.setTitle(activity.getResources().getString(R.string.workHoroscope));
                scope = horoscope.getWorkHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getWorkHoroskope()) : null;
                if(scope == null || scope.equals("free")) scope = activity.getString(R.string.error_present_scope);
                alarmHolder.setDescription(scope);
            }
            if(actualPosition == categoryIndexes.get("personal")) {
                alarmHolder.setImageRes(R.drawable.ic_family);
                alarmHolder.setTitle(activity.getResources().getString(R.string.personalHoroscope));
                scope = horoscope.getPersonalHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getPersonalHoroskope()) : null;
                if(scope == null || scope.equals("free")) scope = activity.getString(R.string.error_present_scope);
                alarmHolder.setDescription(scope);
            }

            // Set background colors
            alarmHolder.setColorBackground( activity.getResources().getIntArray(R.array.list_bg_inject_colors)[position-1] );

            // getAdapterPosition is read at click time, so the details screen opens at the row's
            // current category index. The whole horoscope is passed as Gson JSON and 5 as the
            // available count.
            alarmHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DetailsHoroscopeActivity.class);
                    intent.putExtra("INTENT_SIGN_ID",ProfileManager.getSignId());
                    intent.putExtra("INTENT_AVAIBLE_SIGN",5);
                    intent.putExtra("INTENT_CURRENT_POS",holder.getAdapterPosition()-1);
                    intent.putExtra("INTENT_DESCRIPTION",new Gson().toJson(horoscope));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // While horoscope is null there are no rows, whatever the ad state.
        if(horoscope == null) {
            return 0;
        }
        else{
            // Gives 6 only when an ad manager exists and its ad is not loaded. Before
            // onAttachedToRecyclerView creates the manager, the count is 7. The result is stored
            // in itemTotal for getItemViewType and onBindViewHolder.
            itemTotal = adManager!= null && !adManager.isLoaded()?6:7;
            return itemTotal;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
            return typeTitle;
        // For example, with itemTotal 7 position 6 is the ad; with 6 rows, positions 1 to 5 are
        // all category rows.
        if(itemTotal == 7 &&  (position == itemTotal-1))
        {
            return typeAd;
        }
        return typeScope;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each attach creates a new manager, replacing any earlier one, and requests the native ad
        // at index 0.
        adManager = (OrderedAdManager) AdHelper.createAdManager("default");
        adManager.loadNative(0, new NativeHelper() {
            @Override
            public void onAdLoaded(FactoryAd factoryAd) {
                // Posting to the main looper keeps the adapter refresh on the UI thread whatever
                // thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The count can grow from six to seven here, as the ad row joins the list,
                        // so the whole list is refreshed rather than a range.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onAdShown(FactoryAd factoryAd) {

            }

            @Override
            public void onAdFailed(FactoryAd factoryAd) {

            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
