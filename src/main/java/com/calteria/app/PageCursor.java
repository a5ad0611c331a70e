package com.calteria.app;

/**
 * The page last asked for by the paged lists that share one cursor: the match list starts at 1
 * on a refresh and goes one up on each load-more.
 */
public class PageCursor {
    /**
     * Static and shared, so every list using it moves the same page.
     */
    public static int matchPage = 1;
}
