/*
 * Defines a download task that reports retry count, bytes so far, total bytes, status, ETag and
 * failure cause, and that can be prepared, paused, reset and freed. One nested interface handles a
 * queue entry and a start call. The other handles message snapshots stage by stage: pending,
 * progress, warning and completed each return a boolean, and it can also build an error snapshot
 * from a throwable.
 */
package com.calteria.app;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.IDownloadSpeed;

public interface DownloadTask extends IDownloadSpeed.Lookup {

    int getRetryingTimes();

    long getSofarBytes();

    long getTotalBytes();

    byte getStatus();

    boolean isRunning();

    boolean isResuming();

    boolean isLargeFile();

    String getEtag();

    Throwable getErrorCause();

    void prepareState();

    boolean pause();

    void reset();

    void free();

    interface TaskCallback {
        boolean handleQueueEntry(DownloadEntry entry);

        void start();
    }

    interface SnapshotHandler {
        MessageSnapshotStream getSnapshotStream();

        boolean onPendingSnapshot(MessageSnapshot snapshot);

        boolean onProgressSnapshot(MessageSnapshot snapshot);

        boolean onWarnSnapshot(MessageSnapshot snapshot);

        boolean onCompletedSnapshot(MessageSnapshot snapshot);

        MessageSnapshot createErrorSnapshot(Throwable throwable);
    }

}
