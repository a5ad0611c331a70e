package com.calteria.app;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Static utility methods pertaining to {@link java.util.Map} and related interfaces.
 */
public final class MapFactory2 {

    /**
     * Creates a new {@link LinkedHashMap} instance.
     *
     * @param <K> the key type
     * @param <V> the value type
     * @return LinkedHashMap
     */
    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
        // Iterates in insertion order.
        return new LinkedHashMap<>();
    }

    /**
     * Creates a new {@link TreeMap} instance.
     *
     * @param <K> the key type
     * @param <V> the value type
     * @return TreeMap
     */
    public static <K extends Comparable<?>, V> TreeMap<K, V> newTreeMap() {
        // Keys must be mutually comparable. A TreeMap without a comparator throws
        // ClassCastException on put otherwise, and it rejects null keys.
        return new TreeMap<>();
    }

    /**
     * Creates a new {@link HashMap} instance.
     *
     * @param <K> the key type
     * @param <V> the value type
     * @return HashMap
     */
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
