/*
 * Declares an annotation type with no elements, used only as a marker.
 */
package com.calteria.app;

public @interface Marker {}
