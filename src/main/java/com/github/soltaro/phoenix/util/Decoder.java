/*
 * Converts Base64 text to a UTF-8 string. Null or empty input gives an empty string, and input
 * that cannot be decoded also gives an empty string.
 */
package com.github.soltaro.phoenix.util;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Decoder {

    public static String decodeBase64OrEmpty(String value) {
        if (value == null) {
            return "";
        }
        if (value.length() == 0) {
            return "";
        }
        return decodeBase64(value);
    }

    private static String decodeBase64(String value) {
        String result;
        // KitKat and later use the StandardCharsets constant. Older releases, or a failed first
        // try, use the legacy path, which names the charset by string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                result = new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (Throwable e) {
                result = decodeBase64Legacy(value);
            }
        } else {
            result = decodeBase64Legacy(value);
        }
        return result;
    }

    private static String decodeBase64Legacy(String value) {
        String result = "";
        try {
            result = new String(Base64.decode(value, Base64.DEFAULT), "UTF-8");
        } catch (Throwable e) {
            //Ignored
        }
        return result;
    }
}
