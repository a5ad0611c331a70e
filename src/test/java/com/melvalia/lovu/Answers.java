package com.melvalia.lovu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteria.app.ApiClient;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Waits for the app's calls to the {@link Backend}: what they sent, and their answers on the main looper. */
public final class Answers {

    /** The next request the app sent to the path, passing over the others. */
    public static RecordedRequest take(MockWebServer server, String path) throws InterruptedException {
        return take(server, path, 5);
    }

    /** The same, waiting at most the given seconds for each request; null if none came. */
    public static RecordedRequest take(MockWebServer server, String path, int seconds) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest(seconds, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(path));
        return request;
    }

    /** Runs the main looper until no call is in flight and each answer has reached its callback. */
    public static void settle() {
        Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (calls.runningCallsCount() > 0 && System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Answers() {
    }
}
