package com.calteria.app;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.text.TextUtils;

/**
 * Plays one voice intro at a time from its URL. Playing the URL that is already playing pauses
 * it; another URL stops the current one first.
 */
public class AudioPlayer {

    public interface AudioPlayerListener {
        void onLoading();

        void onPlaying();

        void onPause();

        void onComplete();
    }

    public static AudioPlayer instance;

    public MediaPlayer mediaPlayer;
    public String currentUrl;
    public AudioPlayerListener listener;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(String url, AudioPlayerListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The same URL with a live player toggles between pause and play. The listener passed in
        // is ignored; the stored one hears the change.
        if (mediaPlayer != null && url.equals(currentUrl)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (this.listener != null) {
                    this.listener.onPause();
                }
            } else {
                mediaPlayer.start();
                if (this.listener != null) {
                    this.listener.onPlaying();
                }
            }
            return;
        }
        // stop drops the old listener before the new one is stored, so the old listener hears
        // nothing about the new URL.
        stop();
        this.currentUrl = url;
        this.listener = listener;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        if (listener != null) {
            listener.onLoading();
        }
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // A callback from a player that has since been replaced is ignored.
                if (mediaPlayer != mp) {
                    return;
                }
                mp.start();
                if (this.listener != null) {
                    this.listener.onPlaying();
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mediaPlayer != mp) {
                    return;
                }
                // The listener is told before stop, because stop clears it.
                if (this.listener != null) {
                    this.listener.onComplete();
                }
                stop();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mediaPlayer == mp) {
                    if (this.listener != null) {
                        this.listener.onComplete();
                    }
                    stop();
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Logger2.log("AudioPlayer", "play failed: " + e.getMessage());
            // A failed setup still ends with onComplete, so the caller's loading state does not
            // hang.
            if (listener != null) {
                listener.onComplete();
            }
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException on a player that never got prepared; release
                // must still run.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentUrl = null;
        listener = null;
    }

    /**
     * The short sound of a card swipe; the app ships no sound file, so a plain system beep.
     */
    public void playSwipe() {
        try {
            // The ToneGenerator constructor throws when audio is unavailable. Volume is 30 of 100
            // and the beep lasts 60 ms; the release after 200 ms lets the beep finish first.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 30);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 60);
            AppContext.postDelayed(tone::release, 200);
        } catch (RuntimeException e) {
            Logger2.log("AudioPlayer", "swipe sound unavailable: " + e.getMessage());
        }
    }
}
