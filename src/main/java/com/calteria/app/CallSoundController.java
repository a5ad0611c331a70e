package com.calteria.app;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * Rings and vibrates, both repeating, while an incoming call waits for an answer.
 */
public class CallSoundController {

    public static CallSoundController instance;
    public MediaPlayer player;
    public Vibrator vibrator;

    public static synchronized CallSoundController getInstance() {
        if (instance == null) {
            instance = new CallSoundController();
        }
        return instance;
    }

    public void startRingtone() {
        // Releases any current player first, so repeated calls never leave two ringtones playing.
        stopRingtone();
        Context context = AppContext.getContext();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // With no default ringtone set, nothing plays.
        if (uri == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            player.setDataSource(context, uri);
            player.setLooping(true);
            // Synchronous prepare, on the calling thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // No playable ringtone: the call is shown silently.
            stopRingtone();
        }
    }

    public void stopRingtone() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * One second on, one second off, until stopVibration.
     */
    public void startVibration() {
        vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Waits 0 ms, vibrates 1000, pauses 1000. Repeat index 0 loops the whole pattern.
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    public void stopVibration() {
        if (vibrator != null) {
            // Keeps the Vibrator, since startVibration fetches it again anyway.
            vibrator.cancel();
        }
    }
}
