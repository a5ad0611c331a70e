package com.calteria.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Provides a wrapped single-threaded executor. */
@ComponentModule
public abstract class ExecutorHolder {

  @Provided
  @SingleInstance
  public static Executor createExecutor() {
    // The inner executor runs one task at a time, in submission order.
    return new ExecutorWrapper(Executors.newSingleThreadExecutor());
  }
}
