/*
 * Runs Runnables either on a Handler bound to the main looper or on a background ExecutorService,
 * both held by one lazily created shared instance. Delayed background work waits on the main
 * handler and then moves to the executor. pendingTasks maps each caller's Runnable to its wrapper
 * so that cancel can find it.
 */
package com.calteria.app;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public class MainThreadRunner {
    public static volatile MainThreadRunner instance;
    public static HashMap<Runnable, Runnable> pendingTasks = new HashMap<>();
    public volatile Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor = new BackgroundExecutor(true);

    /**
     * Removes only callbacks posted with this exact object, as postOnMain and postDelayed2 do.
     * Delayed background tasks are posted as wrappers, so they need cancel instead.
     */
    public static void cancelOnMain(Runnable task) {
        if (task == null) {
            return;
        }
        getMainHandler().removeCallbacks(task);
    }

    public static void runInBackground(Runnable r) {
        execute2(r);
    }

    /**
     * A zero delay takes the immediate branch of executeDelayed, so r runs on the executor rather
     * than the main thread.
     */
    public static void post(Runnable r) {
        executeDelayed(r, 0L);
    }

    /**
     * Looks up the wrapper that executeDelayed recorded for runnable. If that wrapper has already
     * fired, the mapping is gone and nothing is removed.
     */
    public static void cancel(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Runnable task;
        synchronized (pendingTasks) {
            task = pendingTasks.remove(runnable);
        }
        if (task != null) {
            getMainHandler().removeCallbacks(task);
        }
    }

    public static HashMap getPendingTasks() {
        return pendingTasks;
    }

    public static void postOnMain(Runnable r) {
        postDelayed2(r, 0L);
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == getInstance().mainHandler.getLooper().getThread();
    }

    public static void postDelayed2(Runnable task, long dl) {
        if (task == null) {
            return;
        }
        getMainHandler().postDelayed(task, dl);
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static MainThreadRunner getInstance() {
        if (instance == null) {
            synchronized (MainThreadRunner.class) {
                if (instance == null) {
                    instance = new MainThreadRunner();
                }
            }
        }
        return instance;
    }

    public static void execute2(Runnable r) {
        getExecutor().execute(r);
    }

    public static void executeDelayed(final Runnable r, long dl) {
        if (r == null) {
            return;
        }
        // Negative delays are dropped without notice, as is every task once the executor is shut
        // down.
        if (dl < 0) {
            return;
        }
        if (!getExecutor().isShutdown()) {
            if (dl > 0) {
                // Waits on the main handler, then hands the task to the executor.
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // The mapping is removed before r is submitted, so a later cancel finds
                        // nothing to remove.
                        synchronized (MainThreadRunner.getPendingTasks()) {
                            MainThreadRunner.getPendingTasks().remove(r);
                        }
                        MainThreadRunner.runInBackground(r);
                    }
                };
                // Keyed by the caller's Runnable, so scheduling the same r twice leaves only the
                // latest wrapper in the map.
                synchronized (pendingTasks) {
                    pendingTasks.put(r, task);
                }
                getMainHandler().postDelayed(task, dl);
                return;
            }
            execute2(r);
        }
    }

    public static ExecutorService getExecutor() {
        return getInstance().executor;
    }
}
