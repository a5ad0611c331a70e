/*
 * Empty interface that carries two marker annotations and declares no members.
 */
package com.calteria.app;

@MarkerAnnotation
@ModelMarker
public interface LegacyMarker {}
