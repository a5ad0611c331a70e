/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.calteria.app;

public interface MarkerInterface {}
