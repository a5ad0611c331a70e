// Stand-in for Agora RTC: an engine without audio or video that joins the channels of this process and reports joins, leaves and roles through its event handler,
// and a broadcaster's streams as starting (its audio, and its video when enabled) to those who see it.
package io.agora.rtc;

import android.content.Context;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    /** onUserOffline reasons: the user left; the user became audience. */
    static final int OFFLINE_QUIT = 0, OFFLINE_BECOME_AUDIENCE = 2;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int lastUid;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int role = Constants.CLIENT_ROLE_BROADCASTER;
    /** Video is off until enableVideo. */
    private boolean video;
    /** Remote stream states: starting. */
    static final int REMOTE_STATE_STARTING = 1;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** uid 0 asks for a new one. The broadcasters in the channel are reported to the joiner, and a joining broadcaster to them. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return -1;
            }
            channel = channelName;
            this.uid = uid != 0 ? uid : ++lastUid;
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, c -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        // Called before joinChannel returns and on the caller's thread; the SDK reports joins
        // later, on its own thread.
        handler.onJoinChannelSuccess(channelName, this.uid, 0);
        for (RtcEngine other : others) {
            if (other.role == Constants.CLIENT_ROLE_BROADCASTER) {
                handler.onUserJoined(other.uid, 0);
                other.reportStreams(handler);
            }
        }
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            announce(others, true, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            others = new ArrayList<>(members);
            channel = null;
        }
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            announce(others, false, OFFLINE_QUIT);
        }
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        return 0;
    }

    /** In a channel, a change is reported to this engine, and to the others as the user appearing or going. */
    public int setClientRole(int newRole) {
        int oldRole = role;
        role = newRole;
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null || oldRole == newRole) {
                return 0;
            }
            others = new ArrayList<>(CHANNELS.get(channel));
            others.remove(this);
        }
        handler.onClientRoleChanged(oldRole, newRole);
        announce(others, newRole == Constants.CLIENT_ROLE_BROADCASTER, OFFLINE_BECOME_AUDIENCE);
        return 0;
    }

    /** Only broadcasters are seen by the others: tells them this user appeared, or went for the reason. */
    private void announce(List<RtcEngine> others, boolean appeared, int reason) {
        for (RtcEngine other : others) {
            if (appeared) {
                other.handler.onUserJoined(uid, 0);
                reportStreams(other.handler);
            } else {
                other.handler.onUserOffline(uid, reason);
            }
        }
    }

    /** Tells a viewer that this broadcaster's audio, and its video when enabled, are starting. */
    private void reportStreams(IRtcEngineEventHandler viewer) {
        viewer.onRemoteAudioStateChanged(uid, REMOTE_STATE_STARTING, 0, 0);
        if (video) {
            viewer.onRemoteVideoStateChanged(uid, REMOTE_STATE_STARTING, 0, 0);
        }
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * Viewers already in the channel are not told; the SDK reports the new video stream to them.
     */
    public int enableVideo() {
        video = true;
        return 0;
    }

    public int disableVideo() {
        video = false;
        return 0;
    }

    /**
     * Ignored; the SDK would report the muted stream to the others.
     */
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    /** There is no audio, so no volumes are reported. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    /** No video travels, so the sink is handed no frames. */
    public int setRemoteVideoRenderer(int uid, IVideoSink sink) {
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        return true;
    }

    /** Nothing is held outside the engines. */
    public static void destroy() {
    }
}
