package com.calteria.app;

/**
 * What a ResourceHolder holds and fills when a message is dispatched to it.
 */
public interface MessageBody {
}
