package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.randomchat.CallSession;
import com.calteria.app.R;
import com.google.gson.Gson;
import com.melvalia.common.bean.videochat.PartySettleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The end of a party for its audience: the host it was with, and following that host. */
@RunWith(RobolectricTestRunner.class)
public class SettlementPartyActivityTest {
    ActivityController<SettlementPartyActivity> screen;

    @After
    public void close() {
        // Runs the activity through pause, stop and destroy so it does not outlive the test.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void theAudienceSeesTheHostAndFollowsThem() throws Exception {
        CallSession session = new CallSession(7, 100);
        // A success reply for the follow call, with empty data.
        session.answers.put("/api/user/followInterface", "{\"code\":200,\"data\":{}}");
        PartySettleBean settle = new Gson().fromJson("{\"master\":{\"id\":42,\"username\":\"Hana\"}}", PartySettleBean.class);
        // the party room hands over to it when the party ends
        SettlementPartyActivity.startAsAudience(RuntimeEnvironment.getApplication(), settle, false);
        // Built from the intent startAsAudience started, so the extras are the ones the app itself
        // sets.
        screen = Robolectric.buildActivity(SettlementPartyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        SettlementPartyActivity activity = screen.get();
        assertEquals("Hana", ((TextView) activity.findViewById(R.id.end_video_username)).getText().toString());

        // a moment on the screen before the tap (taps closer than 400 ms after the last are dropped)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextView follow = activity.findViewById(R.id.follow);
        // laid out, the button shows its label before following
        assertTrue(follow.isShown() && follow.getWidth() > 0);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        // take gives the request body: 42 is the master's id from the settle bean.
        assertEquals("follows_id=42&type=1", session.take("/api/user/followInterface"));
        // The reply is handled only on idle; only after that do the disabled state and the
        // followed label show.
        session.idle();
        assertFalse(follow.isEnabled());
        assertEquals(activity.getString(R.string.followed), follow.getText().toString());
    }
}
