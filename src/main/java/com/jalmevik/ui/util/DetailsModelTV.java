package com.jalmevik.ui.util;

/**
 * One TV card: a sign, a horoscope section (share_array entry) and the image URL shown for it.
 * getType/getHoroscopeType and getImage/getImageUrl are the two names the callers use for one value.
 */
public class DetailsModelTV {
    private final String sign;
    private final String horoscopeType;
    private final String imageUrl;

    public DetailsModelTV(String sign, String horoscopeType, String imageUrl) {
        this.sign = sign;
        this.horoscopeType = horoscopeType;
        this.imageUrl = imageUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getHoroscopeType() {
        return horoscopeType;
    }

    public String getType() {
        return horoscopeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "DetailsModelTV{sign=" + sign + ", type=" + horoscopeType + ", image=" + imageUrl + "}";
    }
}
