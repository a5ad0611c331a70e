package com.calteria.app;

/**
 * Listener of RTC call statistics; RtcTrackListener extends it.
 */
public interface RtcStatsListener {
}
