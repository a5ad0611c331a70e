/*
 * Lazily builds one shared OkHttp client, one Retrofit instance and one ApiInterface proxy, each
 * created on first use and reused afterwards. getApi calls getRetrofit, which calls initClient, so
 * the first API request fixes the whole chain. Requests pass through a retry interceptor, then
 * through header and logging interceptors on each network attempt, with 30-second connect and read
 * timeouts.
 */
package io.agora.manager;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

import io.agora.constant.Constant;
import com.calteria.app.RetryInterceptor;
import io.agora.network.ApiInterface;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpCallManager {

    public static OkHttpClient sClient;
    public static ApiInterface sApi;
    public static Retrofit retrofit;

    /**
     * Marks every request as an XMLHttpRequest that expects a JSON answer; as a network
     * interceptor it runs again on each retry and redirect.
     */
    public static class AddHeaderInterceptor implements Interceptor {
        private AddHeaderInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder.header("X-Requested-With","XMLHttpRequest");
            builder.header("Accept","application/json");
            return chain.proceed(builder.build());
        }
    }

    public static OkHttpClient initClient() {
        // Returning the cached client keeps one connection pool and one interceptor chain across
        // all callers.
        if(sClient != null){
            return sClient;
        }
        // Logging to standard output is kept off so URLs, headers and bodies are not printed.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                retrofitBack -> System.out.println("RetrofitLog: retrofitBack = " + retrofitBack));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        sClient = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor.Builder()
                        .setMaxRetries(2)
                        .setRetryDelay(1000)
                        .build())
                .addNetworkInterceptor(new AddHeaderInterceptor()) // 添加请求头
                .addNetworkInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        sClient.connectionPool().evictAll();
        return sClient;
    }

    public static Retrofit getRetrofit(){
        OkHttpClient okHttpClient = initClient();
        // The base URL is read only when this instance is first built, so later changes to
        // Constant.getBaseUrl do not reach existing calls.
        if(retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient).build();
        }
        return retrofit;
    }

    public static ApiInterface getApi(){
        if(sApi == null){
            sApi = getRetrofit().create(ApiInterface.class);
        }
        return sApi;
    }

}
