package com.calteria.app;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The Retrofit client of the app's backend, at the host AppContext.getBaseUrl names; the
 * endpoints are UserApi's. Each call brings its headers (UserUtils.buildRequestHeaders).
 */
public class ApiClient {

    public static Retrofit instance;
    /**
     * Built when the class loads, so the first use of ApiClient creates the Retrofit instance and
     * reads the base URL. A later change to the api.host property has no effect.
     */
    public static UserApi apiService = getInstance().create(UserApi.class);

    /**
     * Synchronized lazy creation, so there is only one instance per process.
     */
    public static synchronized Retrofit getInstance() {
        if (instance == null) {
            // A call that cannot connect, or stalls while reading, fails after 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            instance = new Retrofit.Builder()
                    .baseUrl(AppContext.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .client(client)
                    // Answers reach the callers on the main thread, which their callbacks need.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return instance;
    }
}
