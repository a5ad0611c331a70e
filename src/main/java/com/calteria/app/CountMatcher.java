package com.calteria.app;

/**
 * Matches counts: a pair, the start of an array, or a single value.
 */
public abstract class CountMatcher {
    public final String className;
    public final int apiIndex;

    /**
     * Both values are only kept here; each subclass decides what a match means.
     */
    public CountMatcher(String className, int apiIndex) {
        this.className = className;
        this.apiIndex = apiIndex;
    }

    public abstract boolean matchesPair(int first, int second);

    public abstract boolean matchesArray(int[] array, int indent);

    public abstract boolean matchesSingle(int count);
}
