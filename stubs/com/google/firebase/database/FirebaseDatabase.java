// Stand-in for Firebase Realtime Database: an in-memory tree of values in this process (one per database URL) and the listeners on it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    /** Keys that are whole numbers sort first, by value; then the others, as text. */
    static final Comparator<String> KEYS = (a, b) -> {
        // Whole-number keys of ten digits sort as text here, though Firebase sorts any key that
        // fits a 32-bit integer as a number.
        boolean x = a.matches("-?(0|[1-9][0-9]{0,8})"), y = b.matches("-?(0|[1-9][0-9]{0,8})");
        return x && y ? Long.compare(Long.parseLong(a), Long.parseLong(b)) : x != y ? (x ? -1 : 1) : a.compareTo(b);
    };
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance(String url) {
        return INSTANCES.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference(String pathString) {
        return new DatabaseReference(this, path(new ArrayList<>(), pathString));
    }

    static List<String> path(List<String> base, String relative) {
        List<String> path = new ArrayList<>(base);
        for (String part : relative.split("/")) {
            if (!part.isEmpty()) {
                path.add(part);
            }
        }
        return path;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Puts a normalized value (null removes), drops the parents left empty, then tells the listeners. */
    void set(List<String> path, Object value) {
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else {
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    Object child = node.get(key);
                    if (!(child instanceof Map)) {
                        child = new LinkedHashMap<String, Object>();
                        node.put(key, child);
                    }
                    parents.add(node);
                    node = (Map<String, Object>) child;
                }
                if (value == null) {
                    node.remove(path.get(path.size() - 1));
                } else {
                    node.put(path.get(path.size() - 1), value);
                }
                for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    node = parents.get(i);
                    node.remove(path.get(i));
                }
            }
        }
        for (Registration r : registrations) {
            Object before, now;
            synchronized (this) {
                before = r.last;
                now = r.last = r.query.result();
            }
            if (!Objects.equals(before, now)) {
                fire(r, before, now);
            }
        }
    }

    void listen(Query query, Object listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        synchronized (this) {
            r.last = query.result();
            if (!once) {
                registrations.add(r);
            }
        }
        fire(r, null, r.last);
    }

    void unlisten(Query query, Object listener) {
        for (Registration r : registrations) {
            if (r.listener == listener && r.query.spec().equals(query.spec())) {
                registrations.remove(r);
            }
        }
    }

    /** Posts to the main thread the events that lead from before to now. */
    private void fire(Registration r, Object before, Object now) {
        DatabaseReference ref = new DatabaseReference(this, r.query.path);
        if (r.listener instanceof ValueEventListener) {
            DataSnapshot snapshot = new DataSnapshot(ref, copy(now));
            post(r, () -> ((ValueEventListener) r.listener).onDataChange(snapshot));
            return;
        }
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<String, Object> old = children(before), current = children(now);
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!current.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                post(r, () -> listener.onChildRemoved(snapshot));
            }
        }
        // onChildMoved is never called here, though Firebase calls it when a child's place in an
        // ordered query changes.
        String previous = null;
        for (Map.Entry<String, Object> e : current.entrySet()) {
            String p = previous;
            DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), copy(e.getValue()));
            if (!old.containsKey(e.getKey())) {
                post(r, () -> listener.onChildAdded(snapshot, p));
            } else if (!Objects.equals(old.get(e.getKey()), e.getValue())) {
                post(r, () -> listener.onChildChanged(snapshot, p));
            }
            previous = e.getKey();
        }
    }

    private void post(Registration r, Runnable event) {
        post(() -> {
            if (r.once || registrations.contains(r)) {
                event.run();
            }
        });
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    private static Map<String, Object> children(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** What the tree stores for a value: maps, lists, String, Long, Double, Boolean; null for nothing. */
    static Object normalize(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                Object value = fromJson(child.getValue());
                if (value != null) {
                    map.put(child.getKey(), value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement child : e.getAsJsonArray()) {
                list.add(fromJson(child));
            }
            return list.isEmpty() ? null : list;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) {
            return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }

    /** A deep copy, each map's children in key order. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            String[] keys = map.keySet().toArray(new String[0]);
            Arrays.sort(keys, KEYS);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String key : keys) {
                out.put(key, copy(map.get(key)));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(copy(item));
            }
            return out;
        }
        return value;
    }

    /** Firebase's order of values: null, false, true, numbers, text, then maps and lists. */
    static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null || a instanceof Boolean) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? ((Boolean) v ? 2 : 1) : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        Object last;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
