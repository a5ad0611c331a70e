package com.android.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Changing or setting the password of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    static MockWebServer serve(String body) {
        return Backend.serve("/api/user/password", 200, body);
    }

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static Context signIn() {
        return SignIn.withTokens();
    }

    /** The screen in the given mode, filled in and submitted. */
    static ModifyPasswordActivity submit(int codeType, String old, String password, String confirm) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra(ModifyPasswordActivity.EXTRA_CODE_TYPE, codeType);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        activity.binding.mEdOldPassword.getEditText().setText(old);
        activity.binding.mEdNewPassword.getEditText().setText(password);
        activity.binding.mEdConfirmPassword.getEditText().setText(confirm);
        activity.binding.next.performClick();
        // lets the next click through (clicks are debounced until the main looper runs)
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void changingThePasswordSendsOldAndNew() throws InterruptedException {
        MockWebServer server = serve("{\"code\":200}");
        Context context = signIn();
        ModifyPasswordActivity activity = submit(ModifyPasswordActivity.CodeType.TYPE_MODIFY,
                "secret1", "better22", "better22");
        RecordedRequest request = Answers.take(server, "/api/user/password");
        Answers.settle();

        assertEquals("Bearer tok", request.getHeader("Authorization"));
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("old_password=secret1"));
        assertTrue(form, form.contains("new_password=better22"));
        assertTrue(form, form.contains("confirm_password=better22"));
        assertTrue(activity.isFinishing());
        assertEquals("no_need", UserUtils.getNeedSetPwd(context));
    }

    @Test
    public void inputsThatBreakTheRulesAreNotSent() throws InterruptedException {
        MockWebServer server = serve("{\"code\":200}");
        signIn();
        ModifyPasswordActivity activity = submit(ModifyPasswordActivity.CodeType.TYPE_MODIFY,
                "secret1", "better22", "better23");
        assertEquals(activity.getString(R.string.text_enter_pwd_not_match), ShadowToast.getTextOfLatestToast());

        activity = submit(ModifyPasswordActivity.CodeType.TYPE_MODIFY, "abc", "better22", "better22");
        assertEquals(String.format(activity.getString(R.string.text_param_is_at_least_six),
                activity.getString(R.string.text_old_password)), ShadowToast.getTextOfLatestToast());
        assertNull(Answers.take(server, "/api/user/password", 1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void settingAPasswordNeedsNoOldOneAndARefusalKeepsTheScreen() throws InterruptedException {
        MockWebServer server = serve("{\"code\":422,\"message\":\"weak\"}");
        Context context = signIn();
        ModifyPasswordActivity activity = submit(ModifyPasswordActivity.CodeType.TYPE_SET, "", "better22", "better22");
        RecordedRequest request = Answers.take(server, "/api/user/password");
        Answers.settle();

        assertTrue(request.getBody().readUtf8().contains("new_password=better22"));
        assertFalse(activity.isFinishing());
        assertEquals("need", UserUtils.getNeedSetPwd(context));
    }

    @Test
    public void aWrongOldPasswordDoesNotMarkTheAccountAsHavingNone() throws InterruptedException {
        MockWebServer server = serve("{\"code\":422,\"message\":\"wrong old password\"}");
        Context context = signIn();
        UserUtils.saveNeedSetPwd(context, "no_need");
        ModifyPasswordActivity activity = submit(ModifyPasswordActivity.CodeType.TYPE_MODIFY,
                "wrong11", "better22", "better22");
        Answers.take(server, "/api/user/password");
        Answers.settle();

        assertFalse(activity.isFinishing());
        assertEquals("no_need", UserUtils.getNeedSetPwd(context));
    }
}
