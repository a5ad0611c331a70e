/*
 * Creates empty TreeSet and HashSet instances, with the element type taken from the caller's
 * target type.
 */
package com.calteria.app;

import java.util.HashSet;
import java.util.TreeSet;

public final class CollectionFactory {

    public static <E extends Comparable<?>> TreeSet<E> newTreeSet() {
        return new TreeSet<E>();
    }

    public static <E> HashSet<E> newHashSet() {
        return new HashSet<E>();
    }
}
