package com.calteria.app;

/**
 * Works on an ImageRequest's image after it is loaded.
 */
public interface PostProcessor {
}
