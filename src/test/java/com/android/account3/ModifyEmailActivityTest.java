package com.android.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.account.security.AccountSecurityActivity;
import com.android.password.ModifyPasswordActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.R;
import com.calteria.app.User;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** Changing the email of a signed-in user, confirmed with a code sent to the new address. */
@RunWith(RobolectricTestRunner.class)
public class ModifyEmailActivityTest {

    static MockWebServer serve() {
        return Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix, so a query string after the path still gets the answer.
                if (request.getPath().startsWith("/api/user/send_email_code")
                        || request.getPath().startsWith("/api/user/bind_email")) {
                    // A code of 200 and no data is all that either endpoint answers.
                    return new MockResponse().setBody("{\"code\":200}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static void signIn(String email) {
        User user = new User();
        user.setEmail(email);
        SignIn.as(user);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets the next click through (clicks are debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewEmailIsConfirmedWithItsCodeAndKept() throws InterruptedException {
        MockWebServer server = serve();
        signIn("old@example.com");
        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        activity.binding.email.getEditText().setText("new@example.com");
        click(activity, R.id.resend_code);
        // Read once, right away, because reading drains the body.
        String codeForm = Answers.take(server, "/api/user/send_email_code").getBody().readUtf8();
        Answers.settle();
        activity.binding.code.getEditText().setText("123456");
        click(activity, R.id.next);
        RecordedRequest bind = Answers.take(server, "/api/user/bind_email");
        Answers.settle();

        assertTrue(codeForm, codeForm.contains("email=new%40example.com"));
        assertTrue(codeForm, codeForm.contains("operation=setEmail"));
        String form = bind.getBody().readUtf8();
        // The bind request carries the token that SignIn stores.
        assertEquals("Bearer tok", bind.getHeader("Authorization"));
        assertTrue(form, form.contains("email=new%40example.com") && form.contains("code=123456"));
        // The new email must reach the stored profile, not only the form.
        assertEquals("new@example.com", AppConfig2.getProfile().getUserInfo().getEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCurrentEmailIsRefused() throws InterruptedException {
        MockWebServer server = serve();
        signIn("old@example.com");
        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        activity.binding.email.getEditText().setText("old@example.com");
        click(activity, R.id.resend_code);

        assertEquals(activity.getString(R.string.text_is_same_as_origin), ShadowToast.getTextOfLatestToast());
        // Null means no send_email_code request came within the wait, so the refusal happened
        // before sending.
        assertNull(Answers.take(server, "/api/user/send_email_code", 1));
    }

    @Test
    public void aFirstEmailGoesOnToSettingAPassword() throws InterruptedException {
        MockWebServer server = serve();
        // A null email is a user with no bound email yet.
        signIn(null);
        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        activity.binding.email.getEditText().setText("new@example.com");
        // The code is typed without asking for one; next still sends bind_email.
        activity.binding.code.getEditText().setText("123456");
        click(activity, R.id.next);
        Answers.take(server, "/api/user/bind_email");
        Answers.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ModifyPasswordActivity.CodeType.TYPE_SET,
                next.getIntExtra(ModifyPasswordActivity.EXTRA_CODE_TYPE, -1));
        // The email screen stays open under the password screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFirstEmailIsKeptForTheAccountScreen() throws InterruptedException {
        MockWebServer server = serve();
        signIn(null);
        ActivityController<AccountSecurityActivity> account = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        click(account.get(), R.id.siv_email);
        // The intent started for a result is reused, so the email screen gets the same extras as
        // in the app.
        Intent bind = shadowOf(account.get()).getNextStartedActivityForResult().intent;
        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class, bind).setup().get();
        activity.binding.email.getEditText().setText("new@example.com");
        activity.binding.code.getEditText().setText("123456");
        click(activity, R.id.next);
        Answers.take(server, "/api/user/bind_email");
        Answers.settle();

        // Pausing and resuming makes the account screen show its email again, now the new one.
        account.pause().resume();
        assertEquals("new@example.com", account.get().binding.mSivEmail.getContent());
    }
}
