/*
 * Empty marker interface annotated @Beta; it declares no methods.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

@Beta
public interface Marker3 {
}
