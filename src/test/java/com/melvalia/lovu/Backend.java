package com.melvalia.lovu;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's backend for tests: a MockWebServer on this machine, which the setting
 * {@code calteria.api.host} points the app at. One server serves each Robolectric sandbox, because the app's
 * Retrofit client keeps the host it was first built with; each test sets its own dispatcher.
 */
public final class Backend {
    /**
     * One server for the sandbox, kept across tests because the app's client keeps the first host.
     */
    private static MockWebServer server;

    public static synchronized MockWebServer serve(Dispatcher dispatcher) {
        if (server == null) {
            server = new MockWebServer();
            try {
                // Started only on the first call; later calls reuse the same port.
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric runs tests of other configurations in other sandboxes, each with its own
        // server: the setting names the one of the running test.
        System.setProperty("calteria.api.host", server.url("/").toString());
        // Replaces the previous test's dispatcher; responses follow the last one set.
        server.setDispatcher(dispatcher);
        // the requests an earlier test left unread are not this test's
        try {
            // A timeout of 0 returns null at once when the queue is empty, so this loop only
            // drains and never waits.
            while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Answers the paths that start with each key with its JSON, and the rest with "{}". */
    public static MockWebServer serve(Map<String, String> answers) {
        return serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The first key that is a prefix of the path answers, in the map's iteration
                // order, so a prefix key must come after any longer key it would otherwise
                // swallow.
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                // Unmatched paths get an empty JSON body with status 200, not 404.
                return new MockResponse().setBody("{}");
            }
        });
    }

    /** Answers the paths that start with path with this status and body, and the rest with 404. */
    public static MockWebServer serve(String path, int status, String body) {
        return serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith(path)) {
                    return new MockResponse().setResponseCode(status).setBody(body);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    private Backend() {
    }
}
