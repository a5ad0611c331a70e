/*
 * Runs one featured one-to-one video call from the moment its room and channel are known until it
 * is settled and torn down. setChannel subscribes to the room's Firebase nodes. The room_state
 * node or the join-room response then gives a server start time, which calcElapsedSince turns into
 * elapsed seconds that seed startRoomTimer on the paying side or startAnchorTimer on the other
 * side. Both start a one-second ticker that runs tickTask to show the duration and video-card
 * countdowns and to charge once per period. Throughout, comparing costCoinsUserId with
 * UserUtils.getCurrentUserStatus() decides which side pays. Every ending goes through hangUp,
 * which settles a connected call and then calls release; the one-way released flag makes later
 * callbacks return early.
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
import android.view.View;
import android.widget.Toast;

import com.melvalia.common.activities.SettlementActivity;
import com.melvalia.common.bean.videochat.FireBaseVideoCardBean;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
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

/**
 * Receives the RTC layer's callbacks (remote video, remote offline, connection loss, activity
 * lifecycle) and keeps all per-call state in fields shared by its anonymous listeners and static
 * accessors.
 */
public class RtcFeatureChatHelper implements RtcFeatureListener {

	public RandomChatView videoView;
	public String channel;
	public User chatUser;
	public String roomId;
	public boolean hasCoinCost;
	/**
	 * RTC uid state set through setUid; -1 means not connected yet, which the join timeout,
	 * hangUp, attachView and onActivityClosed test to tell a call that never connected from one
	 * that did.
	 */
	public int connectStatus = -1;
	/**
	 * Call duration in seconds, recomputed each tick from joinStartMillis; 0 also means the clock
	 * has not started, the only state in which startRoomTimer and startAnchorTimer set it up.
	 */
	public int elapsedSeconds;
	/**
	 * Value of the billing clock (countdownSeconds in tickTask) at the last periodic charge; the
	 * next charge fires once the clock is a full DEFAULT_MINUTES past it.
	 */
	public int lastCostSecond;
	/**
	 * elapsedRealtime at which the call is taken to have begun, backdated by the server-reported
	 * elapsed seconds so a late joiner's clock matches the room.
	 */
	public long joinStartMillis;
	/**
	 * Number of join-timeout checks run so far; joinTimeoutRunnable ends the call once it reaches
	 * JOIN_WAIT_LIMIT_SECONDS while the uid is still -1.
	 */
	public long joinWaitSeconds;
	/**
	 * Limits the invite-success analytics event to the first successful charge response.
	 */
	public boolean firstJoined;
	/**
	 * True between attachView and onActivityPause; onRemoteVideoUpdated uses it to pick the
	 * activity's remote view over the float window's.
	 */
	public boolean activityAttached;
	/**
	 * Set by finishWithReport so a call settles at most once; release clears it.
	 */
	public boolean reportPending;
	public boolean videoRejected;
	/**
	 * Set when a charge response shows a balance below UserUtils.unusedTotal; tickTask then shows
	 * the per-period tip.
	 */
	public boolean coinTipEnabled;
	/**
	 * One-way flag set by release; hangUp, the timers and most listeners return at once when it is
	 * set.
	 */
	public boolean released;
	/**
	 * Turned on by videoCardListener when the room's videoCards node has data, and never turned
	 * off by it; it shifts tickTask's billing clock by the free video-card seconds.
	 */
	public boolean usingVideoCard;
	//是否已开启录制
	public boolean viewBound;
	public boolean pendingStart;
	public boolean chargeEnabled;
	/**
	 * Makes the end-of-free-period charge or hang-up in tickTask happen only once.
	 */
	public boolean settled;
	/**
	 * Room tokens handed over by the invite and join responses; uniqueToken names the call to the
	 * gift, photo and quick-finish requests.
	 */
	public String token;
	public String uniqueToken;
	/** Set when a room has been handed out for this call, before the RTC channel is joined. */
	public boolean connected;
	/** Set while an invite or join request for this call is running or done. */
	public boolean matching;
	/** The screen swapped the tiles: the remote video is the big one. */
	public boolean localVideoSmall;
	/**
	 * User id that pays for the call, read from cost_coins_userid in the chat_type node; it equals
	 * the current user id on the paying side.
	 */
	public int costCoinsUserId;
	public ProgressDialog loadingDialog;
	/**
	 * Created on the first remote stream start; while it is non-null, later stream starts do not
	 * request the room again.
	 */
	public JoinRoomCallback joinCallback;
	/**
	 * Open-ended one-second ticker started by ensureTickTimer and cancelled by hangUp.
	 */
	public CountDownTimer tickTimer;
	public static String TAG_NAME = RtcFeatureChatHelper.class.getSimpleName();

	/**
	 * Each Query below is kept together with the wrapper handle registered on it, so
	 * clearListeners can remove exactly that registration.
	 */
	public ChildListenerHandle giftsHandle;
	public Query giftsQuery;
	public Query roomGiftQuery;
	public ChildListenerHandle roomGiftHandle;
	public Query blacklistQuery;
	public FirebaseValueListener blacklistHandle;

	public Query roomStateQuery;
	public FirebaseValueListener roomStateHandle;

	public Query conversationsQuery;
	public ChildListenerHandle conversationsHandle;

	public Query videoCardQuery;
	public FirebaseValueListener videoCardHandle;

	public Query coinCostQuery;
	public FirebaseValueListener coinCostHandle;

	public Query chatTypeQuery;
	public FirebaseValueListener chatTypeHandle;

	/**
	 * Views registered through setVideoView, keyed by hashCode and held weakly, so releaseViews
	 * can destroy earlier screens without keeping them in memory.
	 */
	public HashMap<Integer, WeakReference<RandomChatView>> viewRefs = new HashMap<>();

	/**
	 * Detaches every subscription made in setChannel and stops keeping its data synced. A pair is
	 * removed only when both its query and its handle exist, so calling this before setChannel
	 * only clears fields. The listener fields themselves are nulled as well as the handles.
	 */
	private void clearListeners() {
		if (chatTypeQuery != null && chatTypeHandle != null) {
			chatTypeQuery.removeEventListener(chatTypeHandle);
			chatTypeQuery.keepSynced(false);
		}
		chatTypeListener = null;
		chatTypeHandle = null;
		if (giftsQuery != null && giftsHandle != null) {
			giftsQuery.removeEventListener(giftsHandle);
			giftsQuery.keepSynced(false);
		}
		giftsHandle = null;
		globalGiftListener = null;
		if (roomGiftQuery != null && roomGiftHandle != null) {
			roomGiftQuery.removeEventListener(roomGiftHandle);
			roomGiftQuery.keepSynced(false);
		}
		roomGiftHandle = null;
		roomGiftListener = null;
		if (blacklistQuery != null && blacklistHandle != null) {
			blacklistQuery.removeEventListener(blacklistHandle);
			blacklistQuery.keepSynced(false);
		}
		blacklistListener = null;
		blacklistHandle = null;
		if (roomStateQuery != null && roomStateHandle != null) {
			roomStateQuery.removeEventListener(roomStateHandle);
			roomStateQuery.keepSynced(false);
		}
		roomStateListener = null;
		roomStateHandle = null;
		if (conversationsQuery != null && conversationsHandle != null) {
			conversationsQuery.removeEventListener(conversationsHandle);
			conversationsQuery.keepSynced(false);
		}
		conversationsHandle = null;
		conversationsListener = null;
		if (videoCardQuery != null && videoCardHandle != null) {
			videoCardQuery.removeEventListener(videoCardHandle);
			videoCardQuery.keepSynced(false);
		}
		videoCardHandle = null;
		videoCardListener = null;
		if (coinCostQuery != null && coinCostHandle != null) {
			coinCostQuery.removeEventListener(coinCostHandle);
			coinCostQuery.keepSynced(false);
		}
		coinCostHandle = null;
		coinCostListener = null;
	}


	/**
	 * Ends the call when the detector reports a bad video state, as a non-site leave with
	 * entrance_video_status_error; ignored after release.
	 */
	public CheatDetector cheatDetector = new CheatDetector(new CheatDetector.CheatDetectionListener() {
		@Override
		public void onCheatDetected() {
			if (released) {
				return;
			}
			if (Logger2.isDebugEnabled()) {
				Logger2.logDebug(TAG_NAME, "检测到当前视频状态不正确，进行结算");
				Logger2.logDebug("CheatDetection", "检测到当前视频状态不正确，进行结算");
			}
			endWithReason(false, "entrance_video_status_error");
		}
	});

	/**
	 * 开始检测视频是否正常
	 */
	private void startCheatDetect() {
		// The paying side never runs the detector. With a video card it passes both the
		// free-seconds value and the random-video count value, each multiplied by 1000; without
		// one, only the latter.
		Logger2.logInfo(TAG_NAME, "startCheatDetect : mChannel " + channel);
		if (costCoinsUserId == UserUtils.getCurrentUserStatus()) {
			//当前用户是扣费方
			return;
		}
		if (usingVideoCard) {
			cheatDetector.start(channel, UserUtils.getFreeVideoSeconds() * 1000, UserUtils.getRandomVideoCountValue() * 1000, costCoinsUserId);
		} else {
			cheatDetector.start(channel, UserUtils.getRandomVideoCountValue() * 1000, costCoinsUserId);
		}
	}

	/**
	 * 聊天类型
	 */
	public ValueEventListener chatTypeListener = new ValueEventListener() {
		// Reacts to the room's chat_type map: it refreshes the paying user id and checks the entry
		// stored under the peer's user id.
		@Override
		public void onDataChange(@NonNull DataSnapshot snapshot) {
			Logger2.logDebug(TAG_NAME, "mRoomStaeEventChangeListener  onDataChange 通话状态发生改变");
			if (released) {
				return;
			}
			AppContext.post(new Runnable() {
				@Override
				public void run() {
					HashMap valueMap = (HashMap) snapshot.getValue();
					if (valueMap != null) {
						// Firebase returns whole numbers as Long, hence the cast and the narrowing
						// to int.
						Long costCoinsUserIdLong = (Long) valueMap.get("cost_coins_userid");
						if (costCoinsUserIdLong != null) {
							long uidLong = costCoinsUserIdLong.longValue();
							setCostCoinsUserId((int) uidLong);
						}
						Long refuseLong = (Long) valueMap.get(String.valueOf(getChatUserOf(RtcFeatureChatHelper.this).getId()));   //查看对方是否已接通／拒接
						// The peer's entry decides the outcome: 1 only logs that the peer
						// answered, 2 ends the call as entrance_other_refuse, and a missing or any
						// other value returns without change. For example, a value of 2 passes the
						// outer test (it is not 1) and fails the inner one (it is 2), so it falls
						// through to the hang-up.
						if (refuseLong == null || refuseLong != 1) {
							if (refuseLong == null || refuseLong != 2) {
								return;
							}
							Logger2.logDebug(TAG_NAME, "对面挂断");
							endWithReason(false, "entrance_other_refuse");
							return;
						}
						Logger2.logDebug(TAG_NAME, "对面接通");
					}
				}
			});
		}

		@Override
		public void onCancelled(@NonNull DatabaseError e) {
		}
	};

	/**
	 * 全区礼物
	 */
	public ChildEventListener globalGiftListener = new ChildEventCallback() {
		// The gifts query starts at the server time when the channel was set, so only gifts added
		// after that arrive here. Each is parsed into GlobalGiftBean and passed to the current
		// view; parse errors are printed and dropped.
		@Override
		public void onChildAdded(@NonNull DataSnapshot snapshot, String s) {

			Logger2.logInfo("全区广播", "全区礼物, 内容：" + new Gson().toJson(snapshot.getValue()));
			try {
				GlobalGiftBean globalGiftBean = snapshot.getValue(GlobalGiftBean.class);
				Logger2.logInfo("全区广播", " mGlobalGiftChangeChildListener globalGiftBean :  " + globalGiftBean);
				if (globalGiftBean != null) {
					if (videoView != null) {
						videoView.handleGlobalGift(globalGiftBean);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * 房间礼物
	 */
	public ChildEventListener roomGiftListener = new ChildEventCallback() {
		// Works like the global gift handler but for this room's gift node; failures are dropped
		// without logging, and gifts arriving while no view is attached are lost.
		@Override
		public void onChildAdded(DataSnapshot snapshot, String s) {
			try {
				RoomGiftBean roomGiftBean = snapshot.getValue(RoomGiftBean.class);
				Logger2.logInfo(TAG_NAME, " mRoomGiftChangeChildListner roomGiftBean :  " + roomGiftBean);
				if (roomGiftBean != null) {
					if (videoView != null) {
						videoView.handleRoomGift(roomGiftBean);
					}
				}
			} catch (Throwable ignored) {
			}
		}
	};

	/**
	 * 聊天
	 */
	public ChildEventListener conversationsListener = new ChildEventCallback() {
		// Passes each new conversation child straight to the view; nothing is buffered while
		// videoView is null, such as after onActivityPause.
		@Override
		public void onChildAdded(DataSnapshot snapshot, String s) {
			if (videoView != null) {
				videoView.onConversationAdded(snapshot);
			}
		}
	};

	/**
	 * 鉴黄违规状态
	 */
	public ValueEventListener blacklistListener = new ValueEventListener() {
		// The map is keyed by user id; a value of 1 marks that user as flagged.
		@Override
		public void onDataChange(@NonNull DataSnapshot snapshot) {
			if (released) {
				return;
			}
			AppContext.post(new Runnable() {
				@Override
				public void run() {

					try {
						if (getChatUserOf(RtcFeatureChatHelper.this) == null) {
							return;
						}
						Logger2.logDebug(TAG_NAME, "mRoomViolationsStaeEventChangeListener  onDataChange 鉴黄状态发生改变");
						HashMap valueMap = (HashMap) snapshot.getValue();
						if (valueMap != null) {
							Object selfViolation = valueMap.get(String.valueOf(UserUtils.getCurrentUserStatus()));  //自己是否违规
							int selfVio = 0;
							if (selfViolation != null) {
								// A value that is not a Long throws here and is caught below,
								// leaving the call running.
								selfVio = ((Long) selfViolation).intValue();
							}
							Object otherViolationObj = valueMap.get(String.valueOf(getChatUserOf(RtcFeatureChatHelper.this).getId()));  // 对方是否违规
							int otherVio = 0;
							if (otherViolationObj != null) {
								otherVio = ((Long) otherViolationObj).intValue();
							}
							int selfVioFlag = 1;
							// Self is checked first, so when both ids are flagged the call ends as
							// the current user's violation with siteLeave true. Only the peer
							// being flagged ends it with siteLeave false; for example {self: 0,
							// peer: 1} gives entrance_other_violations.
							if (selfVio == selfVioFlag || otherVio == selfVioFlag) {
								if (selfVio == selfVioFlag) {
									Logger2.logDebug(TAG_NAME, "鉴黄 ：自己鉴黄违规");
									endWithReason(true, "entrance_violations");
								} else {
									Logger2.logDebug(TAG_NAME, "鉴黄  ：对方违规");
									endWithReason(false, "entrance_other_violations");
								}
							}
						}
					} catch (Throwable e) {
						Logger2.logDebug(TAG_NAME, "mRoomViolationsStaeEventChangeListener  e.getMessage ：" + e.getMessage());
						e.getStackTrace();
					}
				}
			});
		}

		@Override
		public void onCancelled(@NonNull DatabaseError e) {
		}
	};

	/**
	 * 用户是否使用视频卡
	 */
	public ValueEventListener videoCardListener = new ValueEventListener() {
		// Any value that parses into FireBaseVideoCardBean marks the call as using a video card.
		@Override
		public void onDataChange(@NonNull DataSnapshot snapshot) {
			try {
				Logger2.logDebug("VideoCardActivity", "用户是否使用视频卡监听 videoCardEventListener：snapshot  " + snapshot.getValue());
				FireBaseVideoCardBean fireBaseVideoCardBean = snapshot.getValue(FireBaseVideoCardBean.class);
				Logger2.logDebug("VideoCardActivity", "用户是否使用视频卡监听 videoCardEventListener：fireBaseVideoCardBean：  " + fireBaseVideoCardBean);
				if (fireBaseVideoCardBean != null) {
					Logger2.logDebug("VideoCardActivity", "用户是否使用视频卡监听 用户使用 ：  " + true);
					usingVideoCard = true;
				}
			} catch (Throwable t) {
				Logger2.logDebug("VideoCardActivity", "videoCardEventListener：  Throwable ");
			}
		}

		@Override
		public void onCancelled(@NonNull DatabaseError e) {
		}
	};

	/**
	 * 用户是否使用完视频卡后是否继续扣费
	 */
	public ValueEventListener coinCostListener = new ValueEventListener() {
		// has_coin_cost is only read while hasCoinCost is false, so snapshots after it first reads
		// 1 are ignored. When charging continues after a video card, the non-paying side shows a
		// toast naming the peer.
		@Override
		public void onDataChange(@NonNull DataSnapshot snapshot) {

			try {
				Logger2.logDebug(TAG_NAME, "用户是否使用完视频卡后是否继续扣费监听 回调 snapshot ： " + snapshot.getValue());
				if (released) {
					return;
				}
				HashMap valueMap = (HashMap) snapshot.getValue();
				Logger2.logDebug(TAG_NAME, "用户是否使用完视频卡后是否继续扣费监听 回调 map ： " + valueMap);
				if (valueMap != null) {
					if (!hasCoinCost) {
						Object coinTipShows = valueMap.get("has_coin_cost");
						if (coinTipShows != null) {
							hasCoinCost = ((Long) coinTipShows).intValue() == 1;
						}
						Logger2.logDebug(TAG_NAME, "用户是否使用完视频卡后是否继续扣费监听 是否继续扣费   ： " + hasCoinCost);
						Logger2.logDebug(TAG_NAME, "用户是否使用完视频卡后是否继续扣费监听 是否是使用了视频卡   mIsUseVideoCard ：： " + usingVideoCard);
						if (hasCoinCost && usingVideoCard) {
							if (costCoinsUserId != UserUtils.getCurrentUserStatus()) {  //如果当前用户不是扣费方
								ToastHelper.showVideoCardCoinsCostToast(getChatUserOf(RtcFeatureChatHelper.this).getUsername());
							}
						}
					}
				}
			} catch (Throwable t) {
				t.getStackTrace();
			}
		}

		@Override
		public void onCancelled(@NonNull DatabaseError e) {
		}
	};

	/**
	 * 金币花费通知监听
	 */
	public MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>> costCallback = new MatchRepository.ResultCallback2<ApiResponse3<CoinBalance>>() {
		// Handles the result of each charge request made by startRoomTimer and tickTask.
		@Override
		public void onResult(boolean isSuccess, ApiResponse3<CoinBalance> rw) {
			// On success the view gets unusedTotal as the cost and the returned coin count is
			// stored. Unless released, the server's billing period then replaces DEFAULT_MINUTES.
			if (isSuccess) {
				CoinBalance data = rw.getData();
				Logger2.logDebug(TAG_NAME, " netVideoChatCostOuterListner isSuccess:" + isSuccess);
				Logger2.logDebug(TAG_NAME, " netVideoChatCostOuterListner data:" + data);
				Logger2.logDebug(TAG_NAME, " 2 * UserUtils.featureVideoChatCostCoins:" + 2 * UserUtils.unusedTotal);

				if (videoView != null) {
					videoView.setCoinCostValue(UserUtils.unusedTotal);
				}

				UserUtils.setVideoCardStatus(data.getCoins());
				if (!released) {
					// tickTask compares this value against second counts, both when deciding to
					// charge and when computing the tip.
					UserUtils.DEFAULT_MINUTES = data.getDefaultMinutes();
					if (!firstJoined) {
						firstJoined = true;
						AnalyticsHelper.onEvent(AppContext.getContext(), "FEATURE_VIDEO_INVITE_SUCCESS");
					}
					// A balance below one charge of unusedTotal turns on the per-period tip and
					// shows the low-balance dialog; for example, 30 coins against a charge of 60.
					if (data.getCoins() < UserUtils.unusedTotal) {
						coinTipEnabled = true;
						Logger2.logDebug(TAG_NAME, " 金币不足了，弹出金币弹窗 :" + data);
						if (videoView != null) {
							videoView.showLowBalanceDialog(true);
						}
					}
				}
			} else {
				// Any failure ends the call as a site leave: code 203 as not enough coins, and any
				// other code or a null response as a charge error.
				if (rw != null && rw.getCode() == 203) {
					Logger2.logDebug(TAG_NAME, " 金币不足扣费，立马开始结算，关闭视频");
					endWithReason(true, "entrance_cost_not_enough");
				} else {
					Logger2.logDebug(TAG_NAME, " 其他错误");
					endWithReason(true, "entrance_cost_error");
				}
			}
		}
	};

	/**
	 * 房间状态
	 */
	public ValueEventListener roomStateListener = new ValueEventListener() {
		// Starts the call clock from room_state's start_time, a server time in seconds.
		@Override
		public void onDataChange(@NonNull DataSnapshot snapshot) {
			if (released) {
				return;
			}
			AppContext.post(new Runnable() {
				@Override
				public void run() {
					if (getChatUserOf(RtcFeatureChatHelper.this) == null) {
						return;
					}
					if (Logger2.isDebugEnabled()) {
						Logger2.logDebug(TAG_NAME, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变");
					}
					HashMap valueMap = (HashMap) snapshot.getValue();
					if (valueMap != null) {
						Object startTimeObj = valueMap.get("start_time");
						if (startTimeObj != null) {
							long startTime = (Long) startTimeObj;
							// Example: a start_time of 1000 with a server time of 1,006,400 ms
							// gives 6,400 ms, rounded to 6 seconds, plus 1, so 7.
							int beginSeconds = calcElapsedSince(RtcFeatureChatHelper.this, startTime);
							if (Logger2.isDebugEnabled()) {
								Logger2.logDebug(TAG_NAME, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true  $$$$ startTime = " + startTime);
								Logger2.logDebug(TAG_NAME, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 all true  $$$$ getServerTime = " + AccountManager.getInstance().getServerTime());
							}
							if (costCoinsUserId == UserUtils.getCurrentUserStatus()) {  //若 costCoinsUserId 不为当前 uid  代表的就是主播
								applyJoinTime(RtcFeatureChatHelper.this, beginSeconds);
							} else {
								applyAnchorTimer(RtcFeatureChatHelper.this, beginSeconds);
							}
							if (Logger2.isDebugEnabled()) {
								Logger2.logDebug(TAG_NAME, "mRoomJoinStateEventChangeListener  onDataChange Join in状态发生改变 beginTimeDuration = " + beginSeconds);
							}
						}
					}
				}
			});
		}

		// A cancelled room_state subscription logs an analytics event and ends the call as a site
		// leave with entrance_join_in_cancel.
		@Override
		public void onCancelled(@NonNull DatabaseError e) {
			AppContext.post(new Runnable() {
				@Override
				public void run() {
					AnalyticsHelper.onEvent(AppContext.getContext(), "featured_video_fb_error");
					endWithReason(true, "entrance_join_in_cancel");
				}
			});
		}
	};

	/**
	 * 开始定时器
	 */
	private void startRoomTimer(int beginSeconds) {
		// Clock start for the paying side; it does nothing after release.
		if (released) {
			return;
		}
		// Only the first call sets up the clock; once elapsedSeconds is non-zero, later calls only
		// log.
		boolean beginTime = elapsedSeconds == 0;
		if (beginTime) {
			if (videoView != null) {
				videoView.clearTimers();
			}
			// Example: beginSeconds 5 puts joinStartMillis 5000 ms in the past, and the five
			// catch-up runs below each compute elapsedSeconds as 5. With beginSeconds 0 no
			// catch-up run happens, and elapsedSeconds stays 0 until the ticker's first tick.
			joinStartMillis = SystemClock.elapsedRealtime() - (long) (beginSeconds) * 1000L;
			tickRepeat(tickTask, beginSeconds, false);
			ensureTickTimer();
			// Marks the rating prompt and the report target for this peer; release later calls
			// showPendingRate.
			VideoRateFragment.shouldShowRate = true;
			VideoRateFragment.pendingCallId = chatUser.getId();
			RandomVideoChatActivity.reportTargetId = chatUser.getId();
			// Without a video card the first period is charged at once; with one, tickTask charges
			// when the free seconds run out.
			if (!TextUtils.isEmpty(roomId)) {
				if (!usingVideoCard) {
					if (videoView != null) {
						videoView.setCoinCost(UserUtils.unusedTotal);
					}
					MatchRepository.fetchRandomMatch(UserUtils.DEFAULT_MINUTES, chatUser.getId(), roomId, channel, costCallback);
				}
			}
		}
		if (Logger2.isDebugEnabled()) {
			Logger2.logDebug(TAG_NAME, "用户开始倒计时");
		}
	}

	/**
	 * 主播开始视频定时器
	 */
	private void startAnchorTimer(int beginSeconds) {
		// Clock start for the non-paying side, with the same first-call-only rule as
		// startRoomTimer but no charging.
		if (released) {
			return;
		}
		boolean beginTime = elapsedSeconds == 0;
		if (beginTime) {
			if (videoView != null) {
				videoView.clearTimers();
			}
			// The host tip is shown and the matching tip hidden only when the current user does
			// not pay.
			if (costCoinsUserId != UserUtils.getCurrentUserStatus()) { //当前用户为主播用户
				if (videoView != null) {
					videoView.setLivehostTipVisible(true);
					videoView.setMatchingTip(false, null);
				}
			}
			joinStartMillis = SystemClock.elapsedRealtime() - (long) (beginSeconds) * 1000L;
			tickRepeat(tickTask, beginSeconds, false);
			ensureTickTimer();
			if (usingVideoCard) {
				ToastHelper.showVideoCardToast(chatUser.getUsername());
				if (videoView != null) {
					// Shows the full free-seconds value once; tickTask updates the countdown from
					// then on.
					videoView.showCountdown(AppContext.getContext().getString(R.string.second_s, UserUtils.getFreeVideoSeconds()), -1);
				}
			}
		}
		if (Logger2.isDebugEnabled()) {
			Logger2.logDebug(TAG_NAME, "主播开始倒计时");
		}
	}

	/**
	 * 处理通话计时
	 */
	public RepeatingTask tickTask = new RepeatingTask(true) {
		// Runs once per second from the ticker, and beginSeconds times from tickRepeat.
		@Override
		public void run() {
			if (released) {
				return;
			}
			// Deriving seconds from elapsedRealtime keeps the clock right even if ticks come late
			// or are skipped; it only counts up by one while the clock has not passed
			// joinStartMillis. Example: 2600 ms since the start rounds to 3.
			if (SystemClock.elapsedRealtime() <= joinStartMillis) {
				elapsedSeconds++;
			} else {
				elapsedSeconds = Math.max(Math.round((float) (SystemClock.elapsedRealtime() - joinStartMillis) / 1000.0f), 0);
			}
			// countdownSeconds is the billing clock. With a video card it is shifted by the free
			// seconds, so it is negative during the free period: with 60 free seconds and 45
			// elapsed it is -15, and videoCountDown is 15.
			int countdownSeconds = elapsedSeconds;
			if (usingVideoCard) {
				//___________ 视频卡逻辑处理________
				countdownSeconds = elapsedSeconds - UserUtils.getFreeVideoSeconds();
				int videoCountDown = UserUtils.getFreeVideoSeconds() - elapsedSeconds;
				if (costCoinsUserId == UserUtils.getCurrentUserStatus()) {  //计费方
					// Paying side: the countdown and hint show only in the last ten free seconds
					// (videoCountDown 1 to 10); at 11 or more, or at 0 and below, they are hidden.
					if (videoCountDown <= 0 || videoCountDown >= 11) {
						// When the free period ends, once only, the call is charged if the peer is
						// known and UserUtils.getCardId() is at least unusedTotal; otherwise it
						// ends as entrance_card_not_enough.
						if (videoCountDown <= 0 && !settled) {
							settled = true;
							if (getChatUserOf(RtcFeatureChatHelper.this) != null && UserUtils.getCardId() >= UserUtils.unusedTotal) {
								if (videoView != null) {
									videoView.setCoinCost(UserUtils.unusedTotal);
								}
								MatchRepository.fetchRandomMatch(UserUtils.DEFAULT_MINUTES, getChatUserOf(RtcFeatureChatHelper.this).getId(), getRoomId(), (channel), costCallback);
							} else {
								AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "settle_path", "I7");
								endWithReason(true, "entrance_card_not_enough");
							}
						}
						if (videoView != null) {
							videoView.stopCountdown();
							videoView.setCountdownVisible(false);
						}
					} else {
						if (videoView != null) {
							videoView.showHint(true, AppContext.getContext().getString(R.string.second_s, videoCountDown));
							// The purchase prompt and the countdown start only once, while the
							// view has not yet shown its video-card duration.
							if (!videoView.isVideoCardDurationShown()) {
								if (videoView.getCoinBalance() < UserUtils.unusedTotal) {
									// 剩余不足视频卡时必弹
									videoView.launchCoinPurchase("coin_feature_adapter_item_click", 407, 802);
								}
								videoView.startCountdown();
							}
							videoView.setCountdownVisible(true);
						}
					}
				} else {
					// Non-paying side: the pink countdown and the host animation start once
					// elapsed seconds reach the server-configured start. The videoCountDown check
					// below then sets the final timer visibility: visible while free seconds
					// remain.
					if (elapsedSeconds >= UserUtils.getCardCountdownStart()) {
						Logger2.logDebug("VideoCardActivity", "达到后台配置服务器倒计时时间 ，主播开始显示视频卡倒计时");
						if (videoView != null) {
							videoView.showCountdown(AppContext.getContext().getString(R.string.second_s, videoCountDown),
									Color.parseColor("#f44b77"));
							videoView.playHostCardAnimation();
						}
					} else {
						Logger2.logDebug("VideoCardActivity", "还未达到后台配置服务器倒计时时间");
						if (videoView != null) {
							videoView.setTimerVisible(false);
						}
					}
					if (videoCountDown > 0) {
						if (videoView != null) {
							videoView.setTimerVisible(true);
						}
					} else {
						if (videoView != null) {
							videoView.setTimerVisible(false);
							videoView.clearVideoCardAnimation();
						}
					}
				}
			}
			//___________ 视频金币计算逻辑________

			if (coinTipEnabled && UserUtils.DEFAULT_MINUTES != 0) {
				// left is the seconds remaining in the current period. Example: a period of 60 and
				// countdownSeconds 130 give 130 % 60 = 10, so left is 50. Java's remainder keeps a
				// negative sign, so countdownSeconds -15 gives left 75.
				int minutes = UserUtils.DEFAULT_MINUTES;
				int left = minutes - countdownSeconds % minutes;
				if (videoView != null) {
					videoView.setCostTipText(AppContext.getContext().getString(R.string.video_coins_tip, UserUtils.DEFAULT_MINUTES, Math.max(left, 0)));
				}
				if (left <= 0) {
					endWithReason(true, "entrance_card_not_enough");
					return;
				}
			}
			if (videoView != null) {
				videoView.setDurationText(TimeUtils.formatDurationHms(elapsedSeconds));
			}
			// 计费方每满一个计费周期扣费一次
			if (costCoinsUserId == UserUtils.getCurrentUserStatus()) {
				// Only the paying side charges, and only with a positive period and a room id.
				int cost = UserUtils.DEFAULT_MINUTES;
				// Example: with a period of 60 and lastCostSecond 0, charges fire at
				// countdownSeconds 60, 120 and so on. With a video card, the charge made when the
				// free seconds end is followed by the next one 60 seconds later.
				if (cost > 0 && (countdownSeconds - lastCostSecond >= cost) && !TextUtils.isEmpty(getRoomIdOf(RtcFeatureChatHelper.this))) {
					if (videoView != null) {
						videoView.setCoinCost(UserUtils.unusedTotal);
					}
					MatchRepository.fetchRandomMatch(UserUtils.DEFAULT_MINUTES, getChatUserOf(RtcFeatureChatHelper.this).getId(), getRoomIdOf(RtcFeatureChatHelper.this), (channel), costCallback);
					lastCostSecond = countdownSeconds;
				}
			}
		}
	};

	/**
	 * Uses a CountDownTimer of maximum length with a 1000 ms interval as a repeating one-second
	 * ticker. It is created only when none exists, so starting the clock twice does not stack
	 * tickers.
	 */
	private void ensureTickTimer() {
		if (tickTimer == null) {
			tickTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					getTickTaskOf(RtcFeatureChatHelper.this).run();
				}

				@Override
				public void onFinish() {

				}
			};
			tickTimer.start();
		}
	}

	/**
	 * Uploads the settlement for this call with its duration, winner id and entrance.
	 */
	private void submitSettlement(final int seconds, int winner, String entrance) {
		// Only the non-paying side shows a blocking progress dialog. It uses the app context,
		// flagged as a non-activity context, when overlays may be drawn, and otherwise the view
		// itself; with neither available, no dialog is shown.
		if (costCoinsUserId != UserUtils.getCurrentUserStatus()) {
			final Context finalContext = AppContext.getContext();
			final Context dialogContext = FloatPermissionUtil.canDrawOverlay(finalContext) ? finalContext : (videoView != null ? ((Context) videoView) : null);
			if (dialogContext != null) {
				loadingDialog = DialogUtils.createProgressDialog(dialogContext, false, false,
						!(dialogContext instanceof Activity));
			}
		}
		MatchRepository.uploadPhotoInfo(channel, seconds, winner, entrance, new MatchRepository.ResultCallback2<SettlementResult>() {
			@Override
			public void onResult(boolean isSuccess, SettlementResult data) {
				if (getLoadingDialog(RtcFeatureChatHelper.this) != null) {
					getLoadingDialog(RtcFeatureChatHelper.this).dismiss();
				}
				// For a call that lasted at least one second, the peer id is blocked once and a
				// RoomEndEvent carrying the peer's details is posted.
				if (getChatUserOf(RtcFeatureChatHelper.this) != null) {
					if (!UserUtils.isBlockedId(getChatUserOf(RtcFeatureChatHelper.this).getId()) && seconds > 0) {
						UserUtils.blockId(getChatUserOf(RtcFeatureChatHelper.this).getId());
						EventBus.getDefault().post(new RoomEndEvent(
								getChatUserOf(RtcFeatureChatHelper.this).getId(),
								getChatUserOf(RtcFeatureChatHelper.this).getUsername(),
								getChatUserOf(RtcFeatureChatHelper.this).getPicture(),
								getChatUserOf(RtcFeatureChatHelper.this).getDeviceToken(), 1));
					}
				}
				if (isSuccess) {
					// The balance arrives as a string and is parsed as a float, then truncated, so
					// "12.7" becomes 12.
					UserUtils.setVideoCardStatus((int) Float.parseFloat(data.getBalance()));
					if (getCostCoinsUserId() != UserUtils.getCurrentUserStatus()) {
						SettlementActivity.start(AppContext.getContext(), getChatUserOf(RtcFeatureChatHelper.this), seconds, winner, getCostCoinsUserId(), 1, data);
					}
				}
				// The non-paying side destroys its views only after the response; the paying side
				// already did so in finishWithReport.
				if (getCostCoinsUserId() != UserUtils.getCurrentUserStatus()) {
					releaseViewsOf(RtcFeatureChatHelper.this);
				}
			}
		});
	}

	/**
	 * The winner id is the current user when siteOnly is true, otherwise the peer. The duration
	 * event and the settlement use elapsedSeconds as it stands at hang-up.
	 */
	private void finishWithReport(boolean siteOnly, String entrance) {
		if (isReportPending()) {
			return;
		}
		setReportPending(true);
		int winner = siteOnly ? UserUtils.getCurrentUserStatus() : chatUser.getId();
		AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "feature_video_time", "" + elapsedSeconds);
		submitSettlement(elapsedSeconds, winner, entrance);
		if (costCoinsUserId == UserUtils.getCurrentUserStatus()) {
			releaseViews();
		}
	}

	/**
	 * Both branches settle the same way; for popular users, an open report dialog also gets the
	 * views destroyed again three seconds later.
	 */
	private void handleReport(boolean siteOnly, String entrance) {
		if (AppConfigManager.isPopularUser()) {
			Logger2.logDebug(TAG_NAME, "Popular handleReport");
			finishWithReport(siteOnly, entrance);
			if (ReportController.getInstance().isDialogShowing()) {
				Logger2.logDebug(TAG_NAME, "主播举报中");
				AppContext.postDelayed(new Runnable() {
					@Override
					public void run() {
						releaseViewsOf(RtcFeatureChatHelper.this);
					}
				}, 3000);
			}
		} else {
			finishWithReport(siteOnly, entrance);
			Logger2.logDebug(TAG_NAME, "正常显示结算页");
		}
	}

	/**
	 * Number of one-second checks before an unconnected join is abandoned, about 30 seconds in
	 * all.
	 */
	private static final int JOIN_WAIT_LIMIT_SECONDS = 30;
	/**
	 * Runs once a second, posted by postJoinTimeoutCheck. It reschedules itself only while the uid
	 * is -1, so the chain stops once the RTC layer sets a uid, and release removes any pending
	 * run. The counter rises before the released check.
	 */
	public Runnable joinTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			joinWaitSeconds++;
			if (released) {
				return;
			}
			Logger2.logDebug(TAG_NAME, "加入房间超时检测 已过去 " + joinWaitSeconds + "秒");
			if (getUid() == -1) {
				if (joinWaitSeconds >= JOIN_WAIT_LIMIT_SECONDS) {
					AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_join_room_time_out");
					endWithReason(true, "entrance_join_room_timeout");
				} else {
					postJoinTimeoutCheck();
				}
			}
		}
	};

	/**
	 * Hang-up with a user-facing toast and settlement.
	 */
	public void endWithReason(final boolean siteLeave, final String entrance) {
		hangUp(siteLeave, entrance, true);
	}

	/**
	 * Hang-up with no toast and no settlement: views are destroyed, then release runs.
	 */
	public void hangUpSilently() {
		hangUp(false, null, false);
	}

	/**
	 * 挂断视频 Trigger
	 */
	public void hangUp(final boolean siteLeave, final String entrance, final boolean notify) {
		// Many sources call this; because release sets released at the end, only the first call
		// acts.
		Logger2.logDebug(TAG_NAME, "挂断视频，entrance： " + entrance);
		if (released) {
			return;
		}
		if (notify) {
			// Each known entrance picks its toast; an entrance not listed shows none but still
			// ends the call.
			if ("entrance_other_refuse_invite_user".equals(entrance)) {
				Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
			} else if ("entrance_video_status_error".equals(entrance)) {
				Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
			} else if ("entrance_other_refuse".equals(entrance)) {
				String msg;
				// Any gender other than "male", including null, uses the female pronoun; the same
				// text also goes into the view's matching tip.
				if ("male".equals(chatUser.getGender())) {
					msg = AppContext.getContext().getString(R.string.busy_now, AppContext.getContext().getString(R.string.he));
					Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
				} else {
					msg = AppContext.getContext().getString(R.string.busy_now, AppContext.getContext().getString(R.string.she));
					Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
				}
				if (videoView != null) {
					videoView.setMatchingTip(true, msg);
				}
			} else if ("entrance_remote_left".equals(entrance)) {   //远程人离房了
				Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(R.string.other_leave_room), Toast.LENGTH_SHORT).show();
			} else if ("entrance_connection_lost".equals(entrance) || "entrance_error".equals(entrance)) {
				Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
			} else if ("entrance_cost_not_enough".equals(entrance)) { //金币计费交易失败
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
			} else if ("entrance_get_agora_video_token_202".equals(entrance) || "entrance_get_agora_video_token_error".equals(entrance) || "entrance_get_agora_video_token_failed".equals(entrance)) {
				Toast.makeText(AppContext.getContext(), R.string.video_lasy, Toast.LENGTH_SHORT).show();
			}

			// The ticker stops before settling, so elapsedSeconds no longer changes.
			if (tickTimer != null) {
				tickTimer.cancel();
				tickTimer = null;
			}
			boolean timeout = "entrance_join_room_timeout".equals(entrance);
			// A call counts as never connected when no uid was set and no second elapsed; no
			// settlement is made then. For a site leave with a room, the room is closed on the
			// server with status 3 for a join timeout and 2 otherwise.
			if (getUid() == -1 && elapsedSeconds <= 0) {
				Logger2.logDebug(TAG_NAME, "未成功连接视频，调用finish");
				if (siteLeave && !TextUtils.isEmpty(roomId)) {
					MatchRepository.searchUsers(roomId, String.valueOf(timeout ? 3 : 2), "entrance_feature_close", null);
				}
				releaseViews();
			} else {
				Logger2.logDebug(TAG_NAME, "成功连接视频，调用handleReport");
				handleReport(siteLeave, entrance);
			}
		} else {
			releaseViews();
		}
		release();
	}

	/**
	 * 释放所有关联的View
	 */
	private void releaseViews() {
		// Destroys the current view and removes it from viewRefs, then destroys every other view
		// still reachable there; the videoView field itself is left as is.
		if (videoView != null) {
			videoView.destroyView();
			viewRefs.remove(Integer.valueOf(videoView.hashCode()));
		}
		for (WeakReference<RandomChatView> mWeakReference : viewRefs.values()) {
			if (mWeakReference != null && mWeakReference.get() != null) {
				mWeakReference.get().destroyView();
			}
		}
	}

	/**
	 * The start time is in server seconds and the current server time in milliseconds. The result
	 * is whole seconds since the start plus 1: at least 1 for any non-zero start, and 0 when the
	 * start is 0. A start later than the current server time also gives 1.
	 */
	private int calcElapsedSince(long directServerTime) {
		if (directServerTime != 0) {
			long currentServerTime = AccountManager.getInstance().getServerTime();
			directServerTime *= 1000L;
			return Math.max(Math.round((float) (currentServerTime - directServerTime) / 1000.0f), 0) + 1;
		} else {
			return 0;
		}
	}

	private void postJoinTimeoutCheck() {
		AppContext.postDelayed(joinTimeoutRunnable, 1000L);
	}

	/**
	 * The parameter is the channel name, stored in channel and used as the key of every room node.
	 * This registers seven subscriptions, each kept synced locally, whose queries and wrapper
	 * handles clearListeners later removes. Gifts come from a separate reference, filtered to
	 * timestamps from the current server time on.
	 */
	@Override
	public void setChannel(String roomId) {
		this.channel = roomId;
		//区分房间号逻辑，监听该房间通话状态
		Logger2.logDebug(TAG_NAME, "addRoomStateListener : channel : " + roomId);
		chatTypeHandle = new FirebaseValueListener(chatTypeListener);
		// limitToLast keeps only the last few children of each node: three for chat_type, two for
		// blacklist and Conversations, and one each for gift, videoCards and coin_cost.
		chatTypeQuery = ChatDatabase.getReference2(4).child(roomId + "/chat_type").limitToLast(3);
		chatTypeQuery.addValueEventListener(chatTypeHandle);
		chatTypeQuery.keepSynced(true);

		giftsHandle = new ChildListenerHandle(globalGiftListener);
		giftsQuery = ChatDatabase.getReference2(9).child("Gifts").orderByChild("timestamp").startAt(AccountManager.getInstance().getServerTime());
		giftsQuery.addChildEventListener(giftsHandle);
		giftsQuery.keepSynced(true);

		roomGiftHandle = new ChildListenerHandle(roomGiftListener);
		roomGiftQuery = ChatDatabase.getReference2(4).child(roomId + "/gift").limitToLast(1);
		roomGiftQuery.addChildEventListener(roomGiftHandle);
		roomGiftQuery.keepSynced(true);

		blacklistHandle = new FirebaseValueListener(blacklistListener);
		blacklistQuery = ChatDatabase.getReference2(4).child(roomId + "/blacklist").limitToLast(2);
		blacklistQuery.addValueEventListener(blacklistHandle);
		blacklistQuery.keepSynced(true);

		roomStateHandle = new FirebaseValueListener(roomStateListener);
		roomStateQuery = ChatDatabase.getReference2(4).child(roomId + "/room_state");
		roomStateQuery.addValueEventListener(roomStateHandle);
		roomStateQuery.keepSynced(true);

		conversationsHandle = new ChildListenerHandle(conversationsListener);
		conversationsQuery = ChatDatabase.getReference2(4).child(roomId + "/Conversations").limitToLast(2);
		conversationsQuery.addChildEventListener(conversationsHandle);
		conversationsQuery.keepSynced(true);

		videoCardHandle = new FirebaseValueListener(videoCardListener);
		videoCardQuery = ChatDatabase.getReference2(4).child(roomId + "/videoCards").limitToLast(1);
		videoCardQuery.addValueEventListener(videoCardHandle);
		videoCardQuery.keepSynced(true);

		coinCostHandle = new FirebaseValueListener(coinCostListener);
		coinCostQuery = ChatDatabase.getReference2(4).child(roomId + "/coin_cost").limitToLast(1);
		coinCostQuery.addValueEventListener(coinCostHandle);
		coinCostQuery.keepSynced(true);
	}

	@Override
	public void onRemoteVideoUpdated(int remoteUid) {
		// The first remote video starts recording; viewBound stops repeats until release resets
		// it.
		if (!viewBound) {
			viewBound = true;
			// 开启自动录制
			DualVideoRecorder.getInstance().startRecording2(UserUtils.getCurrentUserStatus(), ReportController.getInstance());
		}
		RemoteAgoraTextureView remoteView;
		// The remote video is drawn in the activity's view while it is attached, otherwise in the
		// float window's view.
		if (videoView != null && activityAttached) {
			remoteView = videoView.getRemoteView();
		} else {
			remoteView = RtcFloatWindowManager.getInstance().getRemoteVideo();
		}
		if (remoteView != null) {
			VideoCallManager.getInstance().setRemoteView(remoteView);
		}
	}

	@Override
	public void onRemoteStreamStarted(int uid, boolean joined) {
		if (joined) {
			onRemoteVideoUpdated(uid);
		}
		if (videoView != null) {
			videoView.showMatchingState(false);
		}
		// The room join request is built only once; its start time seeds the call clock the same
		// way room_state does.
		if (joinCallback == null) {
			joinCallback = new JoinRoomCallback() {
				@Override
				public void onSuccess(@NonNull RoomStateResponse response) {
					if (released) {
						return;
					}
					if (response.getCode() == 200) {
						RoomStateResponse.RoomStateData data = response.getData();
						if (data != null) {
							UserUtils.setVideoCardStatus(data.getVideoCardStatus());
						}

						int beginSeconds = calcElapsedSince(RtcFeatureChatHelper.this, response.getStartTime());
						// The paying side always starts its clock, even at 0 elapsed seconds. The
						// other side starts only when the server reports time already passed,
						// leaving a zero start to room_state. Cheat detection starts in either
						// case.
						if (getCostCoinsUserId(RtcFeatureChatHelper.this) == UserUtils.getCurrentUserStatus()) {
							applyJoinTime(RtcFeatureChatHelper.this, beginSeconds);
						} else {
							if (beginSeconds > 0) {
								applyAnchorTimer(RtcFeatureChatHelper.this, beginSeconds);
							}
						}
						triggerCheatDetect(RtcFeatureChatHelper.this);
					} else {
						// A non-200 code ends the call as entrance_join_in_error, and a failed
						// request as entrance_join_in_failed.
						endWithReason(true, "entrance_join_in_error");
					}
				}

				@Override
				public void onFailure() {
					endWithReason(true, "entrance_join_in_failed");
				}
			};
			if (!TextUtils.isEmpty(roomId)) {
				MatchRepository.joinVideoRoom(roomId, joinCallback);
			}
		}
		AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_success");
		if (videoView != null) {
			videoView.setGiftSendEnabled(true);
			videoView.bindUserInfo();
		}
		ReviewPrompter.promptReview();
	}

	/**
	 * Runs the task the given number of times with its repeating flag temporarily set to silent,
	 * then restores the flag. startRoomTimer and startAnchorTimer use it to catch tickTask up to
	 * the server's elapsed time.
	 */
	public void tickRepeat(RepeatingTask task, int times, boolean silent) {
		boolean originalSilent = task.isRepeating();
		task.setRepeating(silent);
		for (int i = 0; i < times; ++i) {
			task.run();
		}
		task.setRepeating(originalSilent);
	}

	@Override
	public void onRemoteUserOffline() {
		endWithReason(false, "entrance_remote_left");
	}

	@Override
	public void onConnectionFailed() {
		// Ends the call through AppContext.post, as a site leave with entrance_connection_lost.
		AppContext.post(new Runnable() {
			@Override
			public void run() {
				endWithReason(true, "entrance_connection_lost");
			}
		});
	}

	@Override
	public void setStreamInfo(User data) {
		setChatUser(data);
	}

	@Override
	public void attachView(Activity activity) {
		// The activity must implement RandomChatView, or the cast throws. Unlike setVideoView,
		// this does not add it to viewRefs.
		activityAttached = true;
		videoView = (RandomChatView) activity;
		// For a connected call, the remote stream is bound now if the texture view is on screen,
		// or as soon as it attaches.
		if (getUid() != -1 && videoView != null) {
			final RemoteAgoraTextureView textureView = videoView.getRemoteView();
			if (textureView.isAttachedToWindow()) {
				VideoCallManager.getInstance().setRemoteView(textureView);
			} else {
				textureView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View v) {
						VideoCallManager.getInstance().setRemoteView(textureView);
					}

					@Override
					public void onViewDetachedFromWindow(View v) {
					}
				});
			}
		}
		// Coming back from the float window hides it and restarts the camera preview inside this
		// view.
		if (RtcFloatWindowManager.getInstance().isEnabled()) {
			RtcFloatWindowManager.getInstance().hide();
			if (videoView != null) {
				BeautyCameraManager.getInstance().start(videoView.getPreviewContainer());
			}
		}
	}

	@Override
	public void onActivityDestroy() {
	}

	@Override
	public void onActivityPause() {
		// Drops the view so callbacks stop touching it. While the call is live and overlays are
		// allowed, the float window takes over with the peer's details.
		activityAttached = false;
		videoView = null;
		if (!released) {
			if (FloatPermissionUtil.hasOverlayPermission(AppContext.getContext())) {
				RtcFloatWindowManager.getInstance().show(1, chatUser);
			}
		}
	}

	@Override
	public void onActivityClosed(Activity activity) {
		// A connected call keeps running after the activity closes. Without overlay permission the
		// user is asked for it (request code 800) and the views stay; with it, the views are
		// destroyed and the float window carries on. An unconnected call is released entirely.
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
				releaseViews();
			}
		} else {
			releaseViews();
			release();
		}
	}

	@Override
	public void setUid(int status) {
		connectStatus = status;
	}

	@Override
	public int getUid() {
		return connectStatus;
	}

	@Override
	public void release() {
		// The flags are set first, so listeners and timers that fire during teardown return early.
		reportPending = false;
		released = true;
		channel = null;
		viewBound = false;
		BeautyCameraManager.getInstance().stop();
		VideoCallManager.getInstance().reset();
		// Removing the listeners, stopping cheat detection and cancelling pending join checks
		// stops every source that could call hangUp again.
		clearListeners();
		if (cheatDetector != null) {
			cheatDetector.stop();
		}
		AppContext.removeCallbacks(joinTimeoutRunnable);
		// The room trace is fetched once and the room id cleared, so a second release skips this
		// step.
		if (!TextUtils.isEmpty(roomId)) {
			MatchRepository.fetchUserTrace(roomId);
			setRoomId(null);
		}
		// Shows the rating prompt marked in startRoomTimer, then hides the float window before the
		// views are destroyed.
		VideoRateFragment.showPendingRate(AppContext.getContext());
		// 视频结束，隐藏浮窗
		RtcFloatWindowManager.getInstance().hide();
		releaseViews();
	}

	/**
	 * The static pass-throughs from here on let the anonymous listeners reach this instance's
	 * private methods and fields.
	 */
	public static void triggerCheatDetect(RtcFeatureChatHelper helper) {
		helper.startCheatDetect();
	}

	public static void releaseViewsOf(RtcFeatureChatHelper helper) {
		helper.releaseViews();
	}

	public static MatchRepository.ResultCallback2 getCostCallbackOf(RtcFeatureChatHelper helper) {
		return helper.costCallback;
	}

	public static String getChannelOf(RtcFeatureChatHelper helper) {
		return helper.channel;
	}

	/**
	 * Returns the count before increasing it.
	 */
	public static long nextJoinWaitSecond(RtcFeatureChatHelper helper) {
		return helper.joinWaitSeconds++;
	}

	public static long getJoinStartMillis(RtcFeatureChatHelper helper) {
		return helper.joinStartMillis;
	}

	public static User getChatUserOf(RtcFeatureChatHelper helper) {
		return helper.chatUser;
	}

	public static RepeatingTask getTickTaskOf(RtcFeatureChatHelper helper) {
		return helper.tickTask;
	}

	public static void scheduleJoinTimeout(RtcFeatureChatHelper helper) {
		helper.postJoinTimeoutCheck();
	}

	public static ProgressDialog getLoadingDialog(RtcFeatureChatHelper helper) {
		return helper.loadingDialog;
	}

	public static String getRoomIdOf(RtcFeatureChatHelper helper) {
		return helper.roomId;
	}

	public static int getElapsedSeconds(RtcFeatureChatHelper helper) {
		return helper.elapsedSeconds;
	}

	/**
	 * Returns the duration before increasing it.
	 */
	public static int nextElapsedSecond(RtcFeatureChatHelper helper) {
		return helper.elapsedSeconds++;
	}

	/**
	 * The static setters here return the value they wrote.
	 */
	public static int setElapsedSeconds(RtcFeatureChatHelper helper, int seconds) {
		helper.elapsedSeconds = seconds;
		return seconds;
	}

	public static long getJoinWaitSeconds(RtcFeatureChatHelper helper) {
		return helper.joinWaitSeconds;
	}

	public static boolean isUsingVideoCard(RtcFeatureChatHelper helper) {
		return helper.usingVideoCard;
	}

	public static boolean isReleased(RtcFeatureChatHelper helper) {
		return helper.released;
	}

	public static RandomChatView getVideoView(RtcFeatureChatHelper helper) {
		return helper.videoView;
	}

	public static int getCostCoinsUserId(RtcFeatureChatHelper helper) {
		return helper.costCoinsUserId;
	}

	public static boolean setUsingVideoCard(RtcFeatureChatHelper helper, boolean value) {
		helper.usingVideoCard = value;
		return value;
	}

	public static boolean setHasCoinCost(RtcFeatureChatHelper helper, boolean value) {
		helper.hasCoinCost = value;
		return value;
	}

	public static boolean setFirstJoined(RtcFeatureChatHelper helper, boolean value) {
		helper.firstJoined = value;
		return value;
	}

	public static boolean setCoinTipEnabled(RtcFeatureChatHelper helper, boolean value) {
		helper.coinTipEnabled = value;
		return value;
	}

	public static boolean setSettled(RtcFeatureChatHelper helper, boolean value) {
		helper.settled = value;
		return value;
	}

	public static boolean isFirstJoined(RtcFeatureChatHelper helper) {
		return helper.firstJoined;
	}

	public static boolean isCoinTipEnabled(RtcFeatureChatHelper helper) {
		return helper.coinTipEnabled;
	}

	public boolean isUsingVideoCard() {
		return usingVideoCard;
	}

	public int getCostCoinsUserId() {
		return costCoinsUserId;
	}

	public void setChargeEnabled(boolean enabled) {
		this.chargeEnabled = enabled;
	}

	public void setRoomId(String id) {
		this.roomId = id;
	}

	public boolean isReportPending() {
		return reportPending;
	}

	public void setCostCoinsUserId(int costCoinsUserId) {
		this.costCoinsUserId = costCoinsUserId;
	}

	public static int getLastCostSecond(RtcFeatureChatHelper helper) {
		return helper.lastCostSecond;
	}

	public void setUsingVideoCard(boolean usingVideoCard) {
		this.usingVideoCard = usingVideoCard;
	}

	public static int setLastCostSecond(RtcFeatureChatHelper helper, int value) {
		helper.lastCostSecond = value;
		return value;
	}

	public boolean isCoinTipFlag() {
		return coinTipEnabled;
	}

	public static int calcElapsedSince(RtcFeatureChatHelper helper, long directServerTime) {
		return helper.calcElapsedSince(directServerTime);
	}

	/**
	 * Restarts the join-timeout chain from zero; the first check runs one second later.
	 */
	public void resetJoinWait() {
		joinWaitSeconds = 0L;
		postJoinTimeoutCheck();
	}

	public void setReportPending(boolean reportPending) {
		this.reportPending = reportPending;
	}

	public void setCoinTipEnabled(boolean coinTipEnabled) {
		this.coinTipEnabled = coinTipEnabled;
	}

	public void setChatUser(User chatUser) {
		this.chatUser = chatUser;
	}

	/**
	 * The view must be non-null, since its hashCode is the map key; a view with the same hashCode
	 * replaces the earlier entry.
	 */
	public void setVideoView(RandomChatView videoView) {
		this.videoView = videoView;
		viewRefs.put(videoView.hashCode(), new WeakReference<>(videoView));
	}

	public static void applyAnchorTimer(RtcFeatureChatHelper helper, int beginSeconds) {
		helper.startAnchorTimer(beginSeconds);
	}

	public static void applyJoinTime(RtcFeatureChatHelper helper, int seconds) {
		helper.startRoomTimer(seconds);
	}

	public boolean isVideoRejected() {
		return videoRejected;
	}

	public void setVideoRejected(boolean videoRejected) {
		this.videoRejected = videoRejected;
	}

	public void setPendingStart(boolean pendingStart) {
		this.pendingStart = pendingStart;
	}

	public boolean isPendingStart() {
		return pendingStart;
	}

	public static boolean isSettled(RtcFeatureChatHelper helper) {
		return helper.settled;
	}

	public String getChannel() {
		return channel;
	}

	public boolean isChargeEnabled() {
		return chargeEnabled;
	}

	public User getChatUser() {
		return chatUser;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUniqueToken() {
		return uniqueToken;
	}

	public void setUniqueToken(String uniqueToken) {
		this.uniqueToken = uniqueToken;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isMatching() {
		return matching;
	}

	public void setMatching(boolean matching) {
		this.matching = matching;
	}

	public boolean isLocalVideoSmall() {
		return localVideoSmall;
	}

	public void setLocalVideoSmall(boolean localVideoSmall) {
		this.localVideoSmall = localVideoSmall;
	}

	public String getRoomId() {
		return roomId;
	}

	public static boolean hasCoinCost(RtcFeatureChatHelper helper) {
		return helper.hasCoinCost;
	}

}
