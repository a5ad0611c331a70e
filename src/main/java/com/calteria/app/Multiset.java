/*
 * Declares a Collection that keeps an int count for each element, so add and remove can take an
 * occurrence count and setCount can assign one directly. elementSet views the distinct elements,
 * and entrySet pairs each with its count through Entry. The Error Prone and GWT annotations mark
 * which return values callers may ignore and which Object parameters should be of type E.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.errorprone.annotations.CompatibleWith;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtCompatible;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

@GwtCompatible
public interface Multiset<E> extends Collection<E> {

    public interface Entry<E> {

        E getElement();

        int getCount();

        @Override
        boolean equals(Object o);

        @Override
        int hashCode();

        @Override
        String toString();
    }

    @Override
    int size();

    /**
     * Takes any Object, not just E; CompatibleWith lets Error Prone flag arguments unrelated to E.
     */
    int count(@Nullable @CompatibleWith("E") Object element);

    @CanIgnoreReturnValue
    int add(@Nullable E element, int occurrences);

    @Override
    @CanIgnoreReturnValue
    boolean add(E element);

    @CanIgnoreReturnValue
    int remove(@Nullable @CompatibleWith("E") Object element, int occurrences);

    @Override
    @CanIgnoreReturnValue
    boolean remove(@Nullable Object element);

    @CanIgnoreReturnValue
    int setCount(E element, int count);

    @CanIgnoreReturnValue
    boolean setCount(E element, int oldCount, int newCount);

    Set<E> elementSet();

    Set<Entry<E>> entrySet();

    @Override
    Iterator<E> iterator();

    @Override
    boolean contains(@Nullable Object element);

    @Override
    boolean containsAll(Collection<?> elements);

    @Override
    @CanIgnoreReturnValue
    boolean removeAll(Collection<?> c);

    @Override
    @CanIgnoreReturnValue
    boolean retainAll(Collection<?> c);

    @Override
    boolean equals(@Nullable Object object);

    @Override
    int hashCode();

    @Override
    String toString();
}
