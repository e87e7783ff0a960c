/*
 * Adds a boxed selection flag that stays null until it is set; FriendsAdapterItem.isInApp unboxes
 * it.
 */
package com.jalmevik.social.fb.fbdata;

public class FriendLoaded extends AppFriend {
    private Boolean selected;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
