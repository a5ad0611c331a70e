/*
 * Callback interface that adds per-track video and audio events to VoiceEventHandler and
 * RtcStatsListener. The events cover size, rotation, mute state, audio level, delay and periodic
 * stats. Video callbacks receive a ManagedHttpConnection as their view argument, and audio
 * callbacks receive an RtcAudioTrack.
 */
package com.calteria.app;

public interface RtcTrackListener extends VoiceEventHandler, RtcStatsListener {

    void onVideoSizeChanged(ManagedHttpConnection myFrameView, int uid, int frameHeight);

    void onVideoRotationChanged(ManagedHttpConnection myFrameView, int uid, int rotation);

    void onAudioLevelChanged(RtcAudioTrack audioTrack, int uid, int totalVolume);

    void onVideoMuteChanged(ManagedHttpConnection myFrameView, boolean muted);

    void onVideoStatsUpdated(ManagedHttpConnection myFrameView, boolean played, float outFrameCount, int rederInfo, int resolutionHeight, int bitrate);

    void onAudioMuteChanged(RtcAudioTrack audioTrack, boolean muted);

    void onAudioDelayChanged(RtcAudioTrack audioTrack, int delay, int bitrate);

    void onAudioStatsUpdated(RtcAudioTrack audioTrack, boolean played, float volume, int sampleRate, int bitsPerSample, int channelCount);
}
