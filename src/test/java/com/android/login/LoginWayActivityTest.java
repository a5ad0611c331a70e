package com.android.login;

import static com.android.login2.LoginActivityTest.firebaseSignInOnWorkerThread;
import static com.melvalia.lovu.Answers.click;
import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.android.home.HomeActivity;
import com.android.login2.LoginActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.SocialLoginHelper;
import com.calteria.app.UserUtils;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The sign-in choice: Google sign-in of a known account, a new account, and the way to email sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class LoginWayActivityTest {
    /**
     * The firebase_token request must carry social_unique_id g-9. The id 9 is also the expected
     * user status.
     */
    static final String USER = "{\"id\":9,\"social_unique_id\":\"g-9\",\"citycode\":\"c-1\",\"about\":\"Hi there\","
            + "\"questions\":{\"questions\":[],\"answers\":[{\"question_id\":1}]}}";

    /**
     * Concurrent because the server's threads write while the test thread reads. It is keyed by
     * path, so a repeated request keeps only its latest body.
     */
    final Map<String, String> sent = new ConcurrentHashMap<>();
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    String oauthAnswer;

    @Before
    public void signedOutDeviceWithPushToken() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.put(path, request.getBody().readUtf8());
                // Paths are matched exactly, so a path with a query string gets 404.
                switch (path) {
                    case "/api/user/oauth":
                        return new MockResponse().setBody(oauthAnswer);
                    case "/api/user/firebase_token":
                        return new MockResponse().setBody("{\"code\":200,\"data\":\"custom-token-9\"}");
                    case "/api/user/v1/get_profile":
                        return new MockResponse().setBody("{\"code\":200,\"data\":{\"user\":" + USER + "}}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Drops a session a previous test left in memory.
        AppConfig2.resetSession();
        PreferenceStore.setString(RuntimeEnvironment.getApplication(), PreferenceStore.KEY_DEVICE_TOKEN, "device-token-9");
        firebaseSignInOnWorkerThread();
    }

    /** Taps Google and answers the account picker with the given account. */
    LoginWayActivity signInWithGoogle() {
        LoginWayActivity activity = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        activity.binding.mClGoogle.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Taking the picker from the application's queue leaves only the next screen for
        // peekNextStartedActivity.
        assertEquals(picker, app.getNextStartedActivity());
        // The account is returned under the extra name the Google sign-in result uses.
        Intent chosen = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("ann@example.com", "com.google")));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, chosen);
        return activity;
    }

    @Test
    public void knownGoogleAccountSignsInStoresTheProfileAndOpensHome() {
        oauthAnswer = "{\"type\":\"old_user\",\"token_type\":\"Bearer\",\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"user\":" + USER + "}";

        LoginWayActivity activity = signInWithGoogle();
        // Sign-in finishes off the main thread, so the test waits for the next screen to start.
        until(() -> app.peekNextStartedActivity() != null);

        assertTrue(sent.get("/api/user/oauth"), sent.get("/api/user/oauth").contains("login_by=google"));
        assertTrue(sent.get("/api/user/firebase_token"), sent.get("/api/user/firebase_token").contains("active_tag=login")
                && sent.get("/api/user/firebase_token").contains("social_unique_id=g-9"));
        assertEquals(9, UserUtils.getCurrentUserStatus());
        // the id chat and billing read
        assertEquals(Integer.valueOf(9), PreferenceStore.getIntValue(activity, "user_id"));
        assertTrue(UserUtils.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newAccountGoesToSignUpAndAnUnansweredLookupStays() {
        oauthAnswer = "{\"type\":\"new_user\",\"token_type\":\"Bearer\",\"access_token\":\"a1\",\"refresh_token\":\"r1\"}";
        signInWithGoogle();
        until(() -> app.peekNextStartedActivity() != null);
        String next = app.getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.contains("SignUp"));
        // A new account goes to sign-up without the Firebase token exchange.
        assertFalse(sent.containsKey("/api/user/firebase_token"));

        // An empty type is neither old_user nor new_user. It ends in the network error toast, and
        // no screen is started.
        oauthAnswer = "{\"type\":\"\"}";
        LoginWayActivity activity = signInWithGoogle();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, app.getNextStartedActivity());
    }

    @Test
    public void facebookOpensTheSdksSignInScreen() {
        // a device starts the Facebook SDK from its provider with the app
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginWayActivity activity = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        click(activity.binding.mClFacebook);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void accountLinkOpensEmailSignIn() {
        LoginWayActivity activity = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        Spanned link = (Spanned) activity.binding.mTvLoginWithMeetUAccount.getText();
        // Only the first clickable span in the text is tapped.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(activity.binding.mTvLoginWithMeetUAccount);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
