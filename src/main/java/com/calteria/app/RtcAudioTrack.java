package com.calteria.app;

/**
 * An audio track of an RTC call, as handed to RtcTrackListener's audio callbacks.
 */
public interface RtcAudioTrack {
}
