/*
 * Queues RTC engine commands onto the looper passed to the constructor and runs them there against
 * an RtcWorkerThread. Each public command method packs its arguments into a Message, usually as an
 * Object[] in obj, and posts it. handleMessage switches on what, unpacks the same layout with
 * direct casts and calls the matching worker method, so the packing and unpacking sides must agree
 * on element order and boxed types. A quit message calls the worker's exit and then release, after
 * which any message still in the queue is logged and dropped. attachToRTCEngine, getConfig and
 * getEventHandler skip the queue and touch the worker on the caller's thread.
 */
package com.melvalia.common.helper.videoChat.rtcwithfu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calteria.app.RtcWorkerThread;
import com.calteria.app.Logger2;
import com.calteria.app.ResettableSlot;
import com.calteria.app.RtcEventDispatcher;

import io.agora.kit.media.VideoManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.IVideoSink;

public class WorkerThreadHandler extends Handler {

    /**
     * Log tag for every message this class writes through Logger2.
     */
    private static final String TAG = "WorkerThread";

    /**
     * Posted by exit() with no payload, so its obj is null.
     */
    public static final int ACTION_WORKER_THREAD_QUIT = 0X1010; // quit this thread

    /**
     * Command codes read by handleMessage; each value must stay distinct from the others because
     * the switch matches on msg.what alone.
     */
    public static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    public static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;
    public static final int ACTION_WORKER_CONFIG_ENGINE = 0X2012;
    public static final int ACTION_WORKER_CHANNEL_PROFILE = 0X2013;
    public static final int ACTION_WORKER_SET_REMOTE_VIDEO_RENDERER = 0X2014;
    public static final int ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM = 0X2015;
    public static final int ACTION_WORKER_ENABLE_SPEAKERPHONE = 0X2016;
    public static final int ACTION_WORKER_ENABLE_VIDEO = 0X2017;
    public static final int ACTION_WORKER_DISABLE_VIDEO = 0X2018;

    public static final int ACTION_RENEWTOKEN_AND_CHANGE_ROLE = 0X2019;//更新token并切换角色


    /**
     * Payload is an Object[] holding an Integer interval, an Integer smooth and a Boolean
     * report_vad, in that order.
     */
    public static final int ACTION_ENABLE_AUDIO_DETECT = 0X2020;

    /**
     * Unlike most commands, its payload is a bare String rather than an array.
     */
    public static final int ACTION_RENEW_TOKEN = 0X2021;


    /**
     * Posted by initRtcEngine with no payload.
     */
    public static final int ACTION_WORKER_INIT = 0X1009;


    /**
     * Set by the constructor and cleared by release(); a null value is how handleMessage knows the
     * handler has been released.
     */
    public RtcWorkerThread workerThread;
    /**
     * Runs on whichever thread calls it, not through the message queue.
     */
    private RtcEngine getRtcEngine() {
        return getWorkerThread().getEngine();
    }

    public WorkerThreadHandler(RtcWorkerThread workerThread, Looper looper) {
        super(looper);
        this.workerThread = workerThread;
    }

    /**
     * Runs immediately on the calling thread, handing the worker's current engine to the
     * VideoManager rather than queueing a command.
     */
    public void attachToRTCEngine(VideoManager videoManager) {
        videoManager.attachToRTCEngine(getRtcEngine());
    }

    public final void configEngineRole(int role) {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "configEngine() - getWorker thread asynchronously " + role);
        }

        // role is boxed to Integer inside the array because the ACTION_WORKER_CONFIG_ENGINE case
        // casts configData[0] to Integer.
        obtainMessage(ACTION_WORKER_CONFIG_ENGINE, new Object[]{role}).sendToTarget();
    }

    public void disableVideo() {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "disableVideo() - getWorker thread asynchronously ");
        }

        obtainMessage(ACTION_WORKER_DISABLE_VIDEO).sendToTarget();
    }

    public void enableAudioVolumeIndication(int interval, int smooth, boolean report_vad) {

        // Element order here must match the casts in the ACTION_ENABLE_AUDIO_DETECT case: index 0
        // and 1 as Integer, index 2 as Boolean.
        obtainMessage(ACTION_ENABLE_AUDIO_DETECT, new Object[]{interval, smooth, report_vad}).sendToTarget();
    }

    public void enableVideo() {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "enableVideo() - getWorker thread asynchronously ");
        }

        obtainMessage(ACTION_WORKER_ENABLE_VIDEO).sendToTarget();
    }

    public final void exit() {

        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "exit() - exit app thread asynchronously");
        }

        // Posted without delay, so it runs after commands already in the queue and before any
        // posted later.
        sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
    }

    public ResettableSlot getConfig() {
        return getWorkerThread().getConfig();
    }

    public RtcEventDispatcher getEventHandler() {
        return getWorkerThread().getEventHandler();
    }

    public RtcWorkerThread getWorkerThread() {
        return workerThread;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after release() are logged with their code and ignored.
        if (workerThread == null) {
            if (Logger2.isEnabled()) {
                Logger2.debug(TAG, "handler is already released! " + msg.what);
            }
            return;
        }
        switch (msg.what) {
            case ACTION_WORKER_THREAD_QUIT:
                // The worker is told to exit before the reference is dropped, because release()
                // leaves nothing to call.
                workerThread.exit();
                release();
                break;

            case ACTION_WORKER_JOIN_CHANNEL:
                // Array index 0 is the token and index 1 the channel name; the uid travels in
                // arg1.
                String[] data = (String[]) msg.obj;
                workerThread.joinChannel(data[0], data[1], msg.arg1);
                break;

            case ACTION_WORKER_LEAVE_CHANNEL:
                workerThread.leaveChannel((String) msg.obj);
                break;

            case ACTION_WORKER_CONFIG_ENGINE:
                Object[] configData = (Object[]) msg.obj;
                workerThread.configEngine((Integer) configData[0]);
                break;

            case ACTION_WORKER_CHANNEL_PROFILE:
                Object[] profileData = (Object[]) msg.obj;
                workerThread.setChannelProfile((Integer) profileData[0]);
                break;

            case ACTION_WORKER_SET_REMOTE_VIDEO_RENDERER:
                Object[] videoData = (Object[]) msg.obj;
                // Index 1 is the caller's IVideoSink reference, handed to the worker on this
                // looper's thread.
                workerThread.setRemoteVideoRenderer((Integer) videoData[0], (IVideoSink) videoData[1]);
                break;

            case ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM:
                Object[] muteData = (Object[]) msg.obj;
                workerThread.muteLocalAudioStream((Boolean) muteData[0]);
                break;

            case ACTION_WORKER_ENABLE_SPEAKERPHONE:
                Object[] speakerPhoneDate = (Object[]) msg.obj;
                workerThread.setEnableSpeakerphone((Boolean) speakerPhoneDate[0]);
                break;

            case ACTION_WORKER_ENABLE_VIDEO:
                workerThread.enableVideo();
                break;

            case ACTION_WORKER_DISABLE_VIDEO:
                workerThread.disableVideo();
                break;

            case ACTION_RENEWTOKEN_AND_CHANGE_ROLE:
                Object[] roleData = (Object[]) msg.obj;
                // Index 0 is the String passed as channel and index 1 the boxed role, matching
                // renewTokenAndChangeRole below.
                workerThread.renewTokenAndChangeRole((String) roleData[0], (Integer) roleData[1]);
                break;

            case ACTION_WORKER_INIT:
                workerThread.initRtcEngine();
                break;

            case ACTION_RENEW_TOKEN:
                workerThread.renewToken((String) msg.obj);
                break;

            case ACTION_ENABLE_AUDIO_DETECT:
                Object[] audioData = (Object[]) msg.obj;
                workerThread.enableAudioVolumeIndication((Integer) audioData[0], (Integer) audioData[1], (Boolean) audioData[2]);
                break;

            // Unknown codes are ignored without logging.
            default:
                break;
        }
    }

    public final void initRtcEngine() {
        obtainMessage(ACTION_WORKER_INIT).sendToTarget();
    }

    public final void joinChannel(String token, String channelName, int uid) {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "joinChannel() - getWorker thread asynchronously " + channelName + " " + uid);
        }

        // uid is written to both arg1 and arg2; handleMessage reads only arg1.
        obtainMessage(ACTION_WORKER_JOIN_CHANNEL, uid, uid, new String[]{token, channelName}).sendToTarget();
    }

    public final void leaveChannel(String channel) {

        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "leaveChannel() - getWorker thread asynchronously " + channel);
        }

        obtainMessage(ACTION_WORKER_LEAVE_CHANNEL, channel).sendToTarget();
    }

    public void muteLocalAudioStream(boolean muted) {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "muteLocalAudioStream() - getWorker thread asynchronously " + muted);
        }

        obtainMessage(ACTION_WORKER_MUTE_LOCAL_AUDIO_STREAM, new Object[]{muted}).sendToTarget();
    }

    /**
     * Does not remove messages already queued; those reach handleMessage later and are dropped by
     * its null check.
     */
    public void release() {
        workerThread = null;
    }

    public final void renewToken(String channel) {
        if (Logger2.isEnabled()) {
            Logger2.debug(TAG, "renewToken - getWorker thread asynchronously " + channel);
        }

        // The String is sent as-is in obj, matching the cast in the ACTION_RENEW_TOKEN case.
        obtainMessage(ACTION_RENEW_TOKEN, channel).sendToTarget();
    }

    public void renewTokenAndChangeRole(String channel, int role) {
        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "joinPartyOnline  ");
        }

        obtainMessage(ACTION_RENEWTOKEN_AND_CHANGE_ROLE, new Object[]{channel, role}).sendToTarget();
    }

    public final void setChannelProfile(int profile) {
        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "setChannelProfile() - getWorker thread asynchronously " + profile);
        }

        obtainMessage(ACTION_WORKER_CHANNEL_PROFILE, new Object[]{profile}).sendToTarget();
    }

    public void setEnableSpeakerphone(boolean enable) {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "setEnableSpeakerphone() - getWorker thread asynchronously " + enable);
        }

        obtainMessage(ACTION_WORKER_ENABLE_SPEAKERPHONE, new Object[]{enable}).sendToTarget();
    }

    public void setRemoteVideoRenderer(int uid, IVideoSink videoSink) {

        if (Logger2.isEnabled()) {
            Logger2.info(TAG, "setRemoteVideoRenderer() - getWorker thread asynchronously " + uid + " " + videoSink);
        }

        // Element order, uid then sink, must match the casts in the
        // ACTION_WORKER_SET_REMOTE_VIDEO_RENDERER case.
        obtainMessage(ACTION_WORKER_SET_REMOTE_VIDEO_RENDERER, new Object[]{uid, videoSink}).sendToTarget();
    }

}
