package com.calteria.app;

/**
 * Which requests RetryInterceptor may send again: any http or https URL.
 */
public final class RetryableUrls {

    public static boolean shouldRetry(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
