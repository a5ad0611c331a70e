package com.calteria.app;

/**
 * The type that a HasMessageType reports.
 */
public interface MessageType {
}
