/*
 * Turns incoming gift beans into messages for the shared GiftHandler, logging each bean as JSON
 * first. For a room gift whose receiver id equals UserUtils.getCurrentUserStatus() and whose
 * receiver income is positive, it first stores getCurrentUserRank() plus that income through
 * setVideoCardStatus and sets the "need_sync_my_profile" preference flag. It then posts message
 * 4567 carrying a receiver mode, the gift id and a User built from the giver fields. Global gifts
 * skip those updates and are posted unchanged as message 4568.
 */
package com.calteria.app;

import com.google.gson.Gson;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.view.gift.GiftHandler;

public class GiftReceivedHelper {
    public static final String TAG = "PartyUtils";


    public static void handleRoomGift(RoomGiftBean bean) {
        Logger2.info(TAG, "GiftReceivedHelper 收到了礼物: " + new Gson().toJson(bean));
        // Both conditions are needed: a gift to someone else, or one with zero income, leaves the
        // stored value and the sync flag untouched.
        if (bean.getReceiver_id() == UserUtils.getCurrentUserStatus() && bean.getReceiver_income() > 0) {
            UserUtils.setVideoCardStatus(UserUtils.getCurrentUserRank() + bean.getReceiver_income());
            PreferenceStore.setBoolean(AppContext.getContext(), "need_sync_my_profile", Boolean.TRUE);
        }
        // 0 when the current user received the gift, 1 otherwise
        int mode = UserUtils.getCurrentUserStatus() == bean.getReceiver_id() ? 0 : 1;
        int arg2 = bean.getGift_id();
        // Only id, username and picture are copied from the bean; other User fields keep their
        // defaults.
        User giver = new User();
        giver.setId(bean.getGiver_id());
        giver.setUsername(bean.getGiver_username());
        giver.setPicture(bean.getGiver_picture());


        // The handler reads the message's what (4567), arg1 (mode), arg2 (gift id) and obj
        // (giver); sendToTarget queues it on the handler instead of running it here.
        GiftHandler.getInstance().obtainMessage(
                4567, mode, arg2, giver).sendToTarget();
    }

    public static void handleGlobalGift(GlobalGiftBean bean) {
        Logger2.info(TAG, "GiftReceivedHelper 收到了全区礼物: " + new Gson().toJson(bean));
        GiftHandler.getInstance().obtainMessage(4568, bean).sendToTarget();
    }
}
