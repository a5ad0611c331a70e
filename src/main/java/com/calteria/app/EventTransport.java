/*
 * Fixes the event type of EventChannel to ChannelEvent.
 */
package com.calteria.app;

public interface EventTransport extends EventChannel<ChannelEvent> {}
