package com.calteria.app;

import android.os.Handler;
import android.os.Looper;

/**
 * Watches a paid call for a broken video state: after the free time, at every interval it checks
 * that a remote user is still bound to the call, and reports a cheat once if none is.
 */
public class CheatDetector {

    public interface CheatDetectionListener {
        void onCheatDetected();
    }

    public final CheatDetectionListener listener;
    /**
     * Checks run on the main thread, so start and stop belong there too.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String channel;
    public int payerId;
    public long intervalMs;
    public boolean running;

    public final Runnable check = new Runnable() {
        @Override
        public void run() {
            // A run that was already dequeued when stop was called returns without posting again.
            if (!running) {
                return;
            }
            if (VideoCallManager.getInstance().getUid() == -1) {
                Logger2.info("CheatDetection", "no remote user in " + channel + ", payer " + payerId);
                // Stops before notifying, so the cheat is reported once. A listener that calls
                // start again is then not cancelled afterwards.
                stop();
                listener.onCheatDetected();
                return;
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public CheatDetector(CheatDetectionListener listener) {
        this.listener = listener;
    }

    /**
     * Starts checking after freeMs, then every intervalMs.
     */
    public void start(String channel, long freeMs, long intervalMs, int payerId) {
        // Clears any pending check, so only one chain of checks ever runs.
        stop();
        this.channel = channel;
        this.payerId = payerId;
        // Floors the interval at one second: 200 becomes 1000, and 0 cannot repost at once.
        this.intervalMs = Math.max(intervalMs, 1000L);
        running = true;
        // The first check comes after the free time plus one interval. With freeMs 30000 and an
        // interval of 5000, that is at 35000 ms. A negative free time counts as 0.
        handler.postDelayed(check, Math.max(freeMs, 0) + this.intervalMs);
    }

    /**
     * Starts checking every intervalMs, with no free time.
     */
    public void start(String channel, long intervalMs, int payerId) {
        start(channel, 0, intervalMs, payerId);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(check);
    }
}
