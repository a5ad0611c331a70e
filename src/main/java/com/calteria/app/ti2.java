package com.calteria.app;

/**
 * A marker annotation, as SslUtils and AbstractRequestBodyHandler carry it.
 */
public @interface ti2 {}
