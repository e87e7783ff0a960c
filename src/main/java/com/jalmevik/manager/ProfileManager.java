/*
 * Caches user profile values in static fields, loading each from PhoenixPreferences on first read
 * and writing it back on each set. The sign id uses -14 to mean "not loaded yet" and -1 as the
 * stored default; getValidSignId turns anything outside 0..11 into 1. Reads of the lock-screen
 * flag and the sign id share one lock. setSignId also posts a change notification through Phoenix
 * that carries the id. The horoscope layout map is parsed from JSON once and then reused.
 */
package com.jalmevik.manager;

import com.github.soltaro.phoenix.Phoenix;
import com.github.soltaro.phoenix.prefs.PhoenixPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmevik.horoscopeconfig.PositionHoroscope;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Хранение основной информации, которая нужна в приложении, и ее установка
 */
public class ProfileManager {

    /**
     * -14 means the preference has not been read yet; any other value, including the stored
     * default -1, is returned from the cache.
     */
    private volatile static int signId = -14;
    private static Map<String, Integer> horoscopeConfig = null;
    private static volatile Boolean lockScreen;

    private static Boolean notifications = null;
    private static Boolean chineseNotifications = null;

    private static Boolean notificationsFlag = null;

    private static final Object LOCK = new Object();

    public static Boolean getLockScreen() {
        synchronized (LOCK) {
            if (lockScreen != null) {
                return lockScreen;
            }
            lockScreen = PhoenixPreferences.getPreferences().getBoolean("user/lock/screen", true);
            return lockScreen;
        }
    }

    public static void setLockScreen(Boolean val) {
        synchronized (LOCK) {
            lockScreen = val;
            PhoenixPreferences.getPreferences().putBoolean("user/lock/screen", lockScreen);
        }
    }

    /**
     * Starts from the default map and replaces it only when a stored string exists and parses to a
     * non-null map. Once the field is set, later calls return it without reading storage.
     */
    public static Map<String, Integer> getHoroscopeConfig() {
        if (horoscopeConfig == null) {

            PositionHoroscope positionHoroscope = new PositionHoroscope();
            horoscopeConfig = positionHoroscope.initDefaultConfig();

            Gson gson = new Gson();
            Type keyValueType = new TypeToken<Map<String, Integer>>() {
            }.getType();

            String val;
            try {
                val = PhoenixPreferences.getPreferences().getString("USER_HOROSCOPE_CONFIG", null);
            } catch (Exception e) {
                return positionHoroscope.getDefaultConfig();
            }
            if (val != null) {
                Map<String, Integer> tmp = gson.fromJson(val, keyValueType);
                if (tmp != null) {
                    horoscopeConfig = tmp;
                }
            }

            return horoscopeConfig;
        }

        return horoscopeConfig;
    }

    public static int getSignId() {
        synchronized (LOCK) {
            if (signId != -14) {
                return signId;
            }

            signId = PhoenixPreferences.getPreferences().getInt("sign_id", -1);

            return signId;
        }
    }

    /**
     * Метод для получения правильного знака.
     *
     * @return Знак.
     */
    public static int getValidSignId() {
        final int tempId = getSignId();
        // Example: -1 (nothing stored) or 12 gives 1, while 5 is returned unchanged.
        return ((tempId >= 0) && (tempId <= 11)) ? tempId : 1;
    }

    /**
     * Метод для установки настоящего знака зодиака пользователя.
     *
     * @param sign Знак зодиака.
     */
    public static void setSignId(int sign) {
        // The cache is updated before storing, so getSignId, which supplies the notification
        // payload, returns the new value without reading storage.
        signId = sign;
        PhoenixPreferences.getPreferences().putInt("sign_id", sign);
        Phoenix.getInstance().postNotification(":action:change:zodiac:sign", new Object[]{getSignId()});
    }

    public static Boolean getNotifications() {
        if (notifications != null) {
            return notifications;
        }

        notifications = PhoenixPreferences.getPreferences().getBoolean("notifications", true);

        return notifications;
    }

    public static void setNotifications(Boolean val) {
        notifications = val;
        PhoenixPreferences.getPreferences().putBoolean("notifications", notifications);
    }

    public static void setChineseNotifications(Boolean val) {
        chineseNotifications = val;
        PhoenixPreferences.getPreferences().putBoolean("NOTIFICATIONS_CHINESE", chineseNotifications);
    }

}
