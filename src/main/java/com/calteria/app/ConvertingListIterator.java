/*
 * Adapts a list iterator of F values into a list iterator of T values: forward steps come from
 * TransformedIterator, backward steps pass each element through transform, index queries go
 * straight to the backing iterator, and set and add always throw.
 */
package com.calteria.app;

import com.google.common.annotations.GwtCompatible;
import java.util.ListIterator;

@GwtCompatible
public abstract class ConvertingListIterator<F, T> extends TransformedIterator<F, T>
        implements ListIterator<T> {

    public ConvertingListIterator(ListIterator<? extends F> backingIterator) {
        super(backingIterator);
    }

    private ListIterator<? extends F> delegate() {
        return Iterators.cast(backingIterator);
    }

    @Override
    public final boolean hasPrevious() {
        return delegate().hasPrevious();
    }

    @Override
    public final T previous() {
        // Converts each element as it is read, so stepping back and forth over one position calls
        // transform again each time.
        return transform(delegate().previous());
    }

    @Override
    public final int nextIndex() {
        return delegate().nextIndex();
    }

    @Override
    public final int previousIndex() {
        return delegate().previousIndex();
    }


    @Override
    public void set(T element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(T element) {
        throw new UnsupportedOperationException();
    }
}
