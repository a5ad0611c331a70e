/*
 * Declares a closeable store of persisted events keyed by TransportContext, for use on worker
 * threads. It tracks a last-update time per context, lists and checks keys, and reads, stores and
 * removes events in batches.
 */
package com.calteria.app;

import androidx.annotation.WorkerThread;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.TransportContext;
import androidx.annotation.Nullable;
import java.io.Closeable;

@WorkerThread
public interface PersistentStore extends Closeable
{

    long getLastUpdate(TransportContext id);

    @Nullable
    PersistedEvent getOrCreateEntry(TransportContext id, ConfigSnapshot configSnapshot);

    Iterable<TransportContext> getKeys();

    boolean contains(TransportContext id);

    int size();

    void userView(TransportContext id, long timestamp);

    Iterable<PersistedEvent> getEntries(TransportContext id);

    void removeAll(Iterable<PersistedEvent> entries);

    void storeAll(Iterable<PersistedEvent> entries);
}
