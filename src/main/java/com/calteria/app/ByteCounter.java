/*
 * Reports a byte count that can be reset, with two shared instances that always return fixed
 * counts.
 */
package com.calteria.app;

import java.io.IOException;

public interface ByteCounter {


    /**
     * Negative marker for a count that cannot be known; UNSUPPORTED returns it from getCount.
     */
    long UNKNOWN_SIZE = -1L;

    long getCount() throws IOException;

    void reset() throws IOException;


   ByteCounter EMPTY = new ByteCounter() {
        @Override
        public long getCount() throws IOException {
            return 0;
        }

        @Override
        public void reset() throws IOException {

        }
    };


    ByteCounter UNSUPPORTED = new ByteCounter() {
        @Override
        public long getCount() throws IOException {
            return ByteCounter.UNKNOWN_SIZE;
        }

        @Override
        public void reset() throws IOException {

        }
    };
}
