package com.calteria.app;

/**
 * Posted when the suspension window has to refresh its state.
 */
public class SuspensionRefreshEvent {
}
