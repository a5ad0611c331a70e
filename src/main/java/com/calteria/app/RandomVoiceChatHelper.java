/*
 * Runs one random voice call from match to settlement. subscribeMatchSuccess watches for a
 * match-success record and claims it, then asks for the room. roomJoinCallback joins the RTC
 * channel through onCallConnected and starts a one-second join timeout poll. When the remote
 * stream starts, onRemoteStreamStarted joins the server room. That reply, or the room_state
 * listener added in setChannel, back-dates connectTime and starts the per-second tickTask, which
 * counts seconds, shows free-time tips and sends charge requests. Each way out reaches endCall,
 * which settles and then calls release; release sets destroyed, which nearly all callbacks check
 * first.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.melvalia.common.activities.SettlementActivity;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RandomFcmMatchSuccessBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.fragments.VideoRateFragment;
import com.android.randomchat.RandomVideoChatActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Coordinates one random voice match: it picks up the match-success record, joins the room,
 * listens to the room's Firebase nodes, runs the per-second call timer and charging, and ends the
 * call with settlement. Once release() has run, the instance is not reused.
 */
public class RandomVoiceChatHelper implements RtcFeatureListener {

    public static String logTag = "RtcRandomVoiceChatHelper";

    public Query globalGiftQuery;
    /**
     * Set by coinCallback when the balance is below the per-minute cost; once set, tickTask ends
     * the call at a fixed point in each cost cycle.
     */
    public boolean coinCheckPending;
    /**
     * Set first thing in release(); listeners and callbacks that arrive after teardown test it and
     * return.
     */
    public boolean destroyed;
    public ChildListenerHandle globalGiftListener;
    public ChildListenerHandle roomGiftListener;
    /**
     * Compared with UserUtils.getCurrentUserStatus() to choose the side of the call. When equal,
     * the code charges, shows free-time tips and takes beginMaleTimer; otherwise it runs violation
     * detection, shows the settlement screen and takes beginFemaleTimer.
     */
    public int matchType;
    /**
     * Set once, when free time first runs out, so the charge-or-end step in tickTask runs only
     * once.
     */
    public boolean settlementPending;
    public CallStateListener chatView;
    public Query conversationQuery;
    public FirebaseValueListener coinCostListener;
    public ProgressDialog progressDialog;
    public RoomConfig roomConfig;
    public ChildListenerHandle matchSuccessListener;
    public Query coinCostQuery;
    public Query roomStateQuery;
    /**
     * The showSeconds value at the last periodic charge request. The next request is due when
     * showSeconds is at least getCostInterval() beyond it.
     */
    public int lastCheckSeconds;
    /**
     * Set through setFemale; when true, tickTask subtracts the free seconds from the charged time
     * and the free-time countdown UI is used.
     */
    public boolean female;
    public FirebaseValueListener roomStateListener;
    public Query roomGiftQuery;
    public ChildListenerHandle conversationListener;
    public CountDownTimer timer;
    /**
     * Latches: once has_coin_cost is read as 1, coinCostValueListener ignores later snapshots, so
     * it never goes back to false.
     */
    public boolean coinCostEnabled;
    /**
     * True between attachView and onActivityPause.
     */
    public boolean registered;
    public Query matchQuery;
    /**
     * An elapsedRealtime base, back-dated by the seconds already spent in the room, so tickTask
     * can derive seconds from the clock and not from counting ticks.
     */
    public long connectTime;
    public FirebaseValueListener chatStateListener2;
    public String channelId;
    public JoinRoomCallback joinCallback;
    public Query chatTypeQuery;
    /**
     * Number of one-second join-timeout polls so far; resetJoinWait sets it back to zero.
     */
    public int joinWaitSeconds;
    public User roomInfo;
    /**
     * -1 means no match yet; setUid stores the value and getUid returns it. The join timeout,
     * coinCallback, endCall and onActivityClosed all branch on it.
     */
    public int matchId = -1;
    /**
     * Whole seconds of call time. tickTask updates it and endCall sends it for settlement. It
     * stays 0 until a timer starts, and the begin*Timer methods use that to start only once.
     */
    public int seconds = 0;
    /**
     * Empty until a match record or joinRoom sets it. tickTask and beginMaleTimer skip charge
     * requests while it is empty, and release skips fetchUserTrace.
     */
    public String roomNumber = "";
    public boolean videoCardActive = false;
    public boolean soundEnabled = true;
    /** The local microphone is muted; muteLocalAudio keeps the RTC stream in step. */
    public boolean micMuted;
    /** The gender and range the user matched with, as the match data gives them. */
    public String matchGender;
    public int matchRange;

    /**
     * Watches the room's coin_cost node to learn whether charging goes on after the video card is
     * used up.
     */
    public ValueEventListener coinCostValueListener = new ValueEventListener() {

        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            try {
                Logger2.info(logTag, "用户是否使用完视频卡后是否继续扣费监听 回调 snapshot ： " + snapshot.getValue());
                if (destroyed) {
                    return;
                }
                HashMap map = (HashMap) snapshot.getValue();

                Logger2.info(logTag, "用户是否使用完视频卡后是否继续扣费监听 回调 map ： " + map);
                if (map != null) {
                    if (coinCostEnabled) {
                        return;
                    }
                    Object status = map.get("has_coin_cost");
                    if (status != null) {
                        // Whole numbers from the Realtime Database arrive as Long, so the value is
                        // unboxed as Long before the compare with 1.
                        coinCostEnabled = (((Long) status).intValue() == 1);
                    }

                    Logger2.info(logTag, "用户是否使用完视频卡后是否继续扣费监听 是否继续扣费   ： " + coinCostEnabled);
                    // Only the female user on the side whose matchType differs from the current
                    // status sees the toast, and only once, since the latch above stops later
                    // snapshots.
                    if (coinCostEnabled && isFemale() && matchType != UserUtils.getCurrentUserStatus()) {
                        ToastHelper.showVideoCardCoinsCostToast(roomInfo.getUsername());
                    }
                }
            } catch (Throwable e) {
                e.getStackTrace();
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    /**
     * Listens to the room_state node. Its start_time says when the call began on the server, and
     * that value starts the local timer.
     */
    public ValueEventListener joinStateListener = new ValueEventListener() {
        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            // A cancelled read counts as a network failure: the event is logged even after
            // release, but the call is ended only while the helper is live.
            AppContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    AnalyticsHelper.onEvent(AppContext.getContext(), "featured_video_fb_error");
                    if (destroyed) {
                        return;
                    }
                    endCall(UserUtils.getCurrentUserStatus());
                    Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if (destroyed) {
                return;
            }
            AppContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Both timer methods read roomInfo, so nothing starts until setStreamInfo has
                    // supplied the remote user.
                    if (roomInfo == null) {
                        return;
                    }
                    if (Logger2.isLoggable()) {
                        Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 :  " + dataSnapshot);
                    }

                    HashMap map = (HashMap) dataSnapshot.getValue();
                    if (map == null) {
                        return;
                    }
                    Object jsonElement = map.get("start_time");
                    if (jsonElement == null) {
                        return;
                    }
                    long startTime = (Long) jsonElement;
                    // start_time is in seconds. remainingSeconds turns it into seconds already
                    // spent in the room, so a late joiner's timer starts at the same point as the
                    // other side's.
                    int beginTimeDuration = remainingSeconds(startTime);
                    if (Logger2.isLoggable()) {
                        Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true " +
                                " $$$$ startTime = " + startTime);
                        Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true " +
                                " $$$$ getServerTime = " + AccountManager.getInstance().getServerTime());
                    }

                    // Both begin*Timer methods start only while seconds is 0. Later room_state
                    // snapshots, or the joinVideoRoom reply arriving as well, therefore cannot
                    // restart a running timer.
                    if (matchType == UserUtils.getCurrentUserStatus()) {
                        beginMaleTimer(beginTimeDuration);
                    } else {
                        beginFemaleTimer(beginTimeDuration);
                    }
                    if (Logger2.isLoggable()) {
                        Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 beginTimeDuration = " + beginTimeDuration);
                    }
                }
            });
        }
    };

    /**
     * Watches chat_type under the channel. The map holds one state per user id, and only the
     * remote user's entry is read.
     */
    public ValueEventListener chatStateListener = new ValueEventListener() {

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            Logger2.info(logTag, "mRoomStaeEventChangeListener  onDataChange 通话状态发生改变");

            if (destroyed) {
                return;
            }
            AppContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    HashMap map = (HashMap) dataSnapshot.getValue();
                    if (map == null) {
                        return;
                    }
                    // The key is the remote user's id as a string. roomInfo must be set by now, or
                    // this line throws.
                    Long callerState = (Long) map.get(String.valueOf(roomInfo.getId()));
                    if (callerState == null) {
                        return;
                    }
                    // State 2 means the other side hung up
                    if (callerState.longValue() == 2L) {
                        Logger2.info(logTag, "对面挂断");
                        // The remote id is passed as callerId, so settlement records the other
                        // side as the one who ended the call.
                        endCall(roomInfo.getId());
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    };

    /**
     * Gets gifts sent anywhere, not just in this room. setChannel starts the query at the current
     * server time, so older gifts are not delivered. Records that fail to parse are dropped
     * without a message.
     */
    public ChildEventListener globalGiftChildListener = new ChildEventCallback() {

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String s) {
            Logger2.debug("全区广播", "全区礼物, 内容：" +
                    new Gson().toJson(dataSnapshot.getValue()));
            try {
                GlobalGiftBean globalGiftBean = dataSnapshot.getValue(GlobalGiftBean.class);
                Logger2.debug(getClass().getSimpleName(), " mGlobalGiftChangeChildListener globalGiftBean :  " + globalGiftBean);

                if (globalGiftBean != null && chatView != null) {
                    chatView.onGlobalGift(globalGiftBean);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * Passes each new conversation entry to the view as a raw snapshot. With no view attached, the
     * entry is dropped.
     */
    public ChildEventCallback conversationChildListener = new ChildEventCallback() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            if (chatView != null) {
                chatView.onConversation(dataSnapshot);
            }
        }
    };

    /**
     * Parses each new gift in this room's gift node and hands it to the view; records that cannot
     * be parsed are skipped.
     */
    public ChildEventCallback roomGiftChildListener = new ChildEventCallback() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            Logger2.debug(logTag, " mRoomGiftChangeChildListner onChildAdded :  " + dataSnapshot);
            try {
                RoomGiftBean roomGiftBean = dataSnapshot.getValue(RoomGiftBean.class);
                Logger2.debug(logTag, " mRoomGiftChangeChildListner roomGiftBean :  " + roomGiftBean);
                if (roomGiftBean != null && chatView != null) {
                    chatView.onRoomGift(roomGiftBean);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * The match query is limitToLast(1), so the newest existing record also arrives here when the
     * listener is attached. Writing isAvailable back as 0 claims the record, so a later delivery
     * of the same record is not acted on twice.
     */
    public ChildEventCallback matchSuccessChildListener = new ChildEventCallback() {

        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            try {
                RandomFcmMatchSuccessBean randomFcmMatchSuccessBean = snapshot.getValue(RandomFcmMatchSuccessBean.class);
                Logger2.debug(logTag, "onChildAdded  randomFcmMatchSuccessBean: " + randomFcmMatchSuccessBean);
                if (randomFcmMatchSuccessBean != null && randomFcmMatchSuccessBean.isAvailable() && getRoomConfig() != null) {
                    Logger2.debug(logTag, " 成功匹配开始加入房间 ");
                    Logger2.debug(logTag, "  randomFcmMatchSuccessBean : " + randomFcmMatchSuccessBean);
                    Logger2.debug(logTag, " onChildAdded ");
                    roomNumber = randomFcmMatchSuccessBean.getRoomId();
                    // The room number is the lookup key. The WeakReference points at the
                    // roomJoinCallback field, which this helper keeps for its whole life, so the
                    // callback is not lost while the request runs.
                    MatchRepository.searchUsers(roomNumber, "0", "entrance_random_voice_match_success", new WeakReference<>(roomJoinCallback));
                    randomFcmMatchSuccessBean.setIsAvailable(0);
                    snapshot.getRef().setValue(randomFcmMatchSuccessBean);

                } else if (randomFcmMatchSuccessBean != null && randomFcmMatchSuccessBean.isAvailable() && getRoomConfig() == null) {
                    // With no RoomConfig the record is still claimed but no room is joined, so the
                    // match is given up rather than left for a later pass.
                    randomFcmMatchSuccessBean.setIsAvailable(0);
                    snapshot.getRef().setValue(randomFcmMatchSuccessBean);

                    Logger2.debug(logTag, " randomFcmMatchSuccessBean.isIsavaiable() : " + randomFcmMatchSuccessBean.isAvailable());
                }
            } catch (Throwable e) {
                Logger2.debug(logTag, " onChildAdded  catch (Throwable e)  : " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * When the detector reports a bad call state, it stops the ticker first so no further charge
     * goes out. It then ends the call with the remote id, or only closes views if no remote user
     * is known.
     */
    public CheatDetector cheatDetector = new CheatDetector(new CheatDetector.CheatDetectionListener() {
        @Override
        public void onCheatDetected() {
            if (destroyed) {
                return;
            }

            if (Logger2.isLoggable()) {
                Logger2.info(logTag, "检测到当前视频状态不正确，进行结算");
                Logger2.info("CheatDetection", "检测到当前视频状态不正确，进行结算");
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            Toast.makeText(AppContext.getContext(), R.string.other_leave_room, Toast.LENGTH_SHORT).show();
            if (roomInfo != null) {
                endCall(roomInfo.getId());
            } else {
                destroyViews();
            }
        }
    });

    /**
     * Posted once a second after onCallConnected. It stops as soon as setUid gives a match id;
     * after 30 polls with no id it ends the call.
     */
    public Runnable joinTimeoutChecker = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            joinWaitSeconds++;
            Logger2.debug(logTag, "加入房间超时检测 已过去 " + joinWaitSeconds + "秒");
            if (getUid() != -1) {
                return;
            }
            if (joinWaitSeconds >= 30) {
                AnalyticsHelper.onEvent(AppContext.getContext(), "random_video_join_room_time_out");
                Logger2.debug(logTag, "加入房间超时 （10s）：自动为您自动匹配下一个");

                // Clears any other queued copy of this check before endCall runs.
                AppContext.removeCallbacks(joinTimeoutChecker);
                endCall(UserUtils.getCurrentUserStatus());
            } else {
                // Fewer than 30 polls so far, so it queues itself again for the next second.
                scheduleJoinTimeout();
            }
        }
    };

    /**
     * Runs once a second from startTicker's CountDownTimer, and is replayed in a burst by
     * runTaskTimes when a timer begins.
     */
    public RepeatingTask tickTask = new RepeatingTask(true) {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }

            // Counts up by one only when the clock has not passed connectTime. Otherwise seconds
            // comes from the clock, so missed ticks do not cause drift. Example: connectTime
            // 10,000 ms and now 73,400 ms give round(63.4) = 63.
            if (SystemClock.elapsedRealtime() <= connectTime) {
                seconds++;
            } else {
                seconds = Math.max(Math.round((SystemClock.elapsedRealtime() - connectTime) / 1000.0F), 0);
            }

            if (chatView != null) {
                chatView.updateDuration(TimeUtils.formatDurationHms(seconds));
            }
            // For a female user the charged time starts after the free seconds. Example: 60 free
            // seconds at second 45 give showSeconds -15 and leftSeconds 15.
            int showSeconds = seconds;
            if (isFemale()) {
                showSeconds = seconds - UserUtils.getFreeVideoSeconds();
                int leftSeconds = UserUtils.getFreeVideoSeconds() - seconds;
                if (matchType == UserUtils.getCurrentUserStatus()) {
                    // Shows the tip only in the last ten seconds of free time (1 to 10 left). A
                    // recharge prompt appears when UserUtils.getCardId() is below the match cost
                    // and the male card is hidden.
                    if (leftSeconds > 0 && leftSeconds < 11) {

                        if (chatView != null) {
                            chatView.showFreeTimeTip(true, AppContext.getContext().getString(R.string.second_s, leftSeconds));
                            if (!chatView.isMaleCardVisible()) {
                                if (UserUtils.getCardId() < UserUtils.getRandomVideoMatchCost()) {
                                    chatView.showRechargeDialog("entrance_coin_random_voice");
                                }
                                chatView.playMaleCardPulse();
                            }
                            chatView.setFreeTimeTipVisible(true);
                        }
                    } else {
                        // When free time is used up, it either sends the first charge request
                        // (balance covers the cost) or ends the call. settlementPending keeps this
                        // to one pass.
                        if (leftSeconds <= 0 && !settlementPending) {
                            settlementPending = true;
                            if (roomInfo != null && UserUtils.getCardId() >= UserUtils.getRandomVideoMatchCost()) {
                                MatchRepository.fetchRandomMatch(UserUtils.DEFAULT_MINUTES, roomInfo.getId(),
                                        roomNumber, channelId, coinCallback);
                            } else {
                                endCall(UserUtils.getCurrentUserStatus());
                            }
                        }
                        if (chatView != null) {
                            chatView.stopMaleCardAnimation();
                            chatView.setFreeTimeTipVisible(false);
                        }
                    }
                } else {
                    // The other side sees the countdown in red from getCardCountdownStart()
                    // seconds onward, showing the free seconds left.
                    if (seconds >= UserUtils.getCardCountdownStart()) {
                        if (chatView != null) {
                            chatView.highlightCountdown();
                            chatView.showCountdown(AppContext.getContext().getString(R.string.second_s, leftSeconds), Color.parseColor("#f44b77"));
                        }
                    } else {
                        if (chatView != null) {
                            chatView.setCountdownVisible(false);
                        }
                    }
                    // This check runs after the one above, so leftSeconds alone decides the final
                    // visibility: shown while free time remains, hidden with the card animation
                    // stopped after that.
                    if (leftSeconds > 0) {
                        if (chatView != null) chatView.setCountdownVisible(true);
                    } else {
                        if (chatView != null) {
                            chatView.setCountdownVisible(false);
                            chatView.stopFemaleCardAnimation();
                        }
                    }
                }
            }

            if (coinCheckPending) {
                // Example: with DEFAULT_MINUTES 1 and a cost of 60, the call ends when showSeconds
                // % 60 is 1, so at 1, 61, 121 and so on.
                if ((UserUtils.DEFAULT_MINUTES - (showSeconds % UserUtils.getRandomVideoMatchCost())) == 0) {
                    endCall(UserUtils.getCurrentUserStatus());
                    return;
                }
            }

            // A periodic charge request goes out every getCostInterval() seconds of showSeconds.
            // Example: interval 60 fires at 60, 120 and so on. roomConfig and roomInfo must be set
            // here. A negative showSeconds during free time never reaches the interval.
            if (matchType == UserUtils.getCurrentUserStatus()) {
                if (UserUtils.getRandomVideoMatchCost() > 0 &&
                        (showSeconds - lastCheckSeconds) >= getRoomConfig().getCostInterval() &&
                        !TextUtils.isEmpty(roomNumber)) {
                    MatchRepository.fetchRandomMatch(UserUtils.DEFAULT_MINUTES, roomInfo.getId(), roomNumber, channelId, coinCallback);
                    lastCheckSeconds = showSeconds;
                }
            }
        }
    };

    /**
     * Handles the room lookup sent after a match or by joinRoom. Code 200 with data hands the
     * stream user to VideoCallManager, keeps the channel id and joins the RTC channel. Code 202
     * means the other side is busy, so it ends the call. Any other reply is only logged.
     */
    public MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>> roomJoinCallback = new MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>>() {
        @Override
        public void onResult(boolean success, ApiResponse3<RoomJoinData> data) {
            if (destroyed) {
                return;
            }
            Logger2.debug(logTag, " iNetAddvideoOuterListner  data :" + data);
            if (success) {
                RoomJoinData dataData = data.getData();
                if (data.getCode() == 200 && dataData != null) {
                    Logger2.debug(logTag, " dataData  :" + dataData);

                    VideoCallManager.getInstance().setStreamInfo(dataData.getUser());
                    setChannelId(dataData.getChannelId());
                    onCallConnected(dataData.getToken(), getChannelId());
                } else if (data.getCode() == 202) {
                    Logger2.debug(logTag, " 对方忙绿  0：不在聊天室(离开)；1:等待中,2：正在视频聊天；3：正在拨打视频；4：被邀请视频   ");
                    Toast.makeText(AppContext.getContext(), R.string.video_lasy, Toast.LENGTH_SHORT).show();
                    endCall(UserUtils.getCurrentUserStatus());
                } else {
                    Logger2.debug(logTag, " iNetAddvideoOuterListner 接口返回异常 获取到房间号，以及用户信息失败 :");
                }
            }
        }
    };

    /**
     * Handles each charge reply. On success the balance is saved first, even when the call is
     * already over. While a match is live, a balance below the per-minute cost sets
     * coinCheckPending and shows the recharge dialog. A failure with code 203 ends the call at
     * once.
     */
    public MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>> coinCallback = new MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>>() {
        @Override
        public void onResult(boolean success, ApiResponse3<CoinBalance> data) {
            if (success) {
                CoinBalance balance = data.getData();

                UserUtils.setVideoCardStatus(balance.getCoins());

                if (getUid() == -1 || destroyed)
                    return;

                int cardCount = balance.getCoins();
                int coinsPerMinute = UserUtils.getRandomVideoMatchCost();

                if (cardCount < coinsPerMinute) {

                    Logger2.info(logTag, " 金币不足了，弹出金币弹窗 :" + balance);

                    coinCheckPending = true;

                    AnalyticsHelper.onEvent(AppContext.getContext(), "random_voice_not_enough_coins_tip_show");

                    if (chatView != null) {
                        chatView.showRechargeDialog("entrance_coin_random_voice");
                    }
                }
            } else {
                if (data != null && data.getCode() == 203) {
                    Logger2.info(logTag, " 金币不足扣费，立马开始结算，关闭视频");

                    Toast.makeText(AppContext.getContext(), R.string.your_balance_is_not_enough,
                            Toast.LENGTH_SHORT).show();
                    endCall(UserUtils.getCurrentUserStatus());
                }
                Logger2.info(logTag, "失败");
            }
        }
    };

    /**
     * Audio route changes switch the voice-highten control: enabled on disconnect, disabled on
     * connect. registerNetworkListener makes the same choice at start from isHeadsetConnected.
     */
    public AudioRouteListener networkListener = new AudioRouteListener() {
        @Override
        public void onDisconnected() {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread, so the view and destroyed are read there; views
                    // detached on pause are skipped.
                    if (!destroyed && chatView != null) {
                        chatView.setVoiceHightenEnabled(true);
                    }
                }
            });
        }

        @Override
        public void onConnected() {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && chatView != null) {
                        chatView.setVoiceHightenEnabled(false);
                    }
                }
            });
        }
    };

    /**
     * Keyed by each view's hashCode and held weakly, so closed activities can be collected. A
     * second view with the same hashCode replaces the entry.
     */
    public HashMap<Integer, WeakReference<CallStateListener>> viewRegistry = new HashMap<>();

    /**
     * For each node it removes the wrapper from its query, stops keepSynced, then nulls both the
     * wrapper and the listener inside it. Each pair is detached only if both query and wrapper
     * were created.
     */
    private void releaseListeners() {
        if (matchSuccessListener != null && matchQuery != null) {
            matchQuery.removeEventListener(matchSuccessListener);
            matchQuery.keepSynced(false);
        }
        matchSuccessListener = null;
        matchSuccessChildListener = null;
        if (globalGiftQuery != null && globalGiftListener != null) {
            globalGiftQuery.removeEventListener(globalGiftListener);
            globalGiftQuery.keepSynced(false);
        }
        globalGiftListener = null;
        globalGiftChildListener = null;
        if (roomGiftQuery != null && roomGiftListener != null) {
            roomGiftQuery.removeEventListener(roomGiftListener);
            roomGiftQuery.keepSynced(false);
        }
        roomGiftListener = null;
        roomGiftChildListener = null;
        if (conversationQuery != null && conversationListener != null) {
            conversationQuery.removeEventListener(conversationListener);
            conversationQuery.keepSynced(false);
        }
        conversationListener = null;
        conversationChildListener = null;

        if (roomStateQuery != null && roomStateListener != null) {
            roomStateQuery.removeEventListener(roomStateListener);
            roomStateQuery.keepSynced(false);
        }
        // joinStateListener is the listener inside roomStateListener; chatStateListener is the one
        // inside chatStateListener2.
        joinStateListener = null;
        roomStateListener = null;

        if (coinCostQuery != null && coinCostListener != null) {
            coinCostQuery.removeEventListener(coinCostListener);
            coinCostQuery.keepSynced(false);
        }
        coinCostListener = null;
        coinCostValueListener = null;

        if (chatTypeQuery != null && chatStateListener2 != null) {
            chatTypeQuery.removeEventListener(chatStateListener2);
            chatTypeQuery.keepSynced(false);
        }
        chatStateListener = null;
        chatStateListener2 = null;
    }

    // Seconds passed since the given server start time (in seconds), plus one; 0 when no start time is set.
    private int remainingSeconds(long startTime) {
        // Example: server time 1,000,065,400 ms and start 1,000,000 s give round(65.4) = 65, plus
        // one, so 66.
        return startTime != 0L
                ? Math.max(Math.round((AccountManager.getInstance().getServerTime() - startTime * 1000L) / 1000.0F), 0) + 1
                : 0;
    }

    /**
     * A CountDownTimer over Long.MAX_VALUE ms in practice never finishes, so it ticks once a
     * second until cancelled. The null check stops a second timer from starting.
     */
    private void startTicker() {
        if (timer == null) {
            (timer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tickTask.run();
                }

                @Override
                public void onFinish() {
                }
            }).start();
        }
    }

    /**
     * Closes the current view and takes it out of the registry, then closes every other registered
     * view still reachable.
     */
    private void destroyViews() {
        if (chatView != null) {
            chatView.close();
            viewRegistry.remove(Integer.valueOf(chatView.hashCode()));
        }
        for (WeakReference<CallStateListener> reference : viewRegistry.values()) {
            if (reference != null && reference.get() != null) {
                reference.get().close();
            }
        }
    }

    /**
     * Starts the join timeout count again from zero.
     */
    private void resetJoinWait() {
        joinWaitSeconds = 0;
        scheduleJoinTimeout();
    }

    /**
     * Starts only while seconds is 0. connectTime is set back by beginTimeDuration seconds, and
     * tickTask is replayed that many times with its flag false before the live ticker starts.
     * Example: 5 seconds in, connectTime is now minus 5,000 ms, so each replayed run gives seconds
     * 5.
     */
    private void beginFemaleTimer(int beginTimeDuration) {
        if (destroyed) {
            return;
        }
        boolean needStartTimer = (seconds == 0);
        if (needStartTimer) {
            connectTime = SystemClock.elapsedRealtime() - beginTimeDuration * 1000L;

            if (chatView != null) {
                chatView.onTimerStarted();
                chatView.setLivehostTipVisible(true);
            }
            runTaskTimes(tickTask, beginTimeDuration, false);
            startTicker();
            // roomInfo must be non-null here. The first countdown shows the full free-time length
            // in white, and tickTask later turns it red near the end.
            if (isFemale()) {
                ToastHelper.showVideoCardToast(roomInfo.getUsername());
                if (chatView != null) {
                    chatView.showCountdown(AppContext.getContext().getString(R.string.second_s, UserUtils.getFreeVideoSeconds()), Color.WHITE);
                }
            }
            if (Logger2.isLoggable()) {
                Logger2.info(logTag, "女性用户开始倒计时");
            }
        }
    }

    /**
     * Starts once, like beginFemaleTimer, with the same back-dated connectTime and replay. It also
     * records the remote id for the rating prompt and report screen, and sends the first charge
     * request with getCostInterval() as its first argument. roomInfo must be non-null.
     */
    private void beginMaleTimer(int beginTimeDuration) {
        if (destroyed) {
            return;
        }
        boolean needStartTimer = (seconds == 0);
        if (needStartTimer) {
            if (chatView != null) {
                chatView.onTimerStarted();
            }
            connectTime = SystemClock.elapsedRealtime() - beginTimeDuration * 1000L;
            VideoRateFragment.shouldShowRate = true;
            VideoRateFragment.pendingCallId = roomInfo.getId();
            RandomVideoChatActivity.reportTargetId = roomInfo.getId();
            runTaskTimes(tickTask, beginTimeDuration, false);
            startTicker();
            if (!TextUtils.isEmpty(roomNumber) && !isFemale()) {
                MatchRepository.fetchRandomMatch(getRoomConfig().getCostInterval(), roomInfo.getId(), roomNumber, channelId, coinCallback);
            }
            if (Logger2.isLoggable()) {
                Logger2.info(logTag, "男性用户开始倒计时");
            }
        }
    }

    private void scheduleJoinTimeout() {
        AppContext.postDelayed(joinTimeoutChecker, 1000L);
    }

    /**
     * Runs only on the side whose matchType differs from the current status. A female user passes
     * the free-time length and the upgrade minimum, both in ms; others pass only the upgrade
     * minimum.
     */
    private void startViolationDetection() {
        if (matchType == UserUtils.getCurrentUserStatus()) {
            return;
        }
        if (isFemale()) {
            cheatDetector.start(channelId, UserUtils.getFreeVideoSeconds() * 1000,
                    UserUtils.getUpgradeMinCardCount() * 1000, matchType);
        } else {
            cheatDetector.start(channelId, UserUtils.getUpgradeMinCardCount() * 1000, matchType);
        }
    }

    public RoomConfig getRoomConfig() {
        return roomConfig;
    }

    /**
     * Shows the connected state and the remote user, then joins the server room. The
     * JoinRoomCallback is created on the first call and reused after that.
     */
    @Override
    public void onRemoteStreamStarted(int uid, boolean isFirst) {
        Logger2.debug(logTag, "showConnectSuccesView   ");
        if (chatView != null) {
            chatView.setConnectState(false, true);
            if (roomInfo != null) {
                chatView.showUser(roomInfo);
            }
        }
        AnalyticsHelper.onEvent(AppContext.getContext(), "random_voice_match_success");

        if (joinCallback == null) {
            joinCallback = new JoinRoomCallback() {
                @Override
                public void onSuccess(@NonNull RoomStateResponse response) {
                    if (destroyed) {
                        return;
                    }
                    if (response.getCode() == 200) {
                        RoomStateResponse.RoomStateData data = response.getData();
                        if (data != null) {
                            UserUtils.setVideoCardStatus(data.getVideoCardStatus());
                        }
                        User.VideoCard card = response.getVideoCard();
                        if (card != null) {
                            UserUtils.updateUsedVideoCardCount(card.getUsedAmount());
                            EventBus.getDefault().post(new RoomInfoUpdatedEvent());
                        }
                        // Example: start time 0 gives 0, and any set start time gives at least 1.
                        int beginTimeDuration = remainingSeconds(response.getStartTime());

                        if (matchType == UserUtils.getCurrentUserStatus()) {
                            beginMaleTimer(beginTimeDuration);
                        } else {
                            // The other side starts only when the server gave a start time, since
                            // remainingSeconds returns 0 for a missing one.
                            if (beginTimeDuration > 0) {
                                beginFemaleTimer(beginTimeDuration);
                            }
                        }

                        startViolationDetection();

                    } else {
                        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                        endCall(UserUtils.getCurrentUserStatus());
                    }
                }

                @Override
                public void onFailure() {
                    if (destroyed) {
                        return;
                    }
                    // A failed join only shows a toast; the call stays up, and the join timeout
                    // and room_state listener can still move it on.
                    Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                }
            };
        }
        MatchRepository.joinVideoRoom(roomNumber, joinCallback);
        if (chatView != null) {
            chatView.setGiftPanelVisible(true);
        }
        ReviewPrompter.recordMatchSuccess();
    }

    @Override
    public void setUid(int matchId) {
        this.matchId = matchId;
    }

    public boolean isFemale() {
        return female;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * destroyed is set before teardown, so callbacks that arrive mid-release return. channelId is
     * cleared here, after endCall has already passed it to settlement.
     */
    @Override
    public void release() {
        destroyed = true;
        channelId = null;
        AudioRouteMonitor.getInstance().removeListener(networkListener);
        releaseListeners();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (cheatDetector != null) {
            cheatDetector.stop();
        }
        VideoCallManager.getInstance().leaveChannel();

        if (!TextUtils.isEmpty(roomNumber)) {
            MatchRepository.fetchUserTrace(roomNumber);
        }

        AppContext.removeCallbacks(joinTimeoutChecker);

        // Shows any pending rating prompt, using the flags beginMaleTimer set.
        VideoRateFragment.showPendingRate(AppContext.getContext());
        RtcFloatWindowManager.getInstance().hide();
    }

    public int getMatchType() {
        return matchType;
    }

    /**
     * With a live match, the call goes on after the activity closes. Without overlay permission
     * the user is asked for it (request code 800); with it, only the views close. With no match,
     * the views close and everything is released.
     */
    @Override
    public void onActivityClosed(Activity activity) {
        if (getUid() != -1) {
            if (!FloatPermissionUtil.hasOverlayPermission(AppContext.getContext())) {
                DialogUtils.showChatSuspensionDialog(activity, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        FloatPermissionUtil.requestOverlayPermission(activity, 800);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                destroyViews();
            }

        } else {
            destroyViews();
            release();
        }
    }

    /**
     * Drops the view so callbacks stop reaching the paused activity. The call moves to a floating
     * window (mode 3) when the helper is live and the float permission is granted.
     */
    @Override
    public void onActivityPause() {
        registered = false;
        chatView = null;
        if (!destroyed && FloatPermissionUtil.isFloatPermissionGranted(AppContext.getContext())) {
            RtcFloatWindowManager.getInstance().show(3, roomInfo);
        }
    }

    public void setFemale(boolean isFemale) {
        this.female = isFemale;
    }

    public String getChannelId() {
        return channelId;
    }

    // Runs the task the given number of times with its flag temporarily set to the given value.
    public void runTaskTimes(RepeatingTask task, int count, boolean active) {
        // The flag is saved and put back, so a replay run with false leaves tickTask's own
        // setting, true from construction, as it was.
        boolean savedActive = task.isRepeating();
        task.setRepeating(active);
        for (int i = 0; i < count; i++) {
            task.run();
        }
        task.setRepeating(savedActive);
    }

    public void setCoinCheckPending(boolean v) {
        this.coinCheckPending = v;
    }

    /**
     * Listens for match-success records under the current user status, taking only the newest and
     * keeping it synced. The listener handle is kept for releaseListeners.
     */
    public void subscribeMatchSuccess() {
        matchSuccessListener = new ChildListenerHandle(matchSuccessChildListener);

        matchQuery = ChatDatabase.getReference2(6)
                .child(String.valueOf(UserUtils.getCurrentUserStatus()))
                .limitToLast(1);
        matchQuery.keepSynced(true);
        matchQuery.addChildEventListener(matchSuccessListener);
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public boolean isCoinCheckPending() {
        return coinCheckPending;
    }

    @Override
    public void setStreamInfo(User user) {
        this.roomInfo = user;
    }

    @Override
    public void onRemoteUserOffline() {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                Toast.makeText(AppContext.getContext(), R.string.other_leave_room, Toast.LENGTH_SHORT).show();
                if (roomInfo != null) {
                    endCall(roomInfo.getId());
                }
            }
        });
    }

    /**
     * The activity must implement CallStateListener, or the cast throws. Showing the call in an
     * activity hides the floating window.
     */
    @Override
    public void attachView(Activity activity) {
        registered = true;
        chatView = (CallStateListener) activity;
        RtcFloatWindowManager.getInstance().hide();
    }

    /**
     * Attaches six listeners under the channel: chat type (last 3), global gifts from the current
     * server time, room gifts (last 1), conversations (last 2), room state, and coin cost (last
     * 1). Each wrapper and query is kept so releaseListeners can detach it.
     */
    @Override
    public void setChannel(String channelId) {
        this.channelId = channelId;
        Logger2.debug(logTag, "addRoomStateListener channel : " + channelId);
        chatStateListener2 = new FirebaseValueListener(chatStateListener);
        chatTypeQuery = ChatDatabase.getReference2(7)
                .child(channelId + "/chat_type")
                .limitToLast(3);
        chatTypeQuery.addValueEventListener(chatStateListener2);
        chatTypeQuery.keepSynced(true);

        globalGiftListener = new ChildListenerHandle(globalGiftChildListener);
        globalGiftQuery = ChatDatabase.getReference2(9)
                .child("Gifts")
                .orderByChild("timestamp")
                .startAt(AccountManager.getInstance().getServerTime());
        globalGiftQuery.addChildEventListener(globalGiftListener);
        globalGiftQuery.keepSynced(true);

        roomGiftListener = new ChildListenerHandle(roomGiftChildListener);
        roomGiftQuery = ChatDatabase.getReference2(7)
                .child(channelId + "/gift")
                .limitToLast(1);
        roomGiftQuery.keepSynced(true);
        roomGiftQuery.addChildEventListener(roomGiftListener);

        conversationListener = new ChildListenerHandle(conversationChildListener);
        conversationQuery = ChatDatabase.getReference2(7)
                .child(channelId + "/Conversations")
                .limitToLast(2);
        conversationQuery.keepSynced(true);
        conversationQuery.addChildEventListener(conversationListener);

        roomStateListener = new FirebaseValueListener(joinStateListener);
        roomStateQuery = ChatDatabase.getReference2(7)
                .child(channelId + "/room_state");
        roomStateQuery.keepSynced(true);
        roomStateQuery.addValueEventListener(roomStateListener);

        coinCostListener = new FirebaseValueListener(coinCostValueListener);
        coinCostQuery = ChatDatabase.getReference2(7)
                .child(channelId + "/coin_cost")
                .limitToLast(1);
        coinCostQuery.keepSynced(true);
        coinCostQuery.addValueEventListener(coinCostListener);
    }

    public void setRoomConfig(RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    /**
     * Joins the RTC channel with the token, applies the stored video-card and sound flags, and
     * starts the 30-poll join timeout.
     */
    public void onCallConnected(String agoraToken, String channelId) {
        VideoCallManager.getInstance().joinChannelQuiet(agoraToken, channelId);
        VideoCallManager.getInstance().setVideoCardActive(isVideoCardActive());
        VideoCallManager.getInstance().setSoundEnabled(isSoundEnabled());
        resetJoinWait();
    }

    /**
     * Unlike setVideoCardActive, this also passes the flag to the running call.
     */
    public void setNotifyAndSave(boolean isVideoCardActive) {
        setVideoCardActive(isVideoCardActive);
        VideoCallManager.getInstance().setVideoCardActive(isVideoCardActive);
    }

    public void setVideoCardActive(boolean videoCardActive) {
        this.videoCardActive = videoCardActive;
    }

    /**
     * chatView is used at once, so a view must be attached before this is called.
     */
    public void registerNetworkListener() {
        AudioRouteMonitor.getInstance().addListener(networkListener);
        if (AudioRouteMonitor.getInstance().isHeadsetConnected(AppContext.getContext())) {
            chatView.setVoiceHightenEnabled(false);
        } else {
            chatView.setVoiceHightenEnabled(true);
        }
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void muteLocalAudio(boolean muted) {
        micMuted = muted;
        VideoCallManager.getInstance().muteLocalAudio(muted);
    }

    public void setMatchGender(String matchGender) {
        this.matchGender = matchGender;
    }

    public void setMatchRange(int matchRange) {
        this.matchRange = matchRange;
    }

    /**
     * Joins a known room without waiting in the queue: the room's token is requested as on a
     * match, and roomJoinCallback joins the RTC channel.
     */
    public void joinRoom(String roomKey, String roomNumber) {
        setRoomNumber(roomNumber);
        // roomKey is the lookup key, while roomNumber, stored above, is what charge requests and
        // the trace call use.
        MatchRepository.searchUsers(roomKey, "0", "entrance_random_voice_match_success", new WeakReference<>(roomJoinCallback));
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    @Override
    public int getUid() {
        return matchId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isVideoCardActive() {
        return videoCardActive;
    }

    public User getRoomInfo() {
        return roomInfo;
    }

    @Override
    public void onConnectionFailed() {
        // Posted to the UI thread, so endCall and its views run there.
        AppContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                endCall(UserUtils.getCurrentUserStatus());
            }
        });
    }

    public void setSoundEnabledAndApply(boolean soundEnabled) {
        setSoundEnabled(soundEnabled);
        VideoCallManager.getInstance().setSoundEnabled(soundEnabled);
    }

    /**
     * With a live match it settles via uploadPhotoInfo using the current seconds and callerId.
     * With no match it only closes views. release() always follows, before settlement returns.
     */
    public void endCall(int callerId) {
        if (getUid() != -1) {
            // Only the side whose matchType differs from the current status waits on a progress
            // dialog. With overlay permission it uses the app context and a non-Activity window
            // (last argument true); failing that it uses the attached view; with neither, no
            // dialog is shown.
            if (matchType != UserUtils.getCurrentUserStatus()) {
                Context context;
                if (FloatPermissionUtil.hasOverlayPermission(AppContext.getContext())) {
                    context = AppContext.getContext();
                } else if (chatView != null) {
                    context = (Context) chatView;
                } else {
                    context = null;
                }
                if (context != null) {
                    progressDialog = DialogUtils.createProgressDialog(context, false, false, !(context instanceof Activity));
                }
            }
            // channelId and seconds are read now, before release() below clears channelId, so
            // settlement gets the call's values.
            MatchRepository.uploadPhotoInfo(channelId, seconds, callerId, null, new MatchRepository.ResultCallback2<SettlementResult>() {
                @Override
                public void onResult(boolean success, SettlementResult data) {
                    if (progressDialog != null) progressDialog.dismiss();
                    // A call that lasted more than 0 seconds blocks the partner's id once and
                    // posts RoomEndEvent; isBlockedId prevents a duplicate.
                    if (roomInfo != null && !UserUtils.isBlockedId(roomInfo.getId()) && seconds > 0) {
                        UserUtils.blockId(roomInfo.getId());
                        EventBus.getDefault().post(new RoomEndEvent(roomInfo.getId(), roomInfo.getUsername(), roomInfo.getPicture(), roomInfo.getDeviceToken(), 1));
                    }
                    if (success) {
                        // The balance string is parsed as a float and truncated, so "12.5" is
                        // stored as 12.
                        UserUtils.setVideoCardStatus((int) Float.parseFloat(data.getBalance()));
                        if (matchType != UserUtils.getCurrentUserStatus()) {
                            SettlementActivity.start(AppContext.getContext(), roomInfo, seconds, callerId, matchType, 3, data);
                        }
                    }
                    // This side closes views only after the settlement reply, so the dialog and
                    // settlement screen come first.
                    if (matchType != UserUtils.getCurrentUserStatus()) {
                        destroyViews();
                    }
                }
            });

            // The side whose matchType equals the current status closes views at once, without
            // waiting for settlement.
            if (matchType == UserUtils.getCurrentUserStatus()) {
                destroyViews();
            }
        } else {
            destroyViews();
        }
        release();
    }

    public void registerView(CallStateListener callStateListener) {
        // Becomes the current view and is also recorded in the registry, so destroyViews can close
        // it later even after chatView changes.
        this.chatView = callStateListener;
        viewRegistry.put(callStateListener.hashCode(), new WeakReference<>(callStateListener));
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onRemoteVideoUpdated(int state) {
    }
}
