package com.calteria.app;

/**
 * Marks a type or member whose API may still change.
 */
public @interface ti2 {}
