/*
 * Always-empty DomainSet over a given ordered domain. Queries answer as for no elements: size 0,
 * contains false, empty iterators and list, while first, last and range throw
 * NoSuchElementException. Every head, tail, sub and intersection view returns this same instance.
 * It equals any empty Set and hashes to 0. It serializes through writeReplace into
 * SerializedRangeSet, whose readResolve rebuilds an empty set over the stored domain.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Set;

@GwtCompatible(emulated = true)
public final class EmptyRangeSet<C extends Comparable> extends DomainSet<C> {

    public EmptyRangeSet(OrderedDomain<C> domain) {
        super(domain);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public ValueRange<C> range() {
        // With no elements there is nothing to span, so both range forms throw instead of
        // returning an empty range.
        throw new NoSuchElementException();
    }

    @Override
    public ValueRange<C> range(BoundKind lowerBound, BoundKind upperBound) {
        throw new NoSuchElementException();
    }

    @Override
    public boolean contains(Object what) {
        return false;
    }

    @GwtIncompatible
    @Override
    public ImmutableOrderedSet<C> createDescendingSet() {
        // Empty, but ordered by reversed natural order, so its comparator matches the descending
        // direction.
        return ImmutableOrderedSet.emptySet(Order.natural().reverse());
    }

    @Override
    public ImmutableItemList<C> createAsList() {
        return ImmutableItemList.empty();
    }

    @Override
    public ReadOnlyIterator<C> iterator() {
        return IteratorHelpers.emptyIterator();
    }

    @Override
    public int hashCode() {
        // 0 equals Set.hashCode for an empty set, which keeps hashCode consistent with equals
        // against any other empty Set.
        return 0;
    }

    @GwtIncompatible
    @Override
    public ReadOnlyIterator<C> descendingIterator() {
        return IteratorHelpers.emptyIterator();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Any empty Set counts as equal, whatever its class or domain; a non-Set, including null,
        // is unequal.
        if (o instanceof Set) {
            Set<?> that = (Set<?>) o;
            return that.isEmpty();
        }
        return false;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public DomainSet<C> tailSetImpl(C endpoint, boolean inclusive) {
        // Every slice of an empty set is empty, so the endpoints are ignored and no new object is
        // made.
        return this;
    }

    @Override
    public DomainSet<C> headSetImpl(C endpoint, boolean inclusive) {
        return this;
    }

    @Override
    public DomainSet<C> subSetImpl(C lowerEndpoint, boolean lowerInclusive, C upperEndpoint, boolean upperInclusive) {
        return this;
    }

    @Override
    public DomainSet<C> intersection(DomainSet<C> other) {
        return this;
    }

    @Override
    public String toString() {
        return "[]";
    }

    @GwtIncompatible
    @Override
    public int indexOf(Object o) {
        // -1 is the not-found index, the only answer when nothing is stored.
        return -1;
    }

    @GwtIncompatible
    @Override
    public boolean isHashCodeFast() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public C first() {
        throw new NoSuchElementException();
    }

    @Override
    public C last() {
        throw new NoSuchElementException();
    }

    // Serialized form that recreates an empty set over the same domain.
    @GwtIncompatible
    public static final class SerializedRangeSet<C extends Comparable> implements Serializable {

        public static final long serialVersionUid = 0L;
        public final OrderedDomain<C> rangeSet;

        public SerializedRangeSet(OrderedDomain<C> rangeSet) {
            this.rangeSet = rangeSet;
        }

        /**
         * Serialization hook: deserializing the holder yields a new EmptyRangeSet instead of the
         * holder itself.
         */
        private Object readResolve() {
            return new EmptyRangeSet<C>(rangeSet);
        }
    }

    @GwtIncompatible
    @Override
    public Object writeReplace() {
        // Writes the holder, carrying this set's domain, in place of the set.
        return new SerializedRangeSet<C>(domain);
    }
}
