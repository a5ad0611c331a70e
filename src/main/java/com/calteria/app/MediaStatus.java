package com.calteria.app;

/**
 * Whether a party member's camera and microphone are on.
 */
public class MediaStatus {
    public boolean videoOpen;
    public boolean audioOpen;

    public MediaStatus(boolean videoOpen, boolean audioOpen) {
        this.videoOpen = videoOpen;
        this.audioOpen = audioOpen;
    }

    public boolean isVideoOpen() {
        return videoOpen;
    }

    public void setVideoOpen(boolean videoOpen) {
        this.videoOpen = videoOpen;
    }

    public boolean isAudioOpen() {
        return audioOpen;
    }

    public void setAudioOpen(boolean audioOpen) {
        this.audioOpen = audioOpen;
    }

    /**
     * Muted is the inverse of audioOpen, kept in one field so the two cannot disagree.
     */
    public boolean isAudioMuted() {
        return !audioOpen;
    }

    /**
     * Muting (true) sets audioOpen to false.
     */
    public void setAudioMuted(boolean muted) {
        this.audioOpen = !muted;
    }

    /**
     * With the camera off a member shows as a small avatar over the blurred picture instead of
     * video.
     */
    public boolean isSmallWindow() {
        // Depends on the camera alone, not on the microphone.
        return !videoOpen;
    }
}
