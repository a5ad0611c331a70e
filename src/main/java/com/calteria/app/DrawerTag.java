/*
 * Empty interface carrying the ModelMarker and MarkerAnnotation annotations.
 */
package com.calteria.app;

@ModelMarker
@MarkerAnnotation
public interface DrawerTag {
}
