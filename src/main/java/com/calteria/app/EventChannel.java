package com.calteria.app;

/**
 * A channel that carries events of type T; EventTransport fixes T to ChannelEvent.
 */
public interface EventChannel<T> {}
