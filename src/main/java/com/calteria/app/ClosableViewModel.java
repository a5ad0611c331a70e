package com.calteria.app;

import androidx.annotation.Nullable;
import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.MainThread;

/**
 * Model that holds tagged objects and closes them when cleared.
 */
public abstract class ClosableViewModel {

    /**
     * Tagged objects by key
     */
    @Nullable public final Map<String, Object> tags = new HashMap<String, Object>();
    public volatile boolean closed = false;

    /**
     * Get tagged object
     *
     * @param <T>
     *            generic type for object
     * @param key
     *            tag key
     * @return <T> typed tagged object
     */
    @SuppressWarnings("unchecked")
    public <T> T getTagged(String key) {
        synchronized (tags) {
            return (T) tags.get(key);
        }
    }

    /**
     * Non-Closeable values are ignored; an IOException becomes a RuntimeException, which stops
     * close2 before later tags and onCleared.
     */
    public static void closeQuietly(Object object) {
        if (object instanceof  Closeable) {
            try {
                ((Closeable) object).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @MainThread
    public final void close2() {
        // Set before closing tags, so a value stored by a racing setTagIfAbsent is closed by that
        // call.
        this.closed = true;
        if(tags != null) {
            synchronized (this.tags) {
                for (Object value : this.tags.values()) {
                    closeQuietly(value);
                }
            }
        }
        this.onCleared();
    }

    public void onCleared() {

    }

    /**
     * Set tag if absent
     *
     * @param key
     *            tag key
     * @param value
     *            object to store
     * @param <T>
     *            typed
     * @return <T> the stored object for the key
     */
    @SuppressWarnings("unchecked")
    public <T> T setTagIfAbsent(String key, T value) {
        T previous;
            synchronized (this.tags) {
                previous = (T) this.tags.get(key);
                // A stored null counts as absent and gets replaced.
                if (previous == null) {
                    this.tags.put(key, value);
                }
            }
             value = previous != null ? previous : value;
        // After close2, the stored or passed value is closed at once yet still returned.
        if (closed) {
            closeQuietly(value);
        }
        return value;
    }
}
