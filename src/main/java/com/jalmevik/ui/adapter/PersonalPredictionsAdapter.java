/*
 * Shows a list of prediction strings, one text row per entry, all with a single layout and a
 * single view type.
 */
package com.jalmevik.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.horoscop.zodiac.signs.R;
import com.jalmevik.ui.adapter.support.PersonalPredictionsHolder;

import java.util.List;

public class PersonalPredictionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> predictions;

    public PersonalPredictionsAdapter(List<String> predictions){
        this.predictions=predictions;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PersonalPredictionsHolder.create(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_prediction_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PersonalPredictionsHolder)holder).setText(predictions.get(position));
    }

    /**
     * A null list counts as zero rows, so the adapter can be built before any predictions exist.
     */
    public int getPredictionCount(){
        int count=0;
        if(predictions==null){
            count=0;
        }else {
            count=predictions.size();
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return getPredictionCount();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
