/*
 * Plays one audio source at a time through a MediaPlayer that play() creates lazily and reuses.
 * play() resets the player, sets the source and prepares it asynchronously, and onPrepared then
 * reports the length in seconds as mm:ss. start() begins playback and starts ControllerHandler
 * polling every 200 ms, which reports the position text and a percentage to PlayerListener. pause,
 * completion and errors stop the polling or notify the listener, and release frees the player.
 * start and pause expect play() to have created the player and the handler first.
 */
package com.android.customview.widgets.voice;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calteria.app.Logger2;

import java.lang.ref.WeakReference;

public class VoiceController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    /**
     * Length in whole seconds, set on each onPrepared.
     */
    public int duration = 0;
    public PlayerListener listener;

    public static final int PROGRESS_INTERVAL_MS = 200;
    public static final int MSG_PROGRESS = 44;

    public ControllerHandler handler;

    /**
     * Stops and frees the player and clears the field, so the next play() builds a new one. The
     * handler is kept.
     */
    public void release(){
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Holds the controller only weakly, so queued progress messages do not keep it alive.
     */
    public static class ControllerHandler extends Handler {

        public WeakReference<VoiceController> controllerRef;

        public ControllerHandler(VoiceController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            VoiceController controller = controllerRef.get();
            if (controller == null || controller.mediaPlayer == null) return;
            // Position and length are cut to whole seconds before the percentage is taken, e.g. 30
            // s of 120 s gives 25.
            int current = controller.mediaPlayer.getCurrentPosition() / 1000;
            int total = controller.mediaPlayer.getDuration() / 1000;
            controller.listener.onProgress(formatTime(current), (int) ((current * 1f / total * 1f) * 100));
            // Polling continues every 200 ms until the millisecond position reaches the length.
            if (controller.mediaPlayer.getCurrentPosition() < controller.mediaPlayer.getDuration()) {
                sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
            }
        }
    }

    public static int toSeconds(int millis) {
        // Never returns less than 1: 400 ms gives 1, and 1500 ms gives 1.5, which is cut to 1.
        return (int) Math.max(1f, millis * 1f / 1000);
    }

    /**
     * For 125 seconds: 125 % 60 gives 5 and 125 / 60 gives 2, so the result is "02:05".
     */
    public static String formatTime(int second) {
        StringBuilder sb = new StringBuilder();
        int sec = second % 60;
        int min = second / 60;
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        sb.append(":");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        Logger2.d("音频", "时长: " + sb);
        return String.valueOf(sb);
    }

    public void pause() {
        try {
            // Only a playing player is paused, and only then are progress messages removed.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacksAndMessages(null);
            }
        } catch (IllegalStateException e) {
            Logger2.e("音频","暂停播放出错");
            if (listener != null){
                listener.onError2();
            }
            e.printStackTrace();
        }
    }

    public void start() {
        try {
            mediaPlayer.start();
            // Queues an immediate progress update, which then reschedules itself.
            handler.sendEmptyMessage(MSG_PROGRESS);
        } catch (Exception e) {
            Logger2.e("音频","播放出错");
            if (listener != null){
                listener.onError2();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger2.d("音频", "播放完成");
        // Stops polling so that no further progress is reported after the end.
        handler.removeCallbacksAndMessages(null);
        if (listener != null){
            listener.onCompletion2();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger2.e("音频", "出错了, what = " + what + ", extra = " + extra);
        if (listener != null){
            listener.onError2();
        }
        // 重置状态，再次播放应从Idle状态开始
        mediaPlayer.reset();
        mediaPlayer.prepareAsync();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null) {
            // The length is reported only when a listener exists, so without one duration keeps
            // its previous value.
            duration = toSeconds(mediaPlayer.getDuration());
            listener.onDurationReady(formatTime(duration));
        }
    }

    public interface PlayerListener {
        /**
         * 准备完毕，返回时长
         */
        void onDurationReady(String duration);

        /**
         * 播放完成
         */
        void onCompletion2();

        /**
         * 播放出错
         */
        void onError2();

        /**
         * 当前进度
         */
        void onProgress(String text, int progress);
    }

    public void play(String url, PlayerListener listener) {
        if (TextUtils.isEmpty(url)) {
            Logger2.e("音频", "音频路径为空");
            if (this.listener != null) {
                this.listener.onError2();
            }
            return;
        }
        this.listener = listener;
        // The player and its callbacks are created on first use only, and later calls reuse them.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        if (handler == null) {
            handler = new ControllerHandler(this);
        }
        try {
            mediaPlayer.stop();
            // reset returns the player to the Idle state, where setDataSource is accepted for the
            // new url.
            mediaPlayer.reset();
            Logger2.d("音频","音频路径: " + url);
            mediaPlayer.setDataSource(url);
            // Returns at once; the length arrives later through onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger2.e("音频","fdfdfdfd出错了, what = " + what + ", extra = " + extra);
                    if (VoiceController.this.listener != null) {
                        VoiceController.this.listener.onError2();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            Logger2.e("音频", "设置数据源出错");
            if (this.listener != null){
                this.listener.onError2();
            }
            e.printStackTrace();
            mediaPlayer.reset();
        }
    }

    /**
     * Reports false before the first play() and after release.
     */
    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        return mediaPlayer.isPlaying();
    }
}
