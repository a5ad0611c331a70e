/*
 * Supplies HttpTransport instances through a single factory method.
 */
package com.calteria.app;

import com.google.api.client.http.HttpTransport;

public interface ProtoFactory {
    HttpTransport create();
}
