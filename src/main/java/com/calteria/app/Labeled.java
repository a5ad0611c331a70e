package com.calteria.app;

/**
 * Anything that can give a text label for itself.
 */
public interface Labeled {
    String getLabel();
}
