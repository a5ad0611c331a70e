package com.calteria.app;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * What is added to a query in place of a value listener: it passes every event on to the listener
 * it wraps, so the query holds this wrapper and can be told to remove it.
 */
public class FirebaseValueListener implements ValueEventListener {
    public final ValueEventListener listener;

    public FirebaseValueListener(ValueEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Events are passed on unchanged. A null wrapped listener would throw on the first event.
        listener.onDataChange(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        listener.onCancelled(error);
    }
}
