/*
 * Turns a Provider into one that hands out Dagger Lazy wrappers, so the value is not created until
 * first use.
 */
package com.calteria.app;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<Lazy<T>> {
  public final Provider<T> provider;

  public LazyProvider(Provider<T> provider) {
    this.provider = provider;
  }

  public static <T> Provider<Lazy<T>> create(Provider<T> provider) {
    return new LazyProvider<>(Preconditions.checkNotNull(provider));
  }

  @Override
  public Lazy<T> get() {
    // Every call builds a new Lazy, and each one caches its own value.
    return DoubleCheck.lazy(provider);
  }
}
