/*
 * Empty marker interface carrying MarkerAnnotation; it declares no members.
 */
package com.calteria.app;

@MarkerAnnotation
public interface Marker5 {
}
