package com.calteria.app;

import java.io.Closeable;

/**
 * Annotated for background-thread use; it extends Closeable, so holders should close it when done.
 */
@BackgroundThread
public interface PersistentStore extends Closeable
{

    long getLastUpdate(ResultListener id);

    @Nullable2
    PersistedEntry getOrCreateEntry(ResultListener id, ConfigSnapshot configSnapshot);

    Iterable<ResultListener> getKeys();

    boolean contains(ResultListener id);

    int size();

    void userView(ResultListener id, long timestamp);

    Iterable<PersistedEntry> getEntries(ResultListener id);

    void removeAll(Iterable<PersistedEntry> entries);

    void storeAll(Iterable<PersistedEntry> entries);
}
