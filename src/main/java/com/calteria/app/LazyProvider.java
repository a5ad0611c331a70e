package com.calteria.app;

public final class LazyProvider<T> implements Provider2<Lazy<T>> {
  public final Provider2<T> provider;

  public LazyProvider(Provider2<T> provider) {
    this.provider = provider;
  }

  public static <T> Provider2<Lazy<T>> create(Provider2<T> provider) {
    // The provider is checked once here, at creation, not on each get().
    return new LazyProvider<>(ProviderChecks.checkNotNull(provider));
  }

  @Override
  public Lazy<T> get() {
    return LazyFactory.lazy(provider);
  }
}
