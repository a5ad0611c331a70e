package com.android.giving;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.R;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The gifts the user has given: each with whom it went to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class GivingActivityTest {
    @Test
    public void showsTheGiftsGivenAndTheirRecipients() throws InterruptedException {
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/api/user/gift/logs")
                        ? new MockResponse().setBody("{\"code\":200,\"data\":[{\"giftName\":\"Rose\",\"receiverName\":\"Elsa\"}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        UserUtils.saveTokens(context, "Bearer tok", "Bearer ref");
        User user = new User();
        user.setId(7);
        user.levelInfo = new User.LevelInfo();
        LoginSession session = new LoginSession();
        session.setUser(user);
        AppConfig2.setProfile(session);
        UserUtils.setLoginFlag(context, true);

        GivingActivity activity = Robolectric.buildActivity(GivingActivity.class).setup().get();
        RecordedRequest request = Answers.take(server, "/api/user/gift/logs");
        Answers.settle();

        assertEquals("giving", request.getRequestUrl().queryParameter("type"));
        RecyclerView list = activity.findViewById(R.id.rv_record);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Rose", ((TextView) row.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("Elsa", ((TextView) row.findViewById(R.id.tv_second)).getText().toString());
    }
}
