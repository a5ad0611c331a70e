package com.melvalia.common.popular.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calteria.app.AdManager;
import com.calteria.app.AppConfig2;
import com.calteria.app.FrequencyCapper;
import com.calteria.app.FrequencyCapperManager;
import com.calteria.app.User;
import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.common.helper.fcm.CommonFirebaseMessagingService;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** The host's floating live switch: her online reports, its countdown tip and its taps. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSuspensionViewTest {

    /** The reports of the host online this test's backend heard. */
    static final AtomicInteger reports = new AtomicInteger();

    /** A signed-in host the platform recommends. */
    static MockWebServer signInHost() {
        // The count is static and shared by every test, so it starts from 0 each time.
        reports.set(0);
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the online-state reports are counted; every other call just gets code 200.
                if (request.getPath().equals("/api/user/update_online_state")) {
                    reports.incrementAndGet();
                }
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
        User user = new User();
        user.setId(7);
        user.setGender("female");
        user.liveSettings = new User.LiveSettings();
        user.liveSettings.liveStatus = 1;
        SignIn.as(user);
        return server;
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void whileOnlineItReportsTheHostOnlineEachMinute() {
        signInHost();
        OnlineSuspensionView view = new OnlineSuspensionView(RuntimeEnvironment.getApplication());
        // The count is read after the view's own startup calls are handled, so only reports made
        // after going online count.
        Answers.settle();
        int before = reports.get();

        view.setOnlineState(true);
        // 61 seconds, just past the first minute, so the first report is due.
        idle(61);
        Answers.settle();
        assertEquals(before + 1, reports.get());
        idle(60);
        Answers.settle();
        assertEquals(before + 2, reports.get());

        view.setOnlineState(false);
        // Three minutes offline would be three reports if they still ran; none must come.
        idle(180);
        Answers.settle();
        assertEquals(before + 2, reports.get());
    }

    @Test
    public void theTipShowsHoursAndMinutesLeft() {
        signInHost();
        OnlineSuspensionView view = new OnlineSuspensionView(RuntimeEnvironment.getApplication());

        // 5,430,000 ms is 5,430 s, or 1 h 30 min 30 s; the seconds are dropped, giving 01:30'.
        view.onTick2(5_430_000L);
        assertEquals(View.VISIBLE, view.suspensionTimeLeftTip.getVisibility());
        assertEquals("01:30'", view.suspensionTimeLeftTip.getText().toString());
        view.onFinish2();
        // Hidden with INVISIBLE, not GONE, when the countdown ends.
        assertEquals(View.INVISIBLE, view.suspensionTimeLeftTip.getVisibility());
    }

    @Test
    public void aTapOnTheIconFoldsThePanelAndOnTheSwitchPunchesIn() throws InterruptedException {
        MockWebServer server = signInHost();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        OnlineSuspensionView view = new OnlineSuspensionView(activity);
        // dragged to the top of the small test screen before, so all of it shows
        view.onSettle(0, 0);
        // Attached to the window so getLocationOnScreen gives real positions to tap at.
        view.attachToWindow(activity.getWindowManager());
        idle(1);

        // It starts expanded: the first tap folds the panel, the second opens it again.
        tap(view, view.suspensionSmallIcon);
        assertFalse(view.isExpanded);
        tap(view, view.suspensionSmallIcon);
        assertTrue(view.isExpanded);

        tap(view, view.suspensionVideoSwitchBtn);
        // Waits for the clock request; its form body must be type=1.
        RecordedRequest punch = Answers.take(server, "/api/user/clock");
        assertEquals("type=1", punch.getBody().readUtf8());
        // The floating view is removed from the window before its activity is destroyed.
        activity.getWindowManager().removeView(view);
        screen.pause().stop().destroy();
    }

    /** A start-of-work push to a hidden recommended host makes her floating switch pulse. */
    @Test
    public void aStartOfWorkPushMakesTheHiddenHostsSwitchPulse() {
        signInHost();
        AppConfig2.getProfile().getUser().liveSettings.muted = true;
        AdManager.getInstance().setSuspension(false, true);
        OnlineSuspensionView view = (OnlineSuspensionView) AdManager.getInstance().suspensionView;
        idle(1);
        // No pulse before the push.
        assertNull(view.scaleAnimation);

        // the cloud-messaging refresh a push may start counts as just run (no FirebaseApp here)
        new FrequencyCapper(RuntimeEnvironment.getApplication(), FrequencyCapperManager.STORE_NAME, "CMMGR_UPDATE", 300000L, 300000L, 10000).tryPass();
        // begin_at is in epoch seconds, 1,800 s (30 minutes) from now.
        long beginAt = System.currentTimeMillis() / 1000 + 1800;
        Robolectric.buildService(CommonFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message",
                        "{\"type\":14,\"user_id\":7,\"work_time\":{\"begin_at\":" + beginAt + "}}").build());
        try {
            // until reports whether the pulse started; the floating view is removed even if not,
            // so it does not carry into later tests.
            assertTrue(Answers.until(() -> view.scaleAnimation != null));
        } finally {
            AdManager.getInstance().removeSuspension();
        }
    }

    /**
     * Sends down and up to the floating view itself at the same time and point, 1 px inside the
     * target's top-left corner, with no movement between them.
     */
    static void tap(OnlineSuspensionView window, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        window.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        // Lets the tap's work run before the next step.
        idle(1);
    }
}
