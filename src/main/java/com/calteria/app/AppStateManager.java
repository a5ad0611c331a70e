package com.calteria.app;

import java.util.ArrayDeque;

/**
 * Runs the screens' big animations one at a time: a callback runs at once when nothing plays,
 * otherwise it waits until the playing one reports it has finished.
 */
public class AppStateManager {
    public static AppStateManager instance;
    /**
     * The queue and flag have no lock, so every call must come from the same thread.
     */
    public final ArrayDeque<ReadyCallback> pending = new ArrayDeque<>();
    public boolean busy;

    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void addReadyCallback(ReadyCallback callback) {
        if (busy) {
            pending.add(callback);
            return;
        }
        // Set before running the callback, so a callback queued from inside onReady waits rather
        // than running nested.
        busy = true;
        callback.onReady();
    }

    /**
     * The playing animation ended: the next waiting callback runs, or the manager goes idle.
     */
    public void notifyFinished() {
        ReadyCallback next = pending.poll();
        if (next == null) {
            busy = false;
            return;
        }
        // busy stays true while the next one runs. Each onReady needs a matching notifyFinished,
        // or the queue stalls.
        next.onReady();
    }

    public void clearAnimationState() {
        notifyFinished();
    }

    /**
     * Drops every waiting callback and goes idle.
     */
    public void release() {
        // Dropped callbacks never run.
        pending.clear();
        busy = false;
    }
}
