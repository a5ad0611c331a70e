package com.calteria.app;

import com.google.common.base.Preconditions;
import java.util.NoSuchElementException;

/**
 * Skeletal list iterator over a fixed number of indexed elements.
 */
@Marker
public abstract class IndexedIterator<E> extends UnmodifiableListIterator<E> {
  public final int size;
  /**
   * Cursor between elements. next() returns elementAt(index) and then advances, while previous()
   * steps back first. Example: size 3 and index 3 give hasNext false, and previous returns
   * elementAt(2).
   */
  public int index;

  /**
   * Returns the element with the specified index. This method is called by
   * {@link #next()} and {@link #previous()}.
   */
  public abstract E elementAt(int index);

  /**
   * Constructs a list iterator with the given {@code size} and an initial index
   * of {@code 0}.
   */
  public IndexedIterator(int size) {
    this(size, 0);
  }

  /**
   * Constructs a list iterator with a {@code size}, and an initial {@code index}.
   *
   * @param index the index of first element to be returned from the list iterator
   *              (by a call to {@link #next}).
   */
  public IndexedIterator(int size, int index) {
    // When index starts within 0..size, next and previous only ever call elementAt with 0..size-1.
    Preconditions.checkPositionIndex(index, size);
    this.size = size;
    this.index = index;
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return elementAt(index++);
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return elementAt(--index);
  }

  @Override
  public final int previousIndex() {
    return index - 1;
  }
}
