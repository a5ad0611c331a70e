package com.calteria.app;

/**
 * Declares no members; the type carries only the KeepMarker annotation.
 */
@KeepMarker
public interface Marker3 {
}
