package com.calteria.app;

public abstract class ContextRunnable implements Runnable{
    public final RequestContext context;

    public ContextRunnable(final RequestContext context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // detach runs in finally, so the previous context is restored even when runTask throws.
        final RequestContext previous = context.attach();
        try {
            runTask();
        } finally {
            context.detach(previous);
        }
    }

    public abstract void runTask();

}
