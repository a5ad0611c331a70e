/*
 * Map contract extended with forcePut, a values() view typed as Set and an inverse() map keyed by
 * value; put and forcePut accept nulls, may return null and let callers ignore their result.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtCompatible;
import java.util.Map;
import java.util.Set;

@GwtCompatible
public interface BiMap<K, V> extends Map<K, V> {
    @Override
    @Nullable
    @CanIgnoreReturnValue
    V put(@Nullable K key, @Nullable V value);

    @Override
    void putAll(Map<? extends K, ? extends V> map);

    @Nullable
    @CanIgnoreReturnValue
    V forcePut(@Nullable K key, @Nullable V value);

    Set<V> values();

    BiMap<V, K> inverse();
}
