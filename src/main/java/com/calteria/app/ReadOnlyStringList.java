/*
 * Wraps a ByteListApi and exposes its elements read-only. Reads such as get, size, the byte-array
 * and ByteString accessors and raw access pass straight to the delegate. Every overridden mutator
 * throws UnsupportedOperationException, and the add, set and remove methods inherited from
 * AbstractList throw as well. Iterators wrap the delegate's own iterators and reject any write.
 * The view keeps only a reference, so changes made to the delegate elsewhere show through it.
 */
package com.calteria.app;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import com.google.protobuf.ByteString;

/**
 * A {@link ByteListApi} which wraps a given {@link ByteListApi} and prevents it from being modified.
 * Similar to {@link Collections#unmodifiableList}.
 */
public class ReadOnlyStringList extends AbstractList<String> implements ByteListApi, RandomAccess {

    /**
     * The field is final, but the list it points to can still be changed through other references.
     */
    public final ByteListApi delegate;

    public ReadOnlyStringList(ByteListApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public String get(int index) {
        // Index bounds checks are left to the delegate.
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public byte[] getByteArray(int index) {
        return delegate.getByteArray(index);
    }

    @Override
    public ByteString getElement(int index) {
        return delegate.getElement(index);
    }

    @Override
    public void addElement(ByteString element) {
        // All write methods, in both the ByteString and byte-array forms, refuse with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAllElements(Collection<? extends ByteString> element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setElement(int index, ByteString element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(byte[] element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAllByteArray(Collection<byte[]> element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setByteArray(int index, byte[] element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<?> getRawList() {
        // The raw list comes from the delegate as returned. Only the two view methods below wrap
        // their results.
        return delegate.getRawList();
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            // Taken from the delegate when iterator() is called, and every read goes through it.
            public Iterator<String> delegateIterator = getDelegate(ReadOnlyStringList.this).iterator();

            @Override
            public boolean hasNext() {
                return delegateIterator.hasNext();
            }

            @Override
            public String next() {
                return delegateIterator.next();
            }

            @Override
            public void remove() {
                // Removal would change the delegate, so it is refused.
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public ListIterator<String> listIterator(final int index) {
        return new ListIterator<String>() {
            // Starts at the given index, and the delegate's listIterator checks that index.
            public ListIterator<String> delegateListIterator = getDelegate(ReadOnlyStringList.this).listIterator(index);

            @Override
            public boolean hasNext() {
                return delegateListIterator.hasNext();
            }

            @Override
            public String next() {
                return delegateListIterator.next();
            }

            @Override
            public boolean hasPrevious() {
                return delegateListIterator.hasPrevious();
            }

            @Override
            public String previous() {
                return delegateListIterator.previous();
            }

            @Override
            public int nextIndex() {
                return delegateListIterator.nextIndex();
            }

            @Override
            public int previousIndex() {
                return delegateListIterator.previousIndex();
            }

            @Override
            public void remove() {
                // remove, set and add all throw, so the cursor can only move and read.
                throw new UnsupportedOperationException();
            }

            @Override
            public void set(String o) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void add(String o) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public void addAllFrom(ByteListApi byteList) {
        // Bulk copying from another list is refused like every other mutator.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getRaw(int index) {
        return delegate.getRaw(index);
    }

    @Override
    public List<byte[]> asByteArrayList() {
        // The unmodifiable wrapper blocks writes through the returned view, while it still
        // reflects the delegate's contents.
        return Collections.unmodifiableList(delegate.asByteArrayList());
    }

    @Override
    public List<ByteString> asByteStringList() {
        return Collections.unmodifiableList(delegate.asByteStringList());
    }

    /** Returns this object; it is already unmodifiable. */
    @Override
    public ByteListApi mutableCopy() {
        // No new list is made, so a caller that calls a mutator on the result still gets
        // UnsupportedOperationException.
        return this;
    }

    /**
     * Gives static access to the wrapped list; both iterator factories use it to reach the
     * delegate.
     */
    public static ByteListApi getDelegate(ReadOnlyStringList bt) {
        return bt.delegate;
    }
}
