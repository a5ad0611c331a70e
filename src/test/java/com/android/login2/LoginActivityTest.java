package com.android.login2;

import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.home.HomeActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Sign-in with email and password: the token exchange, the login, what is stored, the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static final String USER = "{\"id\":7,\"email\":\"ann@example.com\",\"about\":\"Hi there\","
            + "\"matchUseCount\":{\"cardCount\":3},\"questions\":{\"questions\":[],\"answers\":[{\"question_id\":1}]}}";
    /**
     * The session's user is USER, id 7. "access_token" stored with "token_type" gives "Bearer
     * acc-1".
     */
    static final String SESSION = "{\"code\":200,\"data\":{\"token_type\":\"Bearer\",\"access_token\":\"acc-1\","
            + "\"refresh_token\":\"ref-1\",\"token\":\"tok-1\",\"user_id\":7,\"user\":" + USER + "}}";

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Guarded by its own lock because the server's threads add while the test thread reads.
     */
    final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void signedOutDeviceWithPushToken() {
        // first, as the app's client keeps the host it is first built with
        serve("{\"code\":200,\"data\":\"custom-token-1\"}", SESSION);
        // the session a test before this one signed in stays in memory until logout drops it
        AppConfig2.resetSession();
        // what PushTokenHelper stores once Firebase Messaging hands the device its token
        PreferenceStore.setString(context, PreferenceStore.KEY_DEVICE_TOKEN, "device-token-1");
        firebaseSignInOnWorkerThread();
    }

    /** The Firebase sign-in is awaited on a worker thread, as on a device (Tasks.await refuses the main one). */
    public static void firebaseSignInOnWorkerThread() {
        // Each task runs on a new thread and is joined, so the caller still waits for it while the
        // main thread is never used.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Replaces the dispatcher; the refusal cases call it again for each case.
     */
    void serve(String tokenAnswer, String loginAnswer) {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String path = request.getPath();
                if (path.startsWith("/api/user/firebase_token")) {
                    return new MockResponse().setBody(tokenAnswer);
                } else if (path.startsWith("/api/user/login")) {
                    return new MockResponse().setBody(loginAnswer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    LoginActivity signIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.mEmail.setContent(email);
        activity.binding.mPassword.setContent(password);
        activity.binding.mTvNext.performClick();
        return activity;
    }

    RecordedRequest request(String path) {
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                // Returns the earliest matching request, and the list is never cleared within a
                // test.
                if (request.getPath().startsWith(path)) {
                    return request;
                }
            }
        }
        return null;
    }

    Intent nextScreen() {
        // Peeking leaves the intent queued, so it can be read more than once.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void signsInWithEmailAndPasswordStoresLoginAndOpensHome() {
        LoginActivity activity = signIn("ann@example.com", "secret1");
        until(() -> nextScreen() != null);

        String exchange = request("/api/user/firebase_token").getBody().readUtf8();
        // The body is form-encoded, so "@" is sent as %40.
        assertTrue(exchange, exchange.contains("username=ann%40example.com") && exchange.contains("password=secret1"));
        String login = request("/api/user/login").getBody().readUtf8();
        assertTrue(login, login.contains("grant_type=password") && login.contains("device_token=device-token-1"));
        assertEquals("Bearer acc-1", UserUtils.getAccessToken(context));
        assertTrue(UserUtils.isLoggedIn(context));
        assertEquals(7, UserUtils.getCurrentUserStatus());
        assertEquals("ann@example.com", PreferenceStore.getString2(context, "key_user_email"));
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheReasonStoresNothingAndStays() {
        // the password step refuses: 204 wrong password, 202 no such account (sign-up offered)
        String[][] cases = {
                {"{\"code\":204}", SESSION, context.getString(R.string.text_account_password_error)},
                {"{\"code\":202}", SESSION, context.getString(R.string.text_sign_up)},
                // the session step refuses after the token exchange went through
                {"{\"code\":200,\"data\":\"custom-token-1\"}", "{\"code\":203}",
                        context.getString(R.string.text_account_has_not_been_successfully_registered)},
        };
        for (String[] refusal : cases) {
            // Cleared so the wait below ends on this case's toast, not the previous one.
            ShadowToast.reset();
            serve(refusal[0], refusal[1]);

            LoginActivity activity = signIn("ann@example.com", "secret1");
            until(() -> ShadowToast.getLatestToast() != null);

            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(refusal[2]));
            // After each refusal, no token, login flag, profile or next screen is left behind.
            assertTrue(TextUtils.isEmpty(UserUtils.getAccessToken(context)));
            assertFalse(UserUtils.isLoggedIn(context));
            assertNull(AppConfig2.getProfile());
            assertNull(nextScreen());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void nextNeedsAnEmailAndSixCharacterPasswordAndTheLastEmailIsOffered() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Next is disabled on the empty form.
        assertFalse(activity.binding.mTvNext.isEnabled());
        // An address without a dot after the "@" keeps Next disabled.
        activity.binding.mEmail.setContent("ann@example");
        activity.binding.mPassword.setContent("secret1");
        assertFalse(activity.binding.mTvNext.isEnabled());
        activity.binding.mEmail.setContent("ann@example.com");
        // Five characters are too few; six at 641 enable Next.
        activity.binding.mPassword.setContent("12345");
        assertFalse(activity.binding.mTvNext.isEnabled());
        activity.binding.mPassword.setContent("123456");
        assertTrue(activity.binding.mTvNext.isEnabled());

        // the address of the last successful sign-in is filled in on the next visit
        PreferenceStore.setString(context, "key_user_email", "ann@example.com");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ann@example.com", again.binding.mEmail.getInput());
    }

    @Test
    public void withoutAPushTokenTheSessionIsNotRequested() {
        // An empty device token: the exchange is still sent, but the login request never is.
        PreferenceStore.setString(context, PreferenceStore.KEY_DEVICE_TOKEN, "");

        signIn("ann@example.com", "secret1");
        until(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(request("/api/user/firebase_token"));
        assertNull(request("/api/user/login"));
        assertEquals(context.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtils.isLoggedIn(context));
    }
}
