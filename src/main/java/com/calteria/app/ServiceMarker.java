/*
 * Empty interface carrying MarkerAnnotation, with no methods.
 */
package com.calteria.app;

@MarkerAnnotation
public interface ServiceMarker
{

}
