package com.calteria.app;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Creates {@link com.calteria.app.Accumulator} objects, using {@link LongAdder} when it can be created and
 * falling back to {@link java.util.concurrent.atomic.AtomicLong} otherwise.
 */
public final class CounterFactory {

    /**
     * Chosen once when the class is initialised; every create() call reuses this choice.
     */
    public static final Supplier<Accumulator> provider;

    static {
        Supplier<Accumulator> p;
        // Builds one probe LongAdder, and any Throwable, including linkage errors, selects
        // AtomicCounter for the life of the class.
        try {
            // throws here if LongAdder can't be used
            new LongAdder();
            p = new Supplier<Accumulator>() {
                @Override
                public Accumulator get() {
                    return new LongAdder();
                }
            };
        } catch (Throwable t) {
            p = new Supplier<Accumulator>() {
                @Override
                public Accumulator get() {
                    return new AtomicCounter();
                }
            };
        }
        provider = p;
    }

    public static Accumulator create() {
        return provider.get();
    }

    /**
     * Fallback accumulator: add and increment are atomic, and sum reads the current value.
     */
    public static final class AtomicCounter extends AtomicLong implements Accumulator {
        @Override
        public void add(long x) {
            getAndAdd(x);
        }

        @Override
        public void increment() {
            getAndIncrement();
        }

        @Override
        public long sum() {
            return get();
        }

    }

}
