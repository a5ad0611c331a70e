/*
 * Watches a child of the video-notify Firebase node and turns each new invite record either into
 * an invite screen or into rejection notices to registered callbacks. startListening and
 * stopListening manage a single static listener and its reference under the class lock. register
 * and unregister keep weakly held IntCallbacks keyed by hash code. When any callbacks are
 * registered, no invite screen is shown, and those callbacks are the ones told of a rejection.
 * onDataChange moves work onto AppContext.execute, hands each available record to handleInvite and
 * then marks it consumed in the database.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.android.videoinvite.VideoInviteActivity;
import com.melvalia.common.bean.videochat.VideoInviteFcmBean;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VideoInviteListener implements ValueEventListener {

    public static final String TAG = "VideoInvite";

    /**
     * Match the callState values read in handleInvite: 1 accepted, 2 rejected.
     */
    public static final int CALL_ACCEPTED = 1;
    public static final int CALL_REJECTED = 2;
    /**
     * Weak references let registered screens be collected without unregistering. Entries are keyed
     * by hashCode, so two listeners with the same hash replace each other.
     */
    public static HashMap<Integer ,WeakReference<IntCallback>> callbacks = new HashMap();

    /**
     * active and activeRef are set and cleared together by startListening and stopListening.
     */
    public static VideoInviteListener active;
    public static DatabaseReference activeRef;

    /**
     * Listens to the signed-in user's invite record under the video-notify node; a second call
     * while listening does nothing.
     */
    public static synchronized void startListening() {
        if (active != null) {
            return;
        }
        active = new VideoInviteListener();
        // The child key is read once here, so a later change to the user status only takes effect
        // after stopListening and startListening.
        activeRef = ChatDatabase.getReference2(ChatDatabase.TYPE_VIDEO_NOTIFY)
                .child(String.valueOf(UserUtils.getCurrentUserStatus()));
        activeRef.addValueEventListener(active);
    }

    public static synchronized void stopListening() {
        if (active != null) {
            // The listener is detached before both fields are cleared, so Firebase stops calling
            // an instance that startListening would otherwise replace.
            activeRef.removeEventListener(active);
        }
        active = null;
        activeRef = null;
    }

    /**
     * 监听视频通话请求
     */
    public static void register(IntCallback listener){
        if (null != listener) {
            callbacks.put(listener.hashCode(), new WeakReference(listener));
        }
    }

    private void handleInvite(VideoInviteFcmBean videoInviteFcmBean) {

        // Login is checked again because dispatchInvite can reach this method without going
        // through onDataChange.
        if (!UserUtils.isLoggedIn(AppContext.getContext())) {
            return;
        }

        int callState = videoInviteFcmBean.getCallState();  // 0：等待接听；1：接听；2拒接
        // Captured before any asynchronous fetch, so the callbacks below use this earlier value
        // while reading isLive afresh.
        boolean isInVideo = LiveHostManager.getInstance().isRecommendedHost();//是否在视频聊天页面
        AppConfigManager.isPopularUser();
        Logger2.log(TAG, "callState （通话状态  0：等待接听；1：接听；2拒接）：" + callState);

        if (callState == 0) {

            // Shows nothing when no callbacks are registered but ActivityLauncher reports a call,
            // logging the channel, or the token if the channel is empty, as the event label.
            if (callbacks.size() == 0 && ActivityLauncher.isInCall()) {  //判断是否应该弹出请求弹窗
                Logger2.log(TAG, "服务器视频状态可能判断不准确，应用还存在视频相关页面，此次不可以弹出");
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_in_video_page", TextUtils.isEmpty(videoInviteFcmBean.getChannel()) ? videoInviteFcmBean.getUnique_token() : videoInviteFcmBean.getChannel());
            } else {
                Logger2.log(TAG, "应用不存在视频相关页面，此次可以弹出");
                // Type 1 with a channel loads the anchor by token. Type 1 without a channel loads
                // a system-assigned user by userId. Type 2 is a random match. Any other type does
                // nothing.
                if (videoInviteFcmBean.getType() == 1) {

                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_available", "1");
                    // The invite's coin cost is stored before the user fetch, so it is set even if
                    // the fetch fails.
                    UserUtils.unusedTotal = videoInviteFcmBean.getCost_coins();
                    if (!TextUtils.isEmpty(videoInviteFcmBean.getChannel())) {
                        Logger2.log(TAG, "用户主动邀请  (包含系统分配一个用户接听了主播，对于主播来说也是被邀请)");
                        Logger2.log(TAG,"开始获取用户信息");
                        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "feature_video_invite","1");
                        MatchRepository.fetchAnchorInfo(videoInviteFcmBean.getUnique_token(), (success, user) -> {
                            if (success && user != null) {
                                if (UserUtils.isLoggedIn(AppContext.getContext())) {
                                    Logger2.log(TAG, "成功获取用户信息，弹出邀请页");
                                    // The fetch finishes later, so the no-callbacks and
                                    // not-in-call conditions are checked again before any UI
                                    // appears. A non-empty callbacks map therefore still triggers
                                    // the fetch but shows nothing.
                                    if (callbacks.size() == 0 && !ActivityLauncher.isInCall()) {
                                        // The in-place invite is used only on the video page while
                                        // live. Otherwise, if live, AdManager is disabled before
                                        // the full-screen invite activity starts.
                                        if (isInVideo && LiveHostManager.getInstance().isLive()) {//在视频页面/视频直播间 才能弹出pip
                                            AdManager.getInstance().showInvite(user, videoInviteFcmBean);
                                        } else {
                                            if (LiveHostManager.getInstance().isLive()){
                                                AdManager.getInstance().setEnabled(false);
                                            }
                                            VideoInviteActivity.startVideoInvite(AppContext.getContext(), user, videoInviteFcmBean.getUnique_token(), 1, videoInviteFcmBean.getChannel(), videoInviteFcmBean.getOrderNo(), videoInviteFcmBean.getCost_coins(), videoInviteFcmBean.getCost_coins_userid(),videoInviteFcmBean.getEarn());
                                        }
                                    }
                                }
                            } else {
                                Logger2.log(TAG, "获取视频用户信息失败");
                                // When the anchor cannot be loaded, the token is reported through
                                // searchUsers under a failure entrance label.
                                MatchRepository.searchUsers(videoInviteFcmBean.getUnique_token(), "2", "entrance_featured_get_channel_failed", null);
                            }
                        });
                    } else {
                        Logger2.log(TAG,"开始获取用户信息");
                        Logger2.log(TAG, "精选系统分配");
                        AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "feature_video_invite","2");
                        UserRepository.getInstance().loadUser(videoInviteFcmBean.getUserId(), false, new UserRepository.UserInfoCallback() {
                            @Override
                            public void onResult(User user) {
                                if (user != null) {
                                    if (UserUtils.isLoggedIn(AppContext.getContext())) {
                                        Logger2.log(TAG, "成功获取用户信息，弹出邀请页");
                                        if (callbacks.size() == 0 && !ActivityLauncher.isInCall()) {
                                            if (isInVideo && LiveHostManager.getInstance().isLive()) {//在视频页面/视频直播间 才能弹出pip
                                                AdManager.getInstance().showInvite(user, videoInviteFcmBean);
                                            } else {
                                                if (LiveHostManager.getInstance().isLive()){
                                                    AdManager.getInstance().setEnabled(false);
                                                }
                                                // A system-assigned invite has no channel, so both
                                                // the token and channel arguments are null.
                                                VideoInviteActivity.startVideoInvite(AppContext.getContext(), user, null, 1, null, videoInviteFcmBean.getOrderNo(), videoInviteFcmBean.getCost_coins(), videoInviteFcmBean.getCost_coins_userid(),videoInviteFcmBean.getEarn());
                                            }
                                        }

                                    }
                                } else {
                                    Logger2.log(TAG, "获取视频用户信息失败");
                                }
                            }
                        });
                    }
                } else if (videoInviteFcmBean.getType() == 2) {

                    AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_available", "2");

                    //随机视频
                    Logger2.log(TAG, "随机视频系统分配");
                    UserRepository.getInstance().loadUser(videoInviteFcmBean.getUserId(), false, new UserRepository.UserInfoCallback() {
                        @Override
                        public void onResult(User user) {
                            if (user != null) {
                                if (UserUtils.isLoggedIn(AppContext.getContext())) {
                                    Logger2.log(TAG, "成功获取用户信息，弹出邀请页");
                                    if (callbacks.size() == 0 && !ActivityLauncher.isInCall()) {
                                        if (isInVideo && LiveHostManager.getInstance().isLive()) {//在视频页面/视频直播间 才能弹出pip
                                            AdManager.getInstance().showInvite(user, videoInviteFcmBean);
                                        } else {
                                            if (LiveHostManager.getInstance().isLive()){
                                                AdManager.getInstance().setEnabled(false);
                                            }
                                            // A random match passes the token with mode 2 and no
                                            // channel.
                                            VideoInviteActivity.startVideoInvite(AppContext.getContext(), user, videoInviteFcmBean.getUnique_token(), 2, null, videoInviteFcmBean.getOrderNo(), videoInviteFcmBean.getCost_coins(), videoInviteFcmBean.getCost_coins_userid(),videoInviteFcmBean.getEarn());
                                        }
                                    }
                                }
                            } else {
                                Logger2.log(TAG, "获取视频用户信息失败");
                            }
                        }
                    });
                }
            }
        } else if (callState == 2) {
            Logger2.log(TAG, "视频通话被拒接");
            // Every callback still alive receives 2. Cleared references are skipped but stay in
            // the map. callState 1 has no branch and is ignored.
            if (callbacks.size() > 0) {
                for (WeakReference callBackWeak: callbacks.values()) {
                    IntCallback callback = (IntCallback) callBackWeak.get();
                    if (callback != null){
                        callback.onResult(2);
                    }
                }
            }
        }
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // The snapshot is handled on AppContext.execute rather than on the Firebase callback
        // thread.
        AppContext.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!UserUtils.isLoggedIn(AppContext.getContext())) {
                        return;
                    }

                    Logger2.log(TAG, "onDataChange firebase数据库发生改变");
                    VideoInviteFcmBean videoInviteFcmBean = dataSnapshot.getValue(VideoInviteFcmBean.class);
                    Logger2.log(TAG, "videoInviteFcmBean ：" + videoInviteFcmBean);

                    if (videoInviteFcmBean != null) {
                        // isAvailable 1 marks a record not yet consumed. Timed-out records are
                        // only reported, never shown.
                        if (videoInviteFcmBean.getIsAvailable() == 1) {
                            if (!videoInviteFcmBean.isTimeout()) {
                                dispatchInvite(VideoInviteListener.this, videoInviteFcmBean);
                            } else {
                                String uniqueToken = videoInviteFcmBean.getUnique_token();
                                if (!TextUtils.isEmpty(uniqueToken)) {
                                    MatchRepository.searchUsers(uniqueToken, "2", "entrance_invite_event_timeout", null);
                                }
                                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite_timeout",TextUtils.isEmpty(videoInviteFcmBean.getChannel()) ? videoInviteFcmBean.getUnique_token():videoInviteFcmBean.getChannel());
                            }
                            // Writing 0 back fires this listener again. That pass takes the else
                            // branch and only logs, so each invite is handled once.
                            videoInviteFcmBean.setIsAvailable(0);
                            dataSnapshot.getRef().setValue(videoInviteFcmBean);
                            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "video_invite",String.valueOf(videoInviteFcmBean.getType()));
                        } else {
                            Logger2.log(TAG, " 此次数据改变已被消耗，不做处理  videoInviteFcmBean.getIsAvailable() ："+videoInviteFcmBean.getIsAvailable());
                        }
                    }
                } catch (Throwable e) {
                    // Any failure is logged and swallowed, so one bad record does not stop later
                    // updates from being handled.
                    Logger2.log(TAG, "onDataChange catch 异常 ："+e.getMessage());
                    e.getStackTrace();
                }
            }
        });
    }

    /**
     * Cancellation is ignored and active stays set, so startListening adds nothing until
     * stopListening runs.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }

    /**
     * 分发邀请
     */
    public static void dispatchInvite(VideoInviteListener videoInviteListener, VideoInviteFcmBean videoInviteFcmBean) {
        videoInviteListener.handleInvite(videoInviteFcmBean);
    }

    public static void unregister(IntCallback listener) {
        if (listener != null) {
            // Removal is by hash code, so it drops whichever entry has that hash, even if it
            // belongs to another listener.
            WeakReference<IntCallback> oppositeReference = callbacks.get(listener.hashCode());
            if (oppositeReference != null) {
                callbacks.remove(listener.hashCode());
            }
        }
    }
}
