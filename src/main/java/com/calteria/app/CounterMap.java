/*
 * Keeps a map from keys to long counters that many threads can update, each counter an AtomicLong
 * in a ConcurrentHashMap. Updates loop: read the counter, insert one with putIfAbsent when the key
 * is absent, otherwise compare-and-set its value. A counter holding zero is treated like an absent
 * key, so updates swap in a new AtomicLong with replace instead of changing it. Removals first
 * zero the counter, then remove the entry only if it still maps to that same object, so an update
 * racing with a removal lands in a new counter that the removal leaves in place.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import javax.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.Beta;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@GwtCompatible
public final class CounterMap<K> implements Serializable {
    /**
     * Values are changed in place; a key may still map to a counter holding 0, which every read
     * treats as absent.
     */
    public final ConcurrentHashMap<K, AtomicLong> counters;
    /**
     * Cached read-only view built by asMap; being transient, it is null after deserialization and
     * is rebuilt on the next asMap call.
     */
    @Nullable
    public transient Map<K, Long>  snapshot;

    public CounterMap(ConcurrentHashMap<K, AtomicLong> map) {
        // The given map becomes the backing store as is, without a copy; a null map is rejected by
        // checkNotNull.
        this.counters = Preconditions.checkNotNull(map);
    }

    public static <K> CounterMap<K> create() {
        return new CounterMap<K>(new ConcurrentHashMap<K, AtomicLong>());
    }

    public static <K> CounterMap<K> copyOf(Map<? extends K, ? extends Long> map) {
        CounterMap<K> cm = create();
        cm.putAll(map);
        return cm;
    }

    /**
     * Returns 0 when the value was stored, otherwise the existing nonzero value; a key holding 5
     * is left at 5 and 5 is returned, while a key holding 0 gets a new counter with the value and
     * 0 is returned.
     */
    public long putIfAbsent(K key, long value) {
        AtomicLong oldValue;
        do {
            oldValue = counters.get(key);
            if (oldValue == null) {
                // A non-null result means another thread inserted first, and the loop goes on with
                // that thread's counter.
                oldValue = counters.putIfAbsent(key, new AtomicLong(value));
                if (oldValue == null) {
                    return 0;
                }
            }
            long v = oldValue.get();
            if (v != 0) {
                return v;
            }
            // a zero counter counts as absent, so replace it with a new one
        } while (!counters.replace(key, oldValue, new AtomicLong(value)));
        return 0;
    }

    @CanIgnoreReturnValue
    public long getAndIncrement(K key) {
        return getAndAdd(key, 1L);
    }

    @CanIgnoreReturnValue
    public long getAndDecrement(K key) {
        return getAndAdd(key, -1L);
    }

    @CanIgnoreReturnValue
    public long incrementAndGet(K key) {
        return addAndGet(key, 1L);
    }

    @CanIgnoreReturnValue
    public long decrementAndGet(K key) {
        return addAndGet(key, -1L);
    }

    public long get(K key) {
        AtomicLong value = counters.get(key);
        // An absent key and a zero counter both read as 0.
        return value == null ? 0 : value.get();
    }

	@CanIgnoreReturnValue
    public long getAndAdd(K key, long delta) {
        outer:
        while (true) {
            AtomicLong value = counters.get(key);
            if (value == null) {
                value = counters.putIfAbsent(key, new AtomicLong(delta));
                if (value == null) {
                    return 0;
                }
            }
            long v;
            do {
                // current value
                v = value.get();
                // a zero counter may be removed at any time, so it is replaced instead of updated
                if (v == 0) {
                    if (counters.replace(key, value, new AtomicLong(delta))) {
                        return 0;
                    }
                    // The counter was replaced or removed by another thread, so the key is looked
                    // up again from the map.
                    continue outer;
                }
            } while (!value.compareAndSet(v, v + delta));
            return v;
        }
    }

	@CanIgnoreReturnValue
    public long addAndGet(K key, long delta) {
        outer:
        while (true) {
            AtomicLong value = counters.get(key);
            if (value == null) {
                value = counters.putIfAbsent(key, new AtomicLong(delta));
                if (value == null) {
                    return delta;
                }
            }
            long v;
            do {
                v = value.get();
                if (v == 0) {
                    if (counters.replace(key, value, new AtomicLong(delta))) {
                        return delta;
                    }
                    continue outer;
                }
            } while (!value.compareAndSet(v, v + delta));
            return v + delta;
        }
    }

    public boolean contains(Object key) {
        return counters.containsKey(key);
    }

    public int size() {
        return counters.size();
    }

    @CanIgnoreReturnValue
    public long getAndSet(K key, long value) {
        outer:
        while (true) {
            AtomicLong ref = counters.get(key);
            if (ref == null) {
                ref = counters.putIfAbsent(key, new AtomicLong(value));
                if (ref == null) {
                    return 0;
                }
            }
            long v;
            do {
                v = ref.get();
                if (v == 0) {
                    if (counters.replace(key, ref, new AtomicLong(value))) {
                        return 0;
                    }
                    continue outer;
                }
            } while (!ref.compareAndSet(v, value));
            return v;
        }
    }

    @CanIgnoreReturnValue
    public long getAndRemove(K key) {
        AtomicLong value = counters.get(key);
        if(value == null) {
            // nothing there
            return 0;
        }
        long v;
        do {
            v = value.get();
        } while (v != 0 && !value.compareAndSet(v, 0));
        // the entry is only removed if it still holds the same counter
        counters.remove(key, value);
        return v;
    }

    public boolean isEmpty() {
        return counters.isEmpty();
    }

    /**
     * For a nonzero expected value only an existing counter can match; a key holding 4 succeeds
     * for compareAndSet(k, 4, 9) and fails for compareAndSet(k, 3, 9).
     */
    public boolean compareAndSet(K key, long cv, long nv) {
        // an expected value of 0 also matches an absent key
        if (cv == 0) {
            return putIfAbsent(key, nv) == 0;
        }
        AtomicLong value = counters.get(key);
        return value != null && value.compareAndSet(cv, nv);
    }

    public void clear() {
        this.counters.clear();
    }

    public Map<K, Long> asMap() {
        // the view is created lazily on first use
        Map<K, Long> temp = snapshot;
        // Values in the returned view are read from the counters each time they are accessed, so
        // later updates show through it.
        return temp == null ? ( snapshot = createSnapshot() ) : temp;
    }

    private Map<K, Long> createSnapshot() {
        return Collections.unmodifiableMap(Maps.transformValues(counters, new Transformer<AtomicLong, Long>() {
            @Override
            public Long apply(AtomicLong value) {
                return value.get();
            }
        }));
    }

    public void putAll(Map<? extends K, ? extends Long> map) {
    	for(Map.Entry<? extends K, ? extends Long> entry: map.entrySet()) {
            // Each entry overwrites any existing count for its key through getAndSet.
            getAndSet(entry.getKey(), entry.getValue());
        }
    }

    public void removeZeroEntries() {
        for(Iterator<Map.Entry<K, AtomicLong>> it = counters.entrySet().iterator(); it.hasNext();) {
            AtomicLong value = it.next().getValue();
            // Only counters that hold 0 at the moment they are checked are removed.
            if(value != null && value.get() == 0) {
                it.remove();
            }
        }
    }

    public long total() {
        long total = 0L;

        for(AtomicLong value: counters.values()) {
            total += value.get();
        } // non-atomic

        return total;
    }

    @CanIgnoreReturnValue
    @Beta
    public boolean removeIfZero(K key) {
        return removeIfEquals(key, 0L);
    }

    /**
     * Returns false when the key is absent, holds a different value, or changes before the
     * compare-and-set; asking for 0 on an absent key therefore returns false.
     */
    public boolean removeIfEquals(K key, long value) {
        AtomicLong ref = counters.get(key);
        if (ref == null) {
            return false;
        }
        long acv = ref.get();
        if (acv != value) {
            return false;
        }
        // A counter already at 0 needs no compare-and-set; a nonzero match such as 5 is first set
        // from 5 to 0 so that racing updates move to a new counter.
        if (acv != 0 && !ref.compareAndSet(acv, 0)) {
            return false;
        }
        // the entry is only removed if it still holds the same counter
        counters.remove(key, ref);
        return true;
    }

    @Override
    public String toString() {
        return counters.toString();
    }
}
