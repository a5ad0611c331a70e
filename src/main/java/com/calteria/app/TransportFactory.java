/*
 * Declares a factory that opens a gRPC ClientTransport to a SocketAddress; the result is marked
 * nullable and opening may throw IOException.
 */
package com.calteria.app;

import io.grpc.internal.ClientTransport;
import io.grpc.ExperimentalApi;
import javax.annotation.Nullable;
import java.io.IOException;
import java.net.SocketAddress;

@ExperimentalApi("https://github.com/grpc/grpc-java/issues/5279")
public interface TransportFactory {

    @Nullable
    ClientTransport openTransport(SocketAddress address) throws IOException;
}
