package com.calteria.app;

/**
 * Base for read buffers, with the bounds check that reads share.
 */
public abstract class BaseReadBuffer implements ReadBuffer {

    /**
     * Throws IndexOutOfBoundsException when fewer than length bytes are left.
     */
    protected final void ensureReadable(int length) {
        // An equal count passes. With 4 bytes left, length 4 reads and length 5 throws.
        if (size() < length) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void close() {
    }
}
