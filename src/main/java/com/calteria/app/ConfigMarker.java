/*
 * Declares an empty interface whose only content is the MarkerAnnotation marker.
 */
package com.calteria.app;

@MarkerAnnotation
public interface ConfigMarker {
}
