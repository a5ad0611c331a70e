/*
 * As a @Singleton provider, this Dagger module yields one shared Executor per component, whose
 * underlying single-thread executor runs submitted work sequentially behind ExecutorWrapper.
 */
package com.calteria.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;
import javax.inject.Singleton;

/** Provides a wrapped single-threaded executor. */
@Module
public abstract class ExecutorHolder {

  @Provides
  @Singleton
  public static Executor createExecutor() {
    return new ExecutorWrapper(Executors.newSingleThreadExecutor());
  }
}
