// Stand-in for Agora RTM: told of a channel's members, messages and attributes.
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMemberCountUpdated(int memberCount);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
