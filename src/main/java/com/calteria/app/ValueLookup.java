package com.calteria.app;

/**
 * Maps a name to a value of type I.
 */
public interface ValueLookup<I> {
   I lookup(String name);
}
