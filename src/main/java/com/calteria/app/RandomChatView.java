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
    ViewGroup getPreviewContainer();
    RemoteAgoraTextureView getRemoteView();
    void handleGlobalGift(GlobalGiftBean gift);
    void handleRoomGift(RoomGiftBean gift);
    void hideCountdownTip();
    boolean isBalanceEnough();
    void onCallReady();
    void onConversationAdded(DataSnapshot snapshot);
    void onVideoTokenReady();
    void refreshState();
    void resetCountdown();
    void resetTimer();
    void setCallStarted(boolean flag);
    void setCoinCost(int value);
    void setCoinCostValue(int value);
    void setConnected(boolean flag);
    void setCostTipText(String text);
    void setCountdownVisible(boolean flag);
    void setDurationText(String text);
    void setLoading(boolean flag);
    void setMatchingTip(boolean visible, String text);
    void setRemoteVideoVisible(boolean flag);
    void setStatusText(String text1, int value2);
    void setTimerVisible(boolean flag);
    void setWaitingState(boolean flag);
    void showCoinDialog();
    void showCountdown(String text, int color);
    void showHint(boolean visible, String text);
    void showLowBalanceDialog(boolean flag);
    void showStatus();
    void startCountdown();
    void stopCountdown();
    void stopTicking();
    void trackCoinAction(String action, int coins, int type);
    void trackCostEvent(String text);
}
