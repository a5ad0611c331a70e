package com.calteria.app;

import java.io.Closeable;

/**
 * A {@code Closeable} whose {@code close} method throws no checked exception.
 */
@Deprecated
public interface DeprecatedCloseable extends Closeable {

  /**
   * {@inheritDoc}
   *
   * <p>Throws no checked exception.
   */
  @Override
  void close();
}
