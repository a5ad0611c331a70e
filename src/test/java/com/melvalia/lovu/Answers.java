package com.melvalia.lovu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calteria.app.ApiClient;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Waits for the app's calls to the {@link Backend}: what they sent, and their answers (or a click's turn) on the main looper. */
public final class Answers {

    /** The next request the app sent to the path, passing over the others. */
    public static RecordedRequest take(MockWebServer server, String path) throws InterruptedException {
        return take(server, path, 5);
    }

    /** The same, waiting at most the given seconds for each request; null if none came. */
    public static RecordedRequest take(MockWebServer server, String path, int seconds) throws InterruptedException {
        // Requests on other paths are taken and dropped, so a later take cannot see them. The
        // result is null once no request comes within the wait.
        RecordedRequest request;
        do {
            request = server.takeRequest(seconds, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(path));
        return request;
    }

    /** Runs the main looper until no call is in flight and each answer has reached its callback. */
    public static void settle() {
        // The call count is read from the app's own OkHttp dispatcher, so ApiClient's call factory
        // must be an OkHttpClient.
        Dispatcher calls = ((OkHttpClient) ApiClient.getInstance().callFactory()).dispatcher();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Gives OkHttp's threads a turn to finish calls and post their answers.
            Thread.yield();
        } while (calls.runningCallsCount() > 0 && System.nanoTime() < end);
        // A call can finish after the last idle and still have its callback waiting, so the looper
        // runs once more.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or 10 s pass; whether it held. */
    public static boolean until(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // A condition already met by posted work returns at once.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so the result is true only if the condition holds when the method
        // returns.
        return condition.getAsBoolean();
    }

    /** A click, then the main looper's turn (the click debouncer re-arms there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Answers() {
    }
}
