package com.calteria.app;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * The listener registered on a query in place of the given one, passing every event on; the same
 * holder is handed to removeEventListener.
 */
public class ChildListenerHolder implements ChildEventListener {
    public final ChildEventListener listener;

    public ChildListenerHolder(ChildEventListener listener) {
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
        listener.onCancelled(error);
    }
}
