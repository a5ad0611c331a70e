package com.calteria.app;

/**
 * Posted when a picked video opened but its length is outside the accepted range.
 */
public class VideoParseFailEvent {
}
