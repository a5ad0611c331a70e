/*
 * Runs one random video call from match to settlement. A Firebase child listener picks up a match
 * entry, and a token request starts the call through VideoCallManager. A once-per-second join
 * check gives up after 30 ticks. Either the room join reply or the room_state node starts a
 * per-second ticker, which keeps elapsedSeconds, drives the video-card countdown and sends
 * periodic charge requests whose replies can flag a low balance or end the call. The per-room
 * queries registered in setChannel feed hang-up, gift, chat, moderation and charging events to the
 * screen held in videoView. Most branches split on whether roomType equals the current user id;
 * only that side sends charge requests.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melvalia.common.activities.SettlementActivity;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RandomFcmMatchSuccessBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.fragments.VideoRateFragment;
import com.android.randomchat.RandomVideoChatActivity;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RandomVideoChatHelper implements RtcFeatureListener {

    public static String logTag = "RtcRandomVideoChatHelper";

    /**
     * Value behind getUid and setUid. It is -1 until setUid stores another value, and hangUp,
     * joinTimeoutTask, attachView, costCallback and onActivityClosed each branch on whether it is
     * still -1.
     */
    public int connectionState = -1;
    public String channelName;
    /**
     * Whole seconds of the call as computed by the ticker. A value of 0 also tells startCountUp
     * and startHostCountdown that neither has started the clock yet, which is how the second
     * caller is skipped.
     */
    public int elapsedSeconds = 0;
    /**
     * Number of joinTimeoutTask runs since resetAndSchedule; the task gives up when this reaches
     * 30.
     */
    public long elapsedTicks;
    /**
     * Compared with UserUtils.getUserId() throughout. When equal, this side counts up, sends
     * charge requests and closes its screens straight after asking for settlement. When different,
     * this side runs the host countdown and opens the settlement screen from the settlement reply.
     */
    public int roomType;
    public String roomId = "";
    /**
     * Elapsed-realtime instant the call is treated as having started. It is set back by the
     * seconds that already passed, so the ticker can recompute elapsedSeconds from the clock
     * instead of counting ticks.
     */
    public long startElapsedMillis;
    /**
     * Set by finishInternal so that a second finish does not request settlement again; release
     * clears it.
     */
    public boolean stopping;
    /**
     * Turned on by costCallback when the returned balance is under one interval's coin cost. While
     * it is set, the ticker shows the seconds left in the current cost interval.
     */
    public boolean costing;
    /**
     * Latched from the room's coin_cost node; once it is true, coinCostValueListener stops reading
     * the node.
     */
    public boolean hasCoinCost;
    public boolean usingVideoCard;
    public boolean inVideo;
    public RandomChatView videoView;
    public RoomConfig cardInfo;
    /**
     * Set on the first tick at which the free video-card seconds are used up, so the switch to
     * paid time, or the hang-up, happens only once.
     */
    public boolean costExhausted;
    /**
     * Guards the single startRecording2 call made per call; release resets it.
     */
    public boolean cameraStarted;
    /**
     * True between attachView and onActivityPause. It decides whether the remote video is bound to
     * the screen or to the floating window.
     */
    public boolean attached;
    public User roomInfo;
    /**
     * Set by the first hangUp or release and never cleared in this class. Once set, most callbacks
     * and hangUp itself return early, so this helper ignores further events.
     */
    public boolean disposed;
    /**
     * Endless one-second timer created by startTimer that drives the ticker; hangUp and release
     * cancel it and set it to null.
     */
    public CountDownTimer countDownTimer;
    public boolean coinCostChecked;
    /** A coin purchase completed during this call. */
    public boolean recharged;
    public boolean localVideoMuted;
    /** The screen swapped the tiles: the remote video is the small one. */
    public boolean remoteSmall;
    /**
     * The tmpRes value at the last periodic charge request. The next request waits until tmpRes
     * has moved a full cost interval past it.
     */
    public int lastRemainingSeconds;
    /**
     * Shown by requestSettlement on the host side and dismissed in its reply.
     */
    public ProgressDialog progressDialog;
    /**
     * Created once in onRemoteStreamStarted and never cleared here, which limits the room join
     * request to one per helper.
     */
    public JoinRoomCallback joinRoomListener;

    /**
     * Each query is paired with a wrapper listener in the next block. removeListeners needs both
     * the query and its wrapper to detach the listener.
     */
    public Query chatTypeQuery;
    public Query giftsQuery;
    public Query giftQuery;
    public Query blacklistQuery;
    public Query roomStateQuery;
    public Query conversationsQuery;
    public Query coinCostQuery;
    public Query randomMatchQuery;

    /**
     * Wrappers around the anonymous listeners further down, built in setChannel and
     * addMatchListener. Note that giftsListener wraps globalGiftChildListener and
     * globalGiftListener wraps giftChildListener, so the names cross.
     */
    public FirebaseValueListener chatTypeListener;
    public ChildListenerHandle giftsListener;
    public ChildListenerHandle globalGiftListener;
    public FirebaseValueListener blacklistListener;
    public FirebaseValueListener roomStateListener;
    public ChildListenerHandle conversationsListener;
    public FirebaseValueListener coinCostListener;
    public ChildListenerHandle randomMatchListener;


    /**
     * Per-second call tick. It recomputes elapsedSeconds from the clock and derives tmpRes as the
     * billable seconds. It updates the countdown views and issues charge requests. It runs every
     * second from countDownTimer, and also several times in a row through runRepeatedly to catch
     * up on seconds that already passed.
     */
    public RepeatingTask ticker = new RepeatingTask(true) {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void run() {
            if (disposed) return;
            // The increment is used only while the clock has not passed the start instant;
            // otherwise the seconds come from the clock. For example, 5,400 ms past start rounds
            // to 5 and 5,600 ms rounds to 6.
            if (SystemClock.elapsedRealtime() <= startElapsedMillis) {
                elapsedSeconds++;
            } else {
                elapsedSeconds = Math.max(Math.round((SystemClock.elapsedRealtime() - startElapsedMillis) / 1000F), 0);
            }
            int tmpRes = elapsedSeconds;
            if (usingVideoCard) {
                // With a card, tmpRes is the elapsed time minus the free seconds and is negative
                // during the free period, while remaing counts down to 0. For example, 60 free
                // seconds at 52 elapsed give tmpRes -8 and remaing 8.
                tmpRes = elapsedSeconds - UserUtils.getFreeVideoSeconds();
                int remaing = UserUtils.getFreeVideoSeconds() - elapsedSeconds;
                // Count-up side: during the last ten free seconds it shows a hint and the
                // countdown; once the free time is gone it moves the call to paid time.
                if (roomType == UserUtils.getUserId()){
                    // A remaing value from 1 to 10 inclusive selects the warning.
                    if (remaing > 0  && remaing < 11) {
                        if (videoView != null) {
                            videoView.showHint(true, AppContext.getContext().getString(R.string.second_s, remaing));
                            if (!videoView.isVideoCardDurationShown()) {
                                // The recharge offer is checked only while the card countdown is
                                // not yet showing, and opens only if the screen's balance is under
                                // one charge.
                                if (cardInfo != null && videoView.getCoinBalance() < cardInfo.getCoinCost()) {
                                    videoView.showCoinRecharge("entrance_coin_random_video");
                                }
                                videoView.startCountdown();
                            }
                            videoView.setTimerVisible(true);
                        }
                    } else {
                        // Runs once, at the first tick with no free seconds left. If there is a
                        // partner and getCurrentUserRank reaches the card's coin cost, a charge is
                        // requested; otherwise the call ends as card over.
                        if (cardInfo != null && remaing <= 0) {
                            if (!costExhausted) {
                                costExhausted = true;
                                if (getRoomInfoValue() != null && UserUtils.getCurrentUserRank() >= cardInfo.getCoinCost()){
                                    if (videoView != null){
                                        videoView.setCoinCost(cardInfo.getCoinCost());
                                    }
                                    int costInterval = cardInfo.getCostInterval();
                                    int userId = getRoomInfoValue().getId();
                                    MatchRepository.fetchRandomMatch(costInterval, userId, RandomVideoChatHelper.this.roomId, channelName, costCallback);
                                } else {
                                    hangUp(true, "entrance_user_card_over");
                                }
                            }
                        }
                        // Reached for remaing of 11 or more and for 0 or less, so the countdown is
                        // hidden outside the ten-second window.
                        if (videoView != null) {
                            videoView.stopCountdown();
                            videoView.setTimerVisible(false);
                        }

                    }
                }else {
                    // Host side: once elapsedSeconds reaches the configured start, the countdown
                    // is shown in pink with the free seconds left.
                    if (elapsedSeconds >= UserUtils.getCardCountdownStart()) {
                        Logger2.info("VideoCardActivity", "达到后台配置服务器倒计时时间 ，主播开始显示视频卡倒计时");
                        //执行视频卡 倒计时  逻辑
                        if (videoView != null) {
                            videoView.startCountdown();
                            videoView.showCountdown(AppContext.getContext().getString(R.string.second_s, remaing), Color.parseColor("#f44b77"));
                        }
                    } else {
                        Logger2.info("VideoCardActivity", "还未达到后台配置服务器倒计时时间");
                        if (videoView != null) {
                            videoView.setCountdownVisible(false);
                        }
                    }
                    //显示倒计时界面
                    if (remaing > 0) {
                        // Visibility ends up following remaing: the view is shown while free
                        // seconds remain, even before the configured start; with none left, the
                        // view's animation is cleared and it is hidden.
                        if (videoView != null) {
                            videoView.setCountdownVisible(true);
                        }
                    } else {
                        if (videoView != null) {
                            videoView.clearVideoCardAnimation();
                            videoView.setCountdownVisible(false);
                        }
                    }
                }
            }
          
            //用户做服务端控制通话时长逻辑
            if (costing && cardInfo != null) {
                // With costing on, shows the seconds left in the current cost interval. For
                // example, an interval of 60 and tmpRes of 75 give 60 - 15 = 45.
                int leftSeconds = cardInfo.getCostInterval() - tmpRes % cardInfo.getCostInterval();
                if (videoView != null) {
                    videoView.setCostTipText(AppContext.getContext().getString(R.string.video_coins_tip, cardInfo.getCostInterval(), Math.max(leftSeconds, 0)));
                }
                if (leftSeconds <= 0) {
                    hangUp(true, "entrance_card_not_enough");
                    return;
                }
            }
            if (videoView != null) {
                // The duration label uses elapsedSeconds, not tmpRes, so the free card seconds
                // count toward it.
                videoView.setDurationText(TimeUtils.formatDurationHms(elapsedSeconds));
            }

            // Periodic charge on the count-up side. With interval 60 and lastRemainingSeconds 0,
            // it fires at tmpRes 60 and then at 120. With a card, tmpRes stays negative through
            // the free seconds, so no periodic request is sent then.
            if (cardInfo != null && roomType == UserUtils.getUserId() && cardInfo.getCostInterval() > 0 && tmpRes - lastRemainingSeconds >= cardInfo.getCostInterval() && !TextUtils.isEmpty(roomId)) {
                if (videoView != null) {
                    videoView.setCoinCost(cardInfo.getCoinCost());
                }
                int costInterval = cardInfo.getCostInterval();
                int userId = getRoomInfoValue().getId();
                MatchRepository.fetchRandomMatch(costInterval, userId, roomId, channelName, costCallback);
                // Storing tmpRes rather than adding the interval means a late tick shifts the next
                // charge by the same delay: a charge at 61 moves the next one to 121.
                lastRemainingSeconds = tmpRes;
            }
        }
    };

    /**
     * For each query, detaches the wrapper, stops keeping the query synced, then nulls both the
     * wrapper and the inner anonymous listener. After this, neither listener is reachable from
     * this helper.
     */
    private void removeListeners() {
        if (giftsQuery != null && giftsListener != null) {
            giftsQuery.removeEventListener(giftsListener);
            giftsQuery.keepSynced(false);
        }
        giftsListener = null;
        globalGiftChildListener = null;

        if (giftQuery != null && globalGiftListener != null) {
            giftQuery.removeEventListener(globalGiftListener);
            giftQuery.keepSynced(false);
        }
        globalGiftListener = null;
        giftChildListener = null;

        if (blacklistQuery != null && blacklistListener != null) {
            blacklistQuery.removeEventListener(blacklistListener);
            blacklistQuery.keepSynced(false);
        }
        blacklistValueListener = null;
        blacklistListener = null;

        if (roomStateQuery != null && roomStateListener != null) {
            roomStateQuery.removeEventListener(roomStateListener);
            roomStateQuery.keepSynced(false);
        }
        roomStateValueListener = null;
        roomStateListener = null;

        if (conversationsQuery != null && conversationsListener != null) {
            conversationsQuery.removeEventListener(conversationsListener);
            conversationsQuery.keepSynced(false);
        }
        conversationsListener = null;
        conversationsChildListener = null;

        if (coinCostQuery != null && coinCostListener != null) {
            coinCostQuery.removeEventListener(coinCostListener);
            coinCostQuery.keepSynced(false);
        }
        coinCostListener = null;
        coinCostValueListener = null;

        if (randomMatchQuery != null && randomMatchListener != null) {
            randomMatchQuery.removeEventListener(randomMatchListener);
            randomMatchQuery.keepSynced(false);
        }
        randomMatchListener = null;
        matchChildListener = null;

        if (chatTypeQuery != null && chatTypeListener != null) {
            chatTypeQuery.removeEventListener(chatTypeListener);
            chatTypeQuery.keepSynced(false);
        }
        callStateListener = null;
        chatTypeListener = null;
    }

    /**
     * Runs only on the host side. Both counts are passed multiplied by 1000, and the free
     * video-card seconds are added only when a card is in use.
     */
    private void startCheatCheck() {
        if (roomType == UserUtils.getUserId()) return;
        if (usingVideoCard) {
            cheatDetector.start(channelName, UserUtils.getFreeVideoSeconds() * 1000, UserUtils.getUpgradeMinCardCount() * 1000, roomType);
        } else {
            cheatDetector.start(channelName, UserUtils.getUpgradeMinCardCount() * 1000, roomType);
        }
    }

    /**
     * Seconds passed since the given server start time (in seconds), plus one; 0 when no start time is known.
     */
    private int remainingSeconds(long beginTime) {
        // Server time is in milliseconds and beginTime in seconds, hence the factor 1000. For
        // example, beginTime 1,000 and server time 1,012,400 give 12.4, which rounds to 12, plus
        // one is 13. A start in the future clamps to 0 and returns 1.
        return beginTime != 0 ? Math.max(Math.round((AccountManager.getInstance().getServerTime() - beginTime * 1000) / 1000F), 0) + 1 : 0;
    }


    /**
     * Starts the host-side clock once. It sets the start back by left seconds, runs the ticker
     * left times to catch up, then starts the one-second timer. The room_state listener and the
     * join reply can both call this, and the elapsedSeconds check turns the second call into only
     * a log line.
     */
    private void startHostCountdown(int left) {
        if (disposed) return;
        if (elapsedSeconds == 0) {
            // A left value of 13 moves the start back by 13,000 ms, so each catch-up run computes
            // elapsedSeconds as 13.
            startElapsedMillis = SystemClock.elapsedRealtime() - left * 1000L;
            if (videoView != null) {
                videoView.clearTimers();
                videoView.setLivehostTipVisible(true);
            }
            runRepeatedly(ticker, left, false);
            startTimer();
            // With a card, a toast names the partner and the free seconds from UserUtils are shown
            // in white.
            if (usingVideoCard) {
                ToastHelper.showVideoCardToast(roomInfo.getUsername());
                if (videoView != null) {
                    videoView.clearTimers();
                    videoView.showCountdown(AppContext.getContext().getString(R.string.second_s, UserUtils.getFreeVideoSeconds()), Color.WHITE);
                }
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "主播开始倒计时");
        }
    }

    /**
     * Starts the count-up clock the same way as startHostCountdown and arms the rating prompt and
     * report target for the partner. Without a video card it sends the first charge at once; with
     * a card, the first charge waits until the ticker finds the free seconds used up.
     */
    private void startCountUp(int left) {
        if (disposed) return;
        if (elapsedSeconds == 0) {
            if (videoView != null) {
                videoView.clearTimers();
            }
            startElapsedMillis = SystemClock.elapsedRealtime() - left * 1000L;
            VideoRateFragment.shouldShowRate = true;
            VideoRateFragment.pendingCallId = roomInfo.getId();
            RandomVideoChatActivity.reportTargetId = roomInfo.getId();
            runRepeatedly(ticker, left, false);
            startTimer();
            if (!TextUtils.isEmpty(roomId) && !usingVideoCard && cardInfo != null) {
                if (videoView != null){
                    videoView.setCoinCost(cardInfo.getCoinCost());
                }
                MatchRepository.fetchRandomMatch(cardInfo.getCostInterval(), roomInfo.getId(), roomId, channelName, costCallback);
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "用户开始倒计时");
        }
    }

    /**
     * Uses CountDownTimer as an endless one-second clock: with Long.MAX_VALUE it does not finish
     * in practice, so onFinish is empty. The null check stops repeated starts from adding a second
     * timer that would double every tick.
     */
    private void startTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ticker.run();
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }


    /**
     * Reply to each charge request. A success with a config stores the returned coin count, and if
     * that count is under one interval's cost it turns costing on and opens the low-balance
     * dialog. Code 203 ends the call as out of coins. Any other outcome, including a success while
     * cardInfo is null, ends the call as a cost error.
     */
    public MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>> costCallback = new MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>>() {
        @Override
        public void onResult(boolean success, ApiResponse3<CoinBalance> data) {
            if (success && cardInfo != null) {
                CoinBalance coinBalance = data.getData();
                Logger2.info(logTag, " netVideoChatCostOuterListner isSuccess:" + success);
                Logger2.info(logTag, " netVideoChatCostOuterListner data:" + coinBalance);
                if (videoView != null) {
                    videoView.setCoinCostValue(cardInfo.getCoinCost());
                }
                // The balance is stored before the connection and disposed checks, so a reply that
                // arrives after hang-up still updates it.
                UserUtils.setVideoCardStatus(coinBalance.getCoins());

                if (getUid() == -1 || disposed) return;

                if (!coinCostChecked) {
                    coinCostChecked = true;
                }

                // Example: with a cost of 60, a reply of 45 coins turns costing on, while a reply
                // of 60 coins does not.
                if (coinBalance.getCoins() < cardInfo.getCoinCost()) {
                    costing = true;
                    Logger2.info(logTag, " 金币不足了，弹出金币弹窗 :" + coinBalance);
                    if (videoView != null) {
                        videoView.showLowBalanceDialog(true);
                    }
                }
            } else if (data != null && data.getCode() == 203) {
                Logger2.info(logTag, " 金币不足扣费，立马开始结算，关闭视频");
                hangUp(true, "entrance_cost_not_enough");
            } else {
                Logger2.info(logTag, " 其他错误");
                hangUp(true, "entrance_cost_error");
            }
        }
    };

    /**
     * Watches the newest entry under this user's id in match reference 2, which matchChildListener
     * consumes. The wrapper is kept so removeListeners can detach it.
     */
    public void addMatchListener() {
        randomMatchListener = new ChildListenerHandle(matchChildListener);
        randomMatchQuery = ChatDatabase.getReference2(2).child(String.valueOf(UserUtils.getUserId())).limitToLast(1);
        randomMatchQuery.keepSynced(true);
        randomMatchQuery.addChildEventListener(randomMatchListener);
    }

    /**
     * The stopping flag makes settlement run only once. The settled user id is the current user's
     * when statistics is set, otherwise the partner's. The count-up side closes its screens here
     * at once; the host side closes them in the settlement reply.
     */
    private void finishInternal(boolean statistics, String reason) {
        if (isStopping()) return;
        setStopping(true);
        requestSettlement(statistics ? UserUtils.getUserId() : getRoomInfoValue().getId(), reason);
        if (roomType == UserUtils.getUserId()) {
            releaseActivity();
        }
    }

    /**
     * Common exit for errors, timeouts and remote leaves; disposed makes it act once. It shows a
     * toast chosen by entrance and cancels the timer. It then either closes the screens, when the
     * call never connected and no seconds were counted, or settles through handleReport. Finally
     * release tears everything down.
     */
    public void hangUp(boolean statistics, String entrance) {
        Logger2.info(logTag, "挂断视频，entrance： " + entrance);
        if (disposed) return;
        disposed = true;
        // An entrance string not listed here shows no toast but still ends the call.
        if ("entrance_other_refuse_invite_user".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
        } else if ("entrance_video_status_error".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
        } else if ("entrance_remote_left".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
        } else if ("entrance_connection_lost".equals(entrance) || "entrance_error".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        } else if ("entrance_cost_not_enough".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
        } else if ("entrance_cost_error".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        } else if ("entrance_join_in_cancel".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        } else if ("entrance_join_room_timeout".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip), Toast.LENGTH_SHORT).show();
        } else if ("entrance_join_in_failed".equals(entrance) || "entrance_join_in_error".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
        } else if ("entrance_violations".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.video_denied_self, Toast.LENGTH_LONG).show();
        } else if ("entrance_other_violations".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.video_denied_other, Toast.LENGTH_LONG).show();
        } else if ("entrance_get_agora_video_token_202".equals(entrance)
                || "entrance_get_agora_video_token_error".equals(entrance)
                || "entrance_get_agora_video_token_failed".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.video_lasy, Toast.LENGTH_SHORT).show();
        } else if ("entrance_user_card_over".equals(entrance)) {
            Toast.makeText(AppContext.getContext(), R.string.your_balance_is_not_enough, Toast.LENGTH_SHORT).show();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The room is notified with 3 for a join timeout and 2 for other early exits.
        boolean isJoinTimeout = "entrance_join_room_timeout".equals(entrance);
        // A call counts as never started only if no connection state was stored and the clock
        // never ran; if either happened, the call goes to settlement.
        if (getUid() == -1 && elapsedSeconds <= 0) {
            Logger2.info(logTag, "未成功连接视频，调用finish");
            if (statistics && !TextUtils.isEmpty(roomId)) {
                // Runs before release, which clears roomId.
                MatchRepository.searchUsers(roomId, String.valueOf(isJoinTimeout ? 3 : 2), "entrance_feature_close", null);
            }
            releaseActivity();
        } else {
            Logger2.info(logTag, "成功连接视频，调用handleReport");
            handleReport(statistics, entrance);
        }
        // Runs after settlement has been requested, so channelName had already been passed to the
        // upload before release clears it.
        release();
    }

    public boolean isCostingValue() {
        return costing;
    }

    /**
     * Reads the room's blacklist map, keyed by user id. A value of 1 for this user or for the
     * partner shows a toast, and this user's flag takes precedence. It only informs and does not
     * end the call; a value that is not a Long throws and is caught below.
     */
    public ValueEventListener blacklistValueListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if (disposed) return;
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getRoomInfoValue() == null) return;
                        Logger2.info(logTag, "mRoomViolationsStaeEventChangeListener  onDataChange 鉴黄状态发生改变");
                        HashMap hashObject = (HashMap) dataSnapshot.getValue();
                        if (hashObject != null) {
                            Object selfValue = hashObject.get(String.valueOf(UserUtils.getUserId()));
                            // A missing key counts as 0, meaning not flagged.
                            int baseIsRecommendedViolation = selfValue != null ? ((Long) selfValue).intValue() : 0;
                            Object otherValue = hashObject.get(String.valueOf(getRoomInfoValue().getId()));
                            int baseIsViolation = otherValue != null ? ((Long) otherValue).intValue() : 0;
                            if (baseIsRecommendedViolation == 1 || baseIsViolation == 1) {
                                if (baseIsRecommendedViolation == 1) {
                                    Logger2.info(logTag, "鉴黄 ：自己鉴黄违规");
                                    Toast.makeText(AppContext.getContext(), R.string.video_denied_self, Toast.LENGTH_LONG).show();
                                    // 自身鉴黄
                                } else {
                                    Logger2.info(logTag, "鉴黄  ：对方违规");
                                    Toast.makeText(AppContext.getContext(), R.string.video_denied_other, Toast.LENGTH_LONG).show();
                                    // 对方鉴黄
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger2.info(logTag, "mRoomViolationsStaeEventChangeListener  e.getMessage ：" + e.getMessage());
                        e.getStackTrace();
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };
    /**
     * When the room's start_time (in seconds) appears, starts this side's clock with the seconds
     * already passed; the start methods ignore this once their clock is running. If the read is
     * cancelled, the call ends as a join cancel.
     */
    public ValueEventListener roomStateValueListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if (disposed) return;
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getRoomInfoValue() == null) return;
                    if (Logger2.isDebugEnabled()) {
                        Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变");
                    }

                    HashMap hashObject = (HashMap) dataSnapshot.getValue();
                    if (hashObject != null) {
                        Object startTimeValue = hashObject.get("start_time");
                        if (startTimeValue != null) {
                            long startTime = (Long) startTimeValue;
                            int beginTimeDuration = remainingSeconds(startTime);
                            if (Logger2.isDebugEnabled()) {
                                Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true  $$$$ startTime = " + startTime);
                                Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true  $$$$ getServerTime = " + AccountManager.getInstance().getServerTime());
                            }

                            if (roomType == UserUtils.getUserId()) {
                                startCountUp(beginTimeDuration);
                            } else {
                                startHostCountdown(beginTimeDuration);
                            }
                            if (Logger2.isDebugEnabled()) {
                                Logger2.info(logTag, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 beginTimeDuration = " + beginTimeDuration);
                            }

                        }
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hangUp(true, "entrance_join_in_cancel");
                }
            });
        }
    };
    /**
     * Watches the room's chat_type map; when the partner's entry reads 2, the call ends without
     * statistics.
     */
    public ValueEventListener callStateListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            Logger2.info(logTag, "mRoomStaeEventChangeListener  onDataChange 通话状态发生改变");
            if (disposed) return;
            AppContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HashMap hashObject = (HashMap) dataSnapshot.getValue();
                    if (hashObject == null) return;
                    Long talkState = (Long) hashObject.get(String.valueOf(getRoomInfoValue().getId()));
                    if (talkState != null && talkState == 2L) {
                        Logger2.info(logTag, "对面挂断");
                        hangUp(false, "entrance_other_refuse_invite_user");
                    }
                }
            });
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };

    /**
     * Joins the room named by roomId without waiting for a match: its token is requested as on a
     * match, and videoTokenCallback starts the call.
     */
    public void joinRoom() {
        if (!TextUtils.isEmpty(roomId)) {
            MatchRepository.searchUsers(roomId, "0", "entrance_random_voice_match_success", new WeakReference<>(videoTokenCallback));
        }
    }

    public boolean isRemoteSmall() {
        return remoteSmall;
    }

    public void setRemoteSmall(boolean remoteSmall) {
        this.remoteSmall = remoteSmall;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    /**
     * Restarts the join check from zero, so each token reply gives the connection a fresh 30
     * ticks.
     */
    public void resetAndSchedule() {
        elapsedTicks = 0;
        scheduleJoinTimeout();
    }

    private void scheduleJoinTimeout() {
        AppContext.postDelayed(joinTimeoutTask, 1000);
    }

    /**
     * Both branches settle through finishInternal. For a popular user with a report dialog open,
     * an extra releaseActivity is posted three seconds later, and it is skipped if disposed is set
     * when it runs.
     */
    private void handleReport(boolean isBlock, String entrance) {
        if (AppConfigManager.isPopularUser()) {
            finishInternal(isBlock, entrance);
            if (ReportController.getInstance().isDialogShowing()) {
                Logger2.info(logTag, "主播举报中");
                AppContext.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (disposed) return;
                        releaseActivity();
                    }
                }, 3000L);
            }
        } else {
            finishInternal(isBlock, entrance);
            Logger2.info(logTag, "正常显示结算页");
        }
    }

    /**
     * Counts once per second while no connection state is stored; at 30 ticks, about 30 seconds
     * after resetAndSchedule, it hangs up as a join timeout. Once getUid is no longer -1 it stops
     * rescheduling itself.
     */
    public Runnable joinTimeoutTask = new Runnable() {
        @Override
        public void run() {
            elapsedTicks++;
            Logger2.info(logTag, "加入房间超时检测 已过去 " + elapsedTicks + "秒");
            if (getUid() == -1) {
                if (elapsedTicks >= 30) {
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip), Toast.LENGTH_SHORT).show();
                    hangUp(true, "entrance_join_room_timeout");
                } else {
                    scheduleJoinTimeout();
                }
            }
        }
    };

    /**
     * Starts the dual recording once per call, then hands the remote surface to VideoCallManager:
     * the screen's view while attached, otherwise the floating window's view.
     */
    @Override
    public void onRemoteVideoUpdated(int streamId) {
        if (!cameraStarted) {
            cameraStarted = true;
            DualVideoRecorder.getInstance().startRecording2(UserUtils.getUserId(), ReportController.getInstance());
        }
        RemoteAgoraTextureView remoteView;
        if (videoView != null && attached) {
            remoteView = videoView.getRemoteView();
        } else {
            remoteView = RtcFloatWindowManager.getInstance().getRemoteVideo();
        }
        if (remoteView != null) {
            VideoCallManager.getInstance().setRemoteView(remoteView);
        }
    }

    /**
     * Hangs up when the video state is detected as incorrect.
     */
    public CheatDetector cheatDetector = new CheatDetector(new CheatDetector.CheatDetectionListener() {
        @Override
        public void onCheatDetected() {
            if (disposed) return;
            if (Logger2.isDebugEnabled()) {
                Logger2.info(logTag, "检测到当前视频状态不正确，进行结算");
                Logger2.info("CheatDetection", "检测到当前视频状态不正确，进行结算");
            }
            hangUp(false, "entrance_video_status_error");
        }
    });

    /**
     * Reads has_coin_cost from the room's coin_cost node until it reads 1. On the host side with a
     * video card, that first 1 shows a toast naming the partner. Later changes are ignored because
     * hasCoinCost is never reset here.
     */
    public ValueEventListener coinCostValueListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            try {
                Logger2.info("VideoCardActivity", "用户是否使用完视频卡后是否继续扣费监听 回调 snapshot ： " + dataSnapshot.getValue());
                if (disposed) return;
                HashMap hashObject = (HashMap) dataSnapshot.getValue();
                Logger2.info("VideoCardActivity", "用户是否使用完视频卡后是否继续扣费监听 回调 map ： " + hashObject);
                if (hashObject != null && !hasCoinCost) {
                    Object coinCostValue = hashObject.get("has_coin_cost");
                    if (coinCostValue != null) {
                        hasCoinCost = ((Long) coinCostValue).intValue() == 1;
                    }
                    Logger2.info("VideoCardActivity", "用户是否使用完视频卡后是否继续扣费监听 是否继续扣费   ： " + hasCoinCost);
                    Logger2.info("VideoCardActivity", "用户是否使用完视频卡后是否继续扣费监听 是否是使用了视频卡   mIsUserRandomCard ：： " + usingVideoCard);
                    if (hasCoinCost && usingVideoCard && roomType != UserUtils.getUserId()) {
                        ToastHelper.showVideoCardCoinsCostToast(getRoomInfoValue().getUsername());
                    }
                }
            } catch (Throwable e) {
                e.getStackTrace();
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };
    /**
     * Consumes a new match entry. An available entry with a config stores its room id, requests
     * the call token and is written back as unavailable. An available entry without a config is
     * only marked unavailable. Unavailable entries are ignored.
     */
    public ChildEventAdapter matchChildListener = new ChildEventAdapter() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                RandomFcmMatchSuccessBean randomFcmMatchSuccessBean = dataSnapshot.getValue(RandomFcmMatchSuccessBean.class);
                Logger2.trace(logTag, "onChildAdded  randomFcmMatchSuccessBean: " + randomFcmMatchSuccessBean);
                if (randomFcmMatchSuccessBean != null && randomFcmMatchSuccessBean.isAvailable() && cardInfo != null) {
                    Logger2.trace(logTag, " 成功匹配开始加入房间 ");
                    Logger2.trace(logTag, "  randomFcmMatchSuccessBean : " + randomFcmMatchSuccessBean);
                    Logger2.trace(logTag, " onChildAdded ");
                    roomId = randomFcmMatchSuccessBean.getRoomId();
                    MatchRepository.searchUsers(roomId, "0", "entrance_random_voice_match_success", new WeakReference<>(videoTokenCallback));
                    randomFcmMatchSuccessBean.setIsAvailable(0);
                    // Writing the entry back with availability 0 means any later read of it fails
                    // the isAvailable check.
                    dataSnapshot.getRef().setValue(randomFcmMatchSuccessBean);
                } else if (randomFcmMatchSuccessBean != null && randomFcmMatchSuccessBean.isAvailable() && cardInfo == null) {
                    randomFcmMatchSuccessBean.setIsAvailable(0);
                    dataSnapshot.getRef().setValue(randomFcmMatchSuccessBean);
                    Logger2.trace(logTag, " randomFcmMatchSuccessBean.isIsavaiable() : " + randomFcmMatchSuccessBean.isAvailable());
                }
            } catch (Throwable e) {
                Logger2.trace(logTag, " onChildAdded  catch (Throwable e)  : " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Token reply for a match or for joinRoom. Code 200 with data starts the call with the
     * returned channel name and room id, keeps that room id in channelName for settlement and the
     * cheat check, and starts the join timeout. Code 202, which means the partner is busy, and
     * every other outcome end the call, each with its own entrance.
     */
    public MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>> videoTokenCallback = new MatchRepository.ResultCallback2<ApiResponse3<RoomJoinData>>() {

        @Override
        public void onResult(boolean isSuccess, ApiResponse3<RoomJoinData> data) {
            if (disposed) return;
            Logger2.trace(logTag, " iNetAddvideoOuterListner  data :" + data);
            if (isSuccess) {
                RoomJoinData dataData = data.getData();
                int code = data.getCode();
                if (code == 200 && dataData != null) {
                    Logger2.trace(logTag, " dataData  :" + dataData);
                    VideoCallManager.getInstance().setStreamInfo(dataData.getUser());
                    channelName = dataData.getRoomId();
                    String dataDatachannelName = dataData.getChannelName();
                    VideoCallManager.getInstance().startCall(dataDatachannelName, channelName);
                    resetAndSchedule();
                    if (videoView != null) {
                        videoView.onVideoTokenReady();
                    }
                } else if (code == 202) {
                    Logger2.trace(logTag, " 对方忙绿  0：不在聊天室(离开)；1:等待中,2：正在视频聊天；3：正在拨打视频；4：被邀请视频   ");
                    hangUp(true, "entrance_get_agora_video_token_202");
                } else {
                    hangUp(true, "entrance_get_agora_video_token_error");
                    Logger2.trace(logTag, " iNetAddvideoOuterListner 接口返回异常 获取到房间号，以及用户信息失败 :");
                }
            } else {
                hangUp(true, "entrance_get_agora_video_token_failed");
                Logger2.trace(logTag, " iNetAddvideoOuterListner 接口返回异常 获取到房间号，以及用户信息失败 :");
            }
        }
    };

    /**
     * Forwards each new conversation child to the screen. Events that arrive while no screen is
     * attached are dropped, because onActivityPause sets videoView to null.
     */
    public ChildEventListener conversationsChildListener = new ChildEventAdapter() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            if (videoView != null) {
                videoView.onConversationAdded(dataSnapshot);
            }
        }
    };

    /**
     * Room gift events from the room's gift node, limited to the last one, are passed to the
     * screen; parse errors are swallowed.
     */
    public ChildEventListener giftChildListener = new ChildEventAdapter() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                RoomGiftBean roomGiftBean = dataSnapshot.getValue(RoomGiftBean.class);
                Logger2.trace(getClass().getSimpleName(), " mRoomGiftChangeChildListner roomGiftBean :  " + roomGiftBean);
                if (roomGiftBean != null && videoView != null) {
                    videoView.handleRoomGift(roomGiftBean);
                }
            } catch (Throwable e) {

            }
        }
    };

    /**
     * Gifts from the shared Gifts tree from the server time at setChannel onward are shown by the
     * screen; the raw value is logged as JSON before parsing.
     */
    public ChildEventListener globalGiftChildListener = new ChildEventAdapter() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildName) {
            Logger2.trace("全区广播", "全区礼物, 内容：" + new Gson().toJson(dataSnapshot.getValue()));
            try {
                GlobalGiftBean giftBean = dataSnapshot.getValue(GlobalGiftBean.class);
                Logger2.trace("全区广播", " mGlobalGiftChangeChildListener globalGiftBean :  " + giftBean);
                if (giftBean != null && videoView != null) {
                    videoView.handleGlobalGift(giftBean);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    public boolean isUsingVideoCard() {
        return usingVideoCard;
    }

    /**
     * Detaches the screen. While the call is live and overlay permission exists, the floating
     * window of type 2 takes over with the partner's info.
     */
    @Override
    public void onActivityPause() {
        attached = false;
        videoView = null;
        if (!disposed) {
            //挂断的时候不显示，
            if (FloatPermissionUtil.hasFloatPermission(AppContext.getContext())) {
                RtcFloatWindowManager.getInstance().show(2, roomInfo);
            }
        }
    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * A remote leave is treated as a hang-up without statistics.
     */
    @Override
    public void onRemoteUserOffline() {
        hangUp(false, "entrance_remote_left");
    }

    /**
     * Posted to the UI thread because hangUp shows toasts and touches views.
     */
    @Override
    public void onConnectionFailed() {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hangUp(true, "entrance_connection_lost");
            }
        });
    }

    /**
     * Runs when the partner's stream starts: binds the remote video if asked, clears the matching
     * tip, joins the room once, logs the match event, enables gifts and asks for an app review.
     */
    @Override
    public void onRemoteStreamStarted(int uid, boolean fromCallingPage) {
        if (fromCallingPage) {
            onRemoteVideoUpdated(uid);
        }
        if (videoView != null) {
            videoView.setMatchingTip(false, "");
        }
        // The join reply stores the card status and the used card count, starts this side's clock
        // from the room start time and begins the cheat check. On the host side, remainingSeconds
        // returns 0 only for a start time of 0, and in that case no clock is started from this
        // reply.
        if (joinRoomListener == null) {
            this.joinRoomListener = new JoinRoomCallback() {
                @Override
                public void onSuccess(@NonNull RoomStateResponse response) {
                    if (disposed) {
                        return;
                    }
                    if (response.getCode() == 200) {
                        RoomStateResponse.RoomStateData info = response.getData();
                        if (info != null) {
                            UserUtils.setVideoCardStatus(info.getVideoCardStatus());
                        }

                        User.VideoCard videoCard = response.getVideoCard();
                        if (videoCard != null) {
                            UserUtils.updateUsedVideoCardCount(videoCard.getUsedAmount());
                            EventBus.getDefault().post(new RoomInfoUpdatedEvent());
                        }
                        int beginTimeDuration = remainingSeconds(response.getStartTime());
                        if (roomType == UserUtils.getUserId()) {
                            startCountUp(beginTimeDuration);
                        } else if (beginTimeDuration > 0) {
                            startHostCountdown(beginTimeDuration);
                        }
                        startCheatCheck();
                    } else {
                        hangUp(true, "entrance_join_in_error");
                    }
                }

                @Override
                public void onFailure() {
                    hangUp(true, "entrance_join_in_failed");
                }
            };
            if (!TextUtils.isEmpty(roomId)) {
                // No request is sent if roomId is empty, and because the callback already exists,
                // no later call retries the join.
                MatchRepository.joinVideoRoom(roomId, joinRoomListener);
            }
        }
        AnalyticsTracker.onEvent(AppContext.getContext(), "random_video_match_success");
        if (videoView != null) {
            videoView.setGiftSendEnabled(true);
            videoView.bindUserInfo();
        }

        ReviewPrompter.requestReview();
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Takes the activity as the screen. If the call is already connected, the remote surface is
     * bound now, or once the view reaches a window if it is not in one yet. If the floating window
     * is on, it is hidden and the camera preview moves into the screen.
     */
    @Override
    public void attachView(Activity activity) {
        attached = true;
        videoView = (RandomChatView)activity;
        if (getUid() != -1) {
            if (videoView != null) {
                RemoteAgoraTextureView remoteView = videoView.getRemoteView();
                if (remoteView.isAttachedToWindow()) {
                    VideoCallManager.getInstance().setRemoteView(remoteView);
                } else {
                    remoteView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            VideoCallManager.getInstance().setRemoteView(remoteView);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
            }
        }
        if (RtcFloatWindowManager.getInstance().isEnabled()) {
            RtcFloatWindowManager.getInstance().hide();
            if (videoView != null) {
                BeautyCameraManager.getInstance().start(videoView.getPreviewContainer());
            }
        }
    }

    /**
     * Registers the per-room listeners under reference 3 (chat_type, gift, blacklist, room_state,
     * Conversations and coin_cost) and the shared Gifts tree under reference 9. Each inner
     * listener is wrapped and the wrapper stored so removeListeners can detach it. The blacklist
     * query is the one not kept synced.
     */
    @Override
    public void setChannel(String roomId) {
        if (Logger2.isDebugEnabled()) {
            Logger2.info(logTag, "addRoomListener  channel : " + roomId);

        }


        channelName = roomId;
        chatTypeListener = new FirebaseValueListener(callStateListener);
        chatTypeQuery = ChatDatabase.getReference2(3).child(roomId + "/chat_type").limitToLast(3);
        chatTypeQuery.addValueEventListener(chatTypeListener);
        chatTypeQuery.keepSynced(true);

        giftsListener = new ChildListenerHandle(globalGiftChildListener);
        // Ordering by timestamp and starting at the current server time skips gifts sent before
        // this point.
        giftsQuery = ChatDatabase.getReference2(9).child("Gifts")
                .orderByChild("timestamp").startAt(AccountManager.getInstance().getServerTime());
        giftsQuery.addChildEventListener(giftsListener);
        giftsQuery.keepSynced(true);

        globalGiftListener = new ChildListenerHandle(giftChildListener);
        giftQuery = ChatDatabase.getReference2(3).child(roomId + "/gift").limitToLast(1);
        giftQuery.addChildEventListener(globalGiftListener);
        giftQuery.keepSynced(true);

        blacklistListener = new FirebaseValueListener(blacklistValueListener);
        blacklistQuery = ChatDatabase.getReference2(3).child(roomId + "/blacklist").limitToLast(2);
        blacklistQuery.addValueEventListener(blacklistListener);

        roomStateListener = new FirebaseValueListener(roomStateValueListener);
        roomStateQuery = ChatDatabase.getReference2(3).child(roomId + "/room_state");
        roomStateQuery.keepSynced(true);
        roomStateQuery.addValueEventListener(roomStateListener);

        conversationsListener = new ChildListenerHandle(conversationsChildListener);
        conversationsQuery = ChatDatabase.getReference2(3).child(roomId + "/Conversations").limitToLast(2);
        conversationsQuery.keepSynced(true);
        conversationsQuery.addChildEventListener(conversationsListener);

        coinCostListener = new FirebaseValueListener(coinCostValueListener);
        coinCostQuery = ChatDatabase.getReference2(3).child(roomId + "/coin_cost").limitToLast(1);
        coinCostQuery.keepSynced(true);
        coinCostQuery.addValueEventListener(coinCostListener);

    }

    /**
     * If the screen closes before connection, everything is released. After connection the call
     * stays live: without overlay permission only a dialog is shown offering to request it
     * (request code 800); with permission the screens are destroyed and the floating window
     * carries the call.
     */
    @Override
    public void onActivityClosed(Activity finishActivity) {
        if (getUid() == -1) {
            releaseActivity();
            release();
        } else {
            if (!FloatPermissionUtil.hasFloatPermission(AppContext.getContext())) {
                DialogUtils.showChatSuspensionDialog(finishActivity, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        FloatPermissionUtil.requestFloatPermission(finishActivity, 800);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            } else {
                releaseActivity();
            }

        }
    }

    /**
     * Destroys the current screen and removes its map entry first, so the loop does not destroy it
     * twice, then destroys every other screen still reachable through a weak reference.
     */
    private void releaseActivity() {
        if (videoView != null) {
            videoView.destroyView();
            activityMap.remove(videoView.hashCode());
        }
        for (WeakReference<RandomChatView> r : activityMap.values()) {
            if (r != null && r.get() != null)
                r.get().destroyView();
        }
    }

    /**
     * 记录Activity
     */
    public HashMap<Integer, WeakReference<RandomChatView>> activityMap = new HashMap<>();

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setUsingVideoCard(boolean userVideoCard) {
        this.usingVideoCard = userVideoCard;
    }

    /**
     * Also records the screen in activityMap, keyed by its hashCode with a weak reference, so
     * releaseActivity can still reach it after videoView has been cleared.
     */
    public void setVideoView(RandomChatView videoView) {
        this.videoView = videoView;
        activityMap.put(videoView.hashCode(), new WeakReference<>(videoView));
    }

    @Override
    public void setStreamInfo(User roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setCardInfo(RoomConfig cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Tears down the call: stops the camera and the call, detaches all Firebase listeners, and
     * cancels the timer, the cheat detector and the pending join check. It reports the room
     * through fetchUserTrace before clearing roomId, shows any pending rating and hides the
     * floating window. stopping is cleared but disposed stays set, so hangUp still returns early
     * afterwards.
     */
    @Override
    public void release() {
        setStopping(false);
        disposed = true;
        channelName = null;
        cameraStarted = false;
        BeautyCameraManager.getInstance().stop();
        VideoCallManager.getInstance().reset();
        removeListeners();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (cheatDetector != null) {
            cheatDetector.stop();
        }
        // Removing the posted join check stops a timeout hang-up from firing after teardown.
        AppContext.removeCallbacks(joinTimeoutTask);
        if (!TextUtils.isEmpty(roomId)) {
            MatchRepository.fetchUserTrace(roomId);
            roomId = null;
        }
        VideoRateFragment.showPendingRate(AppContext.getContext());
        RtcFloatWindowManager.getInstance().hide();
    }

    /**
     * Returns the stored connection state, which is -1 until setUid stores another value.
     */
    @Override
    public int getUid() {
        return connectionState;
    }

    @Override
    public void setUid(int connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isStopping() {
        return stopping;
    }

    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    public void setLocalVideoMuted(boolean localVideoMuted) {
        this.localVideoMuted = localVideoMuted;
    }

    /**
     * Uploads the settlement with the channel, the elapsed seconds, the settled user id and the
     * reason. The host side first shows a progress dialog: on the application context, flagged as
     * non-activity, when overlay permission is granted, otherwise on the screen.
     */
    public void requestSettlement(final int beloved, final String reason) {
        if (roomType != UserUtils.getUserId()) {
            Context context = null;
            if (FloatPermissionUtil.isFloatPermissionGranted(AppContext.getContext())) {
                context = AppContext.getContext();
            } else if (videoView != null) {
                context = (Context)videoView;
            }
            if (context != null) {
                progressDialog = DialogUtils.createProgressDialog(context, false, false, !(context instanceof Activity));
            }

        }
        // channelName and elapsedSeconds are read now, before release clears channelName.
        MatchRepository.uploadPhotoInfo(channelName, elapsedSeconds, beloved, reason, new MatchRepository.ResultCallback2<SettlementResult>() {
            @Override
            public void onResult(boolean isSuccess, SettlementResult data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // After a call with counted seconds, the partner is blocked and a RoomEndEvent is
                // posted; the isBlockedId check keeps a repeat settlement from posting it again.
                if (getRoomInfoValue() != null && !UserUtils.isBlockedId(getRoomInfoValue().getId()) && elapsedSeconds > 0) {
                    UserUtils.blockId(getRoomInfoValue().getId());
                    EventBus.getDefault().post(new RoomEndEvent(
                            getRoomInfoValue().getId(),
                            getRoomInfoValue().getUsername(),
                            getRoomInfoValue().getPicture(),
                            getRoomInfoValue().getDeviceToken(),
                            1
                    ));
                }
                if (isSuccess) {
                    // The balance string is parsed as a float and truncated, so "12.7" stores 12.
                    UserUtils.setVideoCardStatus((int) Float.parseFloat(data.getBalance()));
                    // Only the host side opens SettlementActivity, with mode 2, and closes its
                    // screens here.
                    if (getRoomType() != UserUtils.getUserId()) {
                        SettlementActivity.start(AppContext.getContext(), roomInfo, elapsedSeconds, beloved, getRoomType(),2, data);

                    }
                }
                if (getRoomType() != UserUtils.getUserId()) {
                    releaseActivity();
                }
            }
        });

    }

    public User getRoomInfoValue() {
        return roomInfo;
    }

    /**
     * Calls the task synchronously, repeats times, with its repeating flag temporarily set to
     * immediate, and restores the old flag afterwards. With zero or negative repeats it only sets
     * and restores the flag. The start methods use it to replay seconds that already passed.
     */
    public void runRepeatedly(RepeatingTask repeatingTask, int repeats, boolean immediate) {
        boolean oldValue = repeatingTask.isRepeating();
        repeatingTask.setRepeating(immediate);
        for (int i = 0; i < repeats; i++) {
            repeatingTask.run();
        }
        repeatingTask.setRepeating(oldValue);
    }

    public boolean isInVideoValue() {
        return inVideo;
    }

    public void setInVideoValue(boolean inVideoValue) {
        this.inVideo = inVideoValue;
    }

    public String getChannelNameValue() {
        return channelName;
    }

    public void setCostingValue(boolean costing) {
        this.costing = costing;
    }

    /** The screen reports a completed coin purchase during this call. */
    public void setRecharged(boolean recharged) {
        this.recharged = recharged;
    }

    /**
     * A nonzero value makes both start methods skip starting the clock.
     */
    public void setElapsedSecondsValue(int elapsedSecondsValue) {
        this.elapsedSeconds = elapsedSecondsValue;
    }

    public int getElapsedSecondsValue() {
        return elapsedSeconds;
    }

    public RoomConfig getCardInfoValue() {
        return cardInfo;
    }

}
