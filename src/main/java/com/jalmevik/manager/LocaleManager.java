/*
 * Decides the app's language code. A value saved through setLanguage wins; otherwise the device's
 * default Locale string is matched exactly against three lists to give en, ru or es. The saved
 * value is read from PhoenixPreferences once, when the class loads, and is kept in a static field
 * that setLanguage updates along with storage.
 */
package com.jalmevik.manager;

import com.github.soltaro.phoenix.prefs.PhoenixPreferences;

import java.util.Locale;

public class LocaleManager {

    private static String[] spanishLocales = { "es_419", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR", "es_DO", "es_EC", "es_ES", "es_GQ", "es_GT", "es_HN", "es_MX", "es_NI", "es_PA", "es_PE", "es_PR", "es_PY", "es_SV", "es_US", "es_UY", "es_VE", "es" };
    private static String[] englishLocales = { "en_AS", "en_AU", "en_BB", "en_BE", "en_BM", "en_BW", "en_BZ", "en_CA", "en_GB", "en_GU", "en_GY", "en_HK", "en_IE", "en_IN", "en_JM", "en_MH", "en_MP", "en_MT", "en_NA", "en_NZ", "en_PH", "en_PK", "en_SG", "en_TT", "en_UM", "en_US", "en_US_POSIX", "en_VI", "en_ZA", "en_ZW", "en" };
    private static String[] russianLocales = { "ru_BY", "ru_KG", "ru_KZ", "ru_MD", "ru_RU", "ru_UA", "ru_KK", "ru" };

    public static String RU_LANG = "ru";
    public static String ES_LANG = "es";
    public static String EN_LANG = "en";

    private static String language = PhoenixPreferences.getPreferences().getString("language", null);

    public static void setLanguage(String locale){

        LocaleManager.language = locale;
        PhoenixPreferences.getPreferences().commitString("language", LocaleManager.language);
    }

    /**
     * Returns null when nothing was saved and the device locale is in none of the lists; for
     * example, es_ES gives es but fr_FR gives null.
     */
    public static String getLanguage(){

        if (LocaleManager.language != null) {
            return LocaleManager.language;
        }

        String language = null;

        Locale locale = Locale.getDefault();
        String lng = locale.toString();
        if (containsLocale(englishLocales, lng)) {
            language = "en";
        } else if (containsLocale(russianLocales, lng)) {
            language = "ru";
        } else if (containsLocale(spanishLocales, lng)) {
            language = "es";
        }

        return language;
    }

    /**
     * Exact, case-sensitive match on the whole locale string, so a string with extra parts, such
     * as a script suffix, matches no entry.
     */
    private static boolean containsLocale(String[] arr, String targetValue) {
        for (String s : arr) {
            if (s.equals(targetValue))
                return true;
        }
        return false;
    }
}
