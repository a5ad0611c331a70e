/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.calteria.app;

public interface PageMarker {
}
