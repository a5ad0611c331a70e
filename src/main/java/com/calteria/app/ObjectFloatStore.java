/*
 * In-memory store of float values addressed by an object, a string key and an index, backed by
 * nested hash maps of growable arrays. put creates maps and arrays on demand. get returns NaN for
 * a missing id, key or index.
 */
package com.calteria.app;

import java.util.Arrays;
import java.util.HashMap;

public class ObjectFloatStore {

    public HashMap<Object, HashMap<String, float[]>> data = new HashMap<>();

    public void put(Object id, String key, int idx, float val) {
        if (!data.containsKey(id)) {
            HashMap<String, float[]> content = new HashMap<>();
            // The new array is sized to fit idx exactly. For example, put(id, "k", 3, 1.5f) stores
            // [0, 0, 0, 1.5], so get returns 0 rather than NaN for the lower slots. A negative idx
            // throws.
            float[] v = new float[idx + 1];
            v[idx] = val;
            content.put(key, v);
            data.put(id, content);
        } else {
            HashMap<String, float[]> content = data.get(id);
            if (!content.containsKey(key)) {
                float[] v = new float[idx + 1];
                v[idx] = val;
                content.put(key, v);
                data.put(id, content);
            } else {
                float[] v = content.get(key);
                if (v.length <= idx) {
                    // Grows only when needed. For example, length 2 with idx 4 gives a 5-element
                    // copy that keeps the old values. The copy is a new array, so it is put back
                    // into the map below.
                    v = Arrays.copyOf(v, idx + 1);
                }
                v[idx] = val;
                content.put(key, v);
            }
        }
    }

    public float get(Object id, String key, int idx) {
        if (!data.containsKey(id)) {
            return Float.NaN;
        }

        HashMap<String, float[]> content = data.get(id);
        if (!content.containsKey(key)) {
            return Float.NaN;
        }

        float[] vals = content.get(key);
        // A negative idx is not caught here and throws ArrayIndexOutOfBoundsException.
        if (vals.length > idx) {
            return vals[idx];
        }
        return Float.NaN;
    }
}
