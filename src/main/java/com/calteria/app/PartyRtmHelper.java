/*
 * Manages one shared Agora RTM client for party rooms: it creates the client, fetches a token and
 * logs in, joins and leaves channels, sends peer and channel text, and renews the token on a
 * timer. Client events arrive at RtmConnectionListener, which moves to the UI thread, notifies
 * mListeners and parses peer text into typed beans for messageHandler. messageHandler forwards
 * those beans to the single RtmEventListener or to GiftReceivedHelper. The loggedIn and
 * initializing flags gate the join, send and init entry points, and the instance setters post
 * their writes to the UI thread. Joined channels live in the channels map, filled only when a join
 * succeeds and emptied by leaveChannel and releaseClient.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.helper.fcm.CommonFirebaseMessagingService;
import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.PartyHostServerTipBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmOutOffOnlineBean;
import com.melvalia.common.rtm.msg.RtmPartyReportResultBean;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyRtmHelper {

    public static final String TAG = "PartyUtils";

    /**
     * Set while a client is being created and its token fetched; initRtmClient will not start a
     * second run while it is true, and the failure paths below reset it.
     */
    public volatile boolean initializing;
    /**
     * Checked before joining, sending to channels and initializing; when it is false, join and
     * send fail the caller and start initRtmClient.
     */
    public volatile boolean loggedIn;

    /**
     * Created lazily by initRtmClient only when null, then released and set back to null by
     * releaseClient.
     */
    public RtmClient mRtmClient;

    public RtmEventListener mListener;

    // RTM 相关
    public List<RtmClientListener> mListeners = new ArrayList<>();
    /**
     * Per-channel cache of parsed message beans; leaveChannel drops a channel's entries along with
     * the channel.
     */
    public final RtmMessageCache messageCache = new RtmMessageCache();

    /**
     * Channels whose join succeeded, keyed by name; sendMessageToChannel only sends to channels
     * found here.
     */
    public final Map<String, RtmChannel> channels = new HashMap<>();
    /**
     * Posted by renewRtmToken to run shortly before the token expires, and cancelled by logout.
     */
    public Runnable renewTokenTask = () -> requestRenewToken(this);


    /**
     * Handed to RtmClient.createInstance, so it receives the client's events.
     */
    public final RtmConnectionListener connectionListener = new RtmConnectionListener();

    /**
     * Receives beans parsed from peer text and forwards each payload to mListener when one is set,
     * dropping the event otherwise; global gifts go to GiftReceivedHelper whether or not a
     * listener is set.
     */
    public final RtmMessageHandler messageHandler = new RtmMessageListener() {
        @Override
        public void onRoomGift(BaseRtmMsgBean<RoomGiftBean> msg) {
        }

        @Override
        public void onUserJoin(BaseRtmMsgBean<AudienceUser> joinMsg) {
            if (mListener != null) {
                // A user-join bean is reported to the listener as a received invite, passing only
                // its payload.
                mListener.onInviteReceived(joinMsg.getMsg());
            }
        }

        @Override
        public void onOutOffOnline(BaseRtmMsgBean<RtmOutOffOnlineBean> outOffBean) {
            if (mListener != null) {
                mListener.onOutOffOnline(outOffBean.getMsg());
            }
        }

        @Override
        public void onAudienceOnlineCost(BaseRtmMsgBean<AudienceOnlineCostBean> audienceOnline) {
            if (mListener != null) {
                mListener.onOnlineCostNotice(audienceOnline.getMsg());
            }
        }

        @Override
        public void onUserLeave(BaseRtmMsgBean<AudienceUser> userLeaveBean) {
            if (mListener != null) {
                mListener.onAudienceLeft(userLeaveBean.getMsg());
            }
        }

        @Override
        public void onInviteAccept(BaseRtmMsgBean<RtmInviteAcceptBean> inviteAcceptBean) {
            if (mListener != null) {
                mListener.onInviteAccepted(inviteAcceptBean.getMsg());
            }
        }

        @Override
        public void onGlobalGift(BaseRtmMsgBean<GlobalGiftBean> msg) {
            GiftReceivedHelper.handleGlobalGift(msg.getMsg());
        }

        @Override
        public void onHostServerTip(BaseRtmMsgBean<PartyHostServerTipBean> msg) {
            if (mListener != null) {
                mListener.onHostServerTip(msg.getMsg());
            }
        }

        @Override
        public void onForbidSpeak(BaseRtmMsgBean<AudienceUser> msg) {
            if (mListener != null) {
                // The whole bean, not just its payload, is passed on here.
                mListener.onOnStageRejected(msg);
            }
        }

        @Override
        public void onPartyReportResult(BaseRtmMsgBean<RtmPartyReportResultBean> msg) {
            // Report results do nothing unless a current user exists, and act only for video_type
            // 100.
            RtmPartyReportResultBean reportResultBean = msg.getMsg();
            User user = UserUtils.getCurrentUser();
            if (user == null) {
                return;
            }
            if (reportResultBean.getVideo_type() == 100) {
                // An empty report message is only logged; otherwise it is shown as a system
                // notification titled with the app name.
                if (TextUtils.isEmpty(reportResultBean.getReport_message())) {
                    Logger2.info(TAG, "举报文案 为空");
                }else{
                    Logger2.info(TAG, "举报文案：" + reportResultBean.getReport_message());
                    CommonFirebaseMessagingService.showSystemNotification(
                        AppContext.getContext(), AppContext.getContext().getString(R.string.app_name), reportResultBean.getReport_message()
                    );
                }

                // The ban applies only when the reported user id equals the value from
                // getCurrentUserStatus and audit_status is 1.
                if (reportResultBean.getReport_user_id() == (UserUtils.getCurrentUserStatus())
                    && reportResultBean.getAudit_status() == 1) {
                    Logger2.info(TAG, "收到 party 举报结果, 自己被举报成功，需要禁播");

                    long serverTime = AccountManager.getInstance().getServerTime();
                    // 解除禁止的时间戳(Unix毫秒时间戳)
                    long time = reportResultBean.getUnblock_time() * 1000L;
                    // 用户的禁止rtc权限的时间(Unix秒时间戳)
                    user.setRtcBanTime(reportResultBean.getUnblock_time());

                    // time is in milliseconds and serverTime is subtracted directly, so the
                    // countdown lasts until the unblock moment; unblock_time 1,000 s with server
                    // time 400,000 gives a 600,000 ms timer.
                    CountDownManager.getInstance().startTimer("video_type_party", time - serverTime);

                    // Saving persists the rtcBanTime set above, which stays in seconds.
                    UserUtils.saveUser(user);
                }
            }
        }

    };


    /**
     * Handles only room and global gifts, passing both to GiftReceivedHelper; it is exposed
     * through getGiftHandler, while RtmConnectionListener parses peer text into messageHandler
     * instead.
     */
    public final RtmMessageHandler giftHandler = new RtmMessageListener() {
        @Override
        public void onRoomGift(BaseRtmMsgBean<RoomGiftBean> msg) {
            GiftReceivedHelper.handleRoomGift(msg.getMsg());
        }

        @Override
        public void onGlobalGift(BaseRtmMsgBean<GlobalGiftBean> msg) {
            GiftReceivedHelper.handleGlobalGift(msg.getMsg());
        }
    };

    /**
     * joinChannelWithCallback reports either true with a null error, or false with a description.
     */
    public interface JoinCallback {
        void onResult(boolean success, @Nullable String error);
    }



    /**
     * Uses joinChannelWithCallback with no result callback, so the outcome is only logged.
     */
    public void joinChannel(@NonNull String channelName, @Nullable RtmChannelListener channelListener) {
        joinChannelWithCallback(channelName, null, channelListener);
    }

    public void joinChannelSimple(@NonNull String channelName) {
        joinChannel(channelName, null);
    }

    /**
     * Returns null when not logged in or when the channel cannot be created. Otherwise it returns
     * the channel at once, before the join finishes, and registers it only when the join succeeds.
     * When not logged in, the callback fails first and initRtmClient starts, so callers must retry
     * after login.
     */
    public RtmChannel joinChannelWithResult(@NonNull String channelName,
                                            ResultCallback<Void> callback,
                                            @Nullable RtmChannelListener channelListener) {
        if (!isLoggedIn()) {
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "RtmClient还未登录"));
            }
            initRtmClient();
            return null;
        }

        final RtmChannel channel = getInstance().getRtmClient().createChannel(channelName, channelListener);
        if (channel == null) {
            Logger2.error(TAG, "加入频道 " + channelName + " 失败");
            if (callback != null) {
                callback.onFailure(new ErrorInfo( -1, "RtmClient还未登录"));
            }
            return null;
        }
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.info(TAG, "加入频道 " + channelName + " 成功");
                // Registration happens only here, so a failed or still-pending join leaves no
                // entry for sendMessageToChannel to find.
                channels.put(channelName, channel);
                if (callback != null) {
                    callback.onSuccess(aVoid);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.error(TAG, "加入频道 " + channelName + " 失败, " + errorInfo.getErrorDescription());
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
        return channel;
    }

    /**
     * Follows the same flow as joinChannelWithResult but reports through JoinCallback, passing the
     * SDK error description when the join fails.
     */
    public RtmChannel joinChannelWithCallback(@NonNull String channelName,
                                              JoinCallback callback,
                                              @Nullable RtmChannelListener channelListener) {
        if (!isLoggedIn()) {
            if (callback != null) {
                callback.onResult(false, "RtmClient还未登录");
            }
            initRtmClient();
            return null;
        }

        final RtmChannel channel = getInstance().getRtmClient().createChannel(channelName, channelListener);
        if (channel == null) {
            Logger2.error(TAG, "加入频道 " + channelName + " 失败");
            if (callback != null) {
                callback.onResult(false, "RtmChannel创建失败");
            }
            return null;
        }
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.info(TAG, "加入频道 " + channelName + " 成功");
                channels.put(channelName, channel);
                if (callback != null) {
                    callback.onResult(true, null);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.error(TAG, "加入频道 " + channelName + " 失败, " + errorInfo.getErrorDescription());
                if (callback != null) {
                    callback.onResult(false, errorInfo.getErrorDescription());
                }
            }
        });
        return channel;
    }

    /**
     * The holder's static field is built when the holder class is first used, giving one lazily
     * created helper.
     */
    public static class SingletonHolder {
        public static final PartyRtmHelper instance = new PartyRtmHelper();
        public static PartyRtmHelper getInstance() { return instance; }
    }

    public static PartyRtmHelper getInstance() {
        return SingletonHolder.getInstance();
    }
    public PartyRtmHelper() {
    }
    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    /**
     * Always routes to the singleton rather than to a particular instance, and runs every callback
     * body on the UI thread.
     */
    public static class RtmConnectionListener extends BaseRtmClientListener {
        @Override
        public void onConnectionStateChanged(final int state, final int reason) {

            AppContext.runOnUiThread(() -> {
                // Listeners hear the change before the codes are checked below.
                for (RtmClientListener listener : PartyRtmHelper.getInstance().mListeners) {
                    listener.onConnectionStateChanged(state, reason);
                }
                Log.d(TAG, "Connection state changes to " + state +
                    " reason: " + reason);
                Log.d("RtcGroupPartyHelper", "Connection state changes to " + state +
                    " reason: " + reason);
                // state / reason 为 RTM SDK 的连接状态码和原因码
                if (state == 4) {
                    // For state 4, only reason 5 is recorded as an analytics event.
                    if (reason == 5) {
                        AnalyticsHelper.onEvent(AppContext.getContext(), "party_rtm_connectlost");
                    }
                } else if (state == 5) {

                    // For state 5, reason 8 also releases the client, while the party description
                    // is set for any reason.
                    if (reason == 8) {

                        Logger2.info("RtcGroupPartyHelper", " RTM 异常  另一实例已经以同一用户 ID 登录 Agora RTM 系统   : ");

                        //  release
                        PartyRtmHelper.getInstance().releaseClientStatic(PartyRtmHelper.getInstance());
                    }
                    RtcGroupPartyHelper.getInstance().setPartyDescription("entrance_rtm_remote_login");

                }
            });
        }

        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage message, final String peerId) {
            AppContext.runOnUiThread(() -> {
                for (RtmClientListener listener : PartyRtmHelper.getInstance().mListeners) {
                    listener.onImageMessageReceivedFromPeer(message, peerId);
                }
            });
        }

        @Override
        public void onMessageReceived(final RtmMessage message, final String peerId) {
            AppContext.runOnUiThread(() -> {
                // The text is parsed into typed beans for messageHandler before the raw message
                // goes to mListeners.
                String data = message.getText();
                ChannelMessageParser.parse(data,
                    PartyRtmHelper.getInstance().getMessageHandler());

                for (RtmClientListener listener : PartyRtmHelper.getInstance().mListeners) {
                    listener.onMessageReceived(message, peerId);
                }
            });
        }
    }
    /**
     * Starts a login run unless one is active or already done: it marks initializing, creates the
     * client if needed, then fetches a token asynchronously and logs in with it.
     */
    public void initRtmClient() {
        if (isLoggedIn() || isInitializing()) {
            Logger2.error(TAG, "mRtmClient 已经登录了 或  正在初始化中");
            return;
        }
        Logger2.error(TAG, "开始初始化 mRtmClient");
        setInitializing(true);
        String appId = AppContext.getAppId();

        try {
            // An existing client is kept, so only the first run, or a run after releaseClient,
            // creates one.
            if (mRtmClient == null) {
                mRtmClient = RtmClient.createInstance(AppContext.getContext(), appId, connectionListener);
                if (Logger2.isDebugMode()) {
                    // Debug builds write SDK logs to a new timestamped folder under the app's
                    // external documents directory.
                    mRtmClient.setLogFile(AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)+ File.separator +"apk" + File.separator + "agorasdk_"+System.currentTimeMillis()+"/agora-rtm.log");
                }
                if (Logger2.isDebugMode()) {
                    mRtmClient.setParameters("{\"rtm.log_filter\": 65535}");
                }
            }
        } catch (Exception e) {
            // A creation failure resets initializing so a later call can try again.
            Log.e(TAG, Log.getStackTraceString(e));
            setInitializing(false);
            return;
        }

        // The token and the channel name come from the same response, and the channel name is
        // stored in PageRefreshManager before login.
        MatchRepository.fetchGiftRecord((success, party_info) -> {
            if (success) {
                Logger2.debug( "获取 RtmToken 成功");
                if (party_info != null) {
                    RtmToken.TokenInfo tokenInfo = party_info.getTokenInfo();
                    PageRefreshManager.getInstance().setChannelName(party_info.getChannelName());
                    // The RTM user id is the current user status value as a string;
                    // RtmLoginCallback gets this helper and the token info to handle the login
                    // result.
                    mRtmClient.login(tokenInfo.getToken(), "" + UserUtils.getCurrentUserStatus(), new RtmLoginCallback(this ,tokenInfo));

                } else {
                    setInitializing(false); //token 为空直接可以 重置初始化状态
                }
            } else {
                Logger2.warn( "获取 RtmToken 失败");
                setLoggedIn(false); //获取失败 重置 RtmLogin 状态
                setInitializing(false); //获取失败 重置初始化状态
            }
        });
    }

    /**
     * Sends with default options; success and failure are only logged, and nothing reaches the
     * caller.
     */
    public void sendPeerMessage(String peerId, RtmMessage msg) {
        mRtmClient.sendMessageToPeer(peerId, msg, new SendMessageOptions(), new ResultCallback<Void>() {
            @Override public void onSuccess(Void unused) {
                Logger2.info(TAG, "发送消息成功");
            }

            @Override public void onFailure(ErrorInfo errorInfo) {
                Logger2.error(TAG, "发送消息失败");
                int errorCode = errorInfo.getErrorCode();
            }
        });
    }
    // 发送消息到指定频道
    public void sendMessageToChannel(String channelName, String msg,@Nullable  ResultCallback<Void> callback) {
        // Checks run in order: client missing, not logged in (which also starts initRtmClient),
        // empty text, unknown channel. Each one fails the callback with code -1 and sends nothing.
        if (getRtmClient()==null) {
            Logger2.error(TAG, "RtmClient 还没有初始化");
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1));
            }
            return;
        }
        if (!isLoggedIn()) {
            Logger2.error(TAG, "RtmClient 还没有登录成功");
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1, "RtmClient还未登录"));
            }
            initRtmClient();
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            Logger2.error(TAG, "消息为空");
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1));
            }
            return;
        }
        RtmChannel channel = channels.get(channelName);
        // An empty name, or a channel not in the map, including one still joining, is rejected.
        if (TextUtils.isEmpty(channelName) || channel == null) {
            Logger2.error(TAG, "频道: " + channelName + " 不存在");
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1));
            }
            return;
        }

        // 构建消息
        RtmMessage message = getRtmClient().createMessage();
        message.setText(msg);
        sendChannelMessage(channel, message, callback);

    }

    /**
     * A null callback is replaced by one that only logs the outcome.
     */
    private void sendChannelMessage(RtmChannel channel,
                                    RtmMessage message,
                                    @Nullable ResultCallback<Void> callback) {
        Logger2.info(TAG, "开始发送频道消息");
        ResultCallback<Void> finalCallback = callback == null ? new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Logger2.info(TAG, "发送频道消息成功");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Logger2.error(TAG, "发送频道消息失败");
                int errorCode = errorInfo.getErrorCode();
            }
        } : callback;
        channel.sendMessage(message, finalCallback);
    }

    /**
     * Fetches a fresh token, renews the client with it, then schedules the next renewal. A failed
     * fetch, a released client or missing token info ends the cycle without scheduling another
     * renewal. A renewal failure clears both flags.
     */
    private void renewRtmToken() {
        Log.i("RtcGroupPartyHelper", "重新获取更新 rtm token  ： ");
        MatchRepository.fetchGiftRecord(new MatchRepository.ResultCallback2<RtmToken>() {
            @Override
            public void onResult(boolean success, @Nullable RtmToken result) {
                if (!success || mRtmClient == null) {
                    return;
                }
                Logger2.info("RtcGroupPartyHelper", "获取 RtmToken 成功");
                if (result != null) {
                    RtmToken.TokenInfo tokenInfo = result.getTokenInfo();
                    if (tokenInfo == null) {
                        return;
                    }
                    mRtmClient.renewToken(tokenInfo.getToken(), new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            setInitializing(false);
                            setLoggedIn(true);
                            // With expiresIn 3,600,000 the next renewal runs after 3,540,000; at
                            // 60,000 or less nothing is scheduled.
                            final long renewTime = tokenInfo.getExpiresIn() - 60*1000L; //提前一分钟开始续期
                            if (renewTime >0){
                                Log.i("RtcGroupPartyHelper", "rtm token  过期时间为 ： " + (renewTime /1000L) + " 秒 后过期");
                                // Removing first keeps at most one renewal pending.
                                AppContext.removeCallbacks(renewTokenTask);
                                AppContext.postDelayed(renewTokenTask, renewTime);
                            }
                            Logger2.debug("renewToken success ");
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            setInitializing(false);
                            setLoggedIn(false);
                            Logger2.debug("renewToken failed ");

                        }
                    });
                }
            }
        });

    }

    /**
     * Cancels any pending renewal first, even when there is no client. The client is released only
     * when logout succeeds; a failed logout leaves the client and its channels in place.
     */
    public void logout() {
        Log.i(TAG, "rtm logout");
        AppContext.removeCallbacks(renewTokenTask);
        if (mRtmClient == null) {
            return;
        }
        mRtmClient.logout(new ResultCallback<Void>() {
            @Override public void onSuccess(Void unused) {
                Log.i(TAG, "rtm logout success");
                releaseClientStatic(PartyRtmHelper.this);
            }
            @Override public void onFailure(ErrorInfo errorInfo) {
                Log.i(TAG, "rtm logout failed: " + errorInfo.getErrorCode());
            }
        });
    }

    // RtmClient 是否已登录
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isInitializing() {
        return initializing;
    }


    /**
     * Iterates over a copy of the keys because leaveChannel removes entries from channels.
     */
    public void leaveAllChannels() {
        // 遍历频道
        for (String channelName : new ArrayList<>(channels.keySet())) {
            leaveChannel(channelName);
        }
    }



    public  void setListener(RtmEventListener listener) {
        mListener = listener;
    }

    /**
     * Writes the flag directly on the calling thread, unlike setLoggedIn, and returns the value
     * written.
     */
    public static boolean setLoggedInFlag(PartyRtmHelper partyRtmHelper, boolean value) {
        partyRtmHelper.loggedIn = value;
        return value;
    }

    public static boolean setInitializingFlag(PartyRtmHelper partyRtmHelper, boolean value) {
        partyRtmHelper.initializing = value;
        return value;
    }

    public static RtmClient getRtmClient(PartyRtmHelper partyRtmHelper) {
        return partyRtmHelper.mRtmClient;
    }

    public static RtmClient setRtmClient(PartyRtmHelper partyRtmHelper, RtmClient value) {
        partyRtmHelper.mRtmClient = value;
        return value;
    }

    public static Map getChannels(PartyRtmHelper partyRtmHelper) {
        return partyRtmHelper.channels;
    }


    public static List getListeners(PartyRtmHelper partyRtmHelper) {
        return partyRtmHelper.mListeners;
    }

    public static RtmEventListener getListener(PartyRtmHelper partyRtmHelper) {
        return partyRtmHelper.mListener;
    }

    /**
     * Static entry point that renewTokenTask calls.
     */
    public static void requestRenewToken(PartyRtmHelper partyRtmHelper) {
        partyRtmHelper.renewRtmToken();

    }

    // 定义一个方法来设置登录状态
    public void setLoggedIn(final boolean value) {
        // Posted to the UI thread, so the flag changes only after that runnable runs.
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoggedInFlag(PartyRtmHelper.this, value);
            }
        });
    }

    // 定义一个方法来处理初始化状态的设置
    public void setInitializing(final boolean value) {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInitializingFlag(PartyRtmHelper.this, value);
            }
        });
    }

    /**
     * On the UI thread, clears both flags, leaves and releases every channel, then releases the
     * client and sets it to null.
     */
    private void releaseClient() {
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInitializing(false);
                setLoggedIn(false);
                // The client is read before the channels are left, and set to null only after it
                // is released.
                RtmClient releaseClient = getRtmClient(PartyRtmHelper.this);
                leaveAllChannels();
                if (releaseClient != null) {
                    releaseClient.release();
                    setRtmClient(PartyRtmHelper.this, null);
                }
            }
        });
    }

    /**
     * Static entry point used by RtmConnectionListener and by the logout callback.
     */
    public static void releaseClientStatic(PartyRtmHelper partyRtmHelper) {
        partyRtmHelper.releaseClient();

    }
    // 离开频道
    public void leaveChannel(String channelName) {
        // Leaving passes no callback and the channel is released right after; the map and cache
        // entries are removed even when no channel was stored.
        RtmChannel channel = channels.get(channelName);
        if (channel != null) {
            channel.leave(null);
            channel.release();
        }
        channels.remove(channelName);
        messageCache.removeChannel(channelName);
    }
    /**
     * Returns what messageCache holds for the id; leaveChannel removes those entries.
     */
    public  List<BaseRtmMsgBean<?>> getChannelMessages(String channelId) {
        return messageCache.getMessages(channelId);
    }

    public  void cacheMessage(String channelId, BaseRtmMsgBean<?> message) {
        messageCache.addMessage(message,channelId);
    }


    public RtmMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public RtmMessageHandler getGiftHandler() {
        return giftHandler;
    }


}
