package com.calteria.app;

import com.google.firebase.database.DataSnapshot;
import com.melvalia.common.chat.message.bean.BaseFirebaseDatabaseMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Watches the chat messages that this device pushed: from their local echo until the server
 * confirms the write. A message still unconfirmed after SEND_TIMEOUT_MS is reported as failed.
 */
public class PendingMessageManager {
    public static final long SEND_TIMEOUT_MS = 15000L;

    public static PendingMessageManager instance;

    /**
     * Database key of each unconfirmed message, with its random key.
     */
    public final Map<String, String> pending = new HashMap<>();
    /**
     * Keys the server confirmed before their echo arrived.
     */
    public final Set<String> confirmed = new HashSet<>();
    public SendResultListener sendListener;

    public interface SendResultListener {
        void onSendResult(String key, String randomKey, boolean success);
    }

    public static synchronized PendingMessageManager getInstance() {
        if (instance == null) {
            instance = new PendingMessageManager();
        }
        return instance;
    }

    public void setSendListener(SendResultListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Takes the local echo of a pushed message off the send queue and waits for the server's
     * confirmation of it.
     */
    public void removePending(DataSnapshot snapshot) {
        final String key = snapshot.getKey();
        BaseFirebaseDatabaseMessage message = snapshot.getValue(BaseFirebaseDatabaseMessage.class);
        synchronized (pending) {
            // The confirmation came before the echo, so the wait ends here without any report.
            if (confirmed.remove(key)) {
                return;
            }
            // Stores a null random key when the snapshot holds no message.
            pending.put(key, message == null ? null : message.getRandomKey());
        }
        // Scheduled for every echo. Once a success report has removed the key, this timeout finds
        // nothing and reports nothing.
        AppContext.runDelayed(new Runnable() {
            @Override
            public void run() {
                report(key, false);
            }
        }, SEND_TIMEOUT_MS);
    }

    public void markSent(String key) {
        synchronized (pending) {
            // The echo has not arrived yet, so the key is remembered for removePending to skip its
            // wait.
            if (!pending.containsKey(key)) {
                confirmed.add(key);
                return;
            }
        }
        report(key, true);
    }

    public void report(String key, boolean success) {
        String randomKey;
        // Removal under the lock lets only the first of success or timeout reach the listener.
        synchronized (pending) {
            if (!pending.containsKey(key)) {
                return;
            }
            randomKey = pending.remove(key);
        }
        // The listener is called outside the lock.
        if (sendListener != null) {
            sendListener.onSendResult(key, randomKey, success);
        }
    }
}
