/*
 * Runs a group party on top of BaseVideoEngine as a lazily created singleton.
 * getOrCreatePartyDelegate sets up the engine, picks an audience or broadcaster delegate and
 * registers a screen on/off receiver; release undoes that and stops token renewal. Engine
 * callbacks are each posted to the UI thread and forwarded to the current partyDelegate, the
 * shared state that every handler checks for null. Token renewal is a runnable that reschedules
 * itself; scheduleTokenRenewal starts it and cancelTokenRenewal stops it.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcGroupPartyHelper extends BaseVideoEngine {


    /**
     * Role codes passed to renewTokenAndChangeRole and createPartyDelegate.
     */
    public static final int ROLE_BROADCASTER = 1;
    public static final int ROLE_AUDIENCE = 2;
    public static RtcGroupPartyHelper instance;
    /**
     * Non-null only between getOrCreatePartyDelegate and release; isActive and every forwarding
     * handler depend on it.
     */
    public PartyDelegate partyDelegate;

    /**
     * ROLE_AUDIENCE gives an AudienceDelegate; any other value, ROLE_BROADCASTER included, gives a
     * PartyRoomController.
     */
    private PartyDelegate createPartyDelegate(int inRole) {
        if (inRole == ROLE_AUDIENCE) {
            return new AudienceDelegate();
        }
        return new PartyRoomController();
    }

    /**
     * Synchronized so that concurrent first calls create only one helper.
     */
    public static synchronized RtcGroupPartyHelper getInstance() {
        if (instance == null) {
            instance = new RtcGroupPartyHelper();
        }
        return instance;
    }

    public static PartyDelegate getPartyDelegate(RtcGroupPartyHelper helper) {
        return helper.partyDelegate;
    }

    /**
     * Must follow getOrCreatePartyDelegate, because screenReceiver is only registered there and
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered.
     */
    @Override
    public void release() {
        super.release();
        AppContext.getContext().unregisterReceiver(screenReceiver);
        // Clearing the delegate makes isActive false and lets the next getOrCreatePartyDelegate
        // build a fresh one.
        partyDelegate = null;
        cancelTokenRenewal();
    }

    @Override
    public void handleAudioVolumes(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The delegate is read inside the runnable because release may null it between
                // posting and running.
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onAudioVolumeIndication(speakers);
                }
            }
        });
    }

    @Override
    public void handleUserAudioState(final int userId, final boolean enabled) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onAudioStateChanged(userId, enabled);
                }
            }
        });
    }


    /**
     * Removing any pending run first keeps at most one renewal queued, so repeated calls replace
     * the schedule instead of stacking it.
     */
    public void scheduleTokenRenewal(long ms) {
        AppContext.removeCallbacks(renewTokenRunnable);
        // Integer division, so 90500 ms is logged as 90 seconds.
        Log.i("RtcGroupPartyHelper", "rtc token   ： " + ms / 1000 + " 秒 后过期");
        AppContext.postDelayed(renewTokenRunnable, ms);
    }

    public void switchToAudience() {
        getRtcEngine().renewTokenAndChangeRole(null, ROLE_AUDIENCE);
    }

    /**
     * Each successful fetch renews the token and queues this runnable again, which forms a chain
     * until cancelTokenRenewal. A failed or empty response queues nothing, so the chain ends
     * there.
     */
    public Runnable renewTokenRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("RtcGroupPartyHelper", "重新获取更新 rtc token  ： ");
            // Without a room id there is nothing to fetch a token for, so renewal stops silently.
            if (!TextUtils.isEmpty(getRoomId())) {
                Logger2.log("RtcGroupPartyHelper", "renewTokenRunnable getRtcToken  ");
                MatchRepository.fetchMyInfo(getRoomId(), new MatchRepository.ResultCallback2<RtcTokenResponse>() {
                    @Override
                    public void onResult(boolean success, @Nullable RtcTokenResponse response) {
                        if (success && response != null) {
                            Logger2.log("RtcGroupPartyHelper", "重新获取更新 rtc token请求成功  ");
                            if (response.getTokenInfo() != null) {
                                RtcGroupPartyHelper.this.renewRtcToken(response.getTokenInfo().getToken());
                                // Renew one minute before the token expires
                                scheduleTokenRenewal(response.getTokenInfo().getExpireTime() - 60 * 1000L);
                            }
                        }
                    }
                });
            }
        }
    };


    /**
     * The listener is removed first so the engine sends no more callbacks here. The delegate, the
     * receiver and the renewal chain stay in place until release.
     */
    public void leaveParty() {
        getEventDispatcher().removeListener(RtcGroupPartyHelper.this);
        if (!TextUtils.isEmpty(channelName)) {
            getRtcEngine().leaveChannel(channelName);
        }
    }

    @Override
    public void handleUserVisibility(final int id, final boolean show) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onVideoStateChanged(id, show);
                }
            }
        });
    }

    public void renewRtcToken(String inRtcToken) {
        getRtcEngine().renewToken(inRtcToken);
    }


    @Override
    public void handleJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.handleJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void handleStateUpdate(final int newState, final int error) {
        super.handleStateUpdate(newState, error);
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only updates without an error reach the delegate; a non-zero error still goes to
                // the superclass.
                if (error == 0 && getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onUserUpdate(newState);
                }
            }
        });
    }

    public void cancelTokenRenewal() {
        AppContext.removeCallbacks(renewTokenRunnable);
    }

    /**
     * Forwards the description to the delegate's exitRoom and does nothing when no delegate
     * exists.
     */
    public void setPartyDescription(String description) {
        if (partyDelegate != null) {
            partyDelegate.exitRoom(description);
        }
    }

    @Override
    public void handleConnectionLost() {

        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    Logger2.log("RtcGroupPartyHelper", "rtc   onConnectionLost   ");
                    getPartyDelegate(RtcGroupPartyHelper.this).onConnectionLost();
                }
            }
        });
    }

    public void joinAsBroadcaster(String rtcToken) {
        getRtcEngine().renewTokenAndChangeRole(rtcToken, ROLE_BROADCASTER);
    }


    /**
     * Forwarded as onAudienceLeave with the same uid.
     */
    @Override
    public void handleUserUpdate(final int uid) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onAudienceLeave(uid);
                }
            }
        });
    }

    @Override
    public void handleUserDelay(final int userId, int lastMileDelay) {
        super.handleUserDelay(userId, lastMileDelay);
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onUserNetworkUpdate(userId);
                }
            }
        });
    }

    /**
     * Only the first call after construction or release does the setup; later calls ignore inRole
     * and return the existing delegate even if the role differs. Setup order is engine, ad stop,
     * app init, delegate, released flag, then the screen receiver.
     */
    public PartyDelegate getOrCreatePartyDelegate(int inRole) {
        if (partyDelegate == null) {
            setupEngine(inRole);
            AdManager.getInstance().stop();
            AppInitializer.init();
            partyDelegate = createPartyDelegate(inRole);
            released = false;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            AppContext.getContext().registerReceiver(screenReceiver, intentFilter);
        }
        return partyDelegate;
    }

    @Override
    public boolean isActive() {
        return partyDelegate != null;
    }

    /**
     * Asks the delegate to show its float window; the delegate itself is kept.
     */
    public void stopDelegate() {
        if (partyDelegate != null) {
            partyDelegate.showFloatWindow();
        }
    }

    @Override
    public void onConnectionStateChanged(final int state, final int reason) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Agora connection states: 5 failed, 3 connected
                if (state == 5) {
                    if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                        getPartyDelegate(RtcGroupPartyHelper.this).onDisconnected();
                    }
                } else if (state == 3) {
                    if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                        getPartyDelegate(RtcGroupPartyHelper.this).onConnected();
                    }
                }
            }
        });

    }

    /**
     * Forwarded as onAudienceOnStage with the same uid.
     */
    @Override
    public void handleUserJoined(final int uid, final int elapsed) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onAudienceOnStage(uid);
                }
            }
        });
    }

    public void joinChannel(String channelName, String rtcToken, int uid) {
        joinChannel(channelName, rtcToken,
                true, uid, false, true);
        // Volume reports every 500 ms with smoothing 3 and no local voice detection; these reports
        // reach handleAudioVolumes.
        getRtcEngine().enableAudioVolumeIndication(500, 3, false);

    }

    /**
     * Screen on resumes the local stream through onLocalStreamToggled(true), and screen off pauses
     * it with false.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                Logger2.log("RtcGroupPartyHelper", "ACTION_SCREEN  : " + Intent.ACTION_SCREEN_ON);
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onLocalStreamToggled(true);
                }
            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Logger2.log("RtcGroupPartyHelper", "ACTION_SCREEN  : " + Intent.ACTION_SCREEN_OFF);
                if (getPartyDelegate(RtcGroupPartyHelper.this) != null) {
                    getPartyDelegate(RtcGroupPartyHelper.this).onLocalStreamToggled(false);
                }
            }
        }
    };
}
