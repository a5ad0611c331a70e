package com.calteria.app;

/**
 * Counts text the way the input screen's length limit does.
 */
public class TextCounter {

    /**
     * The number of UTF-16 chars, the unit the length filter limits; null counts 0.
     */
    public static int count(String text) {
        // A character outside the Basic Multilingual Plane, such as many emoji, counts as 2.
        return text == null ? 0 : text.length();
    }
}
