package com.calteria.app;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

/**
 * An RTM client listener that ignores every event; subclasses override the ones they take.
 */
public class BaseRtmClientListener implements RtmClientListener {
    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
    }
}
