package com.calteria.app;

import com.melvalia.common.helper.videoChat.rtcwithfu.WorkerThreadHandler;

/**
 * Starts, once per process, the RTC worker thread the calls run their engine on, and hands out the
 * handler that talks to it.
 */
public class AppInitializer {
    public static RtcWorkerThread workerThread;
    public static WorkerThreadHandler rtcManager;

    public static synchronized void init() {
        // Checked under the class lock, so concurrent callers start only one thread.
        if (workerThread == null) {
            workerThread = new RtcWorkerThread(AppContext.getContext());
            workerThread.start();
            // The handler is built only after start(), since it posts to that thread's looper.
            rtcManager = new WorkerThreadHandler(workerThread, workerThread.getLooper());
        }
    }

    public static void initServices() {
        init();
    }

    public static synchronized WorkerThreadHandler getRtcManager() {
        // Starts the thread on first use, so callers need not call init first.
        init();
        return rtcManager;
    }
}
