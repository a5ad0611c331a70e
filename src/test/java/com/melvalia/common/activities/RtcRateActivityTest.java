package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.android.randomchat.CallSession;
import com.android.randomchat.RandomVideoChatActivity;
import com.calteria.app.R;
import com.melvalia.common.fragments.VideoRateFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rating the other side after a call: the stars given reach the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RtcRateActivityTest {
    ActivityController<RtcRateActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void afterACallTheStarsGivenAreSentForThePeerAndTheScreenCloses() throws Exception {
        // User 7 with 100, as a finished call leaves the session.
        CallSession session = new CallSession(7, 100);
        // what a finished call leaves: a rate to show, and the peer
        VideoRateFragment.shouldShowRate = true;
        VideoRateFragment.pendingCallId = 900;
        RandomVideoChatActivity.reportTargetId = 31;
        VideoRateFragment.showPendingRate(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(RtcRateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RtcRateActivity activity = screen.get();
        session.idle();

        Dialog sheet = activity.rateFragment.getDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.star_4).performClick();
        session.idle();
        sheet.findViewById(R.id.confirm).performClick();
        // level comes from the fourth star and popular_id from reportTargetId. pendingCallId is
        // not part of the body.
        assertEquals("level=4&popular_id=31", session.take("/api/user/popular_evaluate"));
        session.idle();
        assertTrue(activity.isFinishing());
    }
}
