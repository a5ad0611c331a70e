package com.calteria.app;

/**
 * The scratch buffer that CharEscaper.escapeSlow starts from: one per thread, reused across
 * calls, so an escape that fits needs no new array.
 */
public final class CharBuffers {

    public static final int DEFAULT_SIZE = 1024;

    /**
     * Each thread gets its own 1024-char array on first use. A caller must not keep it past its
     * call, because the next acquire on the same thread returns the same array.
     */
    public static final ThreadLocal<char[]> BUFFER = new ThreadLocal<char[]>() {
        @Override
        protected char[] initialValue() {
            return new char[DEFAULT_SIZE];
        }
    };

    private CharBuffers() {
    }

    public static char[] acquire() {
        return BUFFER.get();
    }
}
