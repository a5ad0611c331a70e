package com.calteria.app;

import android.media.MediaPlayer;

/**
 * Events of a {@link VideoPlayerView}: the source is prepared, the first frame is drawn, playback
 * reached the end.
 */
public interface PlayerListener {
    /**
     * Receives the prepared MediaPlayer itself.
     */
    void onPrepared(MediaPlayer mediaPlayer);

    void onRender();

    void onComplete();
}
