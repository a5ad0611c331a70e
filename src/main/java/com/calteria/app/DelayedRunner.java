package com.calteria.app;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs a task on the main thread after a delay and tells whether it ran through.
 */
public class DelayedRunner {

    public interface DelayCallback {
        void onResult(boolean success);
    }

    public static void runDelayed(final Runnable task, long delayMillis, final DelayCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.w("DelayedRunner", "delayed task failed", e);
                    success = false;
                }
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        }, delayMillis);
    }
}
