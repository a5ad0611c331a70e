package com.calteria.app;

/**
 * Posted when speech to text could not start, so call screens turn translation off.
 */
public class SpeechInitErrorEvent {
}
