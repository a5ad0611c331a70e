package com.calteria.app;

/**
 * The alphas (0 to 255) of the start and end views of a fade, and which of the two is drawn on top.
 */
public final class ArgbColor {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    /**
     * The alphas are stored as given; nothing here holds them to 0..255.
     */
    public ArgbColor(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }

    /**
     * The named factories make a call site say which of the two views is drawn on top.
     */
    public static ArgbColor startOnTop(int startAlpha, int endAlpha) {
        return new ArgbColor(startAlpha, endAlpha, false);
    }

    public static ArgbColor endOnTop(int startAlpha, int endAlpha) {
        return new ArgbColor(startAlpha, endAlpha, true);
    }
}
