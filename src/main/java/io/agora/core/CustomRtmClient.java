package io.agora.core;

import com.calteria.app.AppContext;
import com.calteria.app.BaseRtmClientListener;

import io.agora.bean.TokenBean;
import io.agora.constant.Constant;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One RTM client with the channels it has joined. A public client serves the public channel.
 */
public class CustomRtmClient {
    /** How many channels one client may be in at once. */
    public static final int MAX_CHANNELS = 20;

    public final boolean mIsPublic;
    public RtmClient mRtmClient;
    public TokenBean mTokenBean;
    public boolean mIsLogin;
    public final Map<String, RtmChannel> mChannels = new HashMap<String, RtmChannel>();

    public CustomRtmClient(boolean isPublic) {
        mIsPublic = isPublic;
        try {
            // A failure is only logged and leaves mRtmClient null. login and getChannelAttributes
            // would then throw, so check isInit first.
            mRtmClient = RtmClient.createInstance(AppContext.getContext(), AppContext.getAppId(), new BaseRtmClientListener());
        } catch (Exception e) {
            Constant.println("RtmClient init failed: " + e);
            mRtmClient = null;
        }
    }

    public boolean isInit() {
        return mRtmClient != null;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    public void login(final TokenBean tokenBean, final ResultCallback<Void> callback) {
        mRtmClient.login(tokenBean.getToken(), tokenBean.getUid(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // State changes only in the SDK callback; until it arrives, mIsLogin keeps its old
                // value.
                mTokenBean = tokenBean;
                mIsLogin = true;
                callback.onSuccess(unused);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // A failed login keeps the old mTokenBean but marks the client logged out, so it
                // joins no channels.
                mIsLogin = false;
                callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * True while this client is logged in and still has room for another channel.
     */
    public boolean canJoinNewChannel() {
        // For example, with 20 channels kept, a 21st join is refused.
        return mIsLogin && mChannels.size() < MAX_CHANNELS;
    }

    /**
     * Joins once per name; the channel is kept only after the join succeeds.
     */
    public void joinChannel(final String channelName) {
        // A null name, a name already joined, or a full or logged-out client is ignored without
        // any callback.
        if (channelName == null || mChannels.containsKey(channelName) || !canJoinNewChannel()) {
            return;
        }
        final RtmChannel channel = mRtmClient.createChannel(channelName, null);
        if (channel == null) {
            Constant.println("createChannel failed: " + channelName);
            return;
        }
        channel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Added only here, so a failed join leaves no entry and the name can be tried
                // again.
                mChannels.put(channelName, channel);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Constant.println("join " + channelName + " failed: " + errorInfo);
            }
        });
    }

    public void getChannelAttributes(String channelName, ResultCallback<List<RtmChannelAttribute>> callback) {
        mRtmClient.getChannelAttributes(channelName, callback);
    }
}
