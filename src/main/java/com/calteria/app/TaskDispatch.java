package com.calteria.app;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands a failed task's exception to the listener of a TaskCompletionSource, if it still has one.
 */
public final class TaskDispatch<TResult> implements Runnable {
    public final TaskCompletionSource<TResult> source;
    public final Task<TResult> task;

    public TaskDispatch(TaskCompletionSource<TResult> source, Task<TResult> task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public void run() {
        OnFailureListener listener;
        // Only the lookup holds the lock; the listener runs after the lock is released, so it
        // cannot hold up other users of the lock.
        synchronized (source.lock) {
            listener = source.getTaskLocked();
        }
        if (listener != null) {
            listener.onFailure(task.getException());
        }
    }
}
