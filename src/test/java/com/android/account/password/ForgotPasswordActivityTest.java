package com.android.account.password;

import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.forgotpassword.ForgotPasswordOtpActivity;
import com.android.login.LoginWayActivity;
import com.android.login2.LoginActivity;
import com.android.passwordreset.ui.ResetPasswordActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.lovu.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A forgotten password: a code is mailed, checked, and the new password set; sign-in opens again. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /** The form body of each endpoint's last request. */
    final Map<String, String> sent = new ConcurrentHashMap<>();
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    String codeAnswer = "{\"code\":200,\"data\":{}}";

    @Before
    public void backend() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/")) {
                    sent.put(path, request.getBody().readUtf8());
                }
                if (path.equals("/api/user/check_email_code")) {
                    return new MockResponse().setBody(codeAnswer);
                }
                boolean known = path.equals("/api/user/send_email_code") || path.equals("/api/user/resetPassword");
                return known ? new MockResponse().setBody("{\"code\":200,\"data\":{}}") : new MockResponse().setResponseCode(404);
            }
        });
    }

    <T extends Activity> T open(Class<T> screen) {
        Intent next = app.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void passwordIsResetWithTheMailedCodeAndSignInOpensAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.mEmail.setContent("ann@example.com");
        login.binding.mTvForgot.performClick();

        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class);
        assertEquals("ann@example.com", forgot.binding.mEmail.getInput());
        forgot.binding.mTvNext.performClick();
        until(() -> app.peekNextStartedActivity() != null);
        assertEquals("email=ann%40example.com&operation=forgetPassword", sent.get("/api/user/send_email_code"));

        ForgotPasswordOtpActivity otp = open(ForgotPasswordOtpActivity.class);
        otp.binding.mOtp.getEditText().setText("4711");
        until(() -> app.peekNextStartedActivity() != null);
        assertEquals("email=ann%40example.com&code=4711", sent.get("/api/user/check_email_code"));

        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        reset.binding.mPassword.setContent("newpass1");
        reset.binding.mConfirmPassword.setContent("newpass1");
        reset.binding.mTvNext.performClick();
        until(reset::isFinishing);

        String fields = sent.get("/api/user/resetPassword");
        assertTrue(fields, fields.contains("email=ann%40example.com") && fields.contains("code=4711")
                && fields.contains("password=newpass1") && fields.contains("confirm_password=newpass1"));
        // the sign-in screen on top of the sign-in choice (the last started comes first)
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginWayActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachStepStopsOnWhatItCannotUse() {
        // no well-formed address: the field alarms and nothing is mailed
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.binding.mEmail.setContent("ann@example");
        forgot.binding.mTvNext.performClick();
        assertEquals(View.VISIBLE, forgot.binding.mEmail.alarmView.getVisibility());

        // a confirmation that differs: it alarms and the password is not sent
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra(ResetPasswordActivity.EXTRA_PARAMS, new SignUpParamBean())).setup().get();
        reset.binding.mPassword.setContent("newpass1");
        reset.binding.mConfirmPassword.setContent("newpass2");
        reset.binding.mTvNext.performClick();
        assertEquals(View.VISIBLE, reset.binding.mConfirmPassword.alarmView.getVisibility());
        // each screen shows its progress only once a request goes out
        assertNull(ShadowDialog.getLatestDialog());

        // a refused code: the alarm and the way back to a new code show, no reset screen
        codeAnswer = "{\"code\":400,\"message\":\"wrong code\"}";
        ForgotPasswordOtpActivity otp = Robolectric.buildActivity(ForgotPasswordOtpActivity.class).setup().get();
        otp.binding.mOtp.getEditText().setText("0000");
        until(() -> otp.binding.mTvAlarm.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, otp.binding.mTvBackToGetCode.getVisibility());
        assertNull(app.getNextStartedActivity());
        assertEquals(Collections.singleton("/api/user/check_email_code"), sent.keySet());
        assertFalse(reset.isFinishing());
    }

    /** A refused code stays in the boxes; the right one typed over it is checked in turn. */
    @Test
    public void aCodeTypedOverARefusedOneIsChecked() {
        codeAnswer = "{\"code\":400,\"message\":\"wrong code\"}";
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.binding.mEmail.setContent("ann@example.com");
        forgot.binding.mTvNext.performClick();
        until(() -> app.peekNextStartedActivity() != null);
        ForgotPasswordOtpActivity otp = open(ForgotPasswordOtpActivity.class);
        otp.binding.mOtp.getEditText().setText("0000");
        until(() -> otp.binding.mTvAlarm.getVisibility() == View.VISIBLE);

        codeAnswer = "{\"code\":200,\"data\":{}}";
        otp.binding.mOtp.getEditText().setText("4711");
        until(() -> app.peekNextStartedActivity() != null);
        assertEquals("email=ann%40example.com&code=4711", sent.get("/api/user/check_email_code"));
        assertEquals(ResetPasswordActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
