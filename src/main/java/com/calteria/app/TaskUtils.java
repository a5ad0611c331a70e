package com.calteria.app;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a task once the app is in the foreground: after the app was asked to come to the front,
 * the task waits for it, checking every CHECK_INTERVAL_MS on the main thread. The callback learns
 * whether the task ran before the timeout.
 */
public class TaskUtils {

    public static final long CHECK_INTERVAL_MS = 100;

    public interface Callback {
        void onResult(boolean executed);
    }

    public static void runOrTimeout(final Runnable task, final long timeoutMs, final Callback callback) {
        // Every check runs on the main looper, so the task and the callback run on the main thread
        // whichever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        final long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Even the first check is posted, not run in place, so an app already in front
                // runs the task on the next loop turn.
                if (!ActivityUtils.isAppInBackground(AppContext.getContext())) {
                    task.run();
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else if (SystemClock.elapsedRealtime() < deadline) {
                    // Example: a timeoutMs of 1000 gives about ten checks 100 ms apart. With 0,
                    // one check still runs.
                    handler.postDelayed(this, CHECK_INTERVAL_MS);
                } else if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
