/*
 * Base iterator whose remove always throws UnsupportedOperationException, leaving subclasses to
 * supply traversal alone.
 */
package com.calteria.app;

import com.google.common.annotations.GwtCompatible;
import java.util.Iterator;

@GwtCompatible
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
