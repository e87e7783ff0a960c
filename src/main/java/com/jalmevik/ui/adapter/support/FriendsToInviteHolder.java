/*
 * Holds the avatar, name and invite views of a friend-to-invite row. create finds them by id in
 * the inflated view, and the constructor only stores them.
 */
package com.jalmevik.ui.adapter.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.horoscop.zodiac.signs.R;

public class FriendsToInviteHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView nameView;
    private TextView inviteView;

    public FriendsToInviteHolder(View view, ImageView image, TextView nameView, TextView inviteView) {
        super(view);
        this.image = image;
        this.nameView = nameView;
        this.inviteView = inviteView;
    }

    /**
     * Each id missing from the layout leaves its field null, because findViewById returns null.
     */
    public static FriendsToInviteHolder create(View view) {
        TextView nameView = view.findViewById(R.id.textViewFriendName);
        TextView inviteView = view.findViewById(R.id.itemInviteFriend);
        ImageView imageView = view.findViewById(R.id.imageViewPreviewAvatar);

        return new FriendsToInviteHolder(view, imageView, nameView, inviteView);
    }
}
