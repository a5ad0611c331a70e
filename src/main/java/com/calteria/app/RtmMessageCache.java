package com.calteria.app;

import com.melvalia.common.rtm.msg.BaseRtmMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages received in each RTM channel, in arrival order, kept until the channel is left.
 */
public class RtmMessageCache {
    /**
     * Guarded by this object's lock; a channel's list grows until removeChannel, with no cap.
     */
    public final Map<String, List<BaseRtmMsgBean<?>>> messages = new HashMap<>();

    public synchronized void addMessage(BaseRtmMsgBean<?> message, String channelId) {
        List<BaseRtmMsgBean<?>> list = messages.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(channelId, list);
        }
        // Duplicates are kept; nothing checks whether a message was already added.
        list.add(message);
    }

    /**
     * A copy of the channel's messages; empty when none were kept.
     */
    public synchronized List<BaseRtmMsgBean<?>> getMessages(String channelId) {
        List<BaseRtmMsgBean<?>> list = messages.get(channelId);
        // A copy lets callers iterate while other threads add messages.
        return list == null ? new ArrayList<BaseRtmMsgBean<?>>() : new ArrayList<>(list);
    }

    public synchronized void removeChannel(String channelId) {
        messages.remove(channelId);
    }
}
