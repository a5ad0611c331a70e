/*
 * Runs the host's screen of a group video party: it joins or resumes a room through a shared
 * AudienceDelegate, shows each seated user in a PartyOnlineView, and reacts to room events that
 * the delegate reports through the Callback interface. The onlineViews map, keyed by user id, is
 * the state shared by most methods; initViews adds the host's own view, onUserJoined and onResume
 * add remote views, and onPause and onUserOffline remove them. Host actions such as inviting,
 * kicking, chatting, sending gifts, following, reporting and camera or microphone toggles each go
 * through a lazily created dialog, then through MatchRepository, RtcGroupPartyHelper or
 * PartyRtmHelper. The giftSending and messageSending flags stop a second send from starting while
 * one is still in flight.
 */
package com.melvalia.common.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.rec.ChatActivity;
import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bindviews.activityviews.PartyGroupHostActivityView;
import com.melvalia.common.party.view.PartyHostView;
import com.melvalia.common.party.view.PartyOnlineView;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.UserSelectorView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftHandler;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.AnalyticsHelper;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.R;
import com.calteria.app.AudienceDelegate;
import com.calteria.app.AudienceInfoDialog;
import com.calteria.app.AudienceListDialog;
import com.calteria.app.AudienceUser;
import com.calteria.app.BaseBindViewActivity;
import com.calteria.app.BasePartyDelegate;
import com.calteria.app.BeautyCameraManager;
import com.calteria.app.ChannelMessageParser;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import com.calteria.app.PartyOnlineHelper;
import com.calteria.app.ReportPayload;
import com.calteria.app.ReportSheetDialog;
import com.android.report.evidence.UploadEvidenceActivity;
import com.melvalia.common.bean.ReportParamsBean;
import com.calteria.app.FollowChangedEvent;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftPanelDialog;
import retrofit2.Response;
import com.calteria.app.Logger2;
import com.calteria.app.MediaSettingDialog;
import com.calteria.app.MediaStatus;
import com.calteria.app.MessageSentCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.OnlineInviteDialog;
import com.calteria.app.PageRefreshManager;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.ReceiveOnlineRequestDialog;
import com.calteria.app.MatchRepository;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.ToastUtils;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoChatInputDialog;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;

/**
 * Party 房间主播端
 */
public class PartyGroupHostActivity extends BaseBindViewActivity<PartyGroupHostActivityView> implements PartyHostView.HostActionListener, BasePartyDelegate.Callback, AudienceInfoDialog.ActionListener,
        PartyOnlineHelper.OnUserClickListener {

    /**
     * Created on the first user click and reused afterward; onDestroy clears its cache.
     */
    public AudienceInfoDialog audienceDialog;
    public VideoChatInputDialog chatInputDialog;
    public ReceiveOnlineRequestDialog requestDialog;
    public AudienceDelegate audienceDelegate;
    public GiftPanelDialog giftDialog;
    public MediaSettingDialog mediaDialog;
    /**
     * Maps user uid to the seat view shown for that user. initViews always adds the host's own
     * entry, and releaseOnlineViews puts it back after clearing, so remote entries come and go
     * while the host's entry stays.
     */
    public HashMap<Integer, PartyOnlineView> onlineViews;
    /**
     * True when the activity was opened through createReturnIntent; in that case parseIntent keeps
     * the delegate's existing token and room, and initViews does not join the room again.
     */
    public boolean isReturnBack;
    /**
     * Holds the kick-out confirm dialog; onKickOut checks it so that only one confirm dialog is
     * open at a time.
     */
    public Dialog loadingDialog;
    public AudienceListDialog partyDialog;
    public OnlineInviteDialog inviteDialog;

    /**
     * 麦位已满时只播放邀请动画，否则弹出上麦申请弹窗
     */
    @Override
    public void onInviteUser(final AudienceUser audienceUser) {
        // A null user is ignored before the delegate is read, so neither the dialog nor the
        // animation is triggered.
        if (audienceUser == null) {
            return;
        }
        final LinkedHashMap<Integer, AudienceUser> onlineAudience = audienceDelegate.getOnlineUsers();
        // Fewer than five online users, or no map at all, lets the request dialog open; with five
        // or more, only the invite animation plays. For example, four seated users opens the
        // dialog, and five plays the animation.
        if (onlineAudience == null || onlineAudience.size() < 5) {
            // The dialog and its listener are built once; later calls reuse the same instance and
            // only pass the new user to showFor.
            if (requestDialog == null) {
                requestDialog = new ReceiveOnlineRequestDialog();
                requestDialog.setup(this, new ReceiveOnlineRequestDialog.ActionListener() {
                    @Override
                    public void onNotNow() {
                        ((PartyGroupHostActivityView) views).partyHostView.startCallInviteAnimation();
                        // The value "2" is logged when the host declines, and "1" is logged on
                        // accept below.
                        AnalyticsHelper.logEventWithValue(AppContext.get(), "host_online_invite_handle", "2");
                    }

                    @Override
                    public void onAccept(AudienceUser audienceUser) {
                        // The listener's own audienceUser parameter is used here, not the one
                        // captured from onInviteUser, so the id comes from the user the dialog
                        // reports.
                        MatchRepository.deleteMessages(new String[]{audienceUser.getUid() + ""}, 1, null);
                        AnalyticsHelper.logEventWithValue(AppContext.get(), "host_online_invite_handle", "1");
                    }
                });
            }
            requestDialog.showFor(false, audienceUser);
        } else {
            ((PartyGroupHostActivityView) views).partyHostView.startCallInviteAnimation();
        }
        // An open invite list is refreshed on every request, whichever branch ran above, so its
        // online and inviting lists stay current.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.refresh(onlineAudience, audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
        }
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The flag defaults to false, so an intent without it is handled as a fresh start.
        isReturnBack = intent.getBooleanExtra(EXTRA_IS_RETURN_BACK, false);
        if (!isReturnBack) {
            String token = intent.getStringExtra(EXTRA_UNIQUE_TOKEN);
            String roomid = intent.getStringExtra(EXTRA_ROOM_ID);
            // Token and room id are only written for a fresh start; a return keeps whatever the
            // shared delegate already holds.
            audienceDelegate.setUniqueToken(token);
            audienceDelegate.setRoomId(roomid);
        }
    }

    /**
     * 调取历史消息
     */
    private List<BaseRtmMsgBean<?>> loadMessageHistory() {
        // Reads the messages that PartyRtmHelper has stored for the current channel, including
        // those added by onUserJoinMessage, so the list can be rebuilt after a pause.
        List<BaseRtmMsgBean<?>> rtmMsgList = PartyRtmHelper.getInstance().getChannelMessages(audienceDelegate.getChannelId());
        Logger2.d("PartyUtils", "加载之前的消息记录，总消息条数: " + rtmMsgList.size());
        return rtmMsgList;
    }

    private static final String EXTRA_ROOM_ID = "extra_roomid";
    private static final String EXTRA_UNIQUE_TOKEN = "extra_unique_token";
    private static final String EXTRA_IS_RETURN_BACK = "extra_is_return_back";

    public static void startParty(Context context, String uniqueToken, String roomid) {
        // While another call is active, the party does not start; a toast is shown and no intent
        // is sent.
        if (ActivityLauncher.isInCall()) {
            Toast.makeText(context.getApplicationContext(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, PartyGroupHostActivity.class);
        // NEW_TASK allows a non-activity context to start this screen; CLEAR_TOP with SINGLE_TOP
        // reuses an existing instance at the top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_IS_RETURN_BACK, false);
        intent.putExtra(EXTRA_UNIQUE_TOKEN, uniqueToken);
        intent.putExtra(EXTRA_ROOM_ID, roomid);
        context.startActivity(intent);
    }

    public static void startReturn(Context context) {
        context.startActivity(createReturnIntent(context));
    }

    /**
     * Builds an intent that brings back an existing party without passing a token or room id;
     * parseIntent sees the return flag and skips them.
     */
    public static Intent createReturnIntent(Context context) {
        Intent intent = new Intent(context, PartyGroupHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(EXTRA_IS_RETURN_BACK, true);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_party_group_host_layout;
    }

    @Override
    public PartyGroupHostActivityView createViews(View rootView, View.OnClickListener onClickListener) {
        final PartyGroupHostActivityView vs = new PartyGroupHostActivityView(rootView, onClickListener);
        return vs;
    }

    @Override
    public void initViews() {
        // The delegate comes from a shared helper and is created on demand, so room state outlives
        // this activity; it must be set before parseIntent, which writes to it.
        audienceDelegate = (AudienceDelegate) RtcGroupPartyHelper.getInstance().getOrCreatePartyDelegate(2);
        audienceDelegate.setCallback(this);
        parseIntent(getIntent());
        ((PartyGroupHostActivityView) views).partyHostView.updateAudience(audienceDelegate.getAudienceMap());
        ((PartyGroupHostActivityView) views).partyHostView.setOuterListener(this);
        // The host's own view is registered under the current uid before any remote view exists,
        // so getLocalPreviewContainer can find it.
        onlineViews = new HashMap<>();
        final PartyOnlineView onlineView = new PartyOnlineView(this);
        onlineViews.put(UserUtils.getUid(), onlineView);
        ((PartyGroupHostActivityView) views).partyHostView.addPreview(onlineView);
        final AudienceUser currentUser = AudienceUser.from(UserUtils.getCurrentUser());
        onlineView.bindUser(true, currentUser, null);
        GiftHandler.getInstance().bind(((PartyGroupHostActivityView) views).mGiftOverlay);
        ((PartyGroupHostActivityView) views).mGiftOverlay.setBarrageHeaderLocationPx(DensityUtils.dp2px(this, 54.0F) + getResources().getDisplayMetrics().widthPixels);
        ((PartyGroupHostActivityView) views).mBottomCoinVipView.hideView(false);
        // Only a fresh start joins the room; a returning host is already in it.
        if (!isReturnBack) {
            audienceDelegate.joinRoom();
        }
        ((PartyGroupHostActivityView) views).mRewardOverlay.setLuckyBottleBean(UserUtils.getLuckyBottleProcess());

    }

    /**
     * Handles a send from the gift panel. It checks in order: a send in flight, missing room or
     * channel, balance, then an empty recipient set, and only then starts the request.
     */
    public final GiftBrowser.GiftSendListener giftSendListener = new GiftBrowser.GiftSendListener() {
        @Override
        public void onSendGift(final GiftBean bean, final int amount) {
            if (giftSending) {
                Logger2.w("PartyUtils", "正在发送礼物");
                return;
            }
            if (TextUtils.isEmpty(audienceDelegate.getRoomId()) || TextUtils.isEmpty(audienceDelegate.getChannelId())) {
                Logger2.w("PartyUtils", "频道信息不全");
                return;
            }
            // Price is parsed from a string and multiplied by the count; a price of "20" with
            // amount 3 gives 60, which is then compared with the current rank value.
            final int sendTotalPrice = Integer.parseInt(bean.getPrice()) * amount;
            if (UserUtils.getCurrentUserRank() < sendTotalPrice) {
                Logger2.w("PartyUtils", "金币不足，弹出充值页面");
                // When the balance is short, the coin entrance opens and showCoinTip dismisses the
                // gift panel.
                showCoinEntrance(PartyGroupHostActivity.this, "entrance_coin_party_gift");
                return;
            }
            final Set<Integer> selectedUserIds = giftDialog.getSelectedUserIds();
            if (selectedUserIds.isEmpty()) {
                Logger2.w("PartyUtils", "没有选中送礼对象");
                return;
            }
            // The flag is set before the request and cleared at the start of the callback whether
            // it succeeded or not, so a failed send does not block the next one.
            giftSending = true;
            MatchRepository.sendGift(UserSelectorView.joinUserIds(selectedUserIds),
                    bean.getId(), amount, "",
                    audienceDelegate.getChannelId(), "5", (isSuccess, priceInfo) -> {
                        giftSending = false;
                        // The panel is updated only when it still exists; the balance shown is
                        // read again from UserUtils after the send.
                        if (isSuccess && giftDialog != null) {
                            AnalyticsHelper.logEvent(PartyGroupHostActivity.this, "popular_click_gift_send_success");
                            giftDialog.updateCoinBalance(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
                            if (priceInfo != null) {
                                ((PartyGroupHostActivityView) views).mRewardOverlay.setLuckyBottleBean(priceInfo.getLuckyBottle());
                            }
                        }
                    });
        }

        @Override
        public void onCoinsClick() {
            showCoinEntrance(PartyGroupHostActivity.this, "entrance_coin_party_remain");
        }
    };

    /**
     * These static helpers read or write this activity's fields from outside an instance; each
     * setter returns the value it stored.
     */
    public static void showCoinEntrance(PartyGroupHostActivity activity, String item) {
        activity.showCoinTip(item);
    }

    public static boolean setMessageSending(PartyGroupHostActivity activity, boolean messageSending) {
        activity.messageSending = messageSending;
        return messageSending;
    }

    public static AudienceListDialog getPartyDialog(PartyGroupHostActivity activity) {
        return activity.partyDialog;
    }

    public static Dialog getLoadingDialog(PartyGroupHostActivity activity) {
        return activity.loadingDialog;
    }

    public static boolean setGiftSending(PartyGroupHostActivity activity, boolean giftSending) {
        activity.giftSending = giftSending;
        return giftSending;
    }

    public static GiftPanelDialog getGiftDialog(PartyGroupHostActivity activity) {
        return activity.giftDialog;
    }

    public static AudienceInfoDialog getAudienceDialog(PartyGroupHostActivity activity) {
        return activity.audienceDialog;
    }

    public static boolean isGiftSending(PartyGroupHostActivity activity) {
        return activity.giftSending;
    }

    public static Dialog setLoadingDialog(PartyGroupHostActivity activity, Dialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static AudienceDelegate getAudienceDelegate(PartyGroupHostActivity activity) {
        return activity.audienceDelegate;
    }

    @Override
    public ViewGroup getLocalPreviewContainer() {
        // Returns the host's own preview container, or null when no host entry exists;
        // BeautyCameraManager.start receives this result.
        PartyOnlineView onlineView = onlineViews.get(UserUtils.getUid());
        if (onlineView != null) {
            return onlineView.getLocalPrevewContaner();
        }
        return null;
    }

    @Override
    public void chat(AudienceUser audienceUser, User user) {
        // Opens a one-to-one chat with the selected user; 15 is passed through unchanged.
        ChatActivity.startChat(this, user, 15);
    }

    @Override
    public void note(AudienceUser audienceUser) {
        // Mentioning reuses the chat input with the user preset as the receiver.
        onMentionUser(audienceUser);
    }

    @Override
    public void sendGift(AudienceUser audienceUser) {
        onGiftToUser(audienceUser);
    }

    /**
     * The report reason is picked in the report sheet, then the evidence screen takes the report.
     */
    @Override
    public void report(final AudienceUser audienceUser) {
        // The report reason is picked in a sheet; only on selection is a ReportParamsBean built
        // and the evidence screen opened, while cancel does nothing.
        DialogUtils.showReportReasonDialog(this, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
            @Override
            public void onItemSelected(ReportPayload<Integer, String, Integer> payload) {
                ReportParamsBean bean = new ReportParamsBean();
                bean.setReportUserId(audienceUser.getUid() + "");
                // The first field of the payload is sent as the report type, written as a string.
                bean.setType(payload.first + "");
                UploadEvidenceActivity.start(PartyGroupHostActivity.this, bean);
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);
    }

    private void addOnlineView(int uid) {
        // Creates a fresh seat view with its own remote texture and registers it under the uid
        // before handing the texture to RtcGroupPartyHelper, so video is shown in the new view.
        final RemoteAgoraTextureView textureView = new RemoteAgoraTextureView(this);
        PartyOnlineView onlineView = new PartyOnlineView(this);
        // The audience map is keyed by the uid as a string, so the int uid is turned into text for
        // the lookup.
        final AudienceUser audienceUser = (AudienceUser) audienceDelegate.getAudienceMap().get(uid + "");
        onlineView.bindUser(false, audienceUser, this);
        onlineViews.put(uid, onlineView);
        ((PartyGroupHostActivityView) views).partyHostView.setPreviewAt(uid, onlineView);
        onlineView.setRemotePreview(textureView);
        RtcGroupPartyHelper.getInstance().setRemoteView(uid, textureView);
    }

    //麦上移除
    @Override
    public void onUserOffline(int uid) {
        // Only seats that this screen tracks are cleared; an unknown uid is ignored and the invite
        // list is not refreshed.
        if (onlineViews.containsKey(uid)) {
            ((PartyGroupHostActivityView) views).partyHostView.showPreview(uid);
            onlineViews.remove(uid);
            if (inviteDialog != null && inviteDialog.isShowing()) {
                inviteDialog.refresh(audienceDelegate.getOnlineUsers(), audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
            }
        }
    }

    @Override
    public void onUserJoined(int uid) {
        addOnlineView(uid);
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.refresh(audienceDelegate.getOnlineUsers(), audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
        }
    }

    @Override
    public void onAudienceLeave(AudienceUser audienceUser) {

    }

    @Override
    public void onPartyMessage(final BaseRtmMsgBean<RtmPartyMsgBean> msgBean) {
        // A message counts as sent to the host only when it has a receiver and that receiver's uid
        // matches the current user; messages without a receiver count as public.
        boolean isSentToMe = msgBean.getMsg().getReceiver() != null && msgBean.getMsg().getReceiver().getUid() == UserUtils.getUid();
        ((PartyGroupHostActivityView) views).partyHostView.addMessage(msgBean, isSentToMe);
    }

    @Override
    public void onInviteAccept(RtmInviteAcceptBean inviteAcceptBean) {

    }

    @Override
    public void onUserMuteVideo(int uid, boolean closed) {
        // Video changes for a user without a seat view are ignored.
        PartyOnlineView onlineView = onlineViews.get(uid);
        if (onlineView == null) {
            return;
        }
        // Turning video back on builds a new texture view, because clearRemotePreview has removed
        // the old one; turning it off only clears the view.
        if (!closed) {
            RemoteAgoraTextureView textureView = new RemoteAgoraTextureView(this);
            onlineView.setRemotePreview(textureView);
            RtcGroupPartyHelper.getInstance().setRemoteView(uid, textureView);
        } else {
            onlineView.clearRemotePreview();
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        PartyOnlineView onlineView = onlineViews.get(uid);
        if (onlineView != null) {
            onlineView.setMuted(muted);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the delegate turns touch off, every touch event is dropped before reaching any
        // view; with no delegate yet, touches pass through.
        if (audienceDelegate != null && !audienceDelegate.isTouchEnabled()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onInviteAccepted(AudienceUser audienceUser) {
        // The interface's default behaviour runs first, then the invite animation and the invite
        // list are updated if views exist.
        BasePartyDelegate.Callback.super.onInviteAccepted(audienceUser);
        if (views != null && ((PartyGroupHostActivityView) views).partyHostView != null) {
            ((PartyGroupHostActivityView) views).partyHostView.startCallInviteAnimation();
            if (inviteDialog != null && inviteDialog.isShowing()) {
                inviteDialog.refresh(audienceDelegate.getOnlineUsers(), audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is told first, so its online users and media states are current before the
        // seats are rebuilt below.
        audienceDelegate.onHostResume(this);
        ((PartyGroupHostActivityView) views).partyHostView.setKeepScreenOn(true);
        ((PartyGroupHostActivityView) views).partyHostView.setTranslateState(audienceDelegate.isTranslateEnabled());
        LinkedHashMap<Integer, MediaStatus> mediaStatuses = audienceDelegate.getMediaStatuses();
        MediaStatus mediaStatus = mediaStatuses.get(UserUtils.getUid());
        if (mediaStatus != null && mediaStatus.isVideoOpen()) {
            // The local camera restarts only when the host's saved media state has video open.
            BeautyCameraManager.getInstance().start(getLocalPreviewContainer());
        }
        // Remote seat views were cleared in onPause, so each online user gets a new view and
        // texture here, and its microphone state is applied when both the view and a status exist.
        for (Integer integer : audienceDelegate.getOnlineUsers().keySet()) {
            addOnlineView(integer);
            MediaStatus status = mediaStatuses.get(integer);
            PartyOnlineView partyOnlineView = onlineViews.get(integer);
            if (partyOnlineView != null && status != null) {
                partyOnlineView.updateMicState(status);
            }
        }
        if (((PartyGroupHostActivityView) views).partyHostView != null) {
            ((PartyGroupHostActivityView) views).partyHostView.updateAudience(audienceDelegate.getAudienceMap());
            if (partyDialog != null) {
                partyDialog.updateAudience(audienceDelegate.getAudienceMap());
            }
            // The message list is replaced from the channel history, so messages that arrived
            // while paused are shown.
            List<BaseRtmMsgBean<?>> messageHistory = loadMessageHistory();
            ((PartyGroupHostActivityView) views).partyHostView.setMsgList(messageHistory);
        }
    }

    @Override
    public void onInviteEnd() {
        BasePartyDelegate.Callback.super.onInviteEnd();
        if (views != null && ((PartyGroupHostActivityView) views).partyHostView != null) {
            ((PartyGroupHostActivityView) views).partyHostView.clearCallInviteAnimation();
        }
    }

    /**
     * Clears every seat from the host view but keeps the host's own entry; the next onResume
     * rebuilds remote seats through addOnlineView.
     */
    private void releaseOnlineViews() {
        ((PartyGroupHostActivityView) views).partyHostView.clearPreviews();
        final PartyOnlineView currentUserView = onlineViews.get(UserUtils.getUid());
        onlineViews.clear();
        onlineViews.put(UserUtils.getUid(), currentUserView);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PartyGroupHostActivityView) views).partyHostView.setKeepScreenOn(false);
        // Remote views and textures are dropped before the delegate pauses, so none stays bound
        // while the screen is away.
        releaseOnlineViews();
        audienceDelegate.onHostPause();
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // A single speaker with uid 0 is the local user in the RTC engine's volume report, so only
        // the host's own seat is updated.
        if (speakers != null && speakers.length == 1 && speakers[0].uid == 0) {
            //本地用户
            PartyOnlineView currentUserPreview = onlineViews.get(UserUtils.getUid());
            if (currentUserPreview != null) {
                currentUserPreview.onVolumeChanged(speakers[0].volume);
            }
        } else if (speakers != null && speakers.length > 0) {
            // For a report with remote speakers, each remote seat gets its matching volume or 0.
            // For example, speakers 7 at 80 and 9 at 30 with seats for the host, 7 and 12 set seat
            // 7 to 80 and seat 12 to 0, and leave the host's seat unchanged.
            for (Integer uid : onlineViews.keySet()) {
                if (UserUtils.getUid() == uid) {
                    continue;
                }
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = null;
                // If a uid appears twice in the report, the last entry wins, since the loop keeps
                // going after a match.
                for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                    if (speaker.uid == uid) {
                        audioVolumeInfo = speaker;
                    }
                }
                PartyOnlineView onlineView = onlineViews.get(uid);
                if (onlineView != null) {
                    onlineView.onVolumeChanged(audioVolumeInfo != null ? audioVolumeInfo.volume : 0);
                }
            }
        } else {
            // A null or empty report sets every remote seat to 0, which silences any leftover
            // level indicator.
            for (Integer uid : onlineViews.keySet()) {
                if (UserUtils.getUid() == uid) {
                    continue;
                }
                PartyOnlineView onlineView = onlineViews.get(uid);
                if (onlineView != null) {
                    onlineView.onVolumeChanged(0);
                }
            }
        }
    }

    @Override
    public void onUserJoinMessage(BaseRtmMsgBean<AudienceUser> msgBean) {
        // The join event is turned into a party message, shown as public, and cached for the
        // channel so loadMessageHistory includes it after a pause.
        BaseRtmMsgBean<RtmPartyMsgBean> rtmPartyBean = RtmPartyMsgBean.swapRtmPartyMsgBean(msgBean);
        ((PartyGroupHostActivityView) views).partyHostView.addMessage(rtmPartyBean, false);
        PartyRtmHelper.getInstance().cacheMessage(audienceDelegate.getChannelId(), rtmPartyBean);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCallInviteClick() {
        // The invite dialog and its listener are built once; each click shows it again with the
        // current online, inviting and audience data.
        if (inviteDialog == null) {
            inviteDialog = new OnlineInviteDialog();
            inviteDialog.init(this, new OnlineInviteDialog.Listener() {
                @Override
                public void onInviteUsers(ArrayList<AudienceUser> list) {
                    // Builds a string id array in list order; for users 3 and 8 it holds "3" and
                    // "8".
                    String[] userIds = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        userIds[i] = list.get(i).getUid() + "";
                    }
                    MatchRepository.deleteMessages(userIds, 1, null);
                }

                @Override
                public void onKickOut(final AudienceUser audienceUser) {
                    // While a kick-out confirm dialog is already showing, another kick request is
                    // ignored.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        return;
                    }
                    loadingDialog = DialogUtils.showPartyKickOutDialog(PartyGroupHostActivity.this, audienceUser.getNickname(), new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Removal is requested only after the host confirms; cancel leaves the
                            // user in place.
                            MatchRepository.removeItems(new int[]{audienceUser.getUid()}, null);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
        }
        inviteDialog.show(audienceDelegate.getOnlineUsers(), audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
    }

    @Override
    public void onExpandClick() {
        AnalyticsHelper.logEvent(AppContext.get(), "party_small_click");
        // Minimizing keeps the room alive through the delegate instead of leaving it.
        audienceDelegate.minimize(this);
    }

    @Override
    public void onAudienceListClick() {
        // The audience list dialog is created once with the current audience map, then shown only
        // when not already visible.
        if (partyDialog == null) {
            partyDialog = new AudienceListDialog();
            partyDialog.init(this, this, audienceDelegate.getAudienceMap());
        }
        if (!partyDialog.isShowing()) {
            partyDialog.show();
        }
    }

    @Override
    public void onCloseConfirmed() {
        // Leaving goes through the delegate; the activity finishes later, when onRoomClosed is
        // called.
        audienceDelegate.leaveRoom("entrance_self_leave_room");
    }

    @Override
    public void onRoomClosed() {
        finish();
    }

    @Override
    public void onTranslateChanged(boolean enabled) {
        audienceDelegate.setTranslateEnabled(enabled);
    }

    @Override
    public void onAudienceStatusChanged(boolean offQueue, String uid) {
        // The host view and an existing audience list dialog both get the status change; the
        // invite dialog is refreshed only while it shows.
        if (((PartyGroupHostActivityView) views).partyHostView != null) {
            ((PartyGroupHostActivityView) views).partyHostView.updateAudienceWithStatus(audienceDelegate.getAudienceMap(), offQueue, uid);

            if (partyDialog != null) {
                partyDialog.updateAudienceStatus(audienceDelegate.getAudienceMap(), offQueue, uid);
            }
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.refresh(audienceDelegate.getOnlineUsers(), audienceDelegate.getInvitingUsers(), audienceDelegate.getAudienceMap());
        }
    }

    /**
     * 发送聊天文字
     */
    @Override
    public void onSendMessageClick() {
        showChatInput(null);
    }

    @Override
    public void onMentionUser(AudienceUser audienceUser) {
        showChatInput(audienceUser);
    }

    private void showChatInput(@Nullable AudienceUser toUser) {
        // The input dialog is reused, but attach runs on every call so the callback captures the
        // current toUser.
        if (chatInputDialog == null) {
            chatInputDialog = new VideoChatInputDialog();
        }
        chatInputDialog.attach(this, (inputText, extra) -> {
            if (isFinishing()) {
                return;
            }
            // Empty input is skipped, and a send already in flight blocks a new one; nothing in
            // this method clears the flag, but the static setMessageSending helper can.
            if (!TextUtils.isEmpty(inputText)) {
                if (messageSending) {
                    Logger2.d("RtcGroupPartyHelper", "正在发送消息，请稍后");
                    return;
                }
                messageSending = true;
                // The message is built with the host as sender and the optional mentioned user as
                // receiver, turned into JSON, then passed through normalize before being sent to
                // the channel.
                BaseRtmMsgBean<RtmPartyMsgBean> msgBean = ChannelMessageParser.buildTextMessage(AudienceUser.from(UserUtils.getCurrentUser()),
                        toUser, inputText, 3000);
                final String messagePayload = PageRefreshManager.JSON_PARSER.toJson(msgBean);
                String standradMsgText = ChannelMessageParser.normalize(messagePayload);
                PartyRtmHelper.getInstance().sendMessageToChannel(audienceDelegate.getChannelId(), standradMsgText, new MessageSentCallback(PartyGroupHostActivity.this, msgBean));
            }
        });
        chatInputDialog.showInternal(toUser, true);
    }

    /**
     * True from the moment a chat message is sent until something calls setMessageSending or
     * writes the field.
     */
    public boolean messageSending = false;

    @Override
    public void onUserClick(final AudienceUser audienceUser) {
        if (audienceUser == null) {
            return;
        }
        // Clicking one's own seat or entry does nothing.
        if (audienceUser.getUid() == UserUtils.getUid()) {
            return;
        }
        AnalyticsHelper.logEvent(AppContext.get(), "party_view_audience_info");
        if (audienceDialog == null) {
            audienceDialog = new AudienceInfoDialog();
            audienceDialog.setDismissCallback(new AudienceInfoDialog.DismissCallback() {
                @Override
                public void notifyDismissed(boolean isFollowAction) {
                    if (isFinishing()) {
                        return;
                    }
                    if (views != null && ((PartyGroupHostActivityView) views).partyHostView != null) {
                        if (isFollowAction && partyDialog != null && partyDialog.isHidden()) {
                            partyDialog.show();
                        }
                    }
                }
            });
            audienceDialog.setHostAndListener(this, this);
        }
        // Inviting is allowed while fewer than five seat views exist and the user has no seat; the
        // host's view counts, so the host plus four remote users turns inviting off.
        boolean inviteEnable = onlineViews.size() < 5 && !onlineViews.containsKey(audienceUser.getUid());
        // A dialog already open is updated in place rather than shown again.
        if (!audienceDialog.isShowing2()) {
            audienceDialog.showAudience(UserUtils.getUid(), inviteEnable, audienceUser, false);
        } else {
            audienceDialog.updateAudience(false, inviteEnable, audienceUser);
        }
        // The audience list is hidden while the info dialog shows; the dismiss callback brings it
        // back after a follow action.
        if (partyDialog != null && partyDialog.isShowing()) {
            partyDialog.hide(true);
        }
    }

    @Override
    public void onAudienceClick(AudienceUser audienceUser) {
        onUserClick(audienceUser);
    }

    @Override
    public void follow(AudienceUser audienceUser, boolean follow) {
        showLoadingHelper();
        Call<ApiResponse3<FollowBean>> call = AppConfig2.configService.followUser(UserUtils.buildRequestHeaders(AppContext.get())
                , audienceUser.getUid() + "", !follow ? (1 + "") : (2 + ""));
        trackCall(call);
        call.enqueue(new ApiCallback<ApiResponse3<FollowBean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<FollowBean>> call, @NonNull ApiResponse3<FollowBean> apiResponse, @NonNull Response<ApiResponse3<FollowBean>> originResponse) {
                // A reply arriving after finishing is ignored, before the loading dialog is
                // hidden.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (apiResponse.isSuccess()) {
                    FollowBean followBean = apiResponse.getData();
                    if (audienceDialog != null) {
                        // The dialog treats a returned type of 1 as following and updates the user
                        // id from the response.
                        audienceDialog.updateFollow(followBean.getUser().getId(), followBean.getType() == 1);
                    }
                    // A FollowChangedEvent is posted so other screens listening on EventBus can
                    // refresh.
                    EventBus.getDefault().post(new FollowChangedEvent(UserUtils.getCachedLevel(), UserUtils.getCachedCost()));
                    ToastUtils.showToast(AppContext.get().getString(R.string.success));
                } else {
                    ToastUtils.showToast(AppContext.get().getString(R.string.net_error_tip));
                }
            }
        });
    }

    @Override
    public void onOtherFunctionClick() {
        if (mediaDialog == null) {
            mediaDialog = new MediaSettingDialog();
            mediaDialog.init(this, this);
        }
        // The host's own media state is passed to the settings dialog, which may be null if the
        // delegate has none yet.
        MediaStatus mediaStatus = (MediaStatus) audienceDelegate.getMediaStatuses().get(UserUtils.getUid());
        mediaDialog.show(true, mediaStatus);
    }

    @Override
    public void onCameraOperateClick() {
        MediaStatus mediaStatus = (MediaStatus) audienceDelegate.getMediaStatuses().get(UserUtils.getUid());
        if (mediaStatus == null) {
            return;
        }
        // Flips video: a state with video open turns it off, and then the RTC engine, the camera,
        // the seat view and any settings dialog are updated to match.
        boolean opened = !mediaStatus.isVideoOpen();
        mediaStatus.setVideoOpen(opened);
        RtcGroupPartyHelper.getInstance().enableLocalVideo(opened);
        AnalyticsHelper.logEventWithValue(AppContext.get(), "party_camer_click", opened ? "1 " : "2");
        PartyOnlineView currentView = onlineViews.get(UserUtils.getUid());
        if (currentView != null) {
            if (opened) {
                BeautyCameraManager.getInstance().start(currentView.getLocalPrevewContaner());
            } else {
                BeautyCameraManager.getInstance().stop();
            }
            currentView.updateMicState(mediaStatus);
        }
        if (mediaDialog != null) {
            mediaDialog.updateMediaStatus(mediaStatus);
        }
    }

    @Override
    public void onAudioOperateClick() {
        MediaStatus mediaStatus = (MediaStatus) audienceDelegate.getMediaStatuses().get(UserUtils.getUid());
        if (mediaStatus == null) {
            return;
        }
        // Flips audio: if the host is muted, muteLocalAudio(false) unmutes and the state is set to
        // not muted, and the reverse when not muted.
        boolean closed = mediaStatus.isAudioMuted();
        AnalyticsHelper.logEventWithValue(AppContext.get(), "party_audio_click", closed ? "2 " : "1");
        RtcGroupPartyHelper.getInstance().muteLocalAudio(!closed);
        mediaStatus.setAudioMuted(!closed);
        PartyOnlineView currentView = onlineViews.get(UserUtils.getUid());
        if (currentView != null) {
            currentView.updateMicState(mediaStatus);
        }
        if (mediaDialog != null) {
            mediaDialog.updateMediaStatus(mediaStatus);
        }
    }

    @Override
    public void onGiftClick() {
        // The host is listed first, then each seated user with null entries skipped; mode 0 opens
        // the panel without a chosen target.
        ArrayList<AudienceUser> users = new ArrayList<>(audienceDelegate.getOnlineUsers().values());
        ArrayList<AudienceUser> usersTo = new ArrayList<>();
        usersTo.add(AudienceUser.from(UserUtils.getCurrentUser()));
        for (AudienceUser u : users) {
            if (u == null) {
                continue;
            }
            usersTo.add(u);
        }
        if (usersTo.isEmpty()) {
            Logger2.w("PartyUtils", "没有在麦的用户信息");
            return;
        }
        showGiftPanel(usersTo, 0, 0);
    }

    private void showGiftPanel(ArrayList<AudienceUser> users, int mode, int freeChatTime) {
        if (isFinishing()) {
            return;
        }
        // The gift panel is created once with the shared send listener and the host's uid, and
        // then gets a new user list each time it opens.
        if (giftDialog == null) {
            giftDialog = new GiftPanelDialog();
            giftDialog.init(this, true, giftSendListener);
            giftDialog.setSelfUid(UserUtils.getUid());
        }
        giftDialog.setUsers(users, mode, freeChatTime);
        giftDialog.show();
    }

    @Override
    public void onGiftToUser(final AudienceUser targetAudienceUser) {
        ArrayList<AudienceUser> users = new ArrayList<>(audienceDelegate.getOnlineUsers().values());
        ArrayList<AudienceUser> usersTo = new ArrayList<>();
        // The target goes first, then the host, then the other seated users without the target, so
        // the target is not listed twice; mode 1 is passed for this case.
        usersTo.add(targetAudienceUser);
        usersTo.add(AudienceUser.from(UserUtils.getCurrentUser()));
        for (AudienceUser u : users) {
            if (u == null) {
                continue;
            }
            if (u.getUid() == targetAudienceUser.getUid()) {
                continue;
            }
            usersTo.add(u);
        }
        if (usersTo.isEmpty()) {
            Logger2.w("PartyUtils", "没有在麦的用户信息");
            return;
        }
        showGiftPanel(usersTo, 1, 0);
    }

    private void showCoinTip(String pointId) {
        ((PartyGroupHostActivityView) views).mBottomCoinVipView.showView(1, pointId);
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
    }

    private void showChatTimeCoin(String pointId) {
        ((PartyGroupHostActivityView) views).mBottomCoinVipView.showView(3, "entrance_coin_party_chat_time");
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open coin tip; otherwise the party is minimized
        // rather than finished.
        if (dismissCoinTipIfShown()) {
            return;
        }
        audienceDelegate.minimize(this);
    }

    private boolean dismissCoinTipIfShown() {
        // Returns true only when the coin tip was showing and has now been hidden.
        if (((PartyGroupHostActivityView) views).mBottomCoinVipView.isShowing()) {
            ((PartyGroupHostActivityView) views).mBottomCoinVipView.hideView(true);
            return true;
        }
        return false;
    }

    /**
     * True while a gift request is in flight; set and cleared by giftSendListener.
     */
    public boolean giftSending = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audienceDialog != null) {
            // Only the audience info dialog is cleared on destroy; room state stays in the shared
            // delegate.
            audienceDialog.clearCache();
        }
    }
}
