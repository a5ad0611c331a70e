/*
 * Adapts a sorted multiset into SortedSet and NavigableSet views of its elements. Each query takes
 * a head, tail or sub range of the multiset and reads the element of that range's first or last
 * entry. Of the two static helpers, the null-returning one serves NavigableSet lookups and polls,
 * which return null when no entry exists. The throwing one serves first and last, which throw
 * NoSuchElementException as SortedSet requires. Range and descending views wrap the range or
 * descending multiset that the multiset returns.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.SortedSet;

@GwtCompatible(emulated = true)
public final class MultisetEntries {

    public static <E> E elementOrNullOf(@Nullable Multiset.Entry<E> entry) {
        return (entry == null) ? null : entry.getElement();
    }

    public static <E> E elementOrThrowOf(Multiset.Entry<E> entry) {
        if (entry == null) {
            throw new NoSuchElementException();
        }
        return entry.getElement();
    }

    /**
     * Holds only the multiset reference, and every method reads through multiset().
     */
    public static class SortedElementSet<E> extends MultisetHelpers.ElementSet<E> implements SortedSet<E> {

        @WeakRef
        public final SortedMultiset<E> multiset;

        public SortedElementSet(SortedMultiset<E> multiset) {
            this.multiset = multiset;
        }

        @Override
        public final SortedMultiset<E> multiset() {
            return multiset;
        }

        @Override
        public Comparator<? super E> comparator() {
            return multiset().comparator();
        }

        @Override
        public SortedSet<E> subSet(E fromElement, E toElement) {
            // The bounds follow the SortedSet contract, with fromElement included and toElement
            // excluded: for integers, subSet(2, 5) covers 2, 3 and 4.
            return multiset().subMultiset(fromElement, BoundType.CLOSED, toElement, BoundType.OPEN).elementSet();
        }

        @Override
        public SortedSet<E> headSet(E toElement) {
            // headSet excludes toElement, while tailSet below includes fromElement, as SortedSet
            // requires.
            return multiset().headMultiset(toElement, BoundType.OPEN).elementSet();
        }

        @Override
        public SortedSet<E> tailSet(E fromElement) {
            return multiset().tailMultiset(fromElement, BoundType.CLOSED).elementSet();
        }

        @Override
        public E first() {
            return elementOrThrowOf(multiset().firstEntry());
        }

        @Override
        public E last() {
            return elementOrThrowOf(multiset().lastEntry());
        }

        @Override
        public Iterator<E> iterator() {
            // Elements come from the multiset's entry iterator, one element for each entry.
            return MultisetHelpers.elementIterator(multiset().entrySet().iterator());
        }
    }

    @GwtIncompatible
    public static class NavigableElementSet<E> extends SortedElementSet<E> implements NavigableSet<E> {

        public NavigableElementSet(SortedMultiset<E> multiset) {
            super(multiset);
        }

        @Override
        public E lower(E e) {
            // lower and higher use open bounds, floor and ceiling closed ones. With elements 1, 3
            // and 5, lower(3) is 1, floor(3) is 3, ceiling(4) is 5 and higher(5) is null.
            return elementOrNullOf(multiset().headMultiset(e, BoundType.OPEN).lastEntry());
        }

        @Override
        public E floor(E e) {
            return elementOrNullOf(multiset().headMultiset(e, BoundType.CLOSED).lastEntry());
        }

        @Override
        public E ceiling(E e) {
            return elementOrNullOf(multiset().tailMultiset(e, BoundType.CLOSED).firstEntry());
        }

        @Override
        public E higher(E e) {
            return elementOrNullOf(multiset().tailMultiset(e, BoundType.OPEN).firstEntry());
        }

        @Override
        public Iterator<E> descendingIterator() {
            // Iteration follows the order of the multiset's descendingMultiset.
            return descendingSet().iterator();
        }

        @Override
        public NavigableSet<E> descendingSet() {
            return new NavigableElementSet<>(multiset().descendingMultiset());
        }

        @Override
        public E pollFirst() {
            // Removal goes through the multiset's pollFirstEntry, and a null entry yields null.
            return elementOrNullOf(multiset().pollFirstEntry());
        }

        @Override
        public E pollLast() {
            return elementOrNullOf(multiset().pollLastEntry());
        }

        @Override
        public NavigableSet<E> subSet(
                E fromElement, boolean fromInclusive, E toElement, boolean toInclusive) {
            // Unlike the two-argument subSet, both ends follow the caller's flags, and the result
            // is wrapped again as a navigable view.
            return new NavigableElementSet<>(
                    multiset().subMultiset(
                            fromElement, BoundType.forBoolean(
                                    fromInclusive), toElement, BoundType.forBoolean(toInclusive)));
        }

        @Override
        public NavigableSet<E> headSet(E toElement, boolean inclusive) {
            return new NavigableElementSet<>(multiset().headMultiset(toElement, BoundType.forBoolean(inclusive)));
        }

        @Override
        public NavigableSet<E> tailSet(E fromElement, boolean inclusive) {
            return new NavigableElementSet<>(multiset().tailMultiset(fromElement, BoundType.forBoolean(inclusive)));
        }
    }
}
