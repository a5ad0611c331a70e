package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.randomchat.CallSession;
import com.google.gson.Gson;
import com.melvalia.lovu.Answers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The signed-in user's local rules: the id lists, the request headers, and the work a user load starts. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {
    CallSession session;
    Context context;

    @Before
    public void signIn() throws Exception {
        session = new CallSession(7, 100);
        // requests left by earlier tests are not this test's
        while (session.server.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
        }
        context = RuntimeEnvironment.getApplication();
        // Caches, countdowns and alarms are process-wide, so they are cleared so that nothing from
        // another test fires here.
        UserUtils.resetCaches();
        CountDownManager.getInstance().cancelAll();
        BgAlarmTimeController.getInstance().stopAlarms();
    }

    @Test
    public void blockingTakesTheIdOffThePendingAndDismissedListsAndDismissingUnblocks() {
        UserUtils.addSuperLikeId(5);
        UserUtils.addDismissedId(5);
        UserUtils.addLockedId(5);
        UserUtils.blockId(5);
        // A second block of the same id is not counted twice, so the single dismiss below still
        // unblocks it.
        UserUtils.blockId(5);
        assertTrue(UserUtils.isBlockedId(5));
        assertFalse(UserUtils.isPendingId(5));
        assertFalse(UserUtils.isDismissedId(5));
        // Blocking leaves the locked list untouched.
        assertTrue(UserUtils.isLockedId(5));

        UserUtils.addDismissedId(5);
        assertFalse("blocked once, unblocked once", UserUtils.isBlockedId(5));
        assertTrue(UserUtils.isDismissedId(5));
    }

    /** What the sign-in screen saved is what each request carries, with the device's headers. */
    @Test
    public void requestsCarryTheSavedTokenAndTheDevice() throws Exception {
        UserUtils.saveTokens(context, "Bearer abc", "Bearer r");
        MatchRepository.refreshConstantData();
        RecordedRequest request = Answers.take(session.server, "/api/user/getCountryLanguage");
        assertNotNull(request);
        assertEquals("Bearer abc", request.getHeader("Authorization"));
        assertEquals("android", request.getHeader("platform"));
        assertEquals(DeviceInfo.getLanguage(), request.getHeader("lang"));
        // The timezone header is the local offset with any plus sign removed.
        assertEquals(TimeUtils.formatLocalOffset().replace("+", ""), request.getHeader("timezone"));
        session.idle();
    }

    /** A loaded user starts its countdowns and, a moment later, the list syncs. */
    @Test
    public void aLoadedUserStartsItsCountdownAndTheStateSync() throws Exception {
        // The block time is in seconds since the epoch, an hour ahead.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        User user = new Gson().fromJson("{\"id\":7,\"wallet_balance\":100,\"matchUseCount\":{},\"random_video_block_time\":" + inAnHour + "}", User.class);
        AppConfig2.getProfile().setUser(user);

        UserUtils.onUserLoaded(user, false);

        assertTrue(UserUtils.hasRandomVideoType());
        assertFalse(UserUtils.hasFeatureVideoCache());
        // The list sync starts after a delay; 800 ms of main-looper time runs past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNotNull(Answers.take(session.server, "/api/user/getCountryLanguage"));
        session.idle();
    }
}
