package com.android.superlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calteria.app.AppConfigManager;
import com.calteria.app.R;
import com.calteria.app.SuperLikeLiver;
import com.calteria.app.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** The super-like offer: opened with the hosts to like, it holds other popups back and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class SuperlikeActivityTest {

    /** Leaves the shared state as a new run has it, for the next test. */
    @After
    public void tearDown() {
        TimeUtils.reset();
        AppConfigManager.hasShownPopup = false;
    }

    @Test
    public void opensWithTheHostsOfferedAndCloses() {
        ActivityController<Activity> launcher = Robolectric.buildActivity(Activity.class).setup();
        Activity home = launcher.get();
        SuperlikeActivity.start(home, new ArrayList<SuperLikeLiver>(), 1);
        assertNull(shadowOf(home).getNextStartedActivity());

        ArrayList<SuperLikeLiver> hosts = new ArrayList<>();
        hosts.add(new SuperLikeLiver());
        hosts.add(new SuperLikeLiver());
        SuperlikeActivity.start(home, hosts, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppConfigManager.hasShownPopup = false;
        ActivityController<SuperlikeActivity> screen = Robolectric.buildActivity(SuperlikeActivity.class, intent).setup();
        SuperlikeActivity activity = screen.get();

        assertEquals("2", activity.binding.superlikeCount.getText().toString());
        assertEquals(2, activity.entrance);
        assertTrue(AppConfigManager.hasShownPopup);
        TimeUtils.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        launcher.pause().stop().destroy();
    }
}
