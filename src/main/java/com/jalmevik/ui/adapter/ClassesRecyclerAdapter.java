/*
 * Lists one sign's horoscope for a period as RecyclerView rows. Row 0 shows when the text was
 * updated, rows 1 to 5 show the five decoded category texts in an order the user can change, and
 * row 6 holds a native ad once it has loaded. The constructor starts the ad load and, when the
 * remote config flag show_ads is true, calls loadHoroscopes, which reads the category order from
 * local storage and fetches the horoscope once from the database. During a drag, moveItem swaps
 * two categories in the in-memory order and notifies the move; saveOrder writes that order back to
 * local storage. In preview mode, tapping a category opens the details screen, with a
 * shared-element transition on Lollipop and later.
 */
package com.jalmevik.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.soltaro.phoenix.advertising.FactoryAd;
import com.github.soltaro.phoenix.advertising.NativeHelper;
import com.github.soltaro.phoenix.advertising.OrderedAdManager;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.ads.AdHelper;
import com.jalmevik.ads.wrappers.AdNavAdmobWrapper;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.core.remote.ZodiacSign;
import com.jalmevik.horoscopeconfig.SignDescription;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.LocaleManager;
import com.jalmevik.ui.DetailsHoroscopeActivity;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;
import com.jalmevik.ui.adapter.support.ClassesHoroscopeHolder;
import com.jalmevik.ui.adapter.support.UpdateFooterHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class ClassesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DatabaseReference horoscopeReference;
    /**
     * Category key to zero-based index among rows 1 to 5. loadHoroscopes fills it, and moveItem
     * changes it in memory until saveOrder stores it.
     */
    private Map<String, Integer> sectionOrder;

    private int itemCount = 0;
    private Activity activity;
    OrderedAdManager adManager;
    /**
     * Null until the fetch succeeds; getItemCount returns 0 while it is null.
     */
    private HoroskopeDTO horoscope = null;
    private boolean isLoaded = false;
    private boolean isUpdating = false;
    private boolean isRefreshing = false;

    /**
     * Database path segment. loadHoroscopes replaces null with daily, and the footer is bound only
     * after a load, so its equals calls always see a value.
     */
    private String period;
    private int signId;

    /**
     * Label outside the list that joins the shared-element transition together with the tapped
     * row's title and text.
     */
    private TextView signLabel;

    public ClassesRecyclerAdapter(Activity activity, String period, int signId, TextView signLabel) {
        this.activity = activity;
        this.period = period;
        this.signId = signId;

        this.signLabel = signLabel;

        adManager = (OrderedAdManager) AdHelper.createAdManager("default");
        // Requests the native ad at index 4. The callback refreshes the list so getItemCount can
        // grow from 6 to 7 and the ad row appears.
        adManager.loadNative(4, new NativeHelper() {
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

        // Without show_ads the horoscope is not fetched here, and the list stays empty until a
        // caller invokes loadHoroscopes.
        if(FirebaseRemoteConfig.getInstance()
                .getBoolean("show_ads"))
        loadHoroscopes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void loadHoroscopes() {
        // The order is read before the fetch starts, so it is already in place when the callback
        // triggers binding.
        sectionOrder = LocalStorage.loadHoroscopeConfig();

        // A null period is replaced by daily before it becomes a path segment and before the
        // footer compares it.
        if (period == null) period = "daily";

        // The path is built from three levels: locale key, then the sign's display name, then the
        // period. ZodiacSign.fromIndex must accept the current signId.
        horoscopeReference = FirebaseDatabase.getInstance().getReference()
                .child(SignDescription.getLocaleKey())
                .child(ZodiacSign.fromIndex(signId).getDisplayName())
                .child(period);


        horoscopeReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node yields null, which keeps getItemCount at 0, so the refresh shows
                // nothing.
                ClassesRecyclerAdapter.this.horoscope = dataSnapshot.getValue(HoroskopeDTO.class);
                itemCount = computeItemCount(LocaleManager.getLanguage());
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failure only shows a toast; horoscope stays null, so the list stays empty.
                Toast.makeText(activity,activity.getString(R.string.database_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Type 1 is a category row, type 2 the ad row, and any other type (3, used for row 0) the
        // update footer.
        if (viewType == 1){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.preview_sel_horoscope_item, null);
            viewHolder = new ClassesHoroscopeHolder(view);
        }

        else if(viewType == 2)
        {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.preview_sel_item_ad_admob, viewGroup, false);
            viewHolder = new AdNavAdmobHolder(view);
        }

        else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.update_footer, viewGroup, false);
            viewHolder = new UpdateFooterHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassesHoroscopeHolder) {

            String decrHoroskope = null;
            // Always true for type-1 rows, because getItemViewType gives that type only to
            // positions 1 to 5.
            if(position <= 5) {
                // The row position minus 1 is the category index looked up in sectionOrder. Each
                // of the five keys must be present, because every lookup is unboxed for the
                // comparison.
                int actualPosition = position - 1;

                // Each category uses a fixed colour slot, from common at 0 to personal at 4, so
                // the colour moves with the category when moveItem reorders it.
                if (actualPosition == sectionOrder.get("common")) {
                    ((ClassesHoroscopeHolder) holder).previewImage.setImageResource(R.drawable.ic_general);
                    ((ClassesHoroscopeHolder) holder).titleClassHoroscope.setText(
                            activity.getResources()
                                    .getString(R.string.commonHoroscope)
                                    .toUpperCase());
                    // Stored text is Base64. A null field, or a decoded value equal to "free", is
                    // shown as the error_present_scope string; the other categories follow the
                    // same rule.
                    decrHoroskope = horoscope.getCommonHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getCommonHoroskope()) : null;
                    if(decrHoroskope == null || decrHoroskope.equals("free")) decrHoroskope = activity.getString(R.string.error_present_scope);
                    ((ClassesHoroscopeHolder) holder).decrClassHoroscope.setText(decrHoroskope);
                    ((ClassesHoroscopeHolder) holder).previewColorInjector.setBackgroundColor(
                            activity
                                    .getResources()
                                    .getIntArray(R.array.list_bg_inject_colors)[0]
                    );
                }

                if (actualPosition == sectionOrder.get("health")) {
                    ((ClassesHoroscopeHolder) holder).previewImage.setImageResource(R.drawable.ic_health);
                    ((ClassesHoroscopeHolder) holder).titleClassHoroscope.setText(
                            activity
                                    .getResources()
                                    .getString(R.string.healthHoroscope)
                                    .toUpperCase());
                    decrHoroskope = horoscope.getHealthHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getHealthHoroskope()) : null;
                    if(decrHoroskope == null || decrHoroskope.equals("free")) decrHoroskope = activity.getString(R.string.error_present_scope);
                    ((ClassesHoroscopeHolder) holder).decrClassHoroscope.setText(decrHoroskope);
                    ((ClassesHoroscopeHolder) holder).previewColorInjector.setBackgroundColor(
                            activity
                                    .getResources()
                                    .getIntArray(R.array.list_bg_inject_colors)[1]
                    );
                }

                if (actualPosition == sectionOrder.get("love")) {
                    ((ClassesHoroscopeHolder) holder).previewImage.setImageResource(R.drawable.ic_love);
                    ((ClassesHoroscopeHolder) holder).titleClassHoroscope.setText(
                            activity
                                    .getResources()
                                    .getString(R.string.loveHoroscope)
                                    .toUpperCase());

                    decrHoroskope =  horoscope.getLoveHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getLoveHoroskope()) : null;

                    if(decrHoroskope == null || decrHoroskope.equals("free")) decrHoroskope = activity.getString(R.string.error_present_scope);
                    ((ClassesHoroscopeHolder) holder).decrClassHoroscope.setText(decrHoroskope);
                    ((ClassesHoroscopeHolder) holder).previewColorInjector.setBackgroundColor(
                            activity
                                    .getResources()
                                    .getIntArray(R.array.list_bg_inject_colors)[2]
                    );
                }

                if (actualPosition == sectionOrder.get("work"))
                {
                    ((ClassesHoroscopeHolder) holder).previewImage
                            .setImageResource(R.drawable.ic_career);

                    ((ClassesHoroscopeHolder) holder).titleClassHoroscope.setText(
                            activity
                                    .getResources()
                                    .getString(R.string.workHoroscope)
                                    .toUpperCase());
                    decrHoroskope = horoscope.getWorkHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getWorkHoroskope()) : null;
                    if(decrHoroskope == null || decrHoroskope.equals("free")) decrHoroskope = activity.getString(R.string.error_present_scope);
                    ((ClassesHoroscopeHolder) holder).decrClassHoroscope.setText(decrHoroskope);
                    ((ClassesHoroscopeHolder) holder).previewColorInjector.setBackgroundColor(
                            activity
                                    .getResources()
                                    .getIntArray(R.array.list_bg_inject_colors)[3]
                    );
                }

                if (actualPosition == sectionOrder.get("personal"))
                {
                    ((ClassesHoroscopeHolder) holder).previewImage
                            .setImageResource(R.drawable.ic_family);

                    ((ClassesHoroscopeHolder) holder).titleClassHoroscope.setText(
                            activity
                                    .getResources()
                                    .getString(R.string.personalHoroscope)
                                    .toUpperCase());

                    decrHoroskope = horoscope.getPersonalHoroskope() != null ? Decoder.decodeBase64OrEmpty(horoscope.getPersonalHoroskope()) : null;
                    if(decrHoroskope == null || decrHoroskope.equals("free")) decrHoroskope = activity.getString(R.string.error_present_scope);
                    ((ClassesHoroscopeHolder) holder).decrClassHoroscope.setText(decrHoroskope);
                    ((ClassesHoroscopeHolder) holder).previewColorInjector.setBackgroundColor(
                            activity
                                    .getResources()
                                    .getIntArray(R.array.list_bg_inject_colors)[4]
                    );
                }

                // The click listener is attached only in preview mode. The details screen receives
                // the sign id, 5 as the available count, the row's category index at click time
                // and the whole horoscope as JSON.
                if (LocalStorage.isPreviewMode()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, DetailsHoroscopeActivity.class);
                            intent.putExtra("INTENT_SIGN_ID", signId);
                            intent.putExtra("INTENT_AVAIBLE_SIGN", 5);
                            intent.putExtra("INTENT_CURRENT_POS", holder.getAdapterPosition() - 1);
                            intent.putExtra("INTENT_DESCRIPTION",new Gson().toJson(horoscope));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // On Lollipop and later, the tapped title, the description and the
                            // sign label get their transition names just before launch; the three
                            // view–name pairs then drive the scene transition.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                String activityTransitionName = activity.getResources().getString(R.string.transition_horoscope_title);
                                ((ClassesHoroscopeHolder) holder).titleClassHoroscope
                                        .setTransitionName(activityTransitionName);

                                String activityTransitionContent = activity.getResources().getString(R.string.transition_horoscope_description);
                                ((ClassesHoroscopeHolder) holder).decrClassHoroscope
                                        .setTransitionName(activityTransitionContent);


                                String signActivityTransitionContent = activity.getResources().getString(R.string.transition_horoscope_sign);
                                signLabel.setTransitionName(signActivityTransitionContent);

                                Pair<View, String> pair1 = Pair.create(((ClassesHoroscopeHolder) holder).titleClassHoroscope, activityTransitionName);
                                Pair<View, String> pair2 = Pair.create(((ClassesHoroscopeHolder) holder).decrClassHoroscope, activityTransitionContent);
                                Pair<View, String> pair3 = Pair.create(signLabel, signActivityTransitionContent);

                                @SuppressWarnings("unchecked") ActivityOptionsCompat options = ActivityOptionsCompat.
                                        makeSceneTransitionAnimation(activity, pair1, pair2, pair3);
                                activity.startActivity(intent, options.toBundle());
                            } else {
                                activity.startActivity(intent);
                            }
                        }
                    });
                }

            }
        }
        else if(holder instanceof AdNavAdmobHolder) {
            // The ad row reaches this branch only at position 6, which exists only while the ad
            // manager reports a loaded ad.
            adManager.wrap(new AdNavAdmobWrapper((AdNavAdmobHolder)holder));
        }
        else if(holder instanceof UpdateFooterHolder) {
            // Row 0 reads the update time as epoch milliseconds. The date format follows the
            // language: one containing ru puts the day first, one containing es uses Spanish month
            // names, and any other uses English. If both ru and es match, es wins because it is
            // checked second.
            Date updateTime = new Date(horoscope.getUpdateTime());
            DateFormat dateFormat = null;
            if (LocaleManager.getLanguage().contains("ru")) {
                dateFormat = new SimpleDateFormat("dd MMMM, yyyy", new Locale("ru"));
            }
            if(LocaleManager.getLanguage().contains("es")) {
                dateFormat = new SimpleDateFormat("MMMM dd, yyyy", new Locale("es"));
            }
            if (dateFormat == null) dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);

            // Daily shows the update date itself, after the date_horoscope label.
            if(period.equals("daily")) {
                ((UpdateFooterHolder) holder).getUpdateTime().setText(activity.getResources().getString(R.string.date_horoscope) + " " + dateFormat.format(updateTime));
            }
            else if(period.equals("tomorrow")) {
                // Tomorrow shows the date one calendar day after the update time, so the footer
                // names the day the text covers.
                Calendar c = Calendar.getInstance();
                c.setTime(updateTime);
                c.add(Calendar.DATE, 1);
                updateTime = c.getTime();
                ((UpdateFooterHolder) holder).getUpdateTime().setText(activity.getResources().getString(R.string.date_horoscope) + " " + dateFormat.format(updateTime));
            }
            else {
                // Any other period shows a relative phrase from PrettyTime in the app language,
                // after the update_footer label.
                PrettyTime prettyTime = new PrettyTime(new Locale(LocaleManager.getLanguage()));
                ((UpdateFooterHolder) holder).getUpdateTime().setText(activity.getResources().getString(R.string.update_footer) + " " + prettyTime.format(new Date(horoscope.getUpdateTime())));
            }
        }
    }

    /**
     * Scans the keys in order and returns the first one whose value equals the argument, or null
     * if there is none. The argument must be an Integer to match, since Integer.equals is false
     * for other types. Example: for {common=0, love=2} and 2 it returns love.
     */
    public static String findKeyByValue(Map<String, Integer> map, Object value) {
        for(String key : map.keySet()) {
            if(map.get(key).equals(value)) return key;
        }

        return null;
    }

    /**
     * Swaps the indexes of the two categories shown in the given rows. Example: dragging position
     * 2 onto position 3 gives indexes 1 and 2; if health is 1 and love is 2, they become health=2
     * and love=1, and the move from 2 to 3 is notified.
     */
    public void moveItem(RecyclerView.ViewHolder vh1, RecyclerView.ViewHolder vh2) {
        Integer firstPosition = vh1.getAdapterPosition() - 1;
        Integer secondPosition = vh2.getAdapterPosition() - 1;

        // A row with no category, such as row 0 (index -1) or the ad row when no key has 5, makes
        // a lookup return null, and the move is ignored.
        String first = findKeyByValue(sectionOrder, firstPosition);
        if(first != null) {
            String second = findKeyByValue(sectionOrder, secondPosition);
            if(second != null) {
                sectionOrder.remove(first);
                sectionOrder.remove(second);
                sectionOrder.put(first, secondPosition);
                sectionOrder.put(second, firstPosition);

                // Adapter positions are the category indexes plus 1. The move is notified without
                // a rebind, and the swapped map now matches where the holders sit.
                notifyItemMoved(firstPosition + 1, secondPosition + 1);
            }
        }
    }

    /**
     * Without this call, reordering exists only in this adapter's map; the next loadHoroscopes
     * reads the order from storage again.
     */
    public void saveOrder() {
        LocalStorage.saveHoroscopeConfig(sectionOrder);
    }

    @Override
    public int getItemCount() {
        // 0 with no horoscope, 7 when the ad is loaded (adding row 6), and 6 otherwise.
        if(horoscope == null) return 0;
        else
            if(adManager != null && adManager.isLoaded())
            return 7;
            else return 6;
    }

    private int computeItemCount(String language) {
        // Gives 0 or 7 from the horoscope alone; the language argument does not change the result.
        return horoscope == null ? 0 : 7;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 3 (update footer), positions 1 to 5 give 1 (category
        // rows), and position 6 gives 2 (ad).
        return position <= 5 && position > 0 ? 1 : position == 0 ? 3 : 2;
    }

    /**
     * Only stores the id. Click intents read it at tap time, and the database path uses it on the
     * next loadHoroscopes call; rows already bound keep the old sign's text.
     */
    public void setSignId(int signId) {
        this.signId = signId;
    }


}
