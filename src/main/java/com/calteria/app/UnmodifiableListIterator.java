package com.calteria.app;

import com.google.common.annotations.GwtCompatible;
import java.util.ListIterator;

/**
 * A list iterator whose add and set always throw. They are final so subclasses cannot make the
 * iterator writable.
 */
@GwtCompatible
public abstract class UnmodifiableListIterator<E> extends ReadOnlyIterator<E>
        implements ListIterator<E> {
  /**
   * Guaranteed to throw an exception and leave the underlying data unmodified.
   *
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the underlying data unmodified.
   *
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
