package com.calteria.app;

import android.text.TextUtils;

import java.util.Map;

/**
 * Puts request parameters into a map.
 */
public class MapUtil {

    /** Leaves a null value out: Retrofit refuses a field or header map holding one. */
    public static <V> void put(Map<String, V> map, String key, V value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public static <V> void putParam(Map<String, V> map, String key, V value) {
        map.put(key, value);
    }

    public static <V> void putValue(Map<String, V> map, String key, V value) {
        map.put(key, value);
    }

    /**
     * Puts the value only when it is not null.
     */
    public static <V> void putOptional(Map<String, V> map, String key, V value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts the value only when it is a non-empty string.
     */
    public static void putIfNotEmpty(Map<String, ? super String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Puts the value, or "" for null.
     */
    public static void putOrEmpty(Map<String, ? super String> map, String key, String value) {
        map.put(key, value == null ? "" : value);
    }
}
