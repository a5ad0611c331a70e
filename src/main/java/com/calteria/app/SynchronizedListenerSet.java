/*
 * Keeps a set of EventListener objects, and every method locks on this instance. The set ignores
 * duplicates and keeps insertion order.
 */
package com.calteria.app;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.EventListener;

public final class SynchronizedListenerSet {
    /**
     * Being a LinkedHashSet, adding a listener twice stores it once, and removing an absent one
     * has no effect.
     */
    public final Set<EventListener> listeners = new LinkedHashSet<>();

    /**
     * Add a listener.
     */
    public synchronized void add(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Get the number of listeners.
     */
    public synchronized int size() {
        return listeners.size();
    }

    /** Remove a listener. */
    public synchronized void remove(EventListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean contains(EventListener listener) {
        return listeners.contains(listener);
    }
}
