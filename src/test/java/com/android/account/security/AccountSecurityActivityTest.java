package com.android.account.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.account2.BoundEmailActivity;
import com.android.account3.ModifyEmailActivity;
import com.android.password.ModifyPasswordActivity;
import com.android.settings.SettingsActivity;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** Account and security: the bound email and the password, which needs an email first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class AccountSecurityActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    AccountSecurityActivity screen;

    void open(String userFields) {
        Backend.serve(Collections.emptyMap());
        SignIn.asMe(userFields);
        UserUtils.saveNeedSetPwd(app, "no_need");
        screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
    }

    Intent tap(int id) {
        return tap(screen, id);
    }

    /** A tap as a finger gives it: it reaches only an enabled row. */
    static Intent tap(Activity activity, int id) {
        // Half a second passes first, so a tap that follows another one is not swallowed as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf((View) activity.findViewById(id)).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no screen, as for the password row without an email.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSettingsAccountRowOpensThisScreen() {
        Backend.serve(Map.of("/api/user/v1/get_setting", "{\"code\":200,\"data\":{\"distance\":60}}"));
        // No extra user fields, so this user has no email.
        SignIn.asMe("");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(AccountSecurityActivity.class.getName(), tap(settings, R.id.siv_account).getComponent().getClassName());
    }

    @Test
    public void withAnEmailTheRowsOpenTheEmailAndThePasswordChange() {
        open(",\"email\":\"me@x.io\"");
        assertEquals("me@x.io", screen.binding.mSivEmail.getContent());
        assertEquals(BoundEmailActivity.class.getName(), tap(R.id.siv_email).getComponent().getClassName());
        Intent password = tap(R.id.siv_pwd);
        assertEquals(ModifyPasswordActivity.class.getName(), password.getComponent().getClassName());
        // The -1 default makes a missing code type fail the comparison.
        assertEquals(ModifyPasswordActivity.CodeType.TYPE_MODIFY, password.getIntExtra(ModifyPasswordActivity.EXTRA_CODE_TYPE, -1));
    }

    @Test
    public void withoutAnEmailTheEmailRowBindsOneAndThePasswordWaits() {
        open("");
        assertEquals(ModifyEmailActivity.class.getName(), tap(R.id.siv_email).getComponent().getClassName());
        // Null: the password row starts nothing until an email is bound.
        assertNull(tap(R.id.siv_pwd));
        assertEquals(app.getString(R.string.text_please_bind_email_first), ShadowToast.getTextOfLatestToast());
    }
}
