package com.calteria.app;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * A ChildEventListener that ignores every event; subclasses override only the ones they need.
 */
public abstract class ChildEventAdapter implements ChildEventListener {

    /**
     * All bodies are empty, so a subclass overrides only the events it takes.
     */
    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    /**
     * Cancellation is dropped too, unless a subclass overrides this.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
