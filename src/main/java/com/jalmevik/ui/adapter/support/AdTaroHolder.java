/*
 * List row holder with one close button image. The field is filled by AdTaroHolder_ViewBinding;
 * the constructor only hands the item view to RecyclerView.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.horoscop.zodiac.signs.R;

public class AdTaroHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.closeButton)
    protected AppCompatImageView closeButton;

    protected AdTaroHolder(View itemView) {
        super(itemView);
    }

}
