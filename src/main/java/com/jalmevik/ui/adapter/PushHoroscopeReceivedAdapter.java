/*
 * Shows a received horoscope for the user's sign as a title row followed by five section rows,
 * plus one trailing ad slot when showAd is true. The order of the sections comes from a stored
 * map, read once in the constructor, that gives each section key a zero-based index below the
 * title. onBindViewHolder decodes each section's text from the HoroskopeDTO, substitutes an error
 * string when the text is missing, and in preview mode makes rows open DetailsHoroscopeActivity
 * with the whole horoscope as JSON. getItemCount sets the itemCount field that getItemViewType and
 * onBindViewHolder use to find the ad slot.
 */
package com.jalmevik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.soltaro.phoenix.util.Decoder;
import com.google.gson.Gson;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.core.content.HoroskopeDTO;
import com.jalmevik.manager.LocalStorage;
import com.jalmevik.manager.ProfileManager;
import com.jalmevik.ui.DetailsHoroscopeActivity;
import com.jalmevik.ui.adapter.support.AdNavAdmobHolder;
import com.jalmevik.ui.adapter.support.ContainerPreviewScopeHolder;
import com.jalmevik.ui.adapter.support.TitlePushesHolder;
import com.jalmevik.ui.adapter.support.TogglePushesHolder;

import java.util.Map;

public class PushHoroscopeReceivedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and not final; the values only need to differ so onCreateViewHolder can tell the
     * layouts apart.
     */
    private static int TYPE_TITLE = 0;
    private static int TYPE_SCOPE = 1;
    private static int TYPE_TOGGLE=2;
    private static int TYPE_AD=3;
    private Context context;
    private HoroskopeDTO horoscope;
    /**
     * Maps the keys common, health, love, work and personal to a row index counted from 0 below
     * the title; bind unboxes each lookup, so every key must be present.
     */
    private Map<String, Integer> sectionPositions;
    /**
     * Written by getItemCount and read by getItemViewType and onBindViewHolder, which relies on
     * RecyclerView counting the rows before it asks for types or binds.
     */
    private int itemCount;
    /**
     * false gives 6 rows and true gives 7, the last of which is the ad slot.
     */
    private boolean showAd=false;

    public PushHoroscopeReceivedAdapter(Context context, HoroskopeDTO horoscope){
        this.context=context;
        this.horoscope=horoscope;
        LocalStorage.setContext(context);
        // Read only here, so later changes to the stored config reach this adapter only through a
        // new instance.
        sectionPositions=LocalStorage.loadHoroscopeConfig();
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Answers.getInstance().logCustom(new CustomEvent("nativead")
                .putCustomAttribute("flymob", "requested"));


        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.push_title_preview, parent, false);
            viewHolder = new TitlePushesHolder(view);
        } else if (viewType == TYPE_TOGGLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.push_preview_toggle, parent, false);
            viewHolder = new TogglePushesHolder(view);
        } else if (viewType == TYPE_SCOPE) {
            Context context = parent.getContext();
            View v;
            // Preview mode picks the compact row layout, and bind then adds a click-through to the
            // details screen; otherwise the full layout is used.
            if(LocalStorage.isPreviewMode()) {
                v = LayoutInflater.from(context).inflate(R.layout.preview_sel_horoscope_item, parent, false);
            }else{
                v = LayoutInflater.from(context).inflate(R.layout.preview_sel_horoscope_item_full, parent, false);
            }
            viewHolder = ContainerPreviewScopeHolder.create(v);
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.preview_sel_item_ad_admob, parent, false);
            viewHolder =  new AdNavAdmobHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Row 0 shows the sign name, indexed into the horoscopeSigns array by the profile's sign
        // id.
        if (position == 0) {
            ((TitlePushesHolder) holder).setText(context.getResources().getStringArray(R.array.horoscopeSigns)[ProfileManager.getSignId()]);
        } else {
            // The last row of a 7-row list is the ad slot and gets no section content.
            if((itemCount==7)&&(position==itemCount-1)){
                if(holder instanceof AdNavAdmobHolder&&showAd) {

                }
            }else {

                // Position 0 is the title, so sections start at position 1
                int index=position-1;
                // Every row other than the title and the ad is a ContainerPreviewScopeHolder,
                // because getItemViewType returns TYPE_SCOPE for them.
                ContainerPreviewScopeHolder holderScope = (ContainerPreviewScopeHolder) holder;
                // Comparing an int with the Integer lookup unboxes it, so this is a value
                // comparison; e.g. if common maps to 2, position 3 becomes the common row. The
                // five checks are separate ifs, so if two keys share an index, the later one's
                // icon, title and text win.
                if (index == sectionPositions.get("common")) {
                    holderScope.setImageRes(R.drawable.ic_general);
                    holderScope.setTitle(context.getResources().getString(R.string.commonHoroscope));
                    String commonHoroscope;
                    // A null field skips decoding and falls through to the error text below.
                    if (horoscope.getCommonHoroskope() != null) {
                        commonHoroscope = Decoder.decodeBase64OrEmpty(horoscope.getCommonHoroskope());
                    } else {
                        commonHoroscope = null;
                    }
                    // A null text or the literal value free is replaced by the error_present_scope
                    // string; the other four sections follow the same rule.
                    if (commonHoroscope == null || commonHoroscope.equals("free")) {
                        commonHoroscope = context.getString(R.string.error_present_scope);
                    }
                    holderScope.setDescription(commonHoroscope);
                }

                if (index == sectionPositions.get("health")) {
                    holderScope.setImageRes(R.drawable.ic_health);
                    holderScope.setTitle(context.getResources().getString(R.string.healthHoroscope));
                    String healthHoroscope;
                    if (horoscope.getHealthHoroskope() != null) {
                        healthHoroscope = Decoder.decodeBase64OrEmpty(horoscope.getHealthHoroskope());
                    } else {
                        healthHoroscope = null;
                    }
                    if (healthHoroscope == null || healthHoroscope.equals("free")) {
                        healthHoroscope = context.getString(R.string.error_present_scope);
                    }
                    holderScope.setDescription(healthHoroscope);
                }

                if (index == sectionPositions.get("love")) {
                    holderScope.setImageRes(R.drawable.ic_love);
                    holderScope.setTitle(context.getResources().getString(R.string.loveHoroscope));
                    String loveHoroskope;
                    if (horoscope.getLoveHoroskope() != null) {
                        loveHoroskope = Decoder.decodeBase64OrEmpty(horoscope.getLoveHoroskope());
                    } else {
                        loveHoroskope = null;
                    }
                    if (loveHoroskope == null || loveHoroskope.equals("free")) {
                        loveHoroskope = context.getString(R.string.error_present_scope);
                    }
                    holderScope.setDescription(loveHoroskope);
                }

                if (index == sectionPositions.get("work")) {
                    holderScope.setImageRes(R.drawable.ic_career);
                    holderScope.setTitle(context.getResources().getString(R.string.workHoroscope));
                    String workHoroscope;
                    if (horoscope.getWorkHoroskope() != null) {
                        workHoroscope = Decoder.decodeBase64OrEmpty(horoscope.getWorkHoroskope());
                    } else {
                        workHoroscope = null;
                    }
                    if (workHoroscope == null || workHoroscope.equals("free")) {
                        workHoroscope = context.getString(R.string.error_present_scope);
                    }
                    holderScope.setDescription(workHoroscope);
                }

                if (index == sectionPositions.get("personal")) {
                    holderScope.setImageRes(R.drawable.ic_family);
                    holderScope.setTitle(context.getResources().getString(R.string.personalHoroscope));
                    String personalHoroscope;
                    if (horoscope.getPersonalHoroskope() != null) {
                        personalHoroscope = Decoder.decodeBase64OrEmpty(horoscope.getPersonalHoroskope());
                    } else {
                        personalHoroscope = null;
                    }
                    if (personalHoroscope == null || personalHoroscope.equals("free")) {
                        personalHoroscope = context.getString(R.string.error_present_scope);
                    }
                    holderScope.setDescription(personalHoroscope);
                }

                // The colour index position - 1 equals the section index, so the colour array
                // needs an entry for each of the five rows.
                holderScope.setColorBackground(context.getResources().getIntArray(R.array.list_bg_inject_colors)[position - 1]);
                if(LocalStorage.isPreviewMode()) {
                    holderScope.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, DetailsHoroscopeActivity.class);
                            LocalStorage.setContext(context);
                            intent.putExtra("INTENT_SIGN_ID", ProfileManager.getSignId());
                            intent.putExtra("INTENT_AVAIBLE_SIGN", 5);
                            // getAdapterPosition is read at click time, so it reflects the row's
                            // current place; subtracting 1 gives the section index.
                            intent.putExtra("INTENT_CURRENT_POS", holder.getAdapterPosition() -1);
                            // The whole horoscope is passed to the details screen as a Gson JSON
                            // string.
                            intent.putExtra("INTENT_DESCRIPTION", new Gson().toJson(horoscope));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }



            }

        }

    }

    @Override
    public int getItemCount() {
        // E.g. with showAd true there are 7 rows: position 0 is the title, 1 to 5 are sections and
        // 6 is the ad.
        if(!showAd){
            itemCount=6;
        }else{
            itemCount=7;
        }

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TYPE_TITLE;
        }else{
            // Uses itemCount from the most recent getItemCount call to decide whether the final
            // position is the ad.
            if((itemCount==7)&&(position==itemCount-1)){
                return TYPE_AD;
            }else {
                return TYPE_SCOPE;
            }

        }

    }
}
