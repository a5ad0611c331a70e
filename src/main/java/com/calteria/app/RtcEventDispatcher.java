/*
 * Relays real-time engine callbacks from the single eventHandler object to every registered
 * EngineListener whose isActive returns true at that moment. Listeners are kept as keys of a
 * ConcurrentHashMap, so they can be added or removed from another thread while a callback is
 * looping. Several callbacks only log, the join callback first checks the channel name held in
 * engine, and onUserOffline may wait on an asynchronous server lookup before telling listeners.
 * Logging mostly runs only when Logger2.isEnabled is true.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class RtcEventDispatcher {
    public final Context context;
    public final ResettableSlot engine;
    /**
     * Used as a concurrent set: the value 0 is a placeholder, re-adding a listener leaves one
     * entry, and keySet iteration never throws ConcurrentModificationException when the map
     * changes mid-loop.
     */
    public final ConcurrentHashMap<EngineListener, Integer> listeners = new ConcurrentHashMap<>();

    public RtcEventDispatcher(Context context, ResettableSlot engine) {
        this.context = context;
        this.engine = engine;
    }

    public void addListener(EngineListener listener) {
        this.listeners.put(listener, 0);
    }

    /**
     * Removing a listener that was never added does nothing, since ConcurrentHashMap.remove just
     * returns null.
     */
    public void removeListener(EngineListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Reads listeners and engine.name afresh on each callback, so changes made after construction
     * apply from the next event.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (Logger2.isEnabled()) {
                // Masking with 0xFFFFFFFFL prints uid as an unsigned 32-bit value, so a uid of -1
                // logs as 4294967295.
                Logger2.info("WorkerThread", "onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            }
            // Listeners hear about a join only for the channel named in engine; a null name or a
            // different channel means no one is told.
            if (engine.name != null && engine.name.equals(channel)) {

                for (EngineListener listener : listeners.keySet()) {
                    if (listener.isActive()) {
                        listener.onJoinChannelSuccess(channel, uid, elapsed);
                    }
                }
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onLeaveChannel ");
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            // Unlike join, a role change is forwarded with no channel-name check.
            super.onClientRoleChanged(oldRole, newRole);
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onClientRoleChanged(oldRole, newRole);
                }
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onUserJoined uid: " + uid + " elapsed: " + elapsed);
            }

            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onUserJoined(uid, elapsed);
                }
            }
        }

        @Override
        public void onUserOffline(final int uid, final int reason) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onUserOffline uid = " + uid + " reason = " + reason);
            }

            // With no channel name there is no room to ask about, so the offline event goes
            // straight to listeners whatever the reason.
            if (TextUtils.isEmpty(engine.name)) {
                notifyUserOffline(uid, reason);
            } else {

                // For reason 1 the outcome waits on the server reply, so listeners may hear of it
                // later, or never.
                if (reason == 1) {
                    // Ask the server whether the user is still a broadcaster of the channel
                    MatchRepository.fetchUserProfile(engine.name, new MatchRepository.ResultCallback2<RoomSettings>() {
                        @Override
                        public void onResult(boolean success, @Nullable RoomSettings roomSettings) {
                            // A failed lookup falls back to reporting the user offline.
                            if (success) {
                                if (roomSettings.isChannelExist()) {
                                    // Traced outcomes: channel exists, start time 5 and uid absent
                                    // from broadcasters notifies; start time 0 or uid present
                                    // stays silent; a missing channel notifies.
                                    if (roomSettings.getStartTime() > 0) {
                                        ArrayList<Integer> broadcasters = roomSettings.getBroadcasters();
                                        // uid is boxed to Integer here, so contains compares by
                                        // value rather than treating it as an index; a null
                                        // broadcasters list counts as not containing it.
                                        boolean contain = broadcasters != null && broadcasters.contains(uid);
                                        if (!contain) {
                                            notifyUserOffline(uid, reason);
                                        }
                                    }
                                } else {
                                    notifyUserOffline(uid, reason);
                                }
                            } else {
                                notifyUserOffline(uid, reason);
                            }
                        }
                    });

                } else if (reason == 2) {
                    for (EngineListener listener : listeners.keySet()) {
                        if (listener.isActive()) {
                            listener.onUserDropped(uid);
                        }
                    }
                } else {
                    // Every other reason, e.g. 0, is reported offline at once.
                    notifyUserOffline(uid, reason);
                }
            }
        }

        // Shared by each onUserOffline path that reports the user gone; it applies the same
        // isActive filter as the other relays.
        public void notifyUserOffline(int uid, int reason) {
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onUserOffline(uid, reason);
                }
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            // Calls the base handler first, then logs with uid masked as unsigned, then relays
            // state, reason and elapsed unchanged.
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);

            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onRemoteVideoStateChanged " + (uid & 0xFFFFFFFFL) + " " + state + " " + reason + " " + elapsed);
            }

            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onRemoteVideoStateChanged(uid, state, reason, elapsed);
                }
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onRemoteAudioStateChanged " + (uid & 0xFFFFFFFFL) + " " + state + " " + reason + " " + elapsed);
            }
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onRemoteAudioStateChanged(uid, state, reason, elapsed);
                }
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            Logger2.info("WorkerThread", "onUserMuteVideo " + uid + " " + uid + "  muted : " + muted);
            super.onUserMuteVideo(uid, muted);
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onUserMuteVideo(uid, muted);
                }
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            // Audio mute changes are relayed without any log line.
            super.onUserMuteAudio(uid, muted);
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onUserMuteAudio(uid, muted);
                }
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onAudioVolumeIndication(speakers, totalVolume);
                }
            }
        }

        @Override
        public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] facePositionInfo) {
            super.onFacePositionChanged(imageWidth, imageHeight, facePositionInfo);
            if (Logger2.isEnabled()) {
                // A null array and an empty one get the same log message; listeners still receive
                // the original value, which may be null.
                if (facePositionInfo == null || facePositionInfo.length == 0) {
                    Log.d("WorkerThread", "onFacePositionChanged 无人脸");
                } else {
                    Log.d("WorkerThread", "onFacePositionChanged 有人脸");
                }
            }
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onFacePositionChanged(imageWidth, imageHeight, facePositionInfo);
                }
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Connection state changes and connection loss are logged at warn level, unlike most
            // callbacks here, and relayed to active listeners.
            super.onConnectionStateChanged(state, reason);
            if (Logger2.isEnabled()) {
                Logger2.warn("WorkerThread", "onConnectionStateChanged state = " + state + " reason = " + reason);
            }
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            if (Logger2.isEnabled()) {
                Logger2.warn("WorkerThread", "onConnectionLost");
            }
            for (EngineListener listener : listeners.keySet()) {
                if (listener.isActive()) {
                    listener.onConnectionLost();
                }
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            if (Logger2.isEnabled()) {
                Logger2.warn("WorkerThread", "onError " + err);
            }
            for (EngineListener listener : listeners.keySet()) {
                // The raw error code is passed on; this class does not interpret it.
                if (listener.isActive()) {
                    listener.onError(err);
                }
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onWarning(int warn) {
            if (Logger2.isEnabled()) {
                // Warnings go to android.util.Log directly rather than through Logger2, though
                // still gated by Logger2.isEnabled.
                Log.w("WorkerThread", "onWarning " + warn);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            if (Logger2.isEnabled()) {
                Logger2.info("WorkerThread", "onLastmileQuality " + quality);
            }
        }
    };

}
