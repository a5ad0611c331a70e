package com.calteria.app;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool for background work that grows as tasks come and lets idle threads end after a
 * minute. Its threads are daemon threads when daemon is true.
 */
public class BackgroundExecutor extends ThreadPoolExecutor {
    public BackgroundExecutor(final boolean daemon) {
        // A SynchronousQueue holds no tasks, so with no core threads and no cap, each task that
        // finds no idle thread starts a new one named "background".
        super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "background");
                        thread.setDaemon(daemon);
                        return thread;
                    }
                });
    }
}
