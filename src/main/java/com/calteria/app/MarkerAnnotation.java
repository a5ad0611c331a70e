package com.calteria.app;

/**
 * Marks a type; the marker interfaces carry it and nothing reads it.
 */
public @interface MarkerAnnotation {
}
