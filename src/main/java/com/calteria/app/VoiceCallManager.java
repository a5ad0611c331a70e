/*
 * Relays voice-room events from BaseVideoEngine to one registered listener. Each notification is
 * wrapped in a Runnable and handed to AppContext.post rather than called directly. A lazily
 * created shared instance holds the listener. joinChannel enters a channel and turns on volume
 * reports, and destroy tears the engine down and then drops the listener. The offline, joined and
 * release handlers run the superclass handler first, while speaking and mute changes are only
 * forwarded.
 */
package com.calteria.app;

public class VoiceCallManager extends BaseVideoEngine {

    public interface VoiceEventListener {

        /**
         * 用户加入语音房
         */
        void onUserJoined(int uid);

        /**
         * 用户离开语音房
         */
        void onUserLeft(int uid);

        /**
         * 有人说话状态更新
         */
        void onSpeakingChanged(int uid, boolean speaking);

        /**
         * 自己麦克风状态变更
         */
        void onMuteChanged(int uid, boolean muted);

        /**
         * 释放引擎
         */
        void release();
    }

    public static VoiceCallManager instance;

    public VoiceEventListener listener;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized VoiceCallManager getInstance() {
        if (instance == null) {
            instance = new VoiceCallManager();
        }
        return instance;
    }

    public void setListener(VoiceEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleUserOffline(int uid, int state) {
        super.handleUserOffline(uid, state);
        // The listener is read when the posted task runs, not when it is posted, so a listener
        // swapped or cleared in between decides who gets the event.
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserLeft(uid);
                }
            }
        });
    }

    @Override
    public void handleUserJoined(int uid, int elapsed) {
        super.handleUserJoined(uid, elapsed);
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUserJoined(uid);
                }
            }
        });
    }

    @Override
    public void handleSpeakingChanged(int uid, boolean speaking) {
        // Unlike join and leave, this handler has no superclass call, so the event only reaches
        // the listener.
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSpeakingChanged(uid, speaking);
                }
            }
        });
    }

    @Override
    public void handleMuteChanged(int uid, boolean muted) {
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onMuteChanged(uid, muted);
                }
            }
        });
    }

    @Override
    public void handleRelease() {
        super.handleRelease();
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.release();
                }
            }
        });
    }

    public void joinChannel(String token, String channel, int uid) {
        // The flag is reset before entering, so a value left from an earlier channel is not seen
        // as this join.
        joined = false;
        enterChannel(token, channel, true, uid, false, true);
        // volume reports every 500 ms
        getRtcEngine().enableAudioVolumeIndication(500, 3, false);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after super.destroy, so tasks already posted but not yet run find a null listener
        // and drop their event.
        setListener(null);
    }
}
