package com.calteria.app;

/**
 * Posted when a call screen closes, so popups held back during the call may show again.
 */
public class PopupRecoverEvent {
}
