package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Named countdowns end when their time runs out; the coin-sale countdown runs on the server's
 * clock from the sale the server announces.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownManagerTest {
    /**
     * Server time in epoch seconds, the unit of the sale's start_time and end_time.
     */
    static final long NOW = 1_700_000_000L;

    @Before
    public void clear() {
        // Countdowns left running by earlier tests are cancelled.
        CountDownManager.getInstance().cancelAll();
    }

    @Test
    public void aNamedCountdownEndsWhenItsTimeRunsOut() {
        // 90_000 ms is 90 seconds. The countdown still runs at 89 seconds and ends at 90.
        CountDownManager.getInstance().startCountDown("video_type_party", 90_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertTrue(UserUtils.hasPartyVideoCache());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(UserUtils.hasPartyVideoCache());
    }

    @Test
    public void theServersCoinSaleCountsDownAndEnds() throws InterruptedException {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/user/getActivityCountDown")) {
                    // The sale ends 3725 s after the server's now: 1 h 2 min 5 s, shown as
                    // "01:02:05".
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"current_time\":" + NOW
                            + ",\"pur_sale\":[{\"start_time\":" + (NOW - 60) + ",\"end_time\":" + (NOW + 3725) + "}]}}");
                }
                // Any other path gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        MatchRepository.fetchMarketingActivity();
        // Waits until the sale of type 1 is active before reading the countdown.
        assertTrue(Answers.until(() -> MarketingActivityManager.getInstance().getActiveActivity(1) != null));

        assertEquals("01:02:05", CountDownManager.getInstance().getCountDownText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3600));
        // 3725 - 3600 = 125 s left, shown as "00:02:05".
        assertEquals("00:02:05", CountDownManager.getInstance().getCountDownText());
        // 126 more seconds pass the end, leaving empty text and 0 remaining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertEquals("", CountDownManager.getInstance().getCountDownText());
        assertEquals(0, CountDownManager.getInstance().getRemainingTime());
    }
}
