package com.calteria.app;

import com.google.api.core.BetaApi;

/**
 * A batch update that uses two keys to identify a batch member.
 * @see BatchSink
 */
@BetaApi("The surface for batching is not stable yet and may change in the future.")
public class BatchPair<T> {

    public final BatchSink batchSink;

    public final KeyExtractor<T> firstKey;

    public final KeyExtractor<T> secondKey;

    /**
     * Creates a new {@link BatchPair}.
     *
     * @param batchSink  The delegate {@link BatchSink}.
     * @param firstKey   First {@link KeyExtractor}.
     * @param secondKey  Second {@link KeyExtractor}.
     */
    public BatchPair(BatchSink batchSink, KeyExtractor<T> firstKey, KeyExtractor<T> secondKey) {
        this.batchSink = batchSink;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    /**
     * Adds an element to be batched.
     * @param element  The element to be batched.
     * @throws BatchSink.BatchSinkException  If the delegate {@link BatchSink} throws.
     *     See {@link BatchSink#add(int, int)}.
     */
    public void add(T element) throws BatchSink.BatchSinkException {
        // Null is rejected before either extractor runs, so extractors never receive null.
        Preconditions.checkNotNull(element);
        // The keys go to the sink in fixed order, first then second, each converted by Util.toInt.
        batchSink.add(Util.toInt(firstKey.extract(element)), Util.toInt(secondKey.extract(element)));
    }

    /**
     * Removes an element from the batch.
     * @param element  The element to be removed.
     */
    public void remove(T element) {
        Preconditions.checkNotNull(element);
        // Keys are passed in the same order as in add, so a removal matches the pair added for an
        // equal element.
        batchSink.remove(Util.toInt(firstKey.extract(element)), Util.toInt(secondKey.extract(element)));
    }
}
