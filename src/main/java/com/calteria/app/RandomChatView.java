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
    void clearTimers();
    void destroyView();
    int getCoinBalance();
    int getCoinCount();
    ViewGroup getLocalContainer();
    ViewGroup getPreviewContainer();
    RemoteAgoraTextureView getRemoteView();
    void handleGlobalGift(GlobalGiftBean gift);
    void handleRoomGift(RoomGiftBean gift);
    boolean hasPendingCost();
    void hideCountdownTip();
    boolean isBalanceEnough();
    void onCallReady();
    void onConversation(DataSnapshot snapshot);
    void onConversationAdded(DataSnapshot snapshot);
    void onGlobalGift(GlobalGiftBean gift);
    void onRoomGift(RoomGiftBean gift);
    void onVideoTokenReady();
    void refreshState();
    void releaseView();
    void resetCountdown();
    void resetTimer();
    void setCallStarted(boolean flag);
    void setCoinCost(int value);
    void setCoinCostValue(int value);
    void setCoinInsufficient(boolean flag);
    void setConnected(boolean flag);
    void setCostTipText(String text);
    void setCountdownVisible(boolean flag);
    void setDurationText(String text);
    void setLoading(boolean flag);
    void setLocalVideoMuted(boolean flag1, String text2);
    void setRemoteVideoVisible(boolean flag);
    void setStatusText(String text1, int value2);
    void setTimerActive(boolean flag);
    void setTimerVisible(boolean flag);
    void setWaitingState(boolean flag);
    void showBusyMessage(boolean flag1, String text2);
    void showCoinDialog();
    void showCountdown(String text1, int value2);
    void showCountdownTip(boolean flag1, String text2);
    void showHint(boolean flag1, String text2);
    void showLowBalanceDialog(boolean flag);
    void showStatus();
    void startCountdown();
    void stopCountdown();
    void stopTicking();
    void trackCoinAction(String text1, int value2, int value3);
    void trackCostEvent(String text);
}
