package com.calteria.app;

import java.util.Map;
import java.util.Set;

@GwtEmulated
public interface BiMap<K, V> extends Map<K, V> {
    @Override
    @Nullable4
    @IncrementalAnnotation
    V put(@Nullable4 K key, @Nullable4 V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    @Nullable4
    @IncrementalAnnotation
    V forcePut(@Nullable4 K key, @Nullable4 V value);

    /**
     * Narrowed to a Set because every value must also serve as a key of inverse().
     */
    Set<V> values();

    BiMap<V, K> inverse();
}
