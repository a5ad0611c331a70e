package com.android.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.calteria.app.User;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import com.melvalia.lovu.SignIn;

/** The user's coin records, by month. */
@RunWith(RobolectricTestRunner.class)
public class CoinHistoryActivityTest {

    /**
     * Three records: the first two fall in 2023-11 (epochs 1700000000 and 1699900000) and the
     * third in 2023-07 (1690000000). The list therefore gets a month header at rows 0 and 3. The
     * type 99 record shows its own description as its name.
     */
    static final String LOGS = "{\"code\":200,\"data\":["
            + "{\"type\":1,\"timestamp\":\"1700000000\",\"amount\":300},"
            + "{\"type\":2,\"timestamp\":\"1699900000\",\"amount\":-20},"
            + "{\"type\":99,\"description\":\"Refund\",\"timestamp\":\"1690000000\",\"amount\":5}]}";

    /**
     * This is static because the dispatcher is built in a static method and reads it on every
     * request. A null answer makes the server return 500. It outlives each test, so every test
     * sets it first.
     */
    static String answer = LOGS;

    static MockWebServer signIn() {
        MockWebServer server = Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix, so a query string on the path still matches.
                if (request.getPath().startsWith("/api/user/getUserBalanceLogs") && answer != null) {
                    return new MockResponse().setBody(answer);
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        User user = new User();
        user.setId(7);
        SignIn.as(user);
        return server;
    }

    static String text(RecyclerView list, int position, int id) {
        // This is null for rows the layout has not placed, so the list must be measured and laid
        // out first.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Leaves the shared state as a new run has it, for the next test. */
    @After
    public void tearDown() {
        TimeUtils.reset();
    }

    @Test
    public void listsTheRecordsUnderTheirMonths() throws InterruptedException {
        answer = LOGS;
        MockWebServer server = signIn();
        ActivityController<CoinHistoryActivity> screen = Robolectric.buildActivity(CoinHistoryActivity.class).setup();
        CoinHistoryActivity activity = screen.get();
        // The request is taken before settle, so the header checked is the one the screen sent on
        // opening.
        assertEquals("Bearer tok", Answers.take(server, "/api/user/getUserBalanceLogs").getHeader("Authorization"));
        Answers.settle();

        RecyclerView list = activity.binding.mRvHistory;
        list.measure(0, 0);
        // The 3000 px height leaves room to lay out every row, so findViewByPosition finds them
        // all.
        list.layout(0, 0, 1000, 3000);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("2023-11", text(list, 0, R.id.tab));
        assertEquals(activity.getString(R.string.text_history_recharge), text(list, 1, R.id.detail_name));
        assertEquals("+300", text(list, 1, R.id.detail_price));
        assertEquals("-20", text(list, 2, R.id.detail_price));
        assertEquals("2023-07", text(list, 3, R.id.tab));
        assertEquals("Refund", text(list, 4, R.id.detail_name));
        assertEquals(View.GONE, activity.binding.mIvEmpty.getVisibility());
        // Tearing the screen down keeps it from running into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadOffersARetry() throws InterruptedException {
        // A null answer makes the first load fail with HTTP 500.
        answer = null;
        MockWebServer server = signIn();
        ActivityController<CoinHistoryActivity> screen = Robolectric.buildActivity(CoinHistoryActivity.class).setup();
        CoinHistoryActivity activity = screen.get();
        Answers.take(server, "/api/user/getUserBalanceLogs");
        Answers.settle();
        assertEquals(View.VISIBLE, activity.binding.netErrorLayout.getVisibility());

        answer = LOGS;
        // TimeUtils is cleared here, as in tearDown, before the retry is tapped.
        TimeUtils.reset();
        // One second passes on the main looper before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.net_error_reflesh_btn).performClick();
        assertNotNull(Answers.take(server, "/api/user/getUserBalanceLogs"));
        Answers.settle();
        assertEquals(View.GONE, activity.binding.netErrorLayout.getVisibility());
        assertEquals(6, activity.binding.mRvHistory.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }
}
