package com.calteria.app;

import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.view.RemoteAgoraTextureView;

/**
 * A video call screen as its call helper (random or featured) drives it: the views it shows the
 * call in, the call's timers, costs and states, and the gifts and chat lines of the room.
 */
public interface RandomChatView {
    /**
     * clearTimers and destroyView are separate calls, so the timers can be stopped without tearing
     * the screen down.
     */
    void clearTimers();
    void destroyView();
    int getCoinBalance();
    ViewGroup getPreviewContainer();
    RemoteAgoraTextureView getRemoteView();
    void handleGlobalGift(GlobalGiftBean gift);
    void handleRoomGift(RoomGiftBean gift);
    boolean isVideoCardDurationShown();
    void bindUserInfo();
    /**
     * Gets the raw Firebase snapshot of a newly added conversation line. Reading its fields is
     * left to the screen.
     */
    void onConversationAdded(DataSnapshot snapshot);
    void onVideoTokenReady();
    void clearVideoCardAnimation();
    void setGiftSendEnabled(boolean enabled);
    void setCoinCost(int value);
    void setCoinCostValue(int value);
    void setCostTipText(String text);
    void setCountdownVisible(boolean flag);
    void setDurationText(String text);
    /**
     * Setters with a visibility flag take the text in the same call, so one call both shows the
     * tip and updates it.
     */
    void setMatchingTip(boolean visible, String text);
    void showMatchingState(boolean matching);
    void setTimerVisible(boolean flag);
    void setLivehostTipVisible(boolean visible);
    void showCountdown(String text, int color);
    void showHint(boolean visible, String text);
    void showLowBalanceDialog(boolean flag);
    void playHostCardAnimation();
    void startCountdown();
    void stopCountdown();
    void launchCoinPurchase(String channel, int requestCode, int requestCodePageOne);
    void showCoinRecharge(String channel);
}
