package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.rec.ChatActivity;
import com.android.report.evidence.UploadEvidenceActivity;
import com.melvalia.common.bean.FollowBean;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bean.ReportParamsBean;
import com.melvalia.common.bindviews.activityviews.PartyGroupAudienceActivityView;
import com.melvalia.common.party.view.PartyAudienceView;
import com.melvalia.common.party.view.PartyOnlineView;
import com.melvalia.common.rtm.msg.AudienceOnlineCostBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmInviteAcceptBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;
import com.melvalia.common.view.UserSelectorView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftHandler;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.AudienceInfoDialog;
import com.calteria.app.AudienceUser;
import com.calteria.app.BaseBindViewActivity;
import com.calteria.app.ChannelMessageParser;
import com.calteria.app.DialogUtils;
import com.calteria.app.GiftBean;
import com.calteria.app.GiftPanelDialog;
import com.calteria.app.GroupMsgSendCallback;
import com.calteria.app.Logger2;
import com.calteria.app.MatchRepository;
import com.calteria.app.MediaStatus;
import com.calteria.app.PageRefreshManager;
import com.calteria.app.PartyRoomController;
import com.calteria.app.PartyRoomView;
import com.calteria.app.PartyRtmHelper;
import com.calteria.app.R;
import com.calteria.app.ReportPayload;
import com.calteria.app.ReportSheetDialog;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.ToastUtils;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoChatInputDialog;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The audience's party screen: the room's host, the users on the mic, the chat and the gifts, in a
 * vertical pager. PartyRoomController runs the room and tells this screen of its changes.
 */
public class PartyGroupAudienceActivity extends BaseBindViewActivity<PartyGroupAudienceActivityView>
        implements PartyRoomView, PartyAudienceView.PartyAudienceListener, AudienceInfoDialog.ActionListener {
    public static final String TAG = "PartyGroupAudience";
    public static final String EXTRA_ROOM_ID = "extra_room_id";
    public static final String EXTRA_ROOM_INFO = "extra_room_info";

    public PartyRoomController controller;
    public PartyListBean roomInfo;
    public String roomId;
    public PartyAudienceView audienceView;
    public VideoChatInputDialog chatInputDialog;
    /** The seat tile of each user on the mic, by user id. */
    public HashMap<Integer, PartyOnlineView> onlineViews = new HashMap<>();
    public boolean sending;
    public GiftPanelDialog giftDialog;
    public boolean giftSending;
    public AudienceInfoDialog hostDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context.
     */
    public static void start(Context context, String roomId, PartyListBean room) {
        Intent launch = new Intent(context, PartyGroupAudienceActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra(EXTRA_ROOM_ID, roomId);
        launch.putExtra(EXTRA_ROOM_INFO, room);
        context.startActivity(launch);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_party_group_audience_layout;
    }

    @Override
    public PartyGroupAudienceActivityView createViews(View rootView, View.OnClickListener onClickListener) {
        return new PartyGroupAudienceActivityView(rootView, onClickListener);
    }

    /**
     * The controller must be attached before it joins, so its first events already reach this
     * screen.
     */
    @Override
    public void initViews() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(EXTRA_ROOM_ID);
        roomInfo = (PartyListBean) intent.getSerializableExtra(EXTRA_ROOM_INFO);
        audienceView = new PartyAudienceView(this);
        audienceView.setOuterListener(this);
        if (roomInfo != null) {
            audienceView.setHostInfo(roomInfo);
        }
        views.verticalViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(audienceView);
                return audienceView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        GiftHandler.getInstance().bind(views.mGiftOverlay);
        views.mBottomCoinVipView.hideView(false);

        controller = (PartyRoomController) RtcGroupPartyHelper.getInstance()
                .getOrCreatePartyDelegate(RtcGroupPartyHelper.ROLE_BROADCASTER);
        controller.attachView(this);
        if (roomInfo != null) {
            controller.setCurrentParty(roomInfo);
        }
        // Re-entering the room that is already running resumes it; another room is switched to.
        if (!TextUtils.isEmpty(roomId) && !roomId.equals(controller.getRoomId())) {
            if (controller.getRoomId() == null) {
                controller.setRoomId(roomId);
                controller.joinRoom();
            } else {
                controller.switchRoom(roomId);
            }
        }
        audienceView.setMsgList(PartyRtmHelper.getInstance().getChannelMessages(controller.getChannelName()));
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.onViewDetached();
        }
        super.onDestroy();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public static void setSending(PartyGroupAudienceActivity activity, boolean sending) {
        activity.sending = sending;
    }

    public static PartyAudienceView getMessageAdapter(PartyGroupAudienceActivity activity) {
        return activity.audienceView;
    }

    public static PartyListBean getRoomInfo(PartyGroupAudienceActivity activity) {
        return activity.roomInfo;
    }

    ///////////////////////////////// PartyRoomView ///////////////////////////////////////

    @Override
    public ViewGroup getLocalPreviewContainer() {
        PartyOnlineView own = onlineViews.get(UserUtils.getUid());
        return own != null ? own.getLocalPrevewContaner() : null;
    }

    @Override
    public void onAudienceOnStage(int userId) {
        if (isFinishing() || onlineViews.containsKey(userId)) {
            return;
        }
        PartyOnlineView onlineView = new PartyOnlineView(this);
        AudienceUser user = controller.getAudienceMap().get(userId + "");
        if (user != null) {
            onlineView.bindUser(false, user, null);
        }
        onlineViews.put(userId, onlineView);
        audienceView.addPreview(onlineViews.size() - 1, onlineView);
    }

    @Override
    public void onAudienceLeave(int userId) {
        PartyOnlineView onlineView = onlineViews.remove(userId);
        if (onlineView != null) {
            audienceView.clearPreviews();
            int position = 0;
            for (PartyOnlineView view : onlineViews.values()) {
                audienceView.addPreview(position++, view);
            }
        }
    }

    @Override
    public void onAudienceInfoUpdated(boolean offQueue, String userId) {
        audienceView.refreshTopAudienceList(controller.getAudienceMap(), !offQueue, userId);
    }

    @Override
    public void onAudioStateChanged(int userId, boolean audioState) {
        updateMicState(userId);
    }

    @Override
    public void onVideoStateChanged(int userId, boolean videoState) {
        updateMicState(userId);
    }

    private void updateMicState(int userId) {
        PartyOnlineView onlineView = onlineViews.get(userId);
        MediaStatus status = controller.getMediaStatusMap().get(userId);
        if (onlineView != null && status != null) {
            onlineView.updateMicState(status);
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (speakers == null) {
            return;
        }
        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
            // Uid 0 is the local user in volume reports.
            int uid = speaker.uid == 0 ? UserUtils.getUid() : speaker.uid;
            PartyOnlineView onlineView = onlineViews.get(uid);
            if (onlineView != null) {
                onlineView.onVolumeChanged(speaker.volume);
            }
        }
    }

    @Override
    public void onInviteAccepted(RtmInviteAcceptBean bean) {
        audienceView.setJoinWaiting(false);
    }

    @Override
    public void onAudienceListUpdated(LinkedHashMap<String, AudienceUser> audiences) {
        audienceView.setTopAudienceList(audiences);
    }

    /**
     * The host turned the request to go on the mic down: the screen stops waiting for it.
     */
    @Override
    public void onOnStageRejected(BaseRtmMsgBean<AudienceUser> message) {
        audienceView.setJoinWaiting(false);
    }

    /**
     * The host invites this user onto the mic; the device vibrates to draw attention to it.
     */
    @Override
    public void onInviteReceived(AudienceUser inviter) {
        audienceView.vibrateDevice();
    }

    @Override
    public void onOnlineCostNotice(AudienceOnlineCostBean bean) {
        Logger2.log(TAG, "online cost notice: " + bean);
    }

    @Override
    public void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> message) {
        audienceView.addMessage(message, false);
    }

    @Override
    public void release() {
        if (!isFinishing()) {
            finish();
        }
    }

    ///////////////////////////////// PartyAudienceListener ///////////////////////////////////////

    @Override
    public void onCloseClick() {
        controller.exitRoom("entrance_self_leave_room");
        finish();
    }

    @Override
    public void onTranslateToggled(boolean translateEnabled) {
        audienceView.setTranslateEnabled(translateEnabled);
    }

    /**
     * A line is shown once it is sent; a second one waits until the first is through.
     */
    @Override
    public void onSendMessageClick() {
        showChatInput(null);
    }

    private void showChatInput(AudienceUser toUser) {
        if (chatInputDialog == null) {
            chatInputDialog = new VideoChatInputDialog();
        }
        chatInputDialog.attach(this, (inputText, extra) -> {
            if (isFinishing() || TextUtils.isEmpty(inputText) || sending) {
                return;
            }
            sending = true;
            BaseRtmMsgBean<RtmPartyMsgBean> msgBean = ChannelMessageParser.buildTextMessage(
                    AudienceUser.from(UserUtils.getCurrentUser()), toUser, inputText, 300);
            String payload = ChannelMessageParser.normalize(PageRefreshManager.JSON_PARSER.toJson(msgBean));
            PartyRtmHelper.getInstance().sendMessageToChannel(controller.getChannelName(), payload,
                    new GroupMsgSendCallback(this, msgBean));
        });
        chatInputDialog.showInternal(toUser, true);
    }

    @Override
    public void onMoreMenuClick() {
    }

    @Override
    public void onExpandClick() {
        controller.onFloatWindowRequested(this);
    }

    /**
     * The gift panel lists the host first, then the others on the mic.
     */
    @Override
    public void onGiftClick() {
        if (giftDialog == null) {
            giftDialog = new GiftPanelDialog();
            giftDialog.init(this, false, giftSendListener);
            giftDialog.setSelfUid(UserUtils.getUid());
        }
        ArrayList<AudienceUser> users = new ArrayList<>();
        users.add(hostUser());
        for (AudienceUser u : controller.getOnMicUserMap().values()) {
            if (u != null) {
                users.add(u);
            }
        }
        giftDialog.setUsers(users, 0, 0);
        giftDialog.show();
    }

    /**
     * Too few coins open the recharge instead; one gift is sent at a time.
     */
    public final GiftBrowser.GiftSendListener giftSendListener = new GiftBrowser.GiftSendListener() {
        @Override
        public void onSendGift(GiftBean bean, int amount) {
            if (UserUtils.getCurrentUserRank() < Integer.parseInt(bean.getPrice()) * amount) {
                onRechargeClick();
                return;
            }
            Set<Integer> selectedUserIds = giftDialog.getSelectedUserIds();
            if (giftSending || selectedUserIds.isEmpty()) {
                return;
            }
            giftSending = true;
            MatchRepository.sendGift(UserSelectorView.joinUserIds(selectedUserIds), bean.getId(), amount, "",
                    controller.getChannelName(), "5", (isSuccess, priceInfo) -> {
                        giftSending = false;
                        if (isSuccess) {
                            giftDialog.updateCoinBalance(String.valueOf(UserUtils.getCurrentUserRank()));
                        }
                    });
        }

        @Override
        public void onCoinsClick() {
            onRechargeClick();
        }
    };

    /** The room's host, as the gift panel and the host's card show it. */
    private AudienceUser hostUser() {
        AudienceUser host = new AudienceUser(roomInfo.getId() + "", roomInfo.getUsername(), UserUtils.isMale(roomInfo.getGender()));
        host.avatar = roomInfo.getPicture();
        return host;
    }

    @Override
    public void onCallInviteClick() {
    }

    @Override
    public void onAudienceListClick() {
    }

    /**
     * The coin offer comes up over the room, in place of the gift panel.
     */
    @Override
    public void onRechargeClick() {
        views.mBottomCoinVipView.showView(1, "entrance_coin_party_remain");
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
    }

    @Override
    public void onHostClick() {
        if (hostDialog == null) {
            hostDialog = new AudienceInfoDialog();
            hostDialog.setHostAndListener(this, this);
        }
        hostDialog.showAudience(roomInfo.getId(), false, hostUser(), true);
    }

    @Override
    public void onFollowClick() {
        follow(hostUser(), false);
    }

    ///////////////////////////////// AudienceInfoDialog.ActionListener ///////////////////////////////////////

    @Override
    public void note(AudienceUser user) {
        showChatInput(user);
    }

    @Override
    public void chat(AudienceUser user, User info) {
        ChatActivity.startChat(this, info, 15);
    }

    /**
     * The report reason is picked in the report sheet, then the evidence screen takes the report.
     */
    @Override
    public void report(AudienceUser user) {
        DialogUtils.showReportReasonDialog(this, new ReportSheetDialog.ItemSelectListener<Integer, String, Integer>() {
            @Override
            public void onItemSelected(ReportPayload<Integer, String, Integer> payload) {
                ReportParamsBean bean = new ReportParamsBean();
                bean.setReportUserId(user.getUid() + "");
                bean.setType(payload.first + "");
                UploadEvidenceActivity.start(PartyGroupAudienceActivity.this, bean);
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * A host followed from the room shows as followed here and at the party's end.
     */
    @Override
    public void follow(AudienceUser user, boolean isFollowed) {
        Call<ApiResponse3<FollowBean>> call = AppConfig2.configService.followUser(UserUtils.buildRequestHeaders(AppContext.get()),
                user.getUid() + "", isFollowed ? "2" : "1");
        trackCall(call);
        call.enqueue(new ApiCallback<ApiResponse3<FollowBean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse3<FollowBean>> call, @NonNull ApiResponse3<FollowBean> apiResponse, @NonNull Response<ApiResponse3<FollowBean>> originResponse) {
                if (isFinishing()) {
                    return;
                }
                if (apiResponse.isSuccess()) {
                    audienceView.setFollowHidden(!isFollowed);
                    controller.setShowSettlement(!isFollowed);
                    if (hostDialog != null) {
                        hostDialog.updateFollow(user.getUid(), !isFollowed);
                    }
                    ToastUtils.showToast(getString(R.string.success));
                } else {
                    ToastUtils.showToast(getString(R.string.net_error_tip));
                }
            }
        });
    }

    @Override
    public void sendGift(AudienceUser user) {
        onGiftClick();
    }

    @Override
    public void onAudienceSelected(AudienceUser audience) {
    }
}
