/*
 * Builds the fixed map from section key to slot that orders the horoscope sections.
 */
package com.jalmevik.horoscopeconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Default order of the horoscope sections: section key to its slot 0..4.
 */
public class PositionHoroscope {

    private Map<String, Integer> defaultConfig = new HashMap<>();

    /**
     * Fills the field and returns it; getDefaultConfig gives an empty map until this has run, and
     * both hand out the live map.
     */
    public Map<String, Integer> initDefaultConfig() {
        defaultConfig.put("common", 0);
        defaultConfig.put("health", 1);
        defaultConfig.put("love", 2);
        defaultConfig.put("personal", 3);
        defaultConfig.put("work", 4);
        return defaultConfig;
    }

    public Map<String, Integer> getDefaultConfig() {
        return defaultConfig;
    }
}
