package com.calteria.app;

import android.content.Context;
import android.os.HandlerThread;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSink;

/**
 * The thread the RTC engine lives on. WorkerThreadHandler posts to its looper, and each call below
 * runs there against the engine that initRtcEngine creates. The channel joined is kept in the
 * config, whose name RtcEventDispatcher matches events against.
 */
public class RtcWorkerThread extends HandlerThread {
    public final Context context;
    /**
     * Reset in place, never replaced, because the dispatcher holds this same object from the
     * constructor.
     */
    public final ResettableSlot config = new ResettableSlot();
    public final RtcEventDispatcher eventHandler;
    public RtcEngine engine;

    public RtcWorkerThread(Context context) {
        super("RtcWorkerThread");
        this.context = context;
        this.eventHandler = new RtcEventDispatcher(context, config);
    }

    /** The engine, created on first use: the capture pipeline attaches to it before any join. */
    public RtcEngine getEngine() {
        initRtcEngine();
        return engine;
    }

    public ResettableSlot getConfig() {
        return config;
    }

    public RtcEventDispatcher getEventHandler() {
        return eventHandler;
    }

    /**
     * Creates the engine once; later calls keep the one already made.
     */
    public synchronized void initRtcEngine() {
        if (engine == null) {
            engine = RtcEngine.create(context, AppContext.getAppId(), eventHandler.eventHandler);
        }
    }

    public void joinChannel(String token, String channel, int uid) {
        initRtcEngine();
        // named first: the engine may report the join before joinChannel returns
        config.name = channel;
        engine.joinChannel(token, channel, "", uid);
    }

    public void leaveChannel(String channel) {
        if (engine != null) {
            engine.leaveChannel();
        }
        // Reset even when no engine exists, so the dispatcher stops matching events to the old
        // channel name.
        config.reset();
    }

    public void configEngine(int role) {
        initRtcEngine();
        engine.setClientRole(role);
    }

    public void setChannelProfile(int profile) {
        initRtcEngine();
        engine.setChannelProfile(profile);
    }

    public void setRemoteVideoRenderer(int uid, IVideoSink sink) {
        initRtcEngine();
        engine.setRemoteVideoRenderer(uid, sink);
    }

    public void muteLocalAudioStream(boolean muted) {
        initRtcEngine();
        engine.muteLocalAudioStream(muted);
    }

    public void setEnableSpeakerphone(boolean enabled) {
        initRtcEngine();
        engine.setEnableSpeakerphone(enabled);
    }

    public void enableVideo() {
        initRtcEngine();
        engine.enableVideo();
    }

    public void disableVideo() {
        initRtcEngine();
        engine.disableVideo();
    }

    public void renewToken(String token) {
        initRtcEngine();
        engine.renewToken(token);
    }

    /**
     * Token first, then role, in one call, so on this looper no other engine call runs between
     * them.
     */
    public void renewTokenAndChangeRole(String token, int role) {
        initRtcEngine();
        engine.renewToken(token);
        engine.setClientRole(role);
    }

    public void enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        initRtcEngine();
        engine.enableAudioVolumeIndication(interval, smooth, reportVad);
    }

    /**
     * Destroys the engine and stops the looper once the queued messages are done.
     */
    public void exit() {
        if (engine != null) {
            // destroy is static and tears down the SDK's single engine; clearing the field lets a
            // later initRtcEngine create a new one.
            RtcEngine.destroy();
            engine = null;
        }
        quitSafely();
    }
}
