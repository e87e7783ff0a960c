/*
 * Holds an avatar image URL and a placeholder flag; the flag can be set but has no getter.
 */
package com.jalmevik.social.fb.fbdata;

public class AvatarData  {

    private Boolean placeholder;
    private String url;

    public void setPlaceholder(Boolean placeholder) {
        this.placeholder = placeholder;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
