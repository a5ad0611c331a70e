package com.calteria.app;

/**
 * Empty interface whose only content is its library-level restriction annotation.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictionLevel.LIBRARY)
public interface LibraryMarker2 {
}
