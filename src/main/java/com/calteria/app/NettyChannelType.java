package com.calteria.app;

import javax.annotation.concurrent.Immutable;

/**
 * Types of netty channels.
 */
@Immutable
public enum NettyChannelType {

    /**
     * Plain constants with no fields or behaviour.
     */
    NETTY,

    NETTY_SHADED,;
}
