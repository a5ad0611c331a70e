package com.calteria.app;

/**
 * It declares no methods and is only a type marked with ApiMarker.
 */
@ApiMarker
public interface RtcPartyCallback {
}
