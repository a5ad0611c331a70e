package com.android.onboarding;

import static com.melvalia.lovu.Answers.click;
import static com.melvalia.lovu.Answers.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.home.HomeActivity;
import com.calteria.app.AppConfig2;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The first-run guide a new user meets after signing up: whom to meet and why. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class ThirdGuideActivityTest {
    /**
     * USER is left without its closing brace. The update_profile answer appends about and
     * questions as further fields of this user and closes it, and sign-in closes it with "}".
     */
    static final String USER = "{\"id\":7,\"login_by\":\"manual\",\"matchUseCount\":{},"
            + "\"user_preferences\":{\"age_limit\":\"18-30\",\"distance\":50}";
    /** Request bodies by path, as the backend received them. */
    final Map<String, String> received = new ConcurrentHashMap<>();
    ThirdGuideActivity activity;

    @Before
    public void setUp() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request is recorded, including those answered 404. A later request to the
                // same path overwrites the earlier body.
                received.put(request.getPath(), request.getBody().readUtf8());
                // Paths are matched by suffix, but the map keys on the full path, so the asserts
                // name the v1 prefix only for update_setting.
                if (request.getPath().endsWith("/update_setting")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"age_limit\":\"18-30\",\"gender\":\"female\","
                            + "\"distance\":50,\"purpose\":\"2\"}}");
                }
                if (request.getPath().endsWith("/update_profile")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"user\":" + USER
                            + ",\"about\":\"Hello\",\"questions\":{\"answers\":[{}]}}}}");
                }
                // Any other path gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // what a successful sign-up stores: the user the sign-in answer carried, and the login flag
        SignIn.as(USER + "}");
        activity = Robolectric.buildActivity(ThirdGuideActivity.class).setup().get();
    }

    @Test
    public void newUserPicksWhomToMeetAndWhyThenReachesHome() {
        click(activity.binding.mLlFemale);
        // The second purpose item; the test expects it to be sent as purpose=2.
        click(activity.binding.mRvPurpose.getChildAt(1));
        assertTrue(activity.binding.mTvIKnow.isEnabled());
        click(activity.binding.mTvIKnow);
        // Home is started last, so once it shows, both requests have been answered.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        String settings = received.get("/api/user/v1/update_setting");
        assertTrue(settings, settings.contains("gender=female") && settings.contains("age_limit=18-30")
                && settings.contains("distance=50"));
        // Exact equality: the profile request carries only the purpose.
        assertEquals("purpose=2", received.get("/api/user/update_profile"));
        // the session the server answers replaces the stored one
        assertEquals("Hello", AppConfig2.getProfile().getUser().getAbout());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWaitsForBothAGenderAndAPurpose() {
        click(activity.binding.mLlMale);
        assertFalse(activity.binding.mTvIKnow.isEnabled());
        click(activity.binding.mRvPurpose.getChildAt(0));
        assertTrue(activity.binding.mTvIKnow.isEnabled());
        // taking the only purpose back turns submit off again
        click(activity.binding.mRvPurpose.getChildAt(0));
        assertFalse(activity.binding.mTvIKnow.isEnabled());
        // and Back doesn't leave the guide
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Nothing reaches the backend while submit is off.
        assertNull(received.get("/api/user/v1/update_setting"));
    }
}
