/*
 * Runs runTask with the given gRPC Context attached on the current thread and, in a finally block,
 * restores the previous context even if runTask throws.
 */
package com.calteria.app;

import io.grpc.Context;

public abstract class ContextRunnable implements Runnable{
    public final Context context;

    public ContextRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final Context previous = context.attach();
        try {
            runTask();
        } finally {
            context.detach(previous);
        }
    }

    public abstract void runTask();

}
