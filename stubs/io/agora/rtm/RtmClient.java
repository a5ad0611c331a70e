// Stand-in for Agora RTM: a messaging client that reaches the other logged-in clients and the channels of this process.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    /** Aborted, because another client logged in with the same user id. */
    static final int STATE_ABORTED = 5, REASON_REMOTE_LOGIN = 8;
    static final Map<String, RtmClient> LOGGED_IN = new HashMap<>();
    static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();
    private static final Map<String, Map<String, String>> USER_ATTRIBUTES = new HashMap<>();

    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /** Nothing is logged. */
    public void setLogFile(String path) {
    }

    public void setParameters(String parameters) {
    }

    /** A client already logged in with this id is logged out and told so. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        RtmClient previous;
        synchronized (RtmClient.class) {
            previous = LOGGED_IN.put(userId, this);
            this.userId = userId;
        }
        if (previous != null && previous != this) {
            previous.logout(null);
            if (previous.listener != null) {
                previous.listener.onConnectionStateChanged(STATE_ABORTED, REASON_REMOTE_LOGIN);
            }
        }
        // The own listener hears no state change, though the SDK reports connecting and then
        // connected.
        succeed(callback, null);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, -1, "not logged in");
        } else {
            succeed(callback, null);
        }
    }

    /** Leaves every channel the client is in. */
    public void logout(ResultCallback<Void> callback) {
        List<RtmChannel> joined = new ArrayList<>();
        synchronized (RtmClient.class) {
            LOGGED_IN.remove(userId, this);
            for (List<RtmChannel> members : CHANNELS.values()) {
                for (RtmChannel channel : members) {
                    if (channel.client == this) {
                        joined.add(channel);
                    }
                }
            }
        }
        for (RtmChannel channel : joined) {
            channel.leave(null);
        }
        userId = null;
        succeed(callback, null);
    }

    public void release() {
        logout(null);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /** Null until the client is logged in. */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return userId == null ? null : new RtmChannel(this, channelId, channelListener);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer;
        synchronized (RtmClient.class) {
            peer = LOGGED_IN.get(peerId);
        }
        if (userId == null || peer == null) {
            fail(callback, -1, userId == null ? "not logged in" : "peer " + peerId + " is offline");
            return;
        }
        if (peer.listener != null) {
            if (message instanceof RtmImageMessage) {
                peer.listener.onImageMessageReceivedFromPeer((RtmImageMessage) message, userId);
            } else {
                // Runs at once on the sender's thread; the SDK delivers on its own.
                peer.listener.onMessageReceived(message, userId);
            }
        }
        succeed(callback, null);
    }

    /** Nothing in this process sets channel attributes, so every channel has none. */
    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        succeed(callback, new ArrayList<>());
    }

    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, -1, "not logged in");
            return;
        }
        synchronized (RtmClient.class) {
            Map<String, String> own = USER_ATTRIBUTES.computeIfAbsent(userId, id -> new HashMap<>());
            for (RtmAttribute attribute : attributes) {
                own.put(attribute.getKey(), attribute.getValue());
            }
        }
        succeed(callback, null);
    }

    public void getUserAttributesByKeys(String peerId, List<String> keys, ResultCallback<List<RtmAttribute>> callback) {
        List<RtmAttribute> found = new ArrayList<>();
        synchronized (RtmClient.class) {
            Map<String, String> theirs = USER_ATTRIBUTES.getOrDefault(peerId, new HashMap<>());
            for (String key : keys) {
                if (theirs.containsKey(key)) {
                    found.add(new RtmAttribute(key, theirs.get(key)));
                }
            }
        }
        succeed(callback, found);
    }

    /** Results come after the call has returned, as the SDK's do: on the main thread's next turn. */
    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            // Unlike here, the SDK calls back on its own thread, not the main one.
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }
}
