/*
 * Task executor that runs disk work on a small background pool and posts main-thread work through
 * a lazily created main-looper Handler. The disk pool is created with the object. The Handler is
 * built only on the first postToMainThread call and is shared by all later calls. isMainThread
 * compares the main looper's thread with the caller's thread.
 */
package com.calteria.app;

import androidx.arch.core.executor.TaskExecutor;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ArchTaskExecutor extends TaskExecutor {
    public final Object lock = new Object();
    /**
     * Fixed pool of two threads: at most two disk tasks run at once, and the rest queue. The
     * factory numbers threads from zero, so they are named arch_disk_io_0 and arch_disk_io_1.
     */
    public final ExecutorService diskIoExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        public static final String THREAD_NAME_FORMAT = "arch_disk_io_%d";
        public final AtomicInteger threadNumber = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(String.format("arch_disk_io_%d", threadNumber.getAndIncrement()));
            return thread;
        }
    });

    @Nullable
    public volatile Handler mainHandler;

    @Override
    public boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIoExecutor.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked lazy creation. The volatile field lets callers skip the lock once the
        // Handler exists, and the second check inside the lock keeps two racing threads from each
        // building a Handler.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }
}
