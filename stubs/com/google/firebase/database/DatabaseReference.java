// Stand-in for Firebase Realtime Database: one path of the in-memory tree, written through setValue, push and removeValue.
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference extends Query {
    private static long lastPushId;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.path(path, pathString));
    }

    /** A child under a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            id = lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
        }
        // Keys are short base-36 counts, not Firebase's 20-character push IDs.
        return child("-" + Long.toString(id, 36));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores the value (a bean is stored as its fields, through Gson); null or empty removes it. */
    public void setValue(Object value) {
        db.set(path, FirebaseDatabase.normalize(value));
    }

    /** The listener hears of the write after the listeners that it changed. */
    public void setValue(Object value, CompletionListener listener) {
        setValue(value);
        db.post(() -> listener.onComplete(null, this));
    }

    public void removeValue() {
        db.set(path, null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
