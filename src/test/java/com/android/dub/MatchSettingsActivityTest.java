package com.android.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.CoinPurchaseLauncher;
import com.calteria.app.R;
import com.google.gson.Gson;
import com.melvalia.common.bindviews.activityviews.MatchSettingsActivityViews;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Match preferences: what the user picks is sent to the server, and what it answers is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class MatchSettingsActivityTest {
    static final String SAVED = "{\"code\":200,\"data\":{\"age_limit\":\"20,30\",\"gender\":\"female\",\"distance\":1,"
            + "\"user\":{\"id\":7,\"height\":170}}}";

    MockWebServer server;

    /** Signs user 7 in as a login leaves it, with the given saved preferences, and opens the screen. */
    MatchSettingsActivity open(int vip, String preferences) {
        server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(SAVED);
            }
        });
        // a fresh start: no settings cached from an earlier test
        AppConfigManager.settingsCache = null;
        SignIn.as(new Gson().fromJson("{\"id\":7,\"username\":\"Me\",\"vip\":" + vip
                + (preferences == null ? "" : ",\"user_preferences\":" + preferences) + "}", com.calteria.app.User.class));
        MatchSettingsActivity screen = Robolectric.buildActivity(MatchSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    MatchSettingsActivity open(int vip) {
        return open(vip, "{\"gender\":\"both\",\"age_limit\":\"18,40\",\"height_limit\":\"110,250\",\"distance\":40,"
                + "\"purpose_match\":\"0\",\"match_constellation\":\"0\"}");
    }

    static MatchSettingsActivityViews views(MatchSettingsActivity screen) {
        return (MatchSettingsActivityViews) screen.binding;
    }

    /** Drags a slider's thumb from one end of its track to the other, as a finger would. */
    static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A tap; the tap's debouncer lets taps through again on the looper. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String form(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void savingSendsTheNewPreferencesAndKeepsTheServersAnswer() throws Exception {
        MatchSettingsActivity screen = open(0);
        views(screen).mRvGender.getChildAt(2).performClick();
        views(screen).ageLimit.setSelectedMinValue(20);
        views(screen).ageLimit.setSelectedMaxValue(30);
        drag(views(screen).distanceLimit, views(screen).distanceLimit.getWidth() * 0.4f, 0);
        assertTrue(views(screen).save.isEnabled());
        tap(views(screen).save);

        String sent = form(Answers.take(server, "/api/user/v1/update_setting"));
        assertTrue(sent, sent.contains("gender=female") && sent.contains("age_limit=20,30") && sent.contains("distance=1"));
        assertFalse(sent, sent.contains("purpose_match") || sent.contains("height_limit"));
        Answers.settle();
        assertTrue(screen.isFinishing());
        assertEquals("20,30", AppConfigManager.getSettings().getAgeLimit());
        assertEquals(170.0, AppConfig2.getProfile().getUser().getHeight(), 0);
    }

    /** What the server kept comes back when the screen opens again. */
    @Test
    public void theSavedPreferencesShowWhenTheScreenOpensAgain() throws Exception {
        MatchSettingsActivity screen = open(0);
        views(screen).mRvGender.getChildAt(2).performClick();
        tap(views(screen).save);
        Answers.take(server, "/api/user/v1/update_setting");
        Answers.until(screen::isFinishing);

        MatchSettingsActivity again = Robolectric.buildActivity(MatchSettingsActivity.class).setup().get();
        assertEquals("female", again.genderAdapter.getSelectedKeys().get(0));
        assertEquals(20, views(again).ageLimit.getSelectedMinValue());
        assertEquals(30, views(again).ageLimit.getSelectedMaxValue());
        assertEquals(1, views(again).distanceLimit.getSelectedMaxValue());
    }

    /** Height range and purpose are VIP preferences: without VIP, changing them opens the purchase instead. */
    @Test
    public void withoutVipAChangedPurposeOpensThePurchaseAndSendsNothing() throws Exception {
        MatchSettingsActivity screen = open(0);
        views(screen).mRvPurpose.getChildAt(2).performClick();
        tap(views(screen).save);

        assertEquals(CoinPurchaseLauncher.createIntent(screen, "match_setting").getComponent(),
                shadowOf(screen).getNextStartedActivity().getComponent());
        assertNull(Answers.take(server, "/api/user/v1/update_setting", 1));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVipSendsPurposeAndHeightRangeWithItsOwnHeight() throws Exception {
        MatchSettingsActivity screen = open(1);
        views(screen).heightEdit.setText("170");
        views(screen).mRvPurpose.getChildAt(0).performClick();
        views(screen).mRvPurpose.getChildAt(2).performClick();
        tap(views(screen).save);

        String sent = form(Answers.take(server, "/api/user/v1/update_setting"));
        assertTrue(sent, sent.contains("purpose_match=2") && sent.contains("height=170") && sent.contains("height_limit=110,250"));
    }

    /** The saved constellations and purpose come back under the names saving sends them by, and show as chosen. */
    @Test
    public void theSavedConstellationsAndPurposeShowAsChosen() {
        MatchSettingsActivity screen = open(1, "{\"gender\":\"both\",\"age_limit\":\"18,40\",\"height_limit\":\"110,250\","
                + "\"distance\":40,\"purpose_match\":\"2\",\"match_constellation\":\"3,5\"}");
        assertEquals("3,5", screen.constellationAdapter.getSelectedKeysString());
        assertEquals("2", screen.purposeAdapter.getSelectedKeysString());
    }

    @Test
    public void aHeightOutOfRangeIsRefusedBeforeSending() throws Exception {
        MatchSettingsActivity screen = open(1);
        views(screen).heightEdit.setText("20");
        tap(views(screen).save);

        assertEquals(screen.getString(R.string.height_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(Answers.take(server, "/api/user/v1/update_setting", 1));
    }

    /** A profile without preferences yet: the server's settings are fetched, and the screen stays usable. */
    @Test
    public void withoutSavedPreferencesTheServersAreFetchedFirst() throws Exception {
        MatchSettingsActivity screen = open(0, null);
        assertTrue(Answers.take(server, "/api/user/v1/get_setting") != null);
        Answers.settle();
        assertFalse(screen.isFinishing());
        assertEquals("20,30", AppConfigManager.getSettings().getAgeLimit());
    }

    /** Without saved preferences, a choice made before the server answers can be saved. */
    @Test
    public void withoutSavedPreferencesAChoiceBeforeTheServersAnswerCanBeSaved() {
        MatchSettingsActivity screen = open(0, null);
        views(screen).mRvGender.getChildAt(2).performClick();
        assertTrue(views(screen).save.isEnabled());
    }
}
