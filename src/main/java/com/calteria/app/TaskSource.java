package com.calteria.app;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes.
 */
public interface TaskSource<TResult> {
    /**
     * The task passed in is already complete, whether it succeeded, failed or was cancelled.
     */
    void notifyCompletion(@NonNull Task<TResult> task);
}
