package com.calteria.app;

/**
 * Posted when the live host state changes, so the suspension views update.
 */
public class LiveStateEvent {
}
