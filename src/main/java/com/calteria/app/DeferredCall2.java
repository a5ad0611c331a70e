/*
 * Wraps a PersistentStore as a SynchronizationGuard critical section whose execute step returns
 * the store's size, so the size is read inside whatever guard runs the section.
 */
package com.calteria.app;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DeferredCall2 implements SynchronizationGuard.CriticalSection {
    public final PersistentStore source;

    public DeferredCall2(PersistentStore persistentStore) {
        this.source = persistentStore;
    }

    /**
     * Each call builds a new wrapper; the return type is the interface, so it can be handed
     * straight to a guard.
     */
    public static SynchronizationGuard.CriticalSection of(PersistentStore persistentStore) {
        return new DeferredCall2(persistentStore);
    }

    @Override // com.calteria.app.TaskFactory.Task2
    public Object execute() {
        return this.source.size();
    }
}
