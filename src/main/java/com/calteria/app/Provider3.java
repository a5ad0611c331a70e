/*
 * Supplies a gRPC ClientTransport on demand. The @Nullable annotation marks that provide() may
 * return null.
 */
package com.calteria.app;

import io.grpc.internal.ClientTransport;
import javax.annotation.concurrent.ThreadSafe;
import javax.annotation.Nullable;

/**
 * Provides an {@link Item}.
 */
@ThreadSafe
public interface Provider3 {

    @Nullable
    ClientTransport provide();
}
