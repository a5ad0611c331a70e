package com.calteria.app;

/**
 * Posted when the host's on-work reminder changes, so the popular page restarts or stops the
 * pulse of its live switch.
 */
public class LiveOnWorkEvent {
}
