/*
 * Row holder with a close button and a clickable cloud frame. Both protected fields are written by
 * CookieHolder_ViewBinding from this package; the constructor does no binding itself.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.horoscop.zodiac.signs.R;

public class CookieHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.closeButton)
    protected AppCompatImageView closeButton;

    @BindView(R.id.clickableCloud)
    protected FrameLayout clickableCloud;

    protected CookieHolder(View itemView) {
        super(itemView);
    }

}
