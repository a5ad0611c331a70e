package io.agora.network;

import com.calteria.app.POST;
import com.calteria.app.Query;

import io.agora.bean.CommonHttpBean;
import io.agora.bean.PublicChannelBean;

import retrofit2.Call;

/**
 * Endpoints relative to the base URL; the secret is sent as a query parameter.
 */
public interface ApiInterface {
    /**
     * 获取公共RTM频道
     */
    @POST("api/user/live/admin_rtm")
    Call<CommonHttpBean<PublicChannelBean>> getPublicChannel(@Query("secret_key") String secret);
}
