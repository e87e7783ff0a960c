/*
 * Adds a display name to the first name, last name and avatar inherited from TaggableFriend.
 */
package com.jalmevik.social.fb.fbdata;

public class AppFriend extends TaggableFriend {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
