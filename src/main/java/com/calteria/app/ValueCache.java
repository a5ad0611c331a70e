package com.calteria.app;

import java.util.concurrent.ConcurrentMap;

/**
 * A cache of values by key, seen as a concurrent map; LoadingValueCache adds loading to it.
 */
public interface ValueCache<K, V> {
    /**
     * A concurrent map, so it can be read and changed from several threads.
     */
    ConcurrentMap<K, V> asMap();
}
