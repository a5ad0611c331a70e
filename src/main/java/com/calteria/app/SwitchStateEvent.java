package com.calteria.app;

/**
 * Posted when the user's switch state has been saved.
 */
public class SwitchStateEvent {
}
