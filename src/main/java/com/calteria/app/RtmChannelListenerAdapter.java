/*
 * Gives every callback of the Agora RTM channel listener an empty body, so a subclass overrides
 * only the events it needs and the rest are ignored.
 */
package com.calteria.app;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;

/**
 * Abstract despite having no abstract methods, so it can only be used through a subclass.
 */
public abstract class RtmChannelListenerAdapter implements RtmChannelListener {
    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
    }

    @Override
    public void onMemberCountUpdated(int memberCount) {
    }

    @Override
    public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
    }

    @Override
    public void onFileMessageReceived(RtmFileMessage fileMessage, RtmChannelMember fromMember) {
    }

    @Override
    public void onImageMessageReceived(RtmImageMessage imageMessage, RtmChannelMember fromMember) {
    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
    }
}
