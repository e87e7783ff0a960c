/*
 * Turns two kinds of friend records into a single list item type. A loaded friend is copied field
 * by field, while a VK friend is mapped into the same inherited fields, with its avatar URL
 * wrapped in new avatar objects. The type field records which factory built the item, and birthday
 * is filled only for VK friends.
 */
package com.jalmevik.social;

import com.jalmevik.social.dto.VkFriend;
import com.jalmevik.social.fb.fbdata.AvatarData;
import com.jalmevik.social.fb.fbdata.AvatarGetted;
import com.jalmevik.social.fb.fbdata.FriendLoaded;

public class FriendsAdapterItem extends FriendLoaded {
    public static int TYPE_LOADED = 0;
    public static int TYPE_VK = 1;
    private int type;
    private String birthday;

    /**
     * Copies the selection flag, the three name fields and the avatar reference; the AvatarGetted
     * object is shared with the source, not duplicated. Birthday stays null.
     */
    public static FriendsAdapterItem fromLoaded(FriendLoaded item) {
        FriendsAdapterItem newItem = new FriendsAdapterItem();
        newItem.setSelected(item.getSelected());

        newItem.setName(item.getName());
        newItem.setFirstName(item.getFirstName());
        newItem.setLastName(item.getLastName());

        newItem.setAvatar(item.getAvatar());

        newItem.setType(TYPE_LOADED);


        return newItem;
    }

    public static FriendsAdapterItem fromVkFriend(VkFriend vkFriend) {
        FriendsAdapterItem newItem = new FriendsAdapterItem();
        // Every VK friend starts selected, which makes isInApp true for all of them.
        newItem.setSelected(true);

        newItem.setName(vkFriend.getName());
        // The fields are repurposed here: lastName holds the full "first last" name, and firstName
        // holds the numeric VK id as a string (an id of 42 becomes "42").
        newItem.setLastName(vkFriend.getFirstName() + " " + vkFriend.getLastName());
        newItem.setFirstName(String.valueOf(vkFriend.getId()));

        AvatarGetted avatar = new AvatarGetted();
        AvatarData avatarData = new AvatarData();
        // Marks this avatar as a real image URL, not a placeholder.
        avatarData.setPlaceholder(false);
        avatarData.setUrl(vkFriend.getPhotoUrl());
        avatar.setAvatarData(avatarData);
        newItem.setAvatar(avatar);

        newItem.birthday = vkFriend.getBirthday();

        newItem.setType(TYPE_VK);

        return newItem;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The selection flag marks a friend shown with data; VK friends always start selected.
     */
    public boolean isInApp() {
        return getSelected();
    }

    /**
     * Returns null when the item has no avatar or the avatar has no data.
     */
    public String getPhotoUrl() {
        return getAvatarUrl();
    }

    public String getBirthday() {
        return birthday;
    }
}
