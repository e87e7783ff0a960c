/*
 * Footer row holding the text view for an update time. ButterKnife binds it in the constructor,
 * and a getter exposes it.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.horoscop.zodiac.signs.R;

public class UpdateFooterHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.updateTime)
    protected AppCompatTextView updateTime;

    public UpdateFooterHolder(View rootView) {
        super(rootView);

        // Fills updateTime through UpdateFooterHolder_ViewBinding. A layout without the updateTime
        // id throws here.
        ButterKnife.bind(this, rootView);
    }

    public AppCompatTextView getUpdateTime() {
        return updateTime;
    }
}
