/*
 * Declares no members, so implementing it adds only the type itself.
 */
package com.calteria.app;

public interface Marker2 {}
