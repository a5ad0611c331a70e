package com.melvalia.lovu.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.home.HomeActivity;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.LaunchCommands;
import com.android.login.LoginWayActivity;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The program's start: with no stored login the splash moves on to the sign-in choice, with one to home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class LaunchActivityTest {
    /** Starts the splash, lets its animation end and names the screen it opens next. */
    public static String screenAfterSplash() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesFromSplashToSignInChoice() {
        assertEquals(LoginWayActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void storedLoginGoesFromSplashToHome() {
        Backend.serve(Map.of());
        SignIn.asMe(",\"about\":\"Hi\",\"questions\":{\"answers\":[{}]}");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void aPendingLaunchAsksForTheFloatingWindowAndTheSplashWaitsForTheAnswer() {
        Backend.serve(Map.of());
        SignIn.asMe(",\"about\":\"Hi\",\"questions\":{\"answers\":[{}]}");
        ActivityLauncher.dispatch(new LaunchCommands.IntentCommand(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)));
        // a cold launch: no other screen of the app is open
        ActivityStackManager.getInstance().getActivityStack().clear();
        try {
            Robolectric.buildActivity(LaunchActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNull(next);
        } finally {
            ActivityLauncher.clearPending();
        }
    }
}
