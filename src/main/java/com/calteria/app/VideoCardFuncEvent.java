package com.calteria.app;

/**
 * Posted when the video card feature is turned on or off, so the video page updates its card
 * entry.
 */
public class VideoCardFuncEvent {
}
