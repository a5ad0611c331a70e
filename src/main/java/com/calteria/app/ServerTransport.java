package com.calteria.app;

import javax.annotation.concurrent.ThreadSafe;
import javax.annotation.Nullable;
import io.grpc.InternalChannelz;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * A server transport bound to a listen address.
 */
@ThreadSafe
public interface ServerTransport {
    /**
     * Starts the transport with the given listener.
     *
     * @param listener listener for the transport
     * @throws IOException
     *             if starting fails
     */
    void start(ServerListener listener) throws IOException;

    /**
     * Shuts the transport down.
     */
    void shutdown();

    /**
     * Returns the address that this transport is bound to.
     *
     * @return {@link SocketAddress}  represent listen address
     */
    SocketAddress getListenAddress();

    /**
     * Returns the listen socket stats.
     *
     * @return the stats, may be {@code null}
     */
    @Nullable
    ListenableFuture<InternalChannelz.sd> getStats();
}
