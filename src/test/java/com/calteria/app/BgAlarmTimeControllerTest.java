package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.randomchat.CallSession;
import com.google.gson.Gson;
import com.melvalia.common.vip.database.DbUnSendVipStateBean;
import com.melvalia.common.vip.database.UnsendVipStateDatabase;
import com.melvalia.lovu.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The periodic background task: the presence report by time away, and the resend of unconfirmed purchases. */
@RunWith(RobolectricTestRunner.class)
public class BgAlarmTimeControllerTest {
    /**
     * One hour in milliseconds.
     */
    static final long HOUR = 60 * 60 * 1000L;
    CallSession session;
    Context context;

    @Before
    public void signIn() throws Exception {
        // Cleared so that this test opens its own database.
        UnsendVipStateDatabase.instance = null;
        // With no screens on the stack, the app counts as background.
        ActivityStackManager.getInstance().getActivityStack().clear();
        session = new CallSession(7, 100);
        // requests left by earlier tests are not this test's
        while (session.server.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
        }
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeDatabase() {
        // the task listens for invites; the next test listens afresh
        VideoInviteListener.stopListening();
        // Only a test that opened the database leaves an instance to close.
        if (UnsendVipStateDatabase.instance != null) {
            UnsendVipStateDatabase.instance.close();
        }
    }

    /** A screen resuming while the app counts as background runs the task on the main thread. */
    @Test
    public void resendsTheUsersUnconfirmedPurchaseFromTheMainThread() throws Exception {
        UnsendVipStateDatabase db = UnsendVipStateDatabase.getInstance(context);
        // The inserts run on another thread, as Room refuses main-thread queries by default, and
        // get() waits for them to finish.
        Executors.newSingleThreadExecutor().submit(() -> {
            // The tok-mine row is the signed-in user 7's. The other row is not expected in the
            // request.
            db.vipStateDao().insert(new DbUnSendVipStateBean(2, 7, "coins_100", "tok-mine", "shop", "o1", 1));
            db.vipStateDao().insert(new DbUnSendVipStateBean(2, 8, "coins_200", "tok-other", "shop", "o2", -1));
        }).get();

        new BgAlarmTimeController.BgAlarmRunnable().run();

        String body = session.take("/api/user/v1/product");
        assertTrue(body, body.contains("product_id=coins_100") && body.contains("purchase_token=tok-mine"));
        assertTrue(body, body.contains("sale=1"));
        session.idle();
    }

    /** Away for 50 hours with a 48-hour card: an ordinary user goes offline, a popular one stays (twice as long). */
    @Test
    public void awayLongerThanTheCardDurationGoesOfflineUnlessPopular() throws Exception {
        UserUtils.setAppSetting(UserUtils.createDefaultAppSetting(), true);
        // The app was opened 50 hours ago: past the 48-hour card, within the 96 hours of a popular
        // user.
        PreferenceStore.setLong(context, "key_openapptime", System.currentTimeMillis() - 50 * HOUR);

        new BgAlarmTimeController.BgAlarmRunnable().run();
        assertEquals("type=0", formType(Answers.take(session.server, "/api/user/update_online_state/backstage")));

        // Becoming popular doubles the allowed time away, so the same 50 hours now reports type=1.
        AppConfig2.getProfile().getUser().setVideoPopularInfo(new Gson().fromJson("{\"is_popular\":true}", PopularStatus.class));
        new BgAlarmTimeController.BgAlarmRunnable().run();
        assertEquals("type=1", formType(Answers.take(session.server, "/api/user/update_online_state/backstage")));
        session.idle();
    }

    /** The app report goes out when an hour has passed since the last, and not again before. */
    @Test
    public void theAppReportGoesOutOncePerHour() throws Exception {
        new BgAlarmTimeController.BgHour4AlarmRunnable().run();
        assertNotNull(Answers.take(session.server, "/api/user/user_app"));
        // The first run sends the report and marks it no longer due, so the second run within the
        // hour sends nothing.
        assertFalse(AlarmPrefs.isReportDue());

        new BgAlarmTimeController.BgHour4AlarmRunnable().run();
        assertNull(Answers.take(session.server, "/api/user/user_app", 1));
        session.idle();
    }

    /** Signed out: no alarms are scheduled and the background task reports nothing. */
    @Test
    public void aSignedOutUserGetsNoAlarmsAndNoReport() throws Exception {
        // Signed out before the alarms are restarted, so the start finds no user and schedules
        // nothing.
        UserUtils.setLoginFlag(context, false);
        BgAlarmTimeController.getInstance().stopAlarms();
        BgAlarmTimeController.getInstance().startAlarms();
        assertFalse(BgAlarmTimeController.getInstance().alarmScheduled);

        new BgAlarmTimeController.BgAlarmRunnable().run();
        assertNull(Answers.take(session.server, "/api/user/update_online_state", 1));
    }

    static String formType(RecordedRequest request) {
        assertNotNull(request);
        // The type field comes first in the form body.
        return request.getBody().readUtf8().split("&")[0];
    }
}
