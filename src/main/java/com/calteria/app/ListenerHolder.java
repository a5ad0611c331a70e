/*
 * Single static slot for a download task listener: setListener replaces any earlier one,
 * clearListener empties the slot and hasListener reports whether one is set. TaskListener declares
 * callbacks for start, resume, completion, failure and progress.
 */
package com.calteria.app;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class ListenerHolder {


    public static TaskListener listener;

    public static boolean hasListener() {
        return getListener() != null;
    }

    public static void clearListener() {
        listener = null;
    }

    public static TaskListener getListener() {
        return listener;
    }

    public static void setListener(TaskListener downloadListener) {
        listener = downloadListener;
    }

    public interface TaskListener {
        void onTaskStart(BaseDownloadTask task);

        void onTaskResume(BaseDownloadTask task);

        void onTaskComplete(BaseDownloadTask task);

        void onTaskFailed(BaseDownloadTask task);

        void onTaskProgress(int percent, boolean isFull, DownloadEntry entry);
    }
}
