/*
 * Empty marker interface for party callbacks, annotated as beta.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;

@Beta
public interface RtcPartyCallback {
}
