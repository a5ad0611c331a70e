package com.calteria.app;

import com.google.common.collect.ImmutableMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * A mapping from keys to values whose values are loaded by the cache itself.
 */
@Marker
public interface LoadingValueCache<K, V> extends ValueCache<K, V>, Transformer<K, V>
{

    /**
     * Loads the value when absent; a failed load surfaces as the checked ExecutionException.
     */
    V get(K key) throws ExecutionException;


    ImmutableMap<K, V> getAll(Iterable<? extends K> keys) throws ExecutionException;

    /**
     * Returns the value associated with {@code key}, loading it if necessary, without declaring
     * a checked exception.
     */
    V getUnchecked(K key);

    /**
     * Deprecated here; get and getUnchecked state the loading behaviour directly.
     */
    @Override
    @Deprecated
    V apply(K key);

    void invalidate(K key);

    @Override
    ConcurrentMap<K, V> asMap();
}
