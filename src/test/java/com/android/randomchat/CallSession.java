package com.android.randomchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteria.app.ApiClient;
import com.melvalia.lovu.Backend;


import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/**
 * For the call tests: a signed-in user, the backend answering each path with its JSON (404 for the
 * rest), and a wait until every call to it has answered on the main looper.
 */
public class CallSession {
    /**
     * Filled by the test before the requests that need it are made. Read on the mock server's
     * thread.
     */
    public final Map<String, String> answers = new HashMap<>();
    public final MockWebServer server;

    /** Signs the user in as a successful login leaves it: the profile and the login flag. */
    public CallSession(int userId, int coins) {
        server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the whole request path, query included.
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        SignIn.as("{\"id\":" + userId + ",\"username\":\"me\",\"wallet_balance\":" + coins + "}");
    }

    /** The next request to the path, skipping others; its form body. */
    public String take(String path) throws InterruptedException {
        // Waits up to 5 s for each request. Requests to other paths are consumed and lost.
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals(path)) {
                return r.getBody().readUtf8();
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /**
     * Runs the main looper (half a second of its time) until no request is still being answered.
     * Also call it after a tap: the tap's debouncer is let go on the looper.
     */
    public void idle() throws InterruptedException {
        // Assumes the client's call factory is an OkHttpClient; the cast fails otherwise.
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        Object idle = new Object();
        // Wakes the waiter when the last running call ends. wait(50) also polls, so a missed wake
        // costs at most 50 ms.
        calls.setIdleCallback(() -> {
            synchronized (idle) {
                idle.notifyAll();
            }
        });
        // The whole wait is capped at 10 s, after which it returns even with calls still running.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        do {
            synchronized (idle) {
                while (calls.runningCallsCount() > 0 && System.nanoTime() < end) {
                    idle.wait(50);
                }
            }
            // Running the looper delivers answers, which may start further calls, hence the outer
            // loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } while (calls.runningCallsCount() > 0 && System.nanoTime() < end);
    }
}
