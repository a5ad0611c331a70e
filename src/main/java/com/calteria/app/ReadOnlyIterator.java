package com.calteria.app;

import java.util.Iterator;

@GwtMarker
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    /**
     * Always throws, and final stops subclasses from enabling removal.
     */
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
