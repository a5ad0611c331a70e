package com.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.android.login.LoginWayActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.facebook.internal.FacebookInitProvider;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The settings screen of a signed-in user: signing out, and saving a changed setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SettingsActivityTest {

    static MockWebServer serve(int logoutStatus, String logoutBody) {
        return Backend.serve("/api/user/logout", logoutStatus, logoutBody);
    }

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static Context signIn() {
        Context context = SignIn.withTokens();
        // A device starts the manifest's providers with the app; the Facebook SDK starts from its own.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return context;
    }

    static SettingsActivity confirmSignOut() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.sign_out).performClick();
        ((AlertDialog) activity.exitDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && (next.getComponent() == null
                || !next.getComponent().getClassName().equals(LoginWayActivity.class.getName()))) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheSignInChoice() throws InterruptedException {
        MockWebServer server = serve(200, "{\"code\":200}");
        Context context = signIn();
        confirmSignOut();
        RecordedRequest request = Answers.take(server, "/api/user/logout");
        Answers.settle();

        assertEquals("Bearer tok", request.getHeader("Authorization"));
        assertFalse(UserUtils.isLoggedIn(context));
        assertNull(AppConfig2.getProfile());
        assertTrue(UserUtils.getAccessToken(context).isEmpty());
        assertEquals(LoginWayActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aRefusedLogoutKeepsTheSessionButAnExpiredOneEndsIt() throws InterruptedException {
        MockWebServer server = serve(200, "{\"code\":500,\"message\":\"busy\"}");
        Context context = signIn();
        confirmSignOut();
        Answers.take(server, "/api/user/logout");
        Answers.settle();
        assertTrue(UserUtils.isLoggedIn(context));
        assertEquals("Bearer tok", UserUtils.getAccessToken(context));
        assertNull(nextScreen());

        // the server no longer knows the token: signed out here as well
        serve(401, "{\"code\":401}");
        confirmSignOut();
        Answers.take(server, "/api/user/logout");
        Answers.settle();
        assertFalse(UserUtils.isLoggedIn(context));
        assertNull(AppConfig2.getProfile());
        assertEquals(LoginWayActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void turningMessageNotificationsOffIsSavedOnLeaving() throws InterruptedException {
        String settings = "{\"code\":200,\"data\":{\"age_limit\":\"20,30\",\"gender\":\"female\",\"distance\":60}}";
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("_setting") ? new MockResponse().setBody(settings)
                        : new MockResponse().setResponseCode(404);
            }
        });
        signIn();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Answers.take(server, "/api/user/v1/get_setting");
        Answers.settle();
        activity.binding.message.checkSwitch.performClick();
        activity.onBackPressed();
        RecordedRequest update = Answers.take(server, "/api/user/v1/update_setting");
        Answers.settle();

        String form = update.getBody().readUtf8();
        assertTrue(form, form.contains("notification_message=0"));
        assertTrue(form, form.contains("age_limit=20%2C30") && form.contains("gender=female") && form.contains("distance=60"));
        assertTrue(activity.isFinishing());
    }

    /** Notifications turned off stay off when the screen opens again and the settings load. */
    @Test
    public void messageNotificationsTurnedOffStayOffOnReopening() throws InterruptedException {
        MockWebServer server = Backend.serve("/api/user/v1/get_setting", 200,
                "{\"code\":200,\"data\":{\"age_limit\":\"20,30\",\"gender\":\"female\",\"distance\":60}}");
        Context context = signIn();
        com.calteria.app.PreferenceStore.setBoolean(context, "setting_message_switch_on", false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Answers.take(server, "/api/user/v1/get_setting");
        Answers.settle();

        assertFalse(activity.binding.message.getCheck());
        assertFalse(com.calteria.app.PreferenceStore.getBooleanOr(context, "setting_message_switch_on", true));
    }

    /** The version shown is the app's, as its manifest names it. */
    @Test
    public void theAppsVersionIsShown() {
        Backend.serve("/api/user/v1/get_setting", 404, "");
        signIn();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version 1.0", activity.binding.version.getText().toString());
    }
}
