/*
 * Holds a user id and a list of VK friends; the class exposes setters only.
 */
package com.jalmevik.social.dto;

import java.util.List;

public class ResponseContainer {
    private Long userId;
    private List<VkFriend> friends;

    public void setFriends(List<VkFriend> friends) {
        this.friends = friends;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
