package com.calteria.app;

import java.io.IOException;
import java.net.SocketAddress;

@Experimental("https://github.com/grpc/grpc-java/issues/5279")
public interface TransportFactory {

    /**
     * Opening a transport for the address may throw IOException to callers.
     */
    @Nullable3
    ClientTransport openTransport(SocketAddress address) throws IOException;
}
