/*
 * Wraps one AvatarData; TaggableFriend.getAvatarUrl reads the URL through this wrapper.
 */
package com.jalmevik.social.fb.fbdata;

public class AvatarGetted  {
    private AvatarData avatarData;

    public AvatarData getAvatarData() {
        return avatarData;
    }

    public void setAvatarData(AvatarData avatarData) {
        this.avatarData = avatarData;
    }
}
