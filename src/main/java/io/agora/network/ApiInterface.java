/*
 * Declares a Retrofit POST to a path relative to the base URL, sending the secret as query
 * parameter secret_key.
 */
package io.agora.network;

import retrofit2.http.POST;
import retrofit2.http.Query;

import io.agora.bean.CommonHttpBean;
import io.agora.bean.PublicChannelBean;

import retrofit2.Call;

public interface ApiInterface {
    /**
     * 获取公共RTM频道
     */
    @POST("api/user/live/admin_rtm")
    Call<CommonHttpBean<PublicChannelBean>> getPublicChannel(@Query("secret_key") String secret);
}
