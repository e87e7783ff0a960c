/*
 * Row holder for one personal prediction line. create finds the text view by id, and setText
 * writes into it.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.horoscop.zodiac.signs.R;

public class PersonalPredictionsHolder extends RecyclerView.ViewHolder  {

    private TextView text = null;

    public PersonalPredictionsHolder(View rootView, TextView textView) {
        super(rootView);
        this.text = textView;
    }

    public static PersonalPredictionsHolder create(View view) {
        TextView textView = view.findViewById(R.id.itemTextView);
        return new PersonalPredictionsHolder(view, textView);
    }
    /**
     * Takes a CharSequence, so styled text with spans keeps its formatting.
     */
    public void setText(CharSequence charSequence) {
        this.text.setText(charSequence);
    }

}
