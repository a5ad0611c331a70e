package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.randomchat.CallSession;
import com.android.videoinvite.VideoInviteActivity;
import com.melvalia.lovu.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** Foreground and background, as the app's screens come and go, and the presence each reports. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {
    CallSession session;
    ActivityStackManager manager;

    @Before
    public void signIn() throws Exception {
        session = new CallSession(7, 100);
        // requests left by earlier tests are not this test's
        while (session.server.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
        }
        manager = ActivityStackManager.getInstance();
        // Cleared so foreground and background follow only this test's screens.
        manager.getActivityStack().clear();
    }

    @After
    public void stopListening() {
        // the background report listens for invites; the next test listens afresh
        VideoInviteListener.stopListening();
    }

    @Test
    public void aScreenGoesOnlineLeavingIsBackgroundAndComingBackIsForegroundAgain() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(manager.isAppInForeground());
        // Resuming the first screen reports the user online.
        assertNotNull(Answers.take(session.server, "/api/user/update_online_state", 5));

        screen.pause().stop();
        assertFalse(manager.isAppInForeground());
        // backgroundRunning stays false while in background. It turns true only on the way back.
        assertFalse(manager.backgroundRunning);

        screen.restart().resume();
        assertTrue(manager.isAppInForeground());
        assertTrue("the return to foreground was taken", manager.backgroundRunning);
        // The screen that came back is the one recorded as resumed.
        assertEquals(screen.get(), manager.getResumedActivity());
        session.idle();
    }

    /** A video invite alone counts as background: it runs the background report instead. */
    @Test
    public void aLoneInviteScreenReportsAsBackground() throws Exception {
        // Only created, not set up, so the callbacks called by hand are its only lifecycle events.
        VideoInviteActivity invite = Robolectric.buildActivity(VideoInviteActivity.class).get();
        manager.lifecycleCallbacks.onActivityCreated(invite, null);
        manager.lifecycleCallbacks.onActivityResumed(invite);

        assertFalse(manager.isAppInForeground());
        // The report goes to the backstage path with type=1 in first place.
        RecordedRequestBody report = new RecordedRequestBody(Answers.take(session.server, "/api/user/update_online_state", 5));
        assertEquals("/api/user/update_online_state/backstage", report.path);
        assertTrue(report.body, report.body.startsWith("type=1"));
        // No second report follows within a second; the invite screen alone does not bring a
        // foreground report.
        assertNull(session.server.takeRequest(1, TimeUnit.SECONDS));
        session.idle();
    }

    /**
     * The body is read once here, since reading a recorded body consumes it.
     */
    static class RecordedRequestBody {
        final String path;
        final String body;

        RecordedRequestBody(okhttp3.mockwebserver.RecordedRequest request) {
            assertNotNull(request);
            path = request.getPath();
            body = request.getBody().readUtf8();
        }
    }
}
