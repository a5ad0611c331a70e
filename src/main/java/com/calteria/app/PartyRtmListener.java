/*
 * Turns incoming RTM room events into calls on one PartyRoomController, fixed to a single channel
 * and room. Most events become RtmPartyMsgBean messages and are passed to forwardRtmMessage with
 * the stored channelId. Member events also update the controller's member-info map, keyed by uid
 * string, and its remote-user map, keyed by Integer uid, and notify the room listener when one is
 * set. Gift events look up the giver asynchronously before forwarding, while system and settlement
 * events go to their own controller methods.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

public class PartyRtmListener extends RtmMessageListener {

    /**
     * Set once in the constructor; each forwarded message uses this channelId.
     */
    public final PartyRoomController helper;
    public final String channelId;
    public final String roomId;

    public PartyRtmListener(PartyRoomController helper, String channelId, String roomId) {
        this.helper = helper;
        this.channelId = channelId;
        this.roomId = roomId;
    }

    @Override
    public void onPartyNotice(BaseRtmMsgBean<AudienceUser> rtmMsgBean) {
        // Type 402 gets the localized i_am_online string as its text; any other type is converted
        // without extra text.
        if (rtmMsgBean.getType() == 402) {
            PartyRoomController.forwardRtmMessage(helper, channelId, RtmPartyMsgBean.swapRtmPartyMsgBean(rtmMsgBean, AppContext.getContext().getString(R.string.i_am_online)));
        } else {
            PartyRoomController.forwardRtmMessage(helper, channelId, RtmPartyMsgBean.swapRtmPartyMsgBean(rtmMsgBean));
        }
    }

    @Override
    public void onMemberChange(BaseRtmMsgBean<AudienceUser> rtmMsgBean) {
        // Only type 400 counts as a join; every other type is handled as a leave.
        final boolean isMemberJoin = rtmMsgBean.getType() == 400;
        AudienceUser memberInfo = rtmMsgBean.getMsg();
        // A message with a null payload is dropped entirely, with nothing stored or forwarded.
        if (memberInfo != null) {
            int memberId = memberInfo.getUid();
            if (isMemberJoin) {
                Logger2.log("RtcGroupPartyHelper", "onMemberJoined userInfoAttributeBean : " + memberInfo);
                // The local user's own join is neither stored nor announced to the listener, but
                // it is still forwarded as a chat message below.
                if (helper.getMyUid() != memberInfo.getUid()) {
                    PartyRoomController.getMemberInfoMap(helper)
                            .put(memberInfo.getUid() + "", memberInfo);
                    if (PartyRoomController.getRoomListener(helper) != null) {
                        PartyRoomController.getRoomListener(helper)
                                .onAudienceInfoUpdated(false, memberInfo.getUid() + "");
                    }
                }
                PartyRoomController.forwardRtmMessage(helper, channelId, RtmPartyMsgBean.swapRtmPartyMsgBean(rtmMsgBean));
            } else {
                Logger2.log("RtcGroupPartyHelper", "onMemberleft userInfoAttributeBean : " + memberInfo);
                // On a leave, nothing is forwarded; the member-info entry is removed by its string
                // key.
                PartyRoomController.getMemberInfoMap(helper)
                        .remove(memberId + "");

                // onAudienceLeave fires only for uids held in the remote-user map, and it runs
                // before that entry is removed.
                if (PartyRoomController.getRemoteUserMap(helper).containsKey(memberId)) {
                    if (PartyRoomController.getRoomListener(helper) != null) {
                        PartyRoomController.getRoomListener(helper)
                                .onAudienceLeave(memberId);
                    }
                    PartyRoomController.getRemoteUserMap(helper).remove(Integer.valueOf(memberId));
                }

                // This update fires on every leave, even for a uid the maps never held.
                if (PartyRoomController.getRoomListener(helper) != null) {
                    PartyRoomController.getRoomListener(helper)
                            .onAudienceInfoUpdated(true, memberId + "");
                }
            }
        }
    }

    @Override
    public void onGiftReceived(BaseRtmMsgBean<RoomGiftBean> rtmMsgBean) {
        // The gift goes to GiftReceivedHelper before the giver lookup, so it is handled whether or
        // not a chat message results.
        GiftReceivedHelper.handleRoomGift(rtmMsgBean.getMsg());
        final RoomGiftBean gift = rtmMsgBean.getMsg();
        UserAttributeUtil.getUserInfo(String.valueOf(gift.getGiver_id()), new UserAttributeUtil.UserInfoListener() {
            @Override
            public void onUserInfoLoaded(String userId, @Nullable AudienceUser userInfoAttributeBean) {
                // When the lookup returns null info, no message is produced. The failure path
                // below still forwards, with the VIP flag set to false.
                if (userInfoAttributeBean == null) return;
                final GiftBean giftAttr = (GiftBean) LottieCache.getInstance().getAnimationItems().get(gift.getGift_id());
                // Gift ids missing from LottieCache's gift map produce no message.
                if (giftAttr == null) return;
                final String channel = channelId;
                // The VIP flag is true only when the giver's VIP level equals exactly 1;
                // forwarding is posted through AppContext.runOnUiThread.
                AppContext.runOnUiThread(() -> PartyRoomController.forwardRtmMessage(helper, channel, RtmPartyMsgBean.swapRtmPartyGiftMsgBean(
                        String.valueOf(gift.getGiver_id()),
                        gift.getGiver_username(),
                        userInfoAttributeBean.getVipLevel() == 1,
                        String.valueOf(gift.getReceiver_id()),
                        gift.getReceiver_username(),
                        giftAttr.getName(), gift.getType())));
            }

            @Override
            public void onUserInfoFailed(String userId) {
                // The failure path repeats the gift-name lookup and also drops gifts with unknown
                // ids.
                final GiftBean giftAttr = (GiftBean) LottieCache.getInstance().getAnimationItems().get(gift.getGift_id());
                if (giftAttr == null) return;
                final String channel = channelId;
                AppContext.runOnUiThread(() -> PartyRoomController.forwardRtmMessage(helper, channel, RtmPartyMsgBean.swapRtmPartyGiftMsgBean(
                        String.valueOf(gift.getGiver_id()),
                        gift.getGiver_username(),
                        false,
                        String.valueOf(gift.getReceiver_id()),
                        gift.getReceiver_username(),
                        giftAttr.getName(), gift.getType())));
            }
        });
    }

    @Override
    public void onSystemMessage(BaseRtmMsgBean<AudienceUser> rtmMsgBean) {
        Logger2.log("RtcGroupPartyHelper", "收到系统派发 的信息 ：" + rtmMsgBean);
        // The log line above runs before this null check; string concatenation tolerates a null
        // bean.
        if (rtmMsgBean == null || rtmMsgBean.getMsg() == null) return;
        helper.handleSystemMessage(rtmMsgBean.getMsg());
    }

    @Override
    public void onMessage(BaseRtmMsgBean<AudienceUser> rtmMsgBean) {
        PartyRoomController.forwardRtmMessage(helper, channelId, RtmPartyMsgBean.swapRtmPartyMsgBean(rtmMsgBean));
    }

    @Override
    public void onPartyMessage(BaseRtmMsgBean<RtmPartyMsgBean> partyMsg) {
        // Party messages are already in the target type, so they are forwarded unchanged.
        PartyRoomController.forwardRtmMessage(helper, channelId, partyMsg);
    }

    @Override
    public void onSettle(BaseRtmMsgBean<PartySettleBean> settleBean) {
        Logger2.log("RtcGroupPartyHelper", "收到 party 结算页 的信息 ：" + roomId);
        // The settlement payload is not read; only the stored roomId reaches the controller.
        PartyRoomController.onSettlementMessage(helper, roomId);
    }

    @Override
    public void onGlobalGift(BaseRtmMsgBean<GlobalGiftBean> globalGiftRtmMsg) {
        // Global gifts go only to GiftReceivedHelper and produce no chat message.
        GiftReceivedHelper.handleGlobalGift(globalGiftRtmMsg.getMsg());
    }
}
