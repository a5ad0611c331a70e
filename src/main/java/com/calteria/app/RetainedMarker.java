/*
 * Empty marker interface annotated with Beta, declaring no members.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

@Beta
public interface RetainedMarker {
}
