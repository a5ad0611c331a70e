package com.calteria.app;

import com.google.common.collect.UnmodifiableIterator;
import com.google.common.collect.Iterators;
import com.google.common.collect.ImmutableSet;
import com.google.common.base.Preconditions;
import java.util.AbstractSet;
import java.util.Map;

/**
 * Set view holding at most the single value stored under a key in a map.
 */
public final class SingletonSet<E> extends AbstractSet<E> {
    public final Map<?, E> map;
    public final Object key;

    /**
     * @param map map where the only element is stored
     * @param key key of the only element
     */
    public SingletonSet(Map<?, E> map, Object key) {
        this.map = Preconditions.checkNotNull(map);
        this.key = Preconditions.checkNotNull(key);
    }

    @OptionalArg
    private E lookupValue() {
        // Read on every call, so the set tracks later changes to the map; a null value counts as
        // absent.
        return map.get(key);
    }

    @Override
    public boolean contains(@OptionalArg Object object) {
        E value = lookupValue();
        // A missing value yields false, including for contains(null).
        return value != null && value.equals(object);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        E value = lookupValue();
        return value == null
                ? ImmutableSet.<E>of().iterator()
                : Iterators.singletonIterator(value);
    }

    @Override
    public int size() {
        return lookupValue() == null ? 0 : 1;
    }
}
