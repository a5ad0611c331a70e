/*
 * Collects entries into a LinkedHashMap presized for an expected count, so the built map keeps
 * insertion order. put and putAll return the same builder for chaining.
 */
package com.calteria.app;

import com.google.common.collect.Maps;
import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V>
{
    public final Map<K, V> map;

    public MapBuilder(int expectedSize)
    {
        this.map = Maps.newLinkedHashMapWithExpectedSize(expectedSize);
    }

    public static <K, V> MapBuilder<K, V> withCapacity(int capacity)
    {
        return new MapBuilder<>(capacity);
    }

    public MapBuilder<K, V> put(K key, V value)
    {
        this.map.put(key, value);
        return this;
    }

    public Map<K, V> build()
    {
        // An empty builder yields the shared empty map. Otherwise the result is a read-only view
        // over the builder's own map, so later puts on the builder show through it.
        if (this.map.size() != 0)
        {
            return Collections.unmodifiableMap(this.map);
        }
        return Collections.emptyMap();
    }

    public MapBuilder<K, V> putAll(Map<K, V> map)
    {
        this.map.putAll(map);
        return this;
    }
}
