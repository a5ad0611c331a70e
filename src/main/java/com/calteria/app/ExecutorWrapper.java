package com.calteria.app;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs each task on the wrapped executor and logs, instead of throwing, any exception a task
 * raises, so one failing task doesn't end the executor's thread.
 */
public class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(final Runnable command) {
        delegate.execute(new Runnable() {
            @Override
            public void run() {
                // Only Exception is caught, so an Error still reaches the delegate's thread.
                try {
                    command.run();
                } catch (Exception e) {
                    // The failure is only logged; the caller of execute is never told of it.
                    Log.e("ExecutorWrapper", "Background execution failure.", e);
                }
            }
        });
    }
}
