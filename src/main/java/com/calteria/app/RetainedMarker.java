package com.calteria.app;

/**
 * Empty marker interface; it carries only its annotation.
 */
@ApiMarker
public interface RetainedMarker {
}
