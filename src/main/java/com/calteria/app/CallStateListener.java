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
    void stopMaleCardAnimation();
    void highlightCountdown();
    boolean isMaleCardVisible();
    /**
     * Receives the room's chat lines as a Firebase snapshot.
     */
    void onConversation(DataSnapshot snapshot);
    void playMaleCardPulse();
    void stopFemaleCardAnimation();
    void onGlobalGift(GlobalGiftBean gift);
    void onRoomGift(RoomGiftBean gift);
    void onTimerStarted();
    void setConnectState(boolean flag1, boolean flag2);
    /**
     * canSend decides whether the gift panel is shown.
     */
    void setGiftPanelVisible(boolean canSend);
    void setCountdownVisible(boolean flag);
    void setFreeTimeTipVisible(boolean flag);
    void setLivehostTipVisible(boolean visible);
    void showCountdown(String text1, int value2);
    void showFreeTimeTip(boolean flag1, String text2);
    void showRechargeDialog(String text);
    void showUser(User user);
    void updateDuration(String text);
    void releaseCall();
    void setMicMuted(boolean muted);
    /**
     * Sets whether sound goes to the loudspeaker.
     */
    void setSpeakerphoneState(boolean enableSpeakType);
    void setVoiceHightenEnabled(boolean enabled);
    void showCoinsTip(boolean show);
}
