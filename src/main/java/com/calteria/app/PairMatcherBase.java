package com.calteria.app;

/**
 * Matches values given as a pair, a sequence, a triple or a single value.
 */
public abstract class PairMatcherBase {
    public final String name;
    public final int index;

    public PairMatcherBase(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public abstract boolean matchesPair(int first, int second);

    /**
     * length is passed apart from values, so it need not equal values.length.
     */
    public abstract boolean matchesSequence(int[] values, int length);

    public abstract boolean matchesTriple(int first, int second, int third);

    public abstract boolean matchesSingle(int value);
}
