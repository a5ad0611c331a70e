package com.calteria.app;

/**
 * The event type an EventTransport carries.
 */
public class ChannelEvent {}
