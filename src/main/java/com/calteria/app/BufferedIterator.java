package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import java.util.NoSuchElementException;

@Marker
public abstract class BufferedIterator<T> extends ReadOnlyIterator<T> {
    @OptionalArg
    public T nextValue;
    public State state = State.NOT_READY;

    public enum State {
        /**
         * We have computed the next element and haven't returned it yet.
         */
        READY,

        /**
         * We haven't yet computed or have already returned the element.
         */
        NOT_READY,

        /**
         * We have reached the end of the data and are finished.
         */
        DONE,

        /**
         * We've suffered an exception and are kaput.
         */
        FAILED,
    }

    /**
     * Computes the next element. Implementations must call {@link #endOfData()} when there are
     * no elements left; the value returned in that call is ignored.
     *
     * @return the next element if there was one.
     */
    public abstract T computeNext();

    /**
     * Marks the iteration as finished.
     *
     * @return {@code null}, so a {@code computeNext} implementation can use
     * {@code return endOfData();}
     */
    @CanIgnoreReturnValue
    public final T endOfData() {
        state = State.DONE;
        return null;
    }

    @CanIgnoreReturnValue
    @Override
    public final boolean hasNext() {
        // Once computeNext has thrown, every later call fails here instead of retrying.
        Preconditions.checkState(state != State.FAILED);
        switch (state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
        }
        return tryToComputeNext();
    }

    private boolean tryToComputeNext() {
        // If computeNext throws, the state stays FAILED, which blocks any further use of the
        // iterator.
        state = State.FAILED; // temporary pessimism
        nextValue = computeNext();
        // An end of data is seen only through endOfData() setting DONE; whatever computeNext
        // returned in that call is dropped.
        if (state != State.DONE) {
            state = State.READY;
            return true;
        }
        return false;
    }

    @CanIgnoreReturnValue
    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Marks the element as consumed so the next hasNext() computes a fresh one.
        state = State.NOT_READY;
        T result = nextValue;
        // Drops the iterator's reference so it does not keep the returned element alive.
        nextValue = null;
        return result;
    }

    /**
     * Returns the next element in the iteration without advancing the iteration.
     *
     * @throws NoSuchElementException if the iteration has no more elements
     */
    public final T peek() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return nextValue;
    }
}
