/*
 * Keeps user settings in the app's default SharedPreferences through a singleton; its private
 * typed helpers wrap the get and commit calls. The public static accessors fix each key and
 * default value. setContext must run before any access, because getPreferences reads the static
 * context on every call. The horoscope layout map is stored as Gson JSON, with PositionHoroscope's
 * default configuration as the fallback.
 */
package com.jalmevik.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.horoscop.zodiac.signs.R;
import com.jalmevik.horoscopeconfig.PositionHoroscope;

import java.lang.reflect.Type;
import java.util.Map;

public class LocalStorage {

    /**
     * Shared by every accessor; it is set through setContext and read on each preferences lookup.
     */
    private static Context context;
    private static LocalStorage INSTANCE = new LocalStorage();

    public static void setContext(Context context) {
        LocalStorage.context = context;
    }

    public static LocalStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Serialises the map to a JSON object string under USER_HOROSCOPE_CONFIG; loadHoroscopeConfig
     * parses it back from the same key.
     */
    public static boolean saveHoroscopeConfig(Map<String, Integer> horoscopeConfig) {
        Gson gson = new Gson();
        String value = gson.toJson(horoscopeConfig);
        return LocalStorage.getInstance().saveString("USER_HOROSCOPE_CONFIG", value);
    }

    /**
     * When nothing is stored, the default map is serialised as the fallback and then parsed again,
     * so the caller gets a new map. If the read throws, for example because the stored value is
     * not a string, the default map itself is returned.
     */
    public static Map<String, Integer> loadHoroscopeConfig() {
        PositionHoroscope positionHoroscope = new PositionHoroscope();
        Type keyValueType = new TypeToken<Map<String, Integer>>() {
        }.getType();

        positionHoroscope.initDefaultConfig();

        Gson gson = new Gson();

        String val;
        try {
            val = LocalStorage.getInstance().loadString("USER_HOROSCOPE_CONFIG", gson.toJson(positionHoroscope.getDefaultConfig()));
        } catch (Exception e) {
            return positionHoroscope.getDefaultConfig();
        }
        return gson.fromJson(val, keyValueType);
    }

    public static boolean setStartCommand(String startCommand) {
        return LocalStorage.getInstance().saveString("user/startCommand", startCommand);
    }

    public static String getStartCommand() {
        // Returns null when no start command was ever saved.
        return LocalStorage.getInstance().loadString("user/startCommand", null);
    }

    public static boolean setBirthday(String birthday) {
        return LocalStorage.getInstance().saveString("horoscope/birthday", birthday);
    }

    public static String getBirthday() {
        // The default uses the dd.MM.yyyy form that DateManager.formatDateDots produces.
        return LocalStorage.getInstance().loadString("horoscope/birthday", "01.01.1970");
    }

    public static boolean setLastOracleDate(String date) {
        return LocalStorage.getInstance().saveString("oracle/lastuserDate", date);
    }

    public static String getLastOracleDate() {
        // The default uses the yyyy-MM-dd form of DateManager.formatDateIso.
        return LocalStorage.getInstance().loadString("oracle/lastuserDate", "1970-01-01");
    }

    public static boolean isPreviewMode() {
        return LocalStorage.getInstance().loadBoolean("user/previewMode", true);
    }

    public static boolean setUsername(String username) {
        return LocalStorage.getInstance().saveString("horoscope/username", username);
    }

    public static String getUsername() {
        // Without a context, the resource lookup for the default name cannot run, so null is
        // returned.
        if (context == null) {
            return null;
        }
        return LocalStorage.getInstance().loadString("horoscope/username", context.getResources().getString(R.string.act_select_sign_no_name));
    }

    public static void setNotifications(Boolean value) {
        LocalStorage.getInstance().saveBoolean("notifications", value);
    }

    public static Boolean getNotifications() {
        return LocalStorage.getInstance().loadBoolean("notifications", true);
    }

    public static void setChineseNotifications(Boolean value) {
        LocalStorage.getInstance().saveBoolean("NOTIFICATIONS_CHINESE", value);
    }

    public static Boolean getChineseNotifications() {
        return LocalStorage.getInstance().loadBoolean("NOTIFICATIONS_CHINESE", true);
    }

    /**
     * Starts from 512 when nothing is stored, so the first id returned is 513. Each call adds one
     * to the stored counter and returns the value read back after the commit.
     */
    public static int nextNotificationId() {
        int nextId = LocalStorage.getInstance().loadInt("notification_id", 512) + 1;
        LocalStorage.getInstance().saveInt("notification_id", nextId);
        return LocalStorage.getInstance().loadInt("notification_id", 512);
    }

    /**
     * Looked up on every call rather than cached; setContext must have run first.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private boolean saveBoolean(String key, boolean value) {
        return this.getPreferences().edit().putBoolean(key, value).commit();
    }

    private boolean loadBoolean(String key, boolean defaultValue) {
        return this.getPreferences().getBoolean(key, defaultValue);
    }

    public static void setShowShareDialog(Boolean isShow) {
        LocalStorage.getInstance().saveBoolean("is_to_show_share_dialog", isShow);
    }

    public static Boolean getShowShareDialog() {
        return LocalStorage.getInstance().loadBoolean("is_to_show_share_dialog", true);
    }

    private boolean saveInt(String key, int value) {
        return this.getPreferences().edit().putInt(key, value).commit();
    }

    private int loadInt(String key, int defaultValue) {
        return this.getPreferences().getInt(key, defaultValue);
    }

    /**
     * commit writes synchronously and returns false if storing failed; the void setters discard
     * that result.
     */
    private boolean saveString(String key, String value) {
        return this.getPreferences().edit().putString(key, value).commit();
    }

    private String loadString(String key, String defaultValue) {
        return this.getPreferences().getString(key, defaultValue);
    }

}
