// Stand-in for Agora RTM: a channel of this process; what a member sends reaches the other members.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    /** The code a join fails with when the client is in the channel already. */
    static final int ALREADY_JOINED = 6;
    final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            List<RtmChannel> members = RtmClient.CHANNELS.computeIfAbsent(id, k -> new ArrayList<>());
            for (RtmChannel member : members) {
                if (member.client == client) {
                    RtmClient.fail(callback, ALREADY_JOINED, "already in channel " + id);
                    return;
                }
            }
            if (client.userId == null) {
                // The SDK fails this with its own not-logged-in code, not -1.
                RtmClient.fail(callback, -1, "not logged in");
                return;
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        RtmChannelMember me = member();
        for (RtmChannel other : others) {
            if (other.listener != null) {
                // Called before join's result, on the caller's thread; onMemberCountUpdated is
                // never called, though the SDK sends it.
                other.listener.onMemberJoined(me);
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        RtmChannelMember me = member();
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            List<RtmChannel> members = RtmClient.CHANNELS.get(id);
            if (members == null || !members.remove(this)) {
                RtmClient.fail(callback, -1, "not in channel " + id);
                return;
            }
            others = new ArrayList<>(members);
        }
        for (RtmChannel other : others) {
            if (other.listener != null) {
                other.listener.onMemberLeft(me);
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void release() {
        leave(null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (RtmClient.class) {
            List<RtmChannel> members = RtmClient.CHANNELS.get(id);
            if (members == null || !members.contains(this)) {
                RtmClient.fail(callback, -1, "not in channel " + id);
                return;
            }
            others = new ArrayList<>(members);
            others.remove(this);
        }
        RtmChannelMember from = member();
        for (RtmChannel other : others) {
            if (other.listener == null) {
                continue;
            }
            if (message instanceof RtmImageMessage) {
                other.listener.onImageMessageReceived((RtmImageMessage) message, from);
            } else if (message instanceof RtmFileMessage) {
                other.listener.onFileMessageReceived((RtmFileMessage) message, from);
            } else {
                other.listener.onMessageReceived(message, from);
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (RtmClient.class) {
            for (RtmChannel member : RtmClient.CHANNELS.getOrDefault(id, new ArrayList<>())) {
                members.add(member.member());
            }
        }
        RtmClient.succeed(callback, members);
    }

    private RtmChannelMember member() {
        return new RtmChannelMember(client.userId, id);
    }
}
