package com.calteria.app;

import com.google.api.core.BetaApi;

/**
 * Buffer for batching elements.
 *
 * @param <E> Element data type
 */
@BetaApi("The surface for batching is not stable yet and may change in the future.")
public interface BatchBuffer<E>  {

  /**
   * Returns whether the batch is full.
   */
  boolean isFull();

  /**
   * Batch the provided element.
   * @param element element to batch
   */
  void add(E element);

  /**
   * Copy this batch buffer.
   */
  BatchBuffer<E> copy();
}
