package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.home.HomeActivity;
import com.android.randomchat.CallSession;
import com.melvalia.lovu.StartRun;
import com.melvalia.common.popular.view.OnlineSuspensionView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** A popular user (a host) going live and off: the popular page's start, the clock, the server's punch card. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = StartRun.PlayServicesPresent.class)
public class LiveHostManagerTest {
    /**
     * The clock read and the punch card both go to this path; only the punch card is a POST.
     */
    static final String CLOCK = "/api/user/clock";
    ActivityController<? extends AppCompatActivity> host;

    /**
     * Tests that expect a clock-in pass 0, and tests that expect a clock-off pass 1. Every stored
     * clock is cleared, so no earlier test decides whether the host is live.
     */
    static CallSession host(int liveStatus) {
        CallSession session = new CallSession(7, 100);
        User user = AppConfig2.getProfile().getUser();
        user.gender = "male";
        user.userMatchSetting = new Gson().fromJson("{\"vipConfig\":{},\"normalConfig\":{}}", UserMatchSetting.class);
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        user.setVideoPopularInfo(new Gson().fromJson("{\"is_popular\":true}", PopularStatus.class));
        user.liveSettings = new Gson().fromJson("{\"liveStatus\":" + liveStatus + "}", User.LiveSettings.class);
        // A default answer with empty data, so the clock read and the punch card both succeed. The
        // reminder test puts a fuller answer here.
        session.answers.put(CLOCK, "{\"code\":200,\"data\":{}}");
        // The singleton and the stored preference are both cleared. A clock left in either would
        // carry over from another test.
        LiveHostManager.getInstance().reset();
        PreferenceStore.setString(RuntimeEnvironment.getApplication(), "live_host_clock", "");
        return session;
    }

    /** The next punch card sent (the clock's read-back after a clock-off is passed over). */
    static String punch(CallSession session) throws InterruptedException {
        // Waits up to 5 seconds for each request. A null means nothing more came, and the test
        // fails below.
        for (okhttp3.mockwebserver.RecordedRequest r; (r = session.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            // Only a POST to the clock counts. Other requests, including the clock's read-back,
            // are passed over.
            if (r.getPath().equals(CLOCK) && r.getMethod().equals("POST")) {
                return r.getBody().readUtf8();
            }
        }
        throw new AssertionError("no punch card");
    }

    @After
    public void close() {
        if (host != null) host.pause().stop().destroy();
        // The floating window is held by the AdManager singleton, not the activity. It has to be
        // removed here, or the next test starts with it showing.
        AdManager.getInstance().removeSuspension();
        // the app's preferences outlive the test
        PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "has_check_first_time_to_popular", Boolean.FALSE);
        PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "live_remind_on_work", Boolean.FALSE);
        PreferenceStore.setString(RuntimeEnvironment.getApplication(), "live_host_clock", "");
        LiveHostManager.getInstance().reset();
        // no app setting is left for the next test
        UserUtils.setAppSetting(null, true);
    }

    @Test
    public void withFloatingAllowedThePopularPagePutsTheHostsSwitchWindowUpAndItsSwitchClocksIn() throws Exception {
        CallSession session = host(0);
        // With overlays allowed, the page can put up the floating window checked below.
        ShadowSettings.setCanDrawOverlays(true);
        // The first-visit start is marked done. Otherwise it would send its own type=1 card, and
        // punch would return that card instead of the switch's.
        PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "has_check_first_time_to_popular", Boolean.TRUE);
        host = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup();
        session.idle();
        assertTrue(AdManager.getInstance().isShowing());
        OnlineSuspensionView window = (OnlineSuspensionView) AdManager.getInstance().suspensionView;
        assertTrue(window.isAttachedToWindow());

        // a tap on the window's switch (its touch handling decides the tap by where it lands)
        window.toggleLive();
        assertEquals("type=1", punch(session));
        // Lets the answer to the punch card be handled before the activity is torn down.
        session.idle();
    }

    @Test
    public void aNewHostGoesLiveOnTheFirstVisitOfThePopularPageOnceFloatingIsAllowed() throws Exception {
        CallSession session = host(0);
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), HomeActivity.PAGE_INSTANT, 0)).setup();
        host = home;
        session.idle();
        PopularFragment page = home.get().videoFragment.popularFragment;
        // without the floating window the start waits for a later visit
        assertFalse(PreferenceStore.getBooleanOr(host.get(), "has_check_first_time_to_popular", false));

        // A later visit: the permission is now given and the page becomes visible again.
        ShadowSettings.setCanDrawOverlays(true);
        page.setUserVisibleHint(true);
        assertEquals("type=1", punch(session));
        session.idle();
        // The flag is set only once the start has gone through, so the start happens on one visit
        // only.
        assertTrue(PreferenceStore.getBooleanOr(host.get(), "has_check_first_time_to_popular", false));
    }

    @Test
    public void aRecommendedHostLeavingEarlyIsAskedFirstButAForcedEndClocksOffAtOnce() throws Exception {
        CallSession session = host(1);
        HostClock clock = new HostClock();
        // Clocked in a minute ago, so leaving now is early and the host is asked first.
        clock.clockStart = System.currentTimeMillis() / 1000 - 60;
        clock.clockEnd = 3600L;
        LiveHostManager.getInstance().setHostClock(clock);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();

        // An ordinary switch-off shows a dialog instead of clocking off at once.
        LiveHostManager.getInstance().updateLive(host.get(), false);
        // The dialog is shown through the main looper, so the looper is idled before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("type=0", punch(session));

        // With the last argument true the end is forced: no dialog, and the card follows straight
        // away.
        LiveHostManager.getInstance().updateLiveState(host.get(), false, true);
        assertEquals("type=0", punch(session));
        session.idle();
    }

    @Test
    public void theClockReadAfterClockingOffDecidesTheRemindersAndTheHoursThatCount() throws Exception {
        CallSession session = host(1);
        // The date has to use the manager's own format, or the schedule would not match today.
        String today = LiveHostManager.dateFormat.format(new java.util.Date());
        // the punch card and the clock share the path: one answer serves both
        session.answers.put(CLOCK, "{\"code\":200,\"data\":{\"clockRange\":{\"start\":\"22:00\",\"end\":\"06:00\"},"
                + "\"schedules\":[{\"date\":\"" + today + "\",\"time\":\"23:30\"}]}}");
        // Remind-on-work is on and no schedule has been read yet, so a reminder is due before the
        // clock-off.
        PreferenceStore.setBoolean(RuntimeEnvironment.getApplication(), "live_remind_on_work", Boolean.TRUE);
        assertTrue(LiveHostManager.getInstance().shouldRemind());

        // Clocking off reads the clock back. That read fills the range and the schedules checked
        // below.
        LiveHostManager.getInstance().updateLiveState(RuntimeEnvironment.getApplication(), false, true);
        assertEquals("type=0", punch(session));
        session.idle();
        LiveHostManager manager = LiveHostManager.getInstance();
        // a schedule today: no reminder to go live
        assertTrue(manager.hasScheduleToday());
        assertFalse(manager.shouldRemind());
        // the hours run past midnight
        HostClock.ScheduleItem item = manager.getTodaySchedules().get(0);
        // With a range of 22:00 to 06:00, 23:30 is inside before midnight, 05:00 is inside after
        // it, and 12:00 is outside.
        assertTrue(manager.isInValidRange(item));
        item.time = "05:00";
        assertTrue(manager.isInValidRange(item));
        item.time = "12:00";
        assertFalse(manager.isInValidRange(item));
        // A countdown left running would carry into the next test.
        CountdownManager.get2().cancelTimer(996);
    }
}
