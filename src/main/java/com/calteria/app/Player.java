package com.calteria.app;

/**
 * A media player as PlaybackControlKt drives it.
 */
public interface Player {
    void pause();

    /**
     * True silences the sound, false restores it.
     */
    void setMuted(boolean muted);

    void stop();
}
