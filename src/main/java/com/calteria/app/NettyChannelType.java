package com.calteria.app;

/**
 * Types of netty channels.
 */
@ImmutableMarker
public enum NettyChannelType {

    /**
     * Plain constants with no fields or behaviour.
     */
    NETTY,

    NETTY_SHADED,;
}
