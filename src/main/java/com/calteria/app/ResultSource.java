package com.calteria.app;

/**
 * Where a LoadResult came from.
 */
public interface ResultSource {
}
