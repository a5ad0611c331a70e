/*
 * Process-wide controller for one call's RTC session, built on BaseVideoEngine. ensureRenderer
 * must run first: it picks a chat helper by type, and startCall, joinChannelQuiet and the
 * stream-start handlers dereference that helper without checking for null. Engine callbacks hop to
 * the main thread and ignore events after release. The first remote stream to start binds its uid
 * as the call's peer, pauses the float-window preview and tells the helper. reset clears all of
 * this back to uid -1 and no helper.
 */
package com.calteria.app;

import com.melvalia.common.view.RemoteAgoraTextureView;

import io.agora.rtc.mediaio.MediaIO;

public class VideoCallManager extends BaseVideoEngine {

    public static VideoCallManager instance;

    public RtcFeatureListener renderer;
    public User streamInfo;
    /**
     * -1 means no remote user is bound yet. Most stream handlers only bind when the value is still
     * -1.
     */
    public int uid = -1;
    /**
     * Set once remote video has started. This lets a video event still reach onRemoteVideoStarted
     * when the uid was already bound through audio.
     */
    public boolean renderingActive;
    public RemoteAgoraTextureView remoteView;

    public boolean previewing = false;

    public boolean remoteAudioEnabled = true;

    public static synchronized VideoCallManager getInstance() {
        if (instance == null) {
            instance = new VideoCallManager();
        }
        return instance;
    }

    /**
     * Type 1 gives the feature chat helper and type 2 the random video helper. Any other value,
     * for example 0 or 3, gives the random voice helper.
     */
    private RtcFeatureListener createRenderer(int videoType) {
        if (videoType == 1) {
            return new RtcFeatureChatHelper();
        } else if (videoType == 2) {
            return new RandomVideoChatHelper();
        } else {
            return new RandomVoiceChatHelper();
        }
    }

    public User getStreamInfo() {
        return streamInfo;
    }

    /**
     * Stores the value without pushing it to the helper or the float window, unlike setStreamInfo.
     */
    public void setStreamInfoQuietly(User info) {
        this.streamInfo = info;
    }

    public void setStreamInfo(User info) {
        this.streamInfo = info;
        if (renderer != null) {
            renderer.setStreamInfo(streamInfo);
            RtcFloatWindowManager.getInstance().setListener(streamInfo);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // setUid runs while the old helper is still set, so that helper is told -1 before the
        // field is cleared.
        setUid(-1);
        renderer = null;
        streamInfo = null;
        renderingActive = false;

        previewing = false;

        remoteAudioEnabled = true;
    }

    @Override
    public void handleRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        super.handleRemoteVideoStateChanged(uid, state, reason, elapsed);
        AppContext.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the main thread, so release may have happened after
                // it was posted.
                if (released) {
                    return;
                }
                if (state == 1 || state == 2) {
                    // The parameter uid shadows the field, hence the qualified name. This fires
                    // when no peer is bound, or when the peer was bound through audio and video
                    // has not rendered yet.
                    if (VideoCallManager.this.uid == -1 || !renderingActive) {
                        onRemoteVideoStarted(uid);
                    }
                }
            }
        });
    }

    @Override
    public void handleRemoteAudioStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        AppContext.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (state == 1 || state == 2) {
                    // Audio only binds a peer when none is bound. It never updates an existing
                    // one.
                    if (VideoCallManager.this.uid == -1) {
                        onStreamEnabled(uid);
                    }
                }
            }
        });
    }

    public void resumeRendering() {
        if (renderer != null) {
            renderer.resumeRendering();
        }
    }

    @Override
    public void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
        super.setRemoteAudioEnabled(enabled);
    }

    @Override
    public void setPreviewing(boolean enabled) {
        previewing = enabled;
        super.setPreviewing(enabled);
    }

    @Override
    public void handleUserOffline(final int uid, int reason) {
        super.handleUserOffline(uid, reason);
        // Checked on the calling thread before posting, so only the bound peer leaving reaches the
        // helper.
        if (this.uid != uid) {
            return;
        }
        AppContext.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.onRemoteUserOffline();
                }
            }
        });
    }

    @Override
    public void onConnectionStateChanged(final int state, int reason) {
        AppContext.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only state 5 is acted on. The helper hears about it only if one exists.
                if (state == 5) {
                    if (renderer != null) {
                        renderer.onConnectionFailed();
                    }
                }
            }
        });
    }

    public void onRemoteVideoStarted(int streamId) {
        // Logs an analytics event when the starting stream is neither the expected peer's id nor
        // the current user status value. The value is joined as status#peerId#channel.
        if (streamInfo != null && streamInfo.getId() != streamId && streamId != UserUtils.getCurrentUserStatus()) {
            AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "feature_video_error", UserUtils.getCurrentUserStatus() + "#" + streamInfo.getId() + "#" + channelName, String.valueOf(streamId));
        }
        renderingActive = true;
        // The first start binds the peer, pauses the preview and tells the helper with true. A
        // later start for a bound call is passed on as a video update.
        if (getUid() == -1) {
            setUid(streamId);
            RtcFloatWindowManager.getInstance().pausePreview();
            renderer.onRemoteStreamStarted(streamId, true);
        } else {
            renderer.onRemoteVideoUpdated(streamId);
        }
    }

    public void onStreamEnabled(final int uid) {
        if (streamInfo != null && streamInfo.getId() != uid && uid != UserUtils.getCurrentUserStatus()) {
            AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "feature_video_error", String.valueOf(streamInfo.getId()), String.valueOf(uid));
        }
        if (getUid() == -1) {
            setUid(uid);
            RtcFloatWindowManager.getInstance().pausePreview();
            // Same binding as onRemoteVideoStarted but with false, and there is no update branch
            // once a peer is bound.
            renderer.onRemoteStreamStarted(uid, false);
        }
    }

    @Override
    public boolean isActive() {
        return renderer != null;
    }

    /**
     * Runs once per call: only the first call sets the chat type, notifies the ad manager, runs
     * AppInitializer, builds the helper and clears released. A later call with another type gets
     * the existing helper back unchanged, for example ensureRenderer(1) followed by
     * ensureRenderer(2) still returns the feature chat helper.
     */
    public RtcFeatureListener ensureRenderer(int videoChatType) {
        if (renderer == null) {
            setChatType(videoChatType);
            AdManager.getInstance().onCallStarted();
            AppInitializer.init();
            renderer = createRenderer(videoChatType);
            released = false;
        }

        return renderer;
    }

    /**
     * Names the room that the random video helper's joinRoom then joins directly; entrance is the
     * screen's entrance source, logged with it.
     */
    public void connectRoom(String entrance, String roomId) {
        Logger2.info("VideoCallManager", "connectRoom entrance: " + entrance + " roomId: " + roomId);
        // Other helper types get no room id, so the call only logs for them.
        if (renderer instanceof RandomVideoChatHelper) {
            ((RandomVideoChatHelper) renderer).setRoomId(roomId);
        }
    }

    public void startCall(String token, String channel) {
        previewing = false;
        renderer.setChannel(channel);
        // Joins with fixed arguments, including true as the last value, rather than the
        // remoteAudioEnabled field.
        joinChannel(token, channel, true, 1, false, true);
    }

    public void joinChannelQuiet(String token, String channel) {
        previewing = false;
        renderer.setChannel(channel);
        // Unlike startCall, passes false as the third argument, passes previewing (just set to
        // false) and passes the stored remoteAudioEnabled.
        joinChannel(token, channel, false, 1, previewing, remoteAudioEnabled);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        // Stored even when no helper exists. The helper only receives the value when it is
        // present.
        this.uid = uid;
        if (renderer != null) {
            renderer.setUid(uid);
        }
    }

    public void setRemoteView(RemoteAgoraTextureView remoteView) {
        // Does nothing before a peer is bound, and the view is not remembered for later. Passing
        // the same view again also does nothing.
        if (uid == -1 || this.remoteView == remoteView) {
            return;
        }
        this.remoteView = remoteView;
        // Buffer type and pixel format are set before the view is attached as the bound peer's
        // renderer.
        remoteView.setBufferType(MediaIO.BufferType.TEXTURE);
        remoteView.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
        getRtcEngine().setRemoteVideoRenderer(uid, remoteView);
    }
}
