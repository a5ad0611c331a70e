package com.melvalia.common.helper.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calteria.app.AppContext;
import com.calteria.app.FrequencyCapper;
import com.calteria.app.FrequencyCapperManager;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** A chat push, with the app in the background, becomes a notification naming the sender. */
@RunWith(RobolectricTestRunner.class)
public class CommonFirebaseMessagingServiceTest {
    static final int PARTNER = 7;
    static final String CHAT_PUSH = "{\"type\":3,\"user_id\":7,\"username\":\"Ann\",\"notify_content\":\"hi there\"}";
    Context app;
    NotificationManager notifications;

    @Before
    public void signIn() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":0,\"data\":null}");
            }
        });
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        User me = new User();
        me.setId(42);
        SignIn.as(me);
        // The cloud-messaging refresh that each push may start needs FirebaseApp, which this build
        // has no configuration for (see the report); it counts as just run, so pushes skip it.
        new FrequencyCapper(app, FrequencyCapperManager.STORE_NAME, "CMMGR_UPDATE", 300000L, 300000L, 10000).tryPass();
    }

    /** The service hands the push to the app's background executor; waits until that work is done. */
    void receive(String json) {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AppContext.executor;
        long before = executor.getCompletedTaskCount();
        CommonFirebaseMessagingService service = Robolectric.buildService(CommonFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("message", json).build());
        Answers.until(() -> executor.getCompletedTaskCount() != before);
    }

    @Test
    public void chatPushPostsNotificationNamingSender() {
        receive(CHAT_PUSH);

        Notification shown = shadowOf(notifications).getNotification(PARTNER);
        assertNotNull(shown);
        assertEquals("Ann sent you a message", shadowOf(shown).getContentText().toString());
    }

    /** No notification when signed out, when the sender is dismissed, or when chat notifications are off. */
    @Test
    public void chatPushIsDroppedWhenNotWanted() {
        UserUtils.setLoginFlag(app, false);
        receive(CHAT_PUSH);
        assertNull(shadowOf(notifications).getNotification(PARTNER));

        UserUtils.setLoginFlag(app, true);
        UserUtils.addDismissedId(PARTNER);
        receive(CHAT_PUSH);
        assertNull(shadowOf(notifications).getNotification(PARTNER));
        UserUtils.selectedIds.remove((Integer) PARTNER);

        PreferenceStore.setBoolean(app, "notification_message", false);
        receive(CHAT_PUSH);
        assertNull(shadowOf(notifications).getNotification(PARTNER));
    }

    /** A host's end-of-work reminder tells the minutes left to the end of work. */
    @Test
    public void endWorkReminderTellsMinutesToEnd() {
        long endAt = System.currentTimeMillis() / 1000 + 30 * 60 + 30;
        receive("{\"type\":15,\"user_id\":42,\"work_time\":{\"end_at\":" + endAt + "}}");

        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.end_work_reminder_title), shadowOf(shown).getContentTitle().toString());
        assertEquals(app.getString(R.string.end_work_reminder_content, 30), shadowOf(shown).getContentText().toString());
    }
}
