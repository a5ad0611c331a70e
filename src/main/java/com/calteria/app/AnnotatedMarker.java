/*
 * Empty marker interface that declares no members and carries the ModelMarker and MarkerAnnotation
 * annotations.
 */
package com.calteria.app;

@ModelMarker
@MarkerAnnotation
public interface AnnotatedMarker {
}
