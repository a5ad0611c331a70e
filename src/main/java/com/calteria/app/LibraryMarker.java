/*
 * Empty marker interface whose use RestrictTo limits to the same library.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker
{
}
