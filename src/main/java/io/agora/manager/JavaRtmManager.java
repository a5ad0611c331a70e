/*
 * Fetches the public RTM channel from the server with a blocking HTTP call and hands it to a
 * single RtmClientManager, which logs a client in and joins that channel. The manager is a lazily
 * created singleton, and init holds its calling thread until the response arrives.
 */
package io.agora.manager;

import retrofit2.Response;

import io.agora.bean.CommonHttpBean;
import io.agora.bean.PublicChannelBean;

import java.io.IOException;

import retrofit2.Call;

public class JavaRtmManager {
    public static JavaRtmManager sInstance;
    public RtmClientManager mClientManager = new RtmClientManager();
    public PublicChannelBean mPublicChannel;

    public static JavaRtmManager getInstance() {
        if (sInstance == null) {
            sInstance = new JavaRtmManager();
        }
        return sInstance;
    }

    public void init() throws IOException {
        Call<CommonHttpBean<PublicChannelBean>> apiCall = HttpCallManager.getApi().getPublicChannel("YOUR_SECRET_KEY");
        // execute runs synchronously and throws IOException on network failure, which init passes
        // on to its caller.
        Response<CommonHttpBean<PublicChannelBean>> httpResponse = apiCall.execute();
        if (httpResponse.isSuccessful()) {
            CommonHttpBean<PublicChannelBean> commonHttpBean = httpResponse.body();
            if (commonHttpBean != null && commonHttpBean.getData() != null) {
                mPublicChannel = commonHttpBean.getData();
                System.out.println("getPublicChannel success: " + mPublicChannel);
                mClientManager.setPublicChannel(mPublicChannel);
            } else {
                System.out.println("getPublicChannel failed: " + httpResponse.body());
            }
        } else {
            System.out.println("getPublicChannel success: " + httpResponse.body());
        }
    }
}
