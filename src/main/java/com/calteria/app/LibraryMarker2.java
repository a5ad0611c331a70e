/*
 * Declares an empty interface that RestrictTo limits to use within the same library.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker2 {
}
