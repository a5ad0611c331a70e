package com.melvalia.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.android.randomchat.CallSession;
import com.android.rec.ChatActivity;
import com.calteria.app.InstantMatchFragment;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Answers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InstantMatchActivityTest {
    static final String MATCH = "/api/user/v2/instant_match";
    static final String PROFILE = "/api/user/update_profile";
    ActivityController<InstantMatchActivity> screen;

    /** A user with free matches left and the instant match switch on, on the instant match screen. */
    InstantMatchActivity open(CallSession session) throws InterruptedException {
        // The used count is static and outlives a test; zero leaves every free match to use.
        UserUtils.usedMsgCount = 0;
        screen = Robolectric.buildActivity(InstantMatchActivity.class).setup();
        // Lets the session's pending work finish before the screen is handed back.
        session.idle();
        return screen.get();
    }

    static CallSession session() {
        CallSession session = new CallSession(7, 100);
        // Five left in both the normal and VIP settings, so matching is allowed whatever the VIP
        // state.
        com.calteria.app.AppConfig2.getProfile().getUser().userMatchSetting = new com.google.gson.Gson().fromJson(
                "{\"normalConfig\":{\"remain_limit\":5},\"vipConfig\":{\"remain_limit\":5}}", com.calteria.app.UserMatchSetting.class);
        com.calteria.app.AppConfig2.getProfile().getUser().setPicture("p.jpg");
        // no match kept from an earlier visit
        com.calteria.app.PreferenceStore.setString(com.calteria.app.AppContext.getContext(), "instant_match_data", "");
        return session;
    }

    /**
     * The match and the liked user share the same id, which the tests read back through
     * getUserLike().
     */
    static String match(int userId) {
        return "{\"code\":200,\"match_like\":{\"id\":" + userId + ",\"user_like\":{\"id\":" + userId
                + ",\"username\":\"u" + userId + "\"}}}";
    }

    @After
    public void close() {
        // Null when the test failed before opening. A test that reopens the screen destroys the
        // first one itself; only the last is left to this.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void matchesAUserThenTheNextAndOpensAChatWithThem() throws Exception {
        CallSession session = session();
        session.answers.put(MATCH, match(21));
        InstantMatchActivity activity = open(session);
        // without location the screen still matches: the denied permission counts as located
        activity.onRequestPermissionsResult(InstantMatchActivity.REQUEST_LOCATION, InstantMatchActivity.LOCATION_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        session.take(MATCH);
        session.idle();
        // Four seconds of main-thread time let delayed work run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        InstantMatchFragment fragment = activity.instantFragment;
        assertEquals(21, InstantMatchFragment.getMatchResult(fragment).getUserLike().getId());
        assertEquals(View.VISIBLE, fragment.presenter.loveIv.getVisibility());

        session.answers.put(MATCH, match(22));
        // Each next tap sends a new match request; the answer is changed first so the new user can
        // be told apart.
        activity.findViewById(R.id.next_one).performClick();
        session.take(MATCH);
        session.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(22, InstantMatchFragment.getMatchResult(fragment).getUserLike().getId());

        activity.findViewById(R.id.chat_btn).performClick();
        session.idle();
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheSwitchOffAsksFirstAndAFailedSaveTurnsItBackOn() throws Exception {
        CallSession session = session();
        // The switch is on before the screen opens, so the tap below is turning it off.
        com.calteria.app.AppConfig2.getProfile().getUser().setInstantMatchSwitch(1);
        InstantMatchActivity activity = open(session);
        activity.findViewById(R.id.instant_match_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.confirmDialog.isShowing());
        activity.confirmDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No answer is set for the profile path, so the save fails once this request is sent.
        assertTrue(session.take(PROFILE).contains("instant_match_switch=0"));
        session.idle();
        // the server did not take it: the switch shows the saved state again
        assertTrue(activity.instantMatchOn);
        // The on image is checked by its resource id, not just the field.
        assertEquals(R.drawable.nav_switch_on, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.instant_match_switch)).getDrawable()).getCreatedFromResId());
    }

    /** Location settles (here: refused), and the match it starts has been answered. */
    static void located(InstantMatchActivity activity, CallSession session) throws InterruptedException {
        activity.onRequestPermissionsResult(InstantMatchActivity.REQUEST_LOCATION, InstantMatchActivity.LOCATION_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        session.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void aFailedMatchAndNoUsersEachShowTheirPageAndAnUnansweredMatchComesBack() throws Exception {
        CallSession session = session();
        InstantMatchActivity activity = open(session);
        located(activity, session);
        // No match answer is set, so this first request fails and the error page shows.
        session.take(MATCH);
        InstantMatchFragment fragment = activity.instantFragment;
        assertEquals(View.VISIBLE, fragment.presenter.netErrorLayout.getVisibility());

        // 204 means no users, which has its own page.
        session.answers.put(MATCH, "{\"code\":204}");
        activity.findViewById(R.id.net_error_reflesh_btn).performClick();
        session.take(MATCH);
        session.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, fragment.presenter.noUser_layout.getVisibility());

        session.answers.put(MATCH, match(23));
        // Each page has its own retry button.
        activity.findViewById(R.id.reflesh_btn).performClick();
        session.take(MATCH);
        session.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The first screen is closed here, so @After only closes the reopened one.
        screen.pause().stop().destroy();
        // the next visit shows the same user again while nothing was done with them
        InstantMatchActivity again = open(session);
        located(again, session);
        assertEquals(23, InstantMatchFragment.getMatchResult(again.instantFragment).getUserLike().getId());
        // The kept match is shown without asking the server again.
        assertNull(Answers.take(session.server, MATCH, 1));
    }

    @Test
    public void withNoMatchesLeftThePageOffersTheUpgradeAndAsksNothing() throws Exception {
        CallSession session = session();
        // With no normal matches left, located() must not lead to a match request.
        com.calteria.app.AppConfig2.getProfile().getUser().userMatchSetting.normalConfig.remainLimit = 0;
        InstantMatchActivity activity = open(session);
        located(activity, session);
        assertEquals(View.VISIBLE, activity.instantFragment.presenter.surpassCountLayout.getVisibility());
        assertNull(Answers.take(session.server, MATCH, 1));
    }
}
