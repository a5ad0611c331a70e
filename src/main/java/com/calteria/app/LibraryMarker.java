package com.calteria.app;

/**
 * Marker interface with no members. Its annotation restricts it to library use.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictionLevel.LIBRARY)
public interface LibraryMarker
{
}
