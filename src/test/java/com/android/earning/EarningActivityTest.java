package com.android.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.R;
import com.calteria.app.User;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** The earnings screen of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class EarningActivityTest {

    /** What a successful sign-in writes: the tokens, the session with its user, the login flag. */
    static void signIn(String gender) {
        // Gender decides whether the video revenue switch is shown; the level info is set so the
        // screen has one to read.
        User user = new User();
        user.setId(7);
        user.setGender(gender);
        user.levelInfo = new User.LevelInfo();
        SignIn.as(user);
    }

    static MockWebServer serve(String path, String body) {
        return Backend.serve(path, 200, body);
    }

    @Test
    public void showsTheGiftsTheServerReportsReceived() throws InterruptedException {
        MockWebServer server = serve("/api/user/gift/logs",
                "{\"code\":200,\"data\":[{\"giftName\":\"Rose\",\"count\":3,\"coins\":30}]}");
        signIn("male");
        EarningActivity activity = Robolectric.buildActivity(EarningActivity.class).setup().get();
        RecordedRequest request = Answers.take(server, "/api/user/gift/logs");
        Answers.settle();

        // The request must carry the bearer token of the signed-in session.
        assertEquals("Bearer tok", request.getHeader("Authorization"));
        assertEquals("earning", request.getRequestUrl().queryParameter("type"));
        RecyclerView list = activity.findViewById(R.id.rv_record);
        // A RecyclerView creates no rows until it is measured and laid out; 1000 by 1000 leaves
        // room for row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Rose", ((TextView) row.findViewById(R.id.tv_gift_name)).getText().toString());
        // The count is shown with an x in front: 3 becomes "x3".
        assertEquals("x3", ((TextView) row.findViewById(R.id.tv_second)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_third)).getText().toString());
    }

    @Test
    public void onlyAWomanSwitchesToHerVideoRevenue() throws InterruptedException {
        MockWebServer server = serve("/api/user/video_logs",
                "{\"code\":200,\"data\":[{\"type\":1,\"duration\":\"5:11\",\"receiver_income\":\"120\"}]}");
        signIn("male");
        EarningActivity activity = Robolectric.buildActivity(EarningActivity.class).setup().get();
        // For a man the revenue switch is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.revenue).getVisibility());

        signIn("female");
        // A fresh screen is built, because the first one was set up for the male user.
        activity = Robolectric.buildActivity(EarningActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.revenue).getVisibility());
        activity.findViewById(R.id.revenue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = Answers.take(server, "/api/user/video_logs");
        Answers.settle();

        assertEquals("earning", request.getRequestUrl().queryParameter("type"));
        // The video revenue opens on its coins records.
        assertEquals("coins", request.getRequestUrl().queryParameter("cost_type"));
        RecyclerView list = activity.videoFragment.earningFragment.presenter.mRvRecord;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("120", ((TextView) row.findViewById(R.id.tv_coins)).getText().toString());

        // The card tab asks for the same first page of 10 with cost_type=card.
        activity.findViewById(R.id.tv_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Answers.settle();
        // the card records of the same revenue
        assertNotNull(Answers.take(server, "/api/user/video_logs?type=earning&page=1&per_page=10&cost_type=card"));
    }
}
