/*
 * Forwards failed task results to a stored OnFailureListener through an executor. notifyCompletion
 * checks, while holding lock, that the listener is still set. It then hands a TaskDispatch holding
 * this source and the task snapshot to the executor.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import java.util.concurrent.Executor;
import androidx.annotation.GuardedBy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 *
 * 任务结束资源
 * 实现类
 * @param <TResult> 任务结果类型
 */
public final class TaskCompletionSource<TResult> implements TaskSource<TResult> {
    // 锁
    public final Object lock = new Object();
    // 执行者
    public Executor executor;
    @GuardedBy("mLock")
    public volatile OnFailureListener task;

    /**
     * 初始化自身
     */
    public TaskCompletionSource(@NonNull Executor executor, @NonNull OnFailureListener task) {
        this.executor = executor;
        this.task = task;
    }

    public final OnFailureListener getTaskLocked() {
        synchronized (this.lock) {
            return task;
        }
    }

    @Override
    public final void notifyCompletion(@NonNull Task<TResult> taskSnapshot) {
        // Cancelled tasks are skipped as well as successful ones; a null listener, checked while
        // holding lock, also stops dispatch.
        if (!taskSnapshot.isSuccessful() && !taskSnapshot.isCanceled()) {
            synchronized (this.lock) {
                if (getTaskLocked() == null) {
                    return;
                }
            }
            this.executor.execute(
                    new TaskDispatch<>(this, taskSnapshot));
        }
    }
}
