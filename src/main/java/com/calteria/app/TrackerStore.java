package com.calteria.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/**
 * Used for monitoring events as they are generated. Keeps track of the bucket of events for each
 * access token.
 */
public class TrackerStore{
    /**
     * Every access goes through methods synchronized on this store, because HashMap itself has no
     * locking.
     */
    public final HashMap<SerializableAccessToken, EventBucket> entries;

    // init

    /**
     * Constructor.
     */
    public TrackerStore() {
        entries = new HashMap<SerializableAccessToken, EventBucket>();
    }

    // private section

    /**
     * Gets or creates new Entry for provided params.
     *
     * @param token the access token.
     * @return event bucket
     */
    private synchronized EventBucket getOrCreate(final SerializableAccessToken token) {
        // A token without a bucket gets one built from the application context's attribution info
        // and anonymous id. put runs on every call, storing an existing bucket again unchanged.
        EventBucket e = entries.get(token);
        if (e == null) {
            final Context ctx = AppContext.getContext();
            e = new EventBucket(AttributionInfo.fromContext(ctx), DeviceIdentity.anonymousId(ctx));
        }
        entries.put(token, e);

        return e;
    }

    // public section

    /**
     * Adds all events from the provided event batch to the appropriate event buckets.
     */
    public synchronized void addAll(final EventBatch eb) {
        // A null batch is ignored.
        if (eb == null) {
            return;
        }

        for (final SerializableAccessToken token : eb.getTokens()) {
            final EventBucket eventBucket = getOrCreate(token);
            for (final Event e : eb.getEvents(token)) {
                eventBucket.addEvent(e);
            }
        }
    }

    /**
     * Retrieves the entry with the specified access token.
     */
    public synchronized EventBucket getEntry(final SerializableAccessToken token) {
        // Returns null for an unknown token and creates nothing, unlike addEntry.
        return entries.get(token);
    }

    /**
     * Adds an event to the bucket for the provided access token.
     */
    public synchronized void addEntry(final SerializableAccessToken token, final Event e) {
        getOrCreate(token).addEvent(e);
    }

    /**
     * Retrieves the access tokens for the events for which it has a bucket.
     */
    public synchronized Set<SerializableAccessToken> keys() {
        // This is the map's live key view, not a copy, so buckets added later appear in it.
        return entries.keySet();
    }

    /**
     * Retrieves the total number of events across all EventBuckets.
     */
    public synchronized int count() {
        // Sums per-bucket counts as an int.
        int count = 0;
        for (EventBucket bucket : entries.values()) {
            count += bucket.getEventCount();
        }
        return count;
    }
}
