package com.calteria.app;

/**
 * Three values kept together, e.g. a report reason's code, text and kind.
 */
public class ReportPayload<F, S, T> {

    /**
     * Any of the three may be null. The constructor checks none of them.
     */
    public final F first;
    public final S second;
    public final T third;

    public ReportPayload(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
