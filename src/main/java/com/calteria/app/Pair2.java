/*
 * Holds two values of independent types in public final fields, readable directly or through
 * getters; of() builds one with inferred types.
 */
package com.calteria.app;

public class Pair2<X, Y> {
    public final X first;
    public final Y second;

    public Pair2(X first, Y second) {
        this.first = first;
        this.second = second;
    }

    public static <X, Y> Pair2<X, Y> of(X a, Y b) {
        return new Pair2<>(a, b);
    }

    public X getFirst() {
        return first;
    }
    public Y getSecond() {
        return second;
    }
}
