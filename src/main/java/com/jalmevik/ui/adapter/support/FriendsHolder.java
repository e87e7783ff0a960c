/*
 * Shows one friend row: a name, a birthday text and an avatar loaded from a URL. create resolves
 * the three child views once. The setters write text into them, and loadAvatar hands the image
 * view to Glide, which loads in the background. The click listener covers the whole row.
 */
package com.jalmevik.ui.adapter.support;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.horoscop.zodiac.signs.R;

public class FriendsHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView nameView;
    private TextView birthdayView;

    public FriendsHolder(View view, ImageView image, TextView nameView, TextView birthdayView) {
        super(view);
        this.image = image;
        this.nameView = nameView;
        this.birthdayView = birthdayView;
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setBirthday(String birthday) {
        birthdayView.setText(birthday);
    }

    /**
     * Glide ties the request to the given context's lifecycle. On a recycled row, into replaces
     * any earlier request for the same ImageView, so a late avatar does not land on another
     * friend.
     */
    public void loadAvatar(Context context, String urlOfImage){
        Glide.with(context)
                .asBitmap()
                .load(urlOfImage)
                .into(this.image);
    }

    public static FriendsHolder create(View view) {
        TextView nameView = view.findViewById(R.id.textViewFriendName);
        TextView birthdayView = view.findViewById(R.id.textViewFriendBirthday);
        ImageView imageView = view.findViewById(R.id.imageViewPreviewAvatar);

        return new FriendsHolder(view, imageView, nameView, birthdayView);
    }
}
