/*
 * OkHttp interceptor that sends a request once. When RetryableUrls accepts the URL and the
 * response is missing or not successful, it sleeps for a fixed delay and sends the request again,
 * closing each response it discards. The Builder supplies defaults of one for maxRetries and 1000
 * ms for the delay.
 */
package com.calteria.app;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    public int maxRetries;
    public long retryDelayMillis;

    public RetryInterceptor(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = null;
        int tryCount = 0;
        Request request = chain.request();
        // An IOException from this first call, or from any resend, propagates out with no retry.
        response = proceed(chain, request);


        // Retries only while RetryableUrls allows the URL and the last response is null or
        // unsuccessful. tryCount starts at 0 and is compared with <=, so maxRetries 1 allows up to
        // 3 calls in total.
        while (RetryableUrls.shouldRetry(request.url().toString()) && (response == null || !response.isSuccessful()) && tryCount <= maxRetries) {

            // If the wait is interrupted, the stack trace is printed and the resend still goes
            // ahead.
            try {
                Thread.sleep(retryDelayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The previous response is closed before it is replaced, so its body and connection
            // are released.
            if (response != null) {
                response.close();
            }
            response = proceed(chain, request);

            tryCount++;
        }

        // Once the loop ends, the last response is returned even if it is still unsuccessful.
        return response;
    }

    public static class Builder {
        public int maxRetries = 1;
        public long retryDelayMillis = 1000;

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setRetryDelay(long retryDelayMillis) {
            this.retryDelayMillis = retryDelayMillis;
            return this;
        }

        public RetryInterceptor build() {
            return new RetryInterceptor(maxRetries, retryDelayMillis);
        }
    }

    /**
     * Thin wrapper so every attempt goes through the same call on the chain.
     */
    private Response proceed(Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }
}
