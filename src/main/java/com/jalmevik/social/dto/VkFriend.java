package com.jalmevik.social.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the VK friends.get answer with fields bdate, name and photo_200, read by Gson.
 */
public class VkFriend {
    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * "d.M.yyyy" or "d.M" as VK sends it; the friends screen rewrites it as MM/dd[/yyyy].
     */
    @SerializedName("bdate")
    private String birthday;
    @SerializedName("photo_200")
    private String photoUrl;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return firstName + " " + lastName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
