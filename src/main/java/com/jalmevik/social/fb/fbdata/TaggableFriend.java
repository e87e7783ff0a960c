package com.jalmevik.social.fb.fbdata;

/**
 * Base friend record holding first and last names plus an avatar wrapper. Subclasses add a name
 * and a selection flag on top of it.
 */
public class TaggableFriend {
    private String firstName;
    private String lastName;

    private AvatarGetted avatar;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public AvatarGetted getAvatar() {
        return avatar;
    }

    /**
     * Returns null when the wrapper or its data is missing; otherwise it returns the stored URL,
     * which may itself be null.
     */
    public String getAvatarUrl() {
        if (avatar != null && avatar.getAvatarData() != null) {
            return avatar.getAvatarData().getUrl();
        } else {
            return null;
        }
    }

    public void setAvatar(AvatarGetted avatar) {
        this.avatar = avatar;
    }
}
