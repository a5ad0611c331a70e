package com.calteria.app;

/**
 * Empty interface; it only carries the annotation applied to it.
 */
@ApiMarker
public interface DrawerMarker {
}
