/*
 * Empty interface carrying the Google API client Beta annotation.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

@Beta
public interface DrawerMarker {
}
