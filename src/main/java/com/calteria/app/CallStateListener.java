package com.calteria.app;

import com.google.firebase.database.DataSnapshot;
import com.melvalia.common.bean.videochat.GlobalGiftBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;

/**
 * A random voice call screen as its call helper drives it: the other user, the call's timers,
 * free time and costs, and the gifts and chat lines of the room.
 */
public interface CallStateListener {
    void close();
    void hideFreeTimeTip();
    void highlightCountdown();
    boolean isRechargeShown();
    void onConversation(DataSnapshot snapshot);
    void onFreeTimeEnding();
    void onFreeTimeOver();
    void onGlobalGift(GlobalGiftBean gift);
    void onRoomGift(RoomGiftBean gift);
    void onTimerStarted();
    void setConnectState(boolean flag1, boolean flag2);
    void setConnected(boolean flag);
    void setCountdownVisible(boolean flag);
    void setFreeTimeTipVisible(boolean flag);
    void setTimerVisible(boolean flag);
    void showCountdown(String text1, int value2);
    void showFreeTimeTip(boolean flag1, String text2);
    void showNetworkWarning(boolean flag);
    void showRechargeDialog(String text);
    void showUser(User user);
    void updateDuration(String text);
}
