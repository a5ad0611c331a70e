/*
 * Feeds a BufferedIterator from a queue: each computeNext call removes one element, and once the
 * queue is empty it signals end of data.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

@Marker
public class QueueSupplier<T> extends BufferedIterator<T>
{

    public final Queue<T> queue;

    public QueueSupplier(Queue<T> queue)
    {
        this.queue = Preconditions.checkNotNull(queue);
    }

    /**
     * Copies the varargs into a new ArrayDeque sized to their count. ArrayDeque rejects null
     * elements.
     */
    public QueueSupplier(T... elements)
    {
        this.queue = new ArrayDeque<>(elements.length);
        Collections.addAll(this.queue, elements);
    }

    @Override
    public T computeNext()
    {
        return queue.isEmpty() ? endOfData() : queue.remove();
    }
}
