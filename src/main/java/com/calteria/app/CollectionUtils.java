/*
 * Casts an Iterable to Collection and returns the same object; non-Collection arguments throw
 * ClassCastException.
 */
package com.calteria.app;

import java.util.Collection;

public final class CollectionUtils {

    @SuppressWarnings("unchecked")
    public static <T> Collection<T> asCollection(Iterable<T> iterable) {
        return (Collection<T>) iterable;
    }

}
