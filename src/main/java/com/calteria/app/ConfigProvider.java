/*
 * Declares one method that returns a TypeKey configuration, marked with gRPC's Internal
 * annotation.
 */
package com.calteria.app;

import io.grpc.Internal;

@Internal
public interface ConfigProvider {
    TypeKey getConfig();
}
