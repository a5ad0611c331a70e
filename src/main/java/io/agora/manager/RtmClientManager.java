/*
 * Keeps the RTM clients that have logged in, both in a list and in a map keyed by login token, and
 * reuses them to join channels. setPublicChannel looks up a client by token; with none, it creates
 * a public client, logs it in and joins the channel once login succeeds. Only logged-in clients
 * are registered, and getChannelAttributes searches them in list order.
 */
package io.agora.manager;

import io.agora.bean.PublicChannelBean;
import io.agora.bean.TokenBean;
import io.agora.constant.Constant;
import io.agora.core.CustomRtmClient;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClientManager {
    public PublicChannelBean mPublicChannelBean;
    public Map<String, CustomRtmClient> mRtmClient;
    public List<CustomRtmClient> mRtmClientList = new ArrayList<CustomRtmClient>();
    /**
     * Lookups here go through TokenBean's equals and hashCode.
     */
    public Map<TokenBean, CustomRtmClient> mRtmClientMap;

    public RtmClientManager() {
        mRtmClientMap = new HashMap<TokenBean, CustomRtmClient>();
    }

    private void createLoginNewClient(final TokenBean tokenBean, boolean isPublic, final ResultCallback<CustomRtmClient> callback) {
        final CustomRtmClient customRtmClient = new CustomRtmClient(isPublic);
        // When the client failed to initialize, only a log line is written and the callback is
        // never called.
        if (customRtmClient.isInit()) {
            customRtmClient.login(tokenBean, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    // Registration happens only after login succeeds, so a failed login leaves no
                    // entry in the list or the map.
                    mRtmClientList.add(customRtmClient);
                    mRtmClientMap.put(tokenBean, customRtmClient);
                    callback.onSuccess(customRtmClient);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    callback.onFailure(errorInfo);
                }
            });
        } else {
            Constant.println("\u9352\u6fc6\ue750\u9356\u6722tmClient\u6fb6\u8fab\u89e6\u951b\u5c7e\u68e4\u5a09\u66e0\u6ae5\u8930\ufffd");
        }
    }

    /**
     * Asks the registered client that has joined the channel; with none, nothing is asked.
     */
    public void getChannelAttributes(String channelName, ResultCallback<List<RtmChannelAttribute>> resultCallback) {
        // Only the first client in list order that holds the channel is asked.
        for (CustomRtmClient it : mRtmClientList) {
            if (it.mChannels.containsKey(channelName)) {
                it.getChannelAttributes(channelName, resultCallback);
                return;
            }
        }
    }

    public void joinChannel(String channelName) {
        int size = mRtmClientList.size();
        for (int i = 0; i < size; i++) {
            CustomRtmClient it = mRtmClientList.get(i);
            it.canJoinNewChannel();
        }
    }

    public void leaveChannel() {

    }

    public void setPublicChannel(PublicChannelBean publicChannelBean) {
        // A bean equal to the current one is ignored, so repeated calls with the same data do not
        // join twice.
        if (mPublicChannelBean != null && mPublicChannelBean.equals(publicChannelBean)) {
            Constant.println("\u95b2\u5d85\ue632\u7481\u5267\u7586PublicChannel\u951b\u5c7c\u7b09\u934b\u6c2b\u6362\u6d63\u66de\ue629\u941e\ufffd");
            return;
        }
        mPublicChannelBean = publicChannelBean;
        // publicChannelBean must not be null here, since its token is read right after it is
        // stored.
        CustomRtmClient customRtmClient = mRtmClientMap.get(publicChannelBean.getToken());
        if (customRtmClient != null) {
            customRtmClient.joinChannel(mPublicChannelBean.getPublicChannel());
        } else {
            createLoginNewClient(mPublicChannelBean.getToken(), true, new ResultCallback<CustomRtmClient>() {
                @Override
                public void onSuccess(CustomRtmClient customRtmClient) {
                    // Reads the field when login completes, so a newer bean set in the meantime
                    // decides which channel is joined.
                    customRtmClient.joinChannel(mPublicChannelBean.getPublicChannel());
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }
}
