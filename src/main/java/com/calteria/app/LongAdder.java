/*
 * Concurrent long counter that spreads contended updates across striped cells inherited from
 * StripedCounter and reports their total on demand. add tries the shared base first and moves to a
 * per-thread cell only under contention. Reads sum the base and all cells. Serialization stores
 * only the total and restores it into base.
 */
package com.calteria.app;

import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class LongAdder extends StripedCounter implements Serializable, Accumulator {

    public static final long SERIAL_VERSION = 7249069246863182397L;

    private static final long serialVersionUID = SERIAL_VERSION;

    /**
     * Cells are not serialized, so after reading, the counter starts with no cells, is not busy,
     * and holds the whole saved sum in base.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
        s.defaultReadObject();
        busy = 0;
        cells = null;
        base = s.readLong();
    }

    @Override
    public void add(long x) {
        Cell[] as;
        long b, v;
        int[] hc;
        Cell a;
        int n;
        // Fast path: when no cells exist yet, one CAS on base finishes the add. When the CAS
        // fails, or cells exist, the code tries the cell chosen by the thread's probe masked with
        // n-1. It falls back to longAccumulate if there is no probe, no usable table, an empty
        // slot, or a failed cell CAS. uncontended is false only when that cell CAS itself failed.
        if ((as = cells) != null || !casBase(b = base, b + x)) {
            boolean uncontended = true;
            if ((hc = threadProbe.get()) == null || as == null ||
                    (n = as.length) < 1 ||
                    (a = as[(n - 1) & hc[0]]) == null ||
                    !(uncontended = a.cas(v = a.value, v + x)))
                longAccumulate(x, hc, uncontended);
        }
    }

    public double doubleValue() {
        return sum();
    }

    /**
     * Reads and zeros base and each cell one at a time, not as a single atomic step. The result is
     * exact only when no other thread is updating.
     */
    public long sumThenReset() {
        long sum = base;
        Cell[] as = cells;
        base = 0L;
        if (as != null) {
            for (Cell a : as) {
                if (a != null) {
                    sum += a.value;
                    a.value = 0L;
                }
            }
        }
        return sum;
    }

    public float floatValue() { return (float)sum(); }

    public void increment() { add(1L); }

    /**
     * Narrowing keeps only the low 32 bits: a sum of 4294967301 (2^32 + 5) returns 5.
     */
    public int intValue() { return (int)sum(); }

    /**
     * Writes the current total after the default fields. readObject reads it back into base.
     */
    private void writeObject(ObjectOutputStream s) throws java.io.IOException{
        s.defaultWriteObject();
        s.writeLong(sum());
    }

    public long longValue() {
        return sum();
    }

    public void decrement() {
        add(-1L);
    }

    public void reset() { resetTo(0L); }

    /**
     * Adds base and each non-null cell without locking. Under concurrent updates the total may
     * include some in-flight adds and miss others.
     */
    public long sum() {
        long sum = base;
        Cell[] as = cells;
        if (as != null) {
            for (Cell a : as) {
                if (a != null)
                    sum += a.value;
            }
        }
        return sum;
    }

    public String toString() {
        return Long.toString(sum());
    }

    /**
     * Addition is the accumulate function this counter applies.
     */
    @Override
    public final long apply(long x, long y) { return x + y; }
}
