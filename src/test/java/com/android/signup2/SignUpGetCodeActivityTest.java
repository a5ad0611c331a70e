package com.android.signup2;

import static com.melvalia.lovu.Answers.click;
import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.signup.SignUpInfoLauncher;
import com.calteria.app.AppSetting;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.common.activities.SignUpSimpleInfoActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The email sign-up's first step: a code is sent to the address and checked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class SignUpGetCodeActivityTest {
    /** Request bodies by path, as the backend received them. */
    final Map<String, String> received = new ConcurrentHashMap<>();
    SignUpGetCodeActivity activity;

    @Before
    public void setUp() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body can be read once; the same string is both recorded and checked.
                String body = request.getBody().readUtf8();
                received.put(request.getPath(), body);
                if (request.getPath().endsWith("/send_email_code")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{}}");
                }
                if (request.getPath().endsWith("/check_email_code")) {
                    // Only 123456 passes; any other code gets body code 201 and the message shown
                    // to the user.
                    return new MockResponse().setBody(body.contains("code=123456") ? "{\"code\":200,\"data\":{}}"
                            : "{\"code\":201,\"message\":\"Wrong code\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        activity = Robolectric.buildActivity(SignUpGetCodeActivity.class).setup().get();
    }

    @Test
    public void newUserGetsACodeByMailAndMovesOnWithIt() {
        activity.binding.email.getEditText().setText("new@example.com");
        click(activity.binding.resendCode);
        // The countdown starts only after the send request, so the body is already recorded.
        until(() -> activity.binding.resendCode.isCounting);
        // Exact match: the at-sign encoded, fields in this order, operation register.
        assertEquals("email=new%40example.com&operation=register", received.get("/api/user/send_email_code"));

        activity.binding.code.getEditText().setText("123456");
        // Typing the code triggers the check; Next turns on only when it passes.
        until(() -> activity.binding.next.isEnabled());
        assertTrue(activity.binding.next.isEnabled());
        click(activity.binding.next);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpInfoLauncher.class.getName(), next.getComponent().getClassName());
        SignUpParamBean bean = next.getParcelableExtra(SignUpInfoLauncher.ARGS_PARAMS_KEY);
        assertEquals("manual", bean.getLogin_by());
        assertEquals("new@example.com", bean.getEmail());
        assertEquals("123456", bean.code);
    }

    @Test
    public void badAddressesAndWrongCodesKeepNextShut() {
        // an address that isn't one: Send stays off, and a tap asks for a valid one and sends nothing
        activity.binding.email.getEditText().setText("new@example");
        // The address lacks a domain suffix, so Send is off from the start.
        assertFalse(activity.binding.resendCode.isEnabled());
        click(activity.binding.resendCode);
        assertEquals(activity.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertFalse(received.containsKey("/api/user/send_email_code"));

        // a wrong code: the field is flagged with the server's word and Next stays off
        activity.binding.email.getEditText().setText("new@example.com");
        // With a valid address, entering the code checks it at once.
        activity.binding.code.getEditText().setText("654321");
        until(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        // The field's alarm view flags the wrong code alongside the toast.
        assertEquals(View.VISIBLE, activity.binding.code.alarmView.getVisibility());
        assertFalse(activity.binding.next.isEnabled());

        // a right code, then another address: the code no longer stands for it
        activity.binding.code.getEditText().setText("123456");
        until(() -> activity.binding.next.isEnabled());
        assertTrue(activity.binding.next.isEnabled());
        // Changing the address after a passing code turns Next off at once, with no request.
        activity.binding.email.getEditText().setText("other@example.com");
        assertFalse(activity.binding.next.isEnabled());
    }

    @Test
    public void withThePopupSwitchOnNextOpensTheShortInfoScreen() {
        // the server's app settings turn the popup switch on
        UserUtils.setAppSetting(new Gson().fromJson("{\"popup_switch\":1}", AppSetting.class), true);
        // App settings are process-wide; the finally resets them so other tests don't see the
        // switch.
        try {
            activity.binding.email.getEditText().setText("new@example.com");
            activity.binding.code.getEditText().setText("123456");
            until(() -> activity.binding.next.isEnabled());
            click(activity.binding.next);
            // With the switch on, Next leads to the short info screen instead of
            // SignUpInfoLauncher.
            assertEquals(SignUpSimpleInfoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            UserUtils.setAppSetting(null, false);
        }
    }
}
