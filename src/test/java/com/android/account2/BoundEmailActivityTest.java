package com.android.account2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.account3.ModifyEmailActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.R;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** The bound email: shown, and shown anew when the email screen changed it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class BoundEmailActivityTest {
    @Test
    public void showsTheEmailAndTheChangedOneOnReturn() {
        Backend.serve(Collections.emptyMap());
        SignIn.asMe(",\"email\":\"me@x.io\"");
        BoundEmailActivity screen = Robolectric.buildActivity(BoundEmailActivity.class).setup().get();
        assertEquals("me@x.io", screen.binding.email.getText().toString());
        // Half a second passes before the tap, so it is not dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.tv_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent modify = shadowOf(screen).getNextStartedActivity();
        assertEquals(ModifyEmailActivity.class.getName(), modify.getComponent().getClassName());

        // The new email goes into the profile, not into the result intent, which stays empty.
        AppConfig2.getProfile().getUser().setEmail("new@x.io");
        shadowOf(screen).receiveResult(modify, Activity.RESULT_OK, new Intent());
        // The shown text can only come from the profile being read again when the result arrives.
        assertEquals("new@x.io", screen.binding.email.getText().toString());
    }
}
