/*
 * Builds a ContextBoundService from a Context and two TimeSource2 values, each pulled from its own
 * Provider2. get asks the three providers on every call, context first, and hands the results in
 * that order to provideInstance. provideInstance makes a new ContextBoundService each time, so
 * nothing is cached here. create and provideInstance are the static entry points for callers that
 * hold providers or ready values.
 */
package com.calteria.app;

import android.content.Context;

public final class ContextBoundFactory implements BindingFactory<ContextBoundService> {
  public final Provider2<Context> contextProvider;

  public final Provider2<TimeSource2> firstDependencyProvider;

  public final Provider2<TimeSource2> secondDependencyProvider;

  public ContextBoundFactory(Provider2<Context> contextProvider,
      Provider2<TimeSource2> firstDependencyProvider,
      Provider2<TimeSource2> secondDependencyProvider) {
    this.contextProvider = contextProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ContextBoundService get() {
    return provideInstance(contextProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get());
  }

  public static ContextBoundService provideInstance(Context context,
      TimeSource2 firstDependency,
      TimeSource2 secondDependency) {
    return new ContextBoundService(context, firstDependency, secondDependency);
  }

  public static ContextBoundFactory create(Provider2<Context> contextProvider,
      Provider2<TimeSource2> firstDependencyProvider,
      Provider2<TimeSource2> secondDependencyProvider) {
    return new ContextBoundFactory(contextProvider, firstDependencyProvider, secondDependencyProvider);
  }
}
