/*
 * Runs the audience side of a live party room. It joins the room's RTM messaging channel and RTC
 * media channel, and tracks who is present, who is on the mic and each user's audio and video
 * state. It passes these events to the attached PartyRoomView or, when no view is attached, to the
 * floating window. Events arrive through callbacks from PartyRtmHelper, the RTC layer,
 * UserAttributeUtil and PageRefreshManager, and several of them post their work with
 * AppContext.post before touching the shared maps. joinRoom reads the channel name and room id
 * stored by setCurrentParty and setRoomId, so those must be set first. exitRoom tears everything
 * down once, and the destroyed flag is never cleared afterwards.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.app.Activity;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.melvalia.common.activities.SettlementPartyActivity;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.PartyHostServerTipBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmOutOffOnlineBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One object takes the place of several listeners, so RTM join results, RTC media events,
 * user-info loads and party list refreshes all change the same fields.
 */
public class PartyRoomController implements
        PartyDelegate,
        RtmEventListener,
        UserAttributeUtil.UserInfoListener,
        PageRefreshManager.PartyListener,
        PartyRtmHelper.JoinCallback
{
    /**
     * Shared name of the RTM and RTC channel for the current room, set directly or through
     * setCurrentParty; joining, leaving and fetch requests all read it.
     */
    public String channelName;

    /**
     * Passed as the first argument of the RTC join in joinRoom and to each PartyRtmListener;
     * goOnStage overwrites it with the stage token.
     */
    public String roomId;

    public boolean onStage;
    /**
     * Channel returned by joinChannelWithCallback in joinRoom; onResult reads it to list the
     * members after a successful join.
     */
    public RtmChannel rtmChannel;
    public PartyRoomView partyView;
    /**
     * Set by exitRoom and never cleared; it limits the teardown to one run and stops
     * onViewDetached from showing the floating window afterwards.
     */
    public boolean destroyed;
    /**
     * User id of the room's host. The paths that fill audienceMap skip it, and onResult exits the
     * room when it is missing from the RTM members.
     */
    public int hostId;
    /**
     * Local copy of the party list, filled from PageRefreshManager at construction and refilled in
     * place by onListUpdated.
     */
    public ArrayList<PartyListBean> partyList;
    /**
     * Result of the last RTM join; true only after onResult reports success.
     */
    public boolean rtmJoined = false;
    /**
     * Read in onClientRoleChanged to choose the flag sent with fetchGiftStatus; onInviteReceived
     * clears it.
     */
    public boolean joinOnlinePending = false;
    public boolean rtcJoined;
    public boolean viewAttached;
    public PartyListBean currentParty;

    /**
     * Members by string user id, in insertion order. A null value means the member is known from
     * the RTM list but their info has not loaded yet.
     */
    public LinkedHashMap<String /*userId*/, AudienceUser> audienceMap = new LinkedHashMap<>();
    /**
     * Audio and video state by int user id, written by updateMediaStatus and goOnStage and removed
     * when a user leaves the mic.
     */
    public LinkedHashMap<Integer /*userId*/, MediaStatus> mediaStatusMap = new LinkedHashMap<>();
    /**
     * Users on the mic by int user id; a value may be null until onUserInfoLoaded fills it in.
     */
    public LinkedHashMap<Integer /*userId*/, AudienceUser> onMicUsers = new LinkedHashMap<>();
    /**
     * Weak references to each view passed to addCallback, keyed by the view's hashCode, so
     * releaseCallbacks can release earlier views without keeping them alive.
     */
    public HashMap<Integer, WeakReference<PartyRoomView>> callbackRefs = new LinkedHashMap<>();

    /**
     * Passed to the settlement screen when the host settles the room.
     */
    public boolean showSettlement = false;

    /**
     * Registers with PartyRtmHelper and PageRefreshManager. Both registrations are undone only in
     * exitRoom, so an instance that never exits stays registered.
     */
    public PartyRoomController()
    {
        // The list is copied, so later changes arrive through onListUpdated rather than through a
        // shared list.
        partyList = new ArrayList<>();
        partyList.addAll(PageRefreshManager.getInstance().getPartyList());
        PartyRtmHelper.getInstance().setListener(this);
        PageRefreshManager.getInstance().addListener(this);
        // Seeds UserAttributeUtil with the signed-in user's own info; with no user signed in, this
        // step is skipped.
        if (null != UserUtils.getCurrentUser())
        {
            UserAttributeUtil.saveUserInfo(UserUtils.getCurrentUser(), null);
        }
    }

    public int getHostId()
    {
        return hostId;
    }

    public void setHostId(int hostId)
    {
        this.hostId = hostId;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String channel)
    {
        this.channelName = channel;
    }

    public String getRoomId()
    {
        return roomId;
    }

    public void setRoomId(String roomId)
    {
        this.roomId = roomId;
    }

    /**
     * The guard makes teardown run only once: the first call sets destroyed, and a later trigger,
     * such as a disconnect after a settle message, returns at once. The camera and RTC are
     * released before the RTM channel is left. Then every listener link this object set up is
     * undone, so no further callback reaches it. entrance only names the trigger in the log.
     */
    @Override
    public void exitRoom(String entrance)
    {
        if (destroyed)
        {
            return;
        }
        Logger2.log("RtcGroupPartyHelper", "退出房间  销毁房间资源  entrance ：   " + entrance);
        destroyed = true;
        BeautyCameraManager.getInstance().stop();
        RtcGroupPartyHelper.getInstance().release();
        //关闭RTM/RTC连接，解除listener 监听
        PartyRtmHelper.getInstance().leaveChannel(getChannelName());
        UserAttributeUtil.setListener(null);
        releaseCallbacks();
        PageRefreshManager.getInstance().removeListener(this);
        PartyRtmHelper.getInstance().setListener(null);

        RtcPartyAudienceFloatWindowManager.getInstance().dismiss();
    }

    /**
     * Moves to another room without exiting. The per-room maps are emptied first so no user or
     * media state carries over, and the user-info listener is dropped before joinRoom registers it
     * again. The old channel is not left here; releasePreviousRoom does that.
     */
    public void switchRoom(String roomId)
    {
        Logger2.log("RtcGroupPartyHelper", "切换房间  ： " + getChannelName());
        mediaStatusMap.clear();
        onMicUsers.clear();
        audienceMap.clear();
        setRoomId(roomId);
        UserAttributeUtil.setListener(null);
        joinRoom();

    }

    /**
     * A failed load is only logged, and the member's entry in audienceMap stays null.
     */
    @Override
    public void onUserInfoFailed(String userId)
    {
        Logger2.log("RtcGroupPartyHelper", "获取RTM 观众信息失败回调  userID：  " + userId);
    }

    /**
     * The update runs as a posted Runnable, like the other map changes. Integer.parseInt needs a
     * numeric user id. The host is skipped. For other users the info replaces the null placeholder
     * in audienceMap, and onMicUsers is updated only if the user is already on it, so loading info
     * never puts anyone on the mic.
     */
    @Override
    public void onUserInfoLoaded(String userId, @Nullable AudienceUser user)
    {
        AppContext.post(new Runnable()
        {
            @Override
            public void run()
            {
                Logger2.log("RtcGroupPartyHelper", "获取RTM 观众信息成功回调  userID：  " + userId + " UserInfoAttributeBean ：  " + user);
                if (getHostId() != Integer.parseInt(userId))
                {
                    audienceMap.put(userId, user);
                    if (onMicUsers.containsKey(Integer.parseInt(userId)))
                    {
                        onMicUsers.put(Integer.parseInt(userId), user);
                    }
                    if (null != partyView)
                    {
                        partyView.onAudienceInfoUpdated(false, userId);
                    }
                }
            }
        });
    }

    /**
     * Only the mic and media entries are removed; audienceMap is left untouched here.
     */
    @Override
    public void onAudienceLeave(int userID)
    {
        //观众下麦或离开房间，移除本地保存的该用户状态
        Logger2.log("RtcGroupPartyHelper", "观众下麦或者离开房间 userID ： " + userID);
        mediaStatusMap.remove(userID);
        onMicUsers.remove(userID);
        if (partyView != null)
        {
            partyView.onAudienceLeave(userID);
        }
    }

    /**
     * audioState is true when audio is off, so the stored flag is its negation, while the view
     * receives the raw value. The video flag is kept from the existing entry, or true when there
     * is none. For example, user 42 with no entry and audioState true is stored as video open,
     * audio closed.
     */
    @Override
    public void onAudioStateChanged(int userID, boolean audioState)
    {
        Logger2.log("RtcGroupPartyHelper", " 音频状态发生改变   uid: " + userID + "  是否打开音频 ：" + !audioState);
        //更新对应UID的用户的 视频音频媒体状态
        MediaStatus mediaStatus = mediaStatusMap.get(userID);
        updateMediaStatus(userID, null != mediaStatus ? mediaStatus.isVideoOpen() : true, !audioState);
        if (partyView != null)
        {
            partyView.onAudioStateChanged(userID, audioState);
        }
    }

    /**
     * Mirrors onAudioStateChanged: videoState true stores video as closed, and the audio flag is
     * kept or defaults to true.
     */
    @Override
    public void onVideoStateChanged(int userID, boolean videoState)
    {
        Logger2.log("RtcGroupPartyHelper", " 视频状态发生改变   uid: " + userID + "  是否打开视频预览 ：" + !videoState);
        //更新对应UID的用户的 视频音频媒体状态
        MediaStatus mediaStatus = mediaStatusMap.get(userID);
        updateMediaStatus(userID, !videoState, null != mediaStatus ? mediaStatus.isAudioOpen() : true);
        if (partyView != null)
        {
            partyView.onVideoStateChanged(userID, videoState);
        }
    }

    public LinkedHashMap<Integer, MediaStatus> getMediaStatusMap()
    {
        return mediaStatusMap;

    }

    public void setShowSettlement(boolean showSettlement)
    {
        this.showSettlement = showSettlement;
    }

    /**
     * Returns null rather than an empty list when there are no parties, so callers must check for
     * null.
     */
    public ArrayList<PartyListBean> getPartyList()
    {
        return (null != partyList && partyList.size() > 0) ? partyList : null;
    }

    public LinkedHashMap<String, AudienceUser> getAudienceMap()
    {
        return audienceMap;
    }

    /**
     *  주체 : released한 Party의 채널을 떠나고 안드로이드 측 관리 자원을 해제
     *
     */
    public void releasePreviousRoom()
    {
        // Leaves the channel currently named by channelName, so it has to run before
        // setCurrentParty or setChannelName switch to the next room. Unlike exitRoom, it leaves
        // every listener registered and does not set destroyed.
        Logger2.log("RtcGroupPartyHelper", "销毁上一个房间 ： " + getChannelName() + " 的资源    ");
        PartyRtmHelper.getInstance().leaveChannel(getChannelName());
        RtcGroupPartyHelper.getInstance().leaveParty();
        BeautyCameraManager.getInstance().stop();
    }

    /**
     * 更新视频音频媒体状态
     *
     * @param isVideoOpen 是否开视频
     * @param isAudioOpen 是否开音频
     */
    private void updateMediaStatus(int userID, boolean isVideoOpen, boolean isAudioOpen)
    {
        // An existing entry is changed in place and a missing one is created; the put stores the
        // new entry and does no harm to the old one.
        Logger2.log("RtcGroupPartyHelper", "更新频道成员rtc的视频音频状态   isVideoOpen ：  " + isVideoOpen + " isAudioOpen ： " + isAudioOpen);
        MediaStatus mediaStatus = mediaStatusMap.get(userID);
        if (mediaStatus == null)
        {
            mediaStatus = new MediaStatus(isVideoOpen, isAudioOpen);
        }
        else
        {
            mediaStatus.setVideoOpen(isVideoOpen);
            mediaStatus.setAudioOpen(isAudioOpen);
        }
        mediaStatusMap.put(userID, mediaStatus);
    }

    /**
     * Receives the outcome of the RTM join started in joinRoom. On success it lists the channel's
     * members to seed audienceMap; on failure it exits the room.
     */
    @Override
    public void onResult(boolean isSuccess, @Nullable String eInfo)
    {
        Logger2.log("RtcGroupPartyHelper", "加入rtm频道是否成功 isSuccess ： " + isSuccess + ", 原因: " + eInfo);
        rtmJoined = isSuccess;
        if (isSuccess)
        {
            Logger2.log("RtcGroupPartyHelper", "获取所有成员 ： " + isSuccess);
            rtmChannel.getMembers(new ResultCallback<List<RtmChannelMember>>()
            {
                @Override
                public void onSuccess(final List<RtmChannelMember> rtmChannelMembers)
                {
                    Logger2.log("RtcGroupPartyHelper", "获取频道所有成员 成功 ");
                    AppContext.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Logger2.log("RtcGroupPartyHelper", "getHostID : " + getHostId());
                            // Each member with a positive id, other than the host and the current
                            // user, is added with a null value until its info loads. Finding the
                            // host among the members marks the room as live.
                            boolean existHost = false;
                            for (RtmChannelMember member : rtmChannelMembers)
                            {
                                String uid = member.getUserId();
                                Logger2.log("RtcGroupPartyHelper", "userId : " + uid);
                                String channelId = member.getChannelId();
                                int intUid = Integer.parseInt(uid);
                                if (intUid <= 0)
                                {
                                    continue;
                                }
                                if (getHostId() == intUid)
                                {
                                    existHost = true;
                                    continue;
                                }
                                if (intUid == UserUtils.getCurrentUserStatus())
                                {
                                    continue;
                                }
                                audienceMap.put(uid, null);
                            }
                            //将当前用户也放入 观众列表
                            audienceMap.put(UserUtils.getCurrentUserStatus() + "", AudienceUser.from(UserUtils.getCurrentUser()));
                            // The view receives the map only after the current user has been added
                            // with full info rather than a null placeholder.
                            if (null != partyView)
                            {
                                partyView.onAudienceListUpdated(audienceMap);
                            }

                            // A channel without the host is left at once; by then the view has
                            // already received the member list.
                            if (!existHost)
                            {
                                Logger2.log("RtcGroupPartyHelper", "该频道成员无主播ID  强制退出房间  ： ");
                                exitRoom("entrance_no_host_id");
                            }
                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo)
                {
                    Logger2.log("RtcGroupPartyHelper", "获取频道所有成员 失败 errorInfo ： " + errorInfo);
                }
            });
        }

        else
        {
            // 如果rtm加入频道失败，强制退出房间
            AppContext.post(new Runnable()
            {
                @Override
                public void run()
                {
                    exitRoom("entrance_rtm_join_channel_fail");
                }
            });
        }
    }

    /**
     * When the member's info is missing, a load is requested, and the user goes on the mic with a
     * null value that onUserInfoLoaded fills in later. A new mic user starts with both audio and
     * video open.
     */
    @Override
    public void onAudienceOnStage(int userID)
    {
        Logger2.log("RtcGroupPartyHelper", "观众上麦 userID ： " + userID);
        if (audienceMap.get(userID + "") == null)
        {
            UserAttributeUtil.requestUserInfo(userID + "");
        }
        onMicUsers.put(userID, audienceMap.get(userID + ""));
        updateMediaStatus(userID, true, true);

        if (partyView != null)
        {
            partyView.onAudienceOnStage(userID);
        }
    }

    public LinkedHashMap<Integer, AudienceUser> getOnMicUserMap()
    {
        return onMicUsers;
    }

    @Override
    public void onOnStageRejected(BaseRtmMsgBean<AudienceUser> message)
    {
        Logger2.log("RtcGroupPartyHelper", "连麦申请被主播拒绝  ： ");
        if (partyView != null)
        {
            partyView.onOnStageRejected(message);
        }
    }

    /**
     * Acts only when the acceptance is non-null and has a token, the current user is not yet on
     * the mic, and the bean's channel matches this room's, so a repeated acceptance does nothing.
     * With a view attached, the view handles the display. Otherwise the camera preview starts in
     * the floating window, and the device vibrates for 1000 ms if it has a vibrator.
     */
    @Override
    public void onInviteAccepted(RtmInviteAcceptBean bean)
    {
        Logger2.log("RtcGroupPartyHelper", "连麦申请被主播接受  ： " + bean);
        if (bean != null && !TextUtils.isEmpty(bean.getToken()) && !onMicUsers.containsKey(UserUtils.getCurrentUserStatus()))
        {
            String myChannel = bean.getChannel();
            if (myChannel.equals(getChannelName()))
            {
                goOnStage(bean.getToken());
                if (partyView != null)
                {
                    partyView.onInviteAccepted(bean);
                }
                else
                {
                    ViewGroup localPreviewView = RtcPartyAudienceFloatWindowManager.getInstance().getLocalPreviewContainer();
                    if (null != localPreviewView)
                    {
                        BeautyCameraManager.getInstance().start(localPreviewView);
                    }
                    // 震动1s
                    Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService("vibrator");
                    if (vibrator.hasVibrator())
                    {
                        // 震动1s
                        vibrator.vibrate(1000);
                    }
                }
            }
        }

    }

    /**
     * Invites are ignored while the current user is on the mic. Otherwise the pending flag is
     * cleared, so the next onClientRoleChanged sends 1 to fetchGiftStatus.
     */
    @Override
    public void onInviteReceived(AudienceUser rtmInviteBean)
    {
        if (onMicUsers.containsKey(UserUtils.getCurrentUserStatus()))
        {
            return;
        }
        setJoinOnlinePending(false);
        Logger2.log("RtcGroupPartyHelper", "收到邀请连麦  ： " + rtmInviteBean);
        if (partyView != null)
        {
            partyView.onInviteReceived(rtmInviteBean);
        }
    }

    /**
     * The list is refilled in place, so a reference returned earlier by getPartyList sees the new
     * data.
     */
    @Override
    public void onListUpdated(List<PartyListBean> data)
    {
        partyList.clear();
        partyList.addAll(data);
    }

    @Override
    public void onListRefreshFailed()
    {

    }

    /**
     * 开始上麦
     *
     * @param token 上麦token
     */
    public void goOnStage(String token)
    {
        // Stores the token in roomId, so getRoomId returns it from now on. The current user is
        // added to the mic and media maps at once with audio and video open, before any
        // role-change callback, which is why onInviteAccepted and onInviteReceived then treat the
        // user as on the mic.
        Logger2.log("RtcGroupPartyHelper", "开始上麦 ： ");
        setRoomId(token);
        RtcGroupPartyHelper.getInstance().joinAsBroadcaster(token);
        MediaStatus mediaStatus = new MediaStatus(true, true);
        mediaStatusMap.put(UserUtils.getCurrentUserStatus(), mediaStatus);
        onMicUsers.put(UserUtils.getCurrentUserStatus(), AudienceUser.from(UserUtils.getCurrentUser()));
    }

    // 根据本地推流开关，同步当前用户的音视频发布状态
    @Override
    public void onLocalStreamToggled(boolean isNotTransporting)
    {
        // Without a media entry the current user is not on the mic, and nothing changes. Only
        // channels recorded as open are switched: true turns them back on, false pauses them, and
        // a channel the user closed stays closed either way. For example, with video open and
        // audio closed, true restarts the camera and leaves audio muted.
        MediaStatus mediaStatus = getMediaStatusMap().get(UserUtils.getCurrentUserStatus());
        if (null == mediaStatus)
        {
            return;
        }
        boolean videoStatus = mediaStatus.isVideoOpen();
        boolean audioStatus = mediaStatus.isAudioOpen();

        if (isNotTransporting)
        {
            if (videoStatus)
            {
                RtcGroupPartyHelper.getInstance().enableLocalVideo(true);
                // The preview goes to the party screen when one is attached, otherwise to the
                // floating window; with neither, the camera is not started.
                ViewGroup localPreviewView = null;
                if (null != partyView)
                {
                    localPreviewView = partyView.getLocalPreviewContainer();
                }
                else
                {
                    localPreviewView = RtcPartyAudienceFloatWindowManager.getInstance().getLocalPreviewContainer();
                }
                if (null != localPreviewView)
                {
                    BeautyCameraManager.getInstance().start(localPreviewView);
                }
            }

            if (audioStatus)
            {
                RtcGroupPartyHelper.getInstance().muteLocalAudio(false);
            }
        }
        else
        {
            if (videoStatus)
            {
                RtcGroupPartyHelper.getInstance().enableLocalVideo(false);
                BeautyCameraManager.getInstance().stop();
            }
            if (audioStatus)
            {
                RtcGroupPartyHelper.getInstance().muteLocalAudio(true);
            }
        }
    }

    /**
     * The activity must implement PartyRoomView, or the cast throws. Attaching hides the floating
     * window, which onViewDetached may show again.
     */
    @Override
    public void attachView(Activity activity)
    {
        viewAttached = true;
        partyView = (PartyRoomView) activity;
        RtcPartyAudienceFloatWindowManager.getInstance().dismiss();
    }

    /**
     * The current view is released first and dropped from callbackRefs, so the loop does not
     * release it twice. The loop then releases every other view that has not been collected.
     * Entries stay in callbackRefs, and partyView is not cleared here.
     */
    public void releaseCallbacks()
    {
        if (partyView != null)
        {
            partyView.release();
            callbackRefs.remove(partyView.hashCode());
        }
        for (WeakReference<PartyRoomView> viewWeakReference : callbackRefs.values())
        {
            if (viewWeakReference != null && viewWeakReference.get() != null)
            {
                viewWeakReference.get().release();
            }
        }
    }

    /**
     * The newest view becomes the current one. Keys are hashCode values, so a view with the same
     * hashCode as an earlier one replaces that entry.
     */
    public void addCallback(PartyRoomView viewCallback)
    {
        partyView = viewCallback;
        callbackRefs.put(viewCallback.hashCode(), new WeakReference<PartyRoomView>(viewCallback));
    }

    public boolean isRtmJoined()
    {
        return rtmJoined;
    }

    public boolean isJoinOnlinePending()
    {
        return joinOnlinePending;
    }

    public void setJoinOnlinePending(boolean joinOnlinePending)
    {
        this.joinOnlinePending = joinOnlinePending;
    }

    public PartyListBean getCurrentParty()
    {
        return currentParty;
    }

    /**
     * Takes the channel name and host id from the bean, so a joinRoom call afterwards targets this
     * party; a null bean throws.
     */
    public void setCurrentParty(PartyListBean partyListBean)
    {
        currentParty = partyListBean;
        setChannelName(partyListBean.getChannel());
        setHostId(currentParty.getId());
        Logger2.log("RtcGroupPartyHelper", "设置 CurrentPartyListBean" + partyListBean);
    }

    /**
     * A null notice is ignored; otherwise the user is taken off the mic with leave type 2.
     */
    @Override
    public void onOutOffOnline(RtmOutOffOnlineBean rtmOutOffOnline)
    {
        if (null == rtmOutOffOnline)
        {
            return;
        }
        // 被踢下线
        leaveRoom(2);
    }

    /**
     * Takes the current user off the mic while staying in the room. The RTC role drops to
     * audience, the user's media and mic entries and the camera are cleared, and then the server
     * is told through fetchCoupon with the type and channel. The types used in this class are 1
     * from onOnlineCostNotice and 2 from onOutOffOnline. Only a failed report exits the room, and
     * the view hears of the leave at once without waiting for the result.
     */
    public void leaveRoom(final int type)
    {
        Logger2.log("RtcGroupPartyHelper", " leaveType  （0 ：自行离开  1：不够连麦时间 强制离开，2 ：被踢）  ：" + type);
        // 切换为观众，清理本地的 媒体状态
        RtcGroupPartyHelper.getInstance().switchToAudience();
        mediaStatusMap.remove(UserUtils.getCurrentUserStatus());
        onMicUsers.remove(UserUtils.getCurrentUserStatus());
        BeautyCameraManager.getInstance().stop();
        MatchRepository.fetchCoupon(type, getChannelName(), new MatchRepository.ResultCallback2<ApiResponse>()
        {
            @Override
            public void onResult(boolean isOK, @Nullable ApiResponse apiResponse)
            {
                if (!isOK)
                {
                    exitRoom("entrance_request_leave_online_fail");
                }
            }
        });
        if (partyView != null)
        {
            partyView.onAudienceLeave(UserUtils.getCurrentUserStatus());
        }
    }

    @Override
    public void onAudienceLeft(AudienceUser rtmChannelMember)
    {

    }

    @Override
    public void onHostServerTip(final PartyHostServerTipBean rtmHostServerTipBean)
    {

    }

    /**
     * Registers for user info, then joins RTM with this object as join callback and
     * channelListener for messages, and joins RTC in the audience role. The RTM result comes back
     * through onResult; going on the mic is a separate step through goOnStage.
     */
    public void joinRoom()
    {
        Logger2.log("RtcGroupPartyHelper", "加入房间   rtc和rtm都加入 ： getChannel() = " + getChannelName());
        UserAttributeUtil.setListener(this);
        rtmChannel = PartyRtmHelper.getInstance().joinChannelWithCallback(getChannelName(), this, channelListener);
        RtcGroupPartyHelper.getInstance().joinChannel(getRoomId(), getChannelName(), Constants.CLIENT_ROLE_AUDIENCE);
    }

    public boolean isOnStage()
    {
        return onStage;
    }

    public void setOnStage(boolean onStage)
    {
        this.onStage = onStage;
    }

    /**
     * The floating window gets only the host's and the current user's media state, host first;
     * either value may be null when no state is recorded.
     */
    @Override
    public void showFloatWindow()
    {
        Logger2.log("RtcGroupPartyHelper", "显示悬浮窗 ： ");
        LinkedHashMap<Integer, MediaStatus> localMap = new LinkedHashMap<>();
        localMap.put(getHostId(), mediaStatusMap.get(getHostId()));
        localMap.put(UserUtils.getCurrentUserStatus(), mediaStatusMap.get(UserUtils.getCurrentUserStatus()));
        RtcPartyAudienceFloatWindowManager.getInstance().show(currentParty, localMap);
    }

    /**
     * Only a change to the broadcaster role is reported, and a failed report exits the room.
     */
    @Override
    public void onClientRoleChanged(int oldRole, final int newRole)
    {
        // 观众申请连麦，申请通过后（onClientRoleChanged回调），观众角色变成主播，发起加入麦位的请求
        Logger2.log("RtcGroupPartyHelper", "rtc 主播观众角色转换成功   onClientRoleChanged : newRole : " + newRole + "   Constants.CLIENT_ROLE_BROADCASTER  : " + newRole);
        if (newRole == Constants.CLIENT_ROLE_BROADCASTER)
        {
            // The second argument is 1 XOR the pending flag: 0 when a join request is pending, 1
            // when it is not.
            MatchRepository.fetchGiftStatus(getChannelName(), 1 ^ (isJoinOnlinePending() ? 1 : 0), new MatchRepository.ResultCallback2<ApiResponse>()
            {

                @Override
                public void onResult(boolean isOK, @Nullable ApiResponse apiResponse)
                {
                    // 申请失败，强制退出房间
                    if (!isOK)
                    {
                        exitRoom("entrance_request_joinonline_fail");
                    }
                }
            });
        }
    }

    @Override
    public void onConnected()
    {

    }

    /**
     * Both losses of the RTC connection end the room through a posted exitRoom. onConnectionLost
     * also records an analytics event and shows the network error toast.
     */
    @Override
    public void onDisconnected()
    {
        AppContext.post(new Runnable()
        {
            @Override
            public void run()
            {
                Logger2.log("RtcGroupPartyHelper", "观众端 rtc  onDisConnected 连接异常 强制下线 ： ");
                exitRoom("entrance_rtc_disconnect");
            }
        });

    }

    @Override
    public void onConnectionLost()
    {
        AppContext.post(new Runnable()
        {
            @Override
            public void run()
            {
                AnalyticsHelper.onEvent(AppContext.getContext(), "party_rtc_connectlost");
                Logger2.log("RtcGroupPartyHelper", "观众端 rtc  onConnectionLost 连接异常 强制下线 ： ");
                ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
                exitRoom("entrance_rtc_connectionlost");
            }
        });

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers)
    {
        if (null != partyView)
        {
            partyView.onAudioVolumeIndication(speakers);
        }
    }

    /**
     * When the notice says the chat cannot continue, the user leaves the mic with type 1; the
     * remaining coins and duration are stored either way. The view receives the notice even when
     * it is null.
     */
    @Override
    public void onOnlineCostNotice(AudienceOnlineCostBean audienceOnlineCostBean)
    {
        Logger2.log("RtcGroupPartyHelper", "连麦过程  扣费时长通知  ： " + audienceOnlineCostBean);
        if (null != audienceOnlineCostBean)
        {
            if (!audienceOnlineCostBean.isChat_continue())
            {
                leaveRoom(1);
            }
            UserUtils.setVideoCardStatus(audienceOnlineCostBean.getRemain_coins());
            UserUtils.setVideoCardStatusValue(audienceOnlineCostBean.getRemain_chat_duration());
        }
        if (null != partyView)
        {
            partyView.onOnlineCostNotice(audienceOnlineCostBean);
        }
    }

    /**
     * Without overlay permission a dialog is shown; confirming requests the permission with
     * request code 800, and cancelling does nothing. With permission, the views are released, and
     * the window itself is shown later by onViewDetached.
     */
    @Override
    public void onFloatWindowRequested(final Activity activity)
    {
        // check permission
        if (!FloatPermissionUtil.hasPermission(AppContext.getContext()))
        {
            DialogUtils.showChatSuspensionDialog(activity, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener()
            {
                @Override
                public void onConfirm(ConfirmDialog dialog)
                {
                    FloatPermissionUtil.requestPermission(activity, 800);
                }

                @Override
                public void onCancel()
                {

                }
            });
        }
        else
        {
            // 已经有权限，释放回调
            releaseCallbacks();
        }
    }

    /**
     * Clearing partyView sends later events down the floating-window paths. The window is shown
     * only while the room has not been exited and overlay permission is granted.
     */
    @Override
    public void onViewDetached()
    {
        viewAttached = false;
        partyView = null;
        // check permission
        if (!destroyed && FloatPermissionUtil.hasPermission(AppContext.getContext()))
        {
            showFloatWindow();
        }
    }



    ///////////////////////////////// rtm ///////////////////////////////////////


    public RtmChannelListener channelListener = new RtmChannelListenerAdapter()
    {
        // Members joining or leaving are only logged here; the maps change through the other
        // callbacks. Each channel message is passed on with the sender's channel id and text.
        @Override
        public void onMemberJoined(RtmChannelMember member)
        {
            Logger2.log("RtcGroupPartyHelper", "  rtm  onMemberJoined rtmChannelMember  userId  : " + member.getUserId() + "channelId ： " + member.getChannelId());
        }

        @Override
        public void onMemberLeft(RtmChannelMember member)
        {
            Logger2.log("RtcGroupPartyHelper", "rtm   onMemberLeft rtmChannelMember  userId  : " + member.getUserId() + "channelId ： " + member.getChannelId());
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes)
        {

        }

        @Override
        public void onMessageReceived(final RtmMessage rtmMessage, RtmChannelMember fromMember)
        {
            onChannelMessage(fromMember.getChannelId(), rtmMessage.getText());
        }
    };

    /**
     * Parsing is posted instead of running directly inside the RTM callback, like the other state
     * changes.
     */
    private void onChannelMessage(final String channel, String message)
    {
        AppContext.post(() -> processChannelMessage(channel, message));


    }

    /**
     * The room is exited before the settlement screen starts, and exitRoom's guard makes a second
     * settle message harmless. A message without a payload still exits the room but shows no
     * screen.
     */
    private void handleSettlementMessage(BaseRtmMsgBean<PartySettleBean> baseRtmMsgBean)
    {
        if (null != baseRtmMsgBean)
        {
            PartySettleBean partySettleBean = baseRtmMsgBean.getMsg();
            exitRoom("entrance_host_leave_room");
            if (null != partySettleBean)
            {
                SettlementPartyActivity.startAsAudience(AppContext.getContext(), partySettleBean, showSettlement);
            }
        }
    }

    /**
     * ChannelMessageParser picks which listener method runs; the settle and party-message cases
     * are overridden here. The listener is built with this controller, the channel and the roomId
     * current at parse time.
     */
    private void processChannelMessage(final String channel, String message)
    {
        final String messageType = ChannelMessageParser.getMessageType(message);
        Logger2.log("RtcGroupPartyHelper", " 观众收到频道消息: ");
        ChannelMessageParser.parse(message, new PartyRtmListener(PartyRoomController.this, channel, getRoomId())
        {

            @Override
            public void onSettle(BaseRtmMsgBean<PartySettleBean> msg)
            {
                handleSettlementMessage(msg);
            }

            @Override
            public void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> message)
            {
                notifyRtmMessage(channel, message);
            }
        });

    }

    /**
     * The cache is written whether or not a view is attached.
     */
    private void notifyRtmMessage(String channel, BaseRtmMsgBean<RtmPartyMsgBean> message)
    {
        if (null != partyView)
        {
            partyView.onPartyMessage(message);
        }
        PartyRtmHelper.getInstance().cacheMessage(channel, message);
    }

    /** The signed-in user's id, as the maps of this room use it. */
    public int getMyUid()
    {
        return UserUtils.getCurrentUserStatus();
    }

    /**
     * A user the system hands to this room arrives as an invitation to the mic, on the same path
     * as an invite from the host.
     */
    public void handleSystemMessage(AudienceUser user)
    {
        // The message is therefore dropped while the user is on the mic, and it clears
        // joinOnlinePending just as a host invite does.
        onInviteReceived(user);
    }

    // The static forms below let PartyRtmListener reach this room's state and message path.

    public static void forwardRtmMessage(PartyRoomController controller, String channel, BaseRtmMsgBean<RtmPartyMsgBean> message)
    {
        // Gives the listener the same view-then-cache path that onPartyMessage uses.
        controller.notifyRtmMessage(channel, message);
    }

    /** The room's members keyed by the user id as a string: audienceMap. */
    public static LinkedHashMap<String, AudienceUser> getMemberInfoMap(PartyRoomController controller)
    {
        // Returns the controller's own map, so changes made through it are seen by the controller.
        return controller.audienceMap;
    }

    /** The remote users whose streams are in the room, by int user id: those on the mic. */
    public static LinkedHashMap<Integer, AudienceUser> getRemoteUserMap(PartyRoomController controller)
    {
        return controller.onMicUsers;
    }

    /** The attached party screen, or null while none is attached. */
    public static PartyRoomView getRoomListener(PartyRoomController controller)
    {
        return controller.partyView;
    }

    /**
     * The host has settled the room. The message carries no settle payload here, so the room is
     * left without the settlement screen, as handleSettlementMessage does for an empty payload.
     */
    public static void onSettlementMessage(PartyRoomController controller, String roomId)
    {
        // If the room was already exited, exitRoom's guard makes this call do nothing.
        Logger2.log("RtcGroupPartyHelper", "party settled, roomId : " + roomId);
        controller.exitRoom("entrance_host_leave_room");
    }

}
