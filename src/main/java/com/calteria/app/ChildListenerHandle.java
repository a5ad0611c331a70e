package com.calteria.app;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * What is added to a query in place of a child listener: it passes every event on to the
 * listener it wraps, so the query holds the handle and can be told to remove it.
 */
public class ChildListenerHandle implements ChildEventListener {
    /**
     * Gets every event unchanged. The handle is what the query holds, so removal must be given the
     * handle, not this listener.
     */
    public final ChildEventListener listener;

    /**
     * listener must be non-null, because each event calls it directly.
     */
    public ChildListenerHandle(ChildEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        listener.onChildAdded(snapshot, previousChildName);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        listener.onChildChanged(snapshot, previousChildName);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        listener.onChildRemoved(snapshot);
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        listener.onChildMoved(snapshot, previousChildName);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Cancellation is passed on like every other event.
        listener.onCancelled(error);
    }
}
