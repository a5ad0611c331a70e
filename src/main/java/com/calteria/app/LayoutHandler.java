package com.calteria.app;

/**
 * Adjusts a page's views for the app theme that a ThemeHolder carries.
 */
public interface LayoutHandler {
    /**
     * Returns true when the holder's views are of the kind this handler serves.
     */
    boolean apply(ThemeHolder holder);
}
