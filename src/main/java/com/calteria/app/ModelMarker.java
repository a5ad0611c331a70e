package com.calteria.app;

/**
 * Marks a type as a model; carried beside MarkerAnnotation by the marker interfaces.
 */
public @interface ModelMarker {
}
