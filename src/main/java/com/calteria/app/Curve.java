package com.calteria.app;

/**
 * The alphas a fade gives its start and end views at one point of a transition, and which of the
 * two is drawn on top.
 */
public class Curve {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public Curve(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }

    public static Curve startOnTop(int startAlpha, int endAlpha) {
        return new Curve(startAlpha, endAlpha, false);
    }

    /**
     * The factories differ only in which view is drawn on top: this one puts the end view above
     * the start view.
     */
    public static Curve endOnTop(int startAlpha, int endAlpha) {
        return new Curve(startAlpha, endAlpha, true);
    }
}
