package com.calteria.app;

/**
 * Told how an ImageRequest's load went.
 */
public interface LoadListener {
}
