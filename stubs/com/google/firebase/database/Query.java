// Stand-in for Firebase Realtime Database: a view of the children at one path (ordered, filtered, limited) that listeners watch.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    private String orderBy;
    private Double start, equal;
    private int last;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.start = start;
        q.equal = equal;
        q.last = last;
        return q;
    }

    public Query orderByChild(String key) {
        Query q = copy();
        q.orderBy = key;
        return q;
    }

    public Query startAt(double value) {
        Query q = copy();
        q.start = value;
        return q;
    }

    public Query equalTo(double value) {
        Query q = copy();
        q.equal = value;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.last = limit;
        return q;
    }

    /** The tree is in this process, so it is always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(this, listener);
    }

    String spec() {
        return path + " " + orderBy + " " + start + " " + equal + " " + last;
    }

    /** A copy of what the query sees now; the caller holds the database's lock. */
    Object result() {
        Object value = db.get(path);
        if (!(value instanceof Map) || (orderBy == null && start == null && equal == null && last == 0)) {
            return FirebaseDatabase.copy(value);
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
        entries.sort((a, b) -> {
            int c = orderBy == null ? 0 : FirebaseDatabase.compare(child(a.getValue()), child(b.getValue()));
            return c != 0 ? c : FirebaseDatabase.KEYS.compare(a.getKey(), b.getKey());
        });
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            Object key = orderBy == null ? e.getKey() : child(e.getValue());
            if ((start == null || FirebaseDatabase.compare(key, start) >= 0)
                    && (equal == null || FirebaseDatabase.compare(key, equal) == 0)) {
                out.put(e.getKey(), FirebaseDatabase.copy(e.getValue()));
            }
        }
        List<String> keys = new ArrayList<>(out.keySet());
        for (int i = 0; last > 0 && i < keys.size() - last; i++) {
            out.remove(keys.get(i));
        }
        return out.isEmpty() ? null : out;
    }

    private Object child(Object value) {
        return value instanceof Map ? ((Map<?, ?>) value).get(orderBy) : null;
    }
}
