package com.calteria.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend's clock. The first getInstance asks the API host once (the Date header of its
 * answer) and keeps the offset from the device clock; until that answer arrives the device time is
 * used and isReady is false. ReadyListeners are told once the offset is known.
 */
public class AccountManager {

    public interface ReadyListener {
        void onReady();
    }

    public static AccountManager instance;

    public final List<ReadyListener> readyListeners = new ArrayList<>();
    /**
     * Server time minus device time, in milliseconds.
     */
    public volatile long offset;
    public volatile boolean ready;
    public boolean syncing;

    /**
     * Synchronized, so only one instance is made and only one first sync starts.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
            instance.sync();
        }
        return instance;
    }

    /**
     * Reads the server's time from the Date header of a request to the API host.
     */
    public synchronized void sync() {
        // Only one request at a time. The flag is cleared on failure and on response, so a later
        // call can try again.
        if (syncing) {
            return;
        }
        syncing = true;
        Request request = new Request.Builder().url(AppContext.getBaseUrl()).head().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger2.w("AccountManager", "server time sync failed: " + e);
                syncing = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The Date header counts whole seconds, so the offset is good to about a second
                // plus the request's latency.
                Date date = response.headers().getDate("Date");
                // The header is read before closing; closing frees the connection.
                response.close();
                syncing = false;
                // With no Date header, ready stays false and the listeners keep waiting for a
                // later sync.
                if (date != null) {
                    onServerTime(date.getTime());
                }
            }
        });
    }

    public void onServerTime(long serverTimeMillis) {
        // Example: server 1,000,600 ms, device 1,000,000 ms gives an offset of 600; getServerTime
        // then adds 600 to the device clock.
        offset = serverTimeMillis - System.currentTimeMillis();
        ready = true;
        final List<ReadyListener> listeners;
        // Copied and cleared under the lock, so each listener runs once and a listener added
        // meanwhile is not lost.
        synchronized (readyListeners) {
            listeners = new ArrayList<>(readyListeners);
            readyListeners.clear();
        }
        // Listeners always run on the UI thread, whatever thread the response came on.
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ReadyListener listener : listeners) {
                    listener.onReady();
                }
            }
        });
    }

    /**
     * The server's current time in milliseconds.
     */
    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The listener is told once, when the server time is known (at once if it is); a sync is
     * started if none runs.
     */
    public void addReadyListener(ReadyListener listener) {
        // Once ready, the listener runs at once on the caller's thread, not posted to the UI
        // thread.
        if (ready) {
            listener.onReady();
            return;
        }
        synchronized (readyListeners) {
            readyListeners.add(listener);
        }
        // sync returns at once if a request is already running.
        if (!ready) {
            sync();
        }
    }
}
