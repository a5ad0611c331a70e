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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The super-like offer: opened with the hosts to like, it holds other popups back and closes on a tap. */
@RunWith(RobolectricTestRunner.class)
public class SuperlikeActivityTest {

    @Test
    public void opensWithTheHostsOfferedAndCloses() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SuperlikeActivity.start(home, new ArrayList<SuperLikeLiver>(), 1);
        assertNull(shadowOf(home).getNextStartedActivity());

        ArrayList<SuperLikeLiver> hosts = new ArrayList<>();
        hosts.add(new SuperLikeLiver());
        hosts.add(new SuperLikeLiver());
        SuperlikeActivity.start(home, hosts, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppConfigManager.hasShownPopup = false;
        SuperlikeActivity activity = Robolectric.buildActivity(SuperlikeActivity.class, intent).setup().get();

        assertEquals("2", activity.binding.superlikeCount.getText().toString());
        assertEquals(2, activity.entrance);
        assertTrue(AppConfigManager.hasShownPopup);
        activity.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
