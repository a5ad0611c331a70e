/*
 * Merges runs of list-update notifications into fewer calls on the wrapped callback. It holds at
 * most one pending operation of one kind, described by state, position, count and payload. Each
 * insert, remove or change either grows the pending range when it touches or overlaps that range,
 * or first flushes it through dispatchPending and then becomes the new pending operation. Moves
 * are never merged: they flush and pass straight through, which keeps the delegate's calls in
 * their original order. The caller must call dispatchPending after the last update, or the final
 * pending operation is never delivered.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

public class BatchingUpdateCallback implements ListUpdateCallback {

    public static final int STATE_NONE = 0;

    public static final int STATE_REMOVE = 1;

    public static final int STATE_INSERT = 2;

    public static final int STATE_CHANGE = 3;

    public final ListUpdateCallback delegate;

    /**
     * Only one pending operation exists at a time; STATE_NONE means nothing is waiting to be sent.
     */
    public int state = STATE_NONE;

    public Object payload = null;

    /**
     * Position and count are read only while state is not STATE_NONE, so the -1 starting values
     * are never sent.
     */
    public int position = -1;

    public int count = -1;

    public BatchingUpdateCallback(@NonNull ListUpdateCallback callback) {
        delegate = callback;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges only if the new insert starts inside the pending range or right after it. For
        // example, pending insert at 5 with count 2, then insert at 6 with count 1: 6 lies in
        // [5, 7], giving position 5 and count 3.
        if (state == STATE_INSERT && position >= this.position && position <= this.position + this.count) {
            // Worked example: pending insert at 5, count 2; a new insert at 7, count 3 passes the
            // check because 7 <= 5 + 2, leaving position 5 and count 5.
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }
        dispatchPending();
        this.position = position;
        this.count = count;
        state = STATE_INSERT;
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Merges only when the two ranges overlap or touch and the payload is the same object
        // (compared with ==, not equals). For example, pending change at 3, count 2 plus new
        // change at 4, count 3 gives position 3 and count max(5, 7) - 3 = 4.
        if (state == STATE_CHANGE && !(position > this.position + this.count || position + count < this.position)
                && this.payload == payload) {
            // take potential overlap into account
            int previousEndPosition = this.position + this.count;
            this.position = Math.min(position, this.position);
            this.count = Math.max(previousEndPosition, position + count) - this.position;
            return;
        }
        dispatchPending();
        this.position = position;
        this.count = count;
        this.payload = payload;
        state = STATE_CHANGE;
    }

    @Override
    public void onRemoved(int position, int count) {
        // Merges only when the pending removal starts within the new range, including exactly at
        // its end.
        if (state == STATE_REMOVE && this.position >= position && this.position <= position + count) {
            // Worked example: pending removal at 5, count 2, then a removal at 3, count 2; 5 lies
            // in [3, 5], so the result is position 3, count 4.
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }
        dispatchPending();
        this.position = position;
        this.count = count;
        state = STATE_REMOVE;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Flushing first ensures that earlier batched changes reach the delegate before the move.
        dispatchPending();
        delegate.onMoved(fromPosition, toPosition);
    }

    public void dispatchPending() {
        if (state == STATE_NONE) {
            return;
        }
        switch (state) {
            case STATE_REMOVE: {
                delegate.onRemoved(position, count);
                break;
            }
            case STATE_INSERT: {
                delegate.onInserted(position, count);
                break;
            }
            case STATE_CHANGE: {
                delegate.onChanged(position, count, payload);
                break;
            }
        }
        // Position and count are left as they are; clearing payload drops the reference kept for
        // the last change.
        payload = null;
        state = STATE_NONE;
    }
}
