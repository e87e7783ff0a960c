package com.jalmevik.horoscopeconfig;

/**
 * Japanese zodiac (eto): twelve animals from Ne (rat) to I (boar). The year is counted from the
 * start of spring in early February, so January births take the previous year's animal, as
 * ChineseSign.forYear does. Year 1900 (0 after subtracting 1900) was a rat year.
 */
public class JapaneseHoroscope {

    private static final String[] SIGN_KEYS = {
            "ne_japanese", "ushi_japanese", "tora_japanese", "u_japanese", "tatsu_japanese", "mi_japanese",
            "uma_japanese", "hitsuji_japanese", "saru_japanese", "tori_japanese", "inu_japanese", "i_japanese"
    };

    public static int getSignIndex(int month, int year) {
        if (month < 1) {
            year--;
        }
        return (year % 12 + 12) % 12;
    }

    public static String getSignKey(int signIndex) {
        return SIGN_KEYS[signIndex];
    }
}
