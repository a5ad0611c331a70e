package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Named countdowns end when their time runs out; the coin sale's time left reads as HH:mm:ss. */
@RunWith(RobolectricTestRunner.class)
public class CountDownManagerTest {

    @Before
    public void clear() {
        CountDownManager.getInstance().cancelAll();
    }

    @Test
    public void aNamedCountdownEndsWhenItsTimeRunsOut() {
        CountDownManager.getInstance().startCountDown("video_type_party", 90_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertTrue(UserUtils.hasPartyVideoCache());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(UserUtils.hasPartyVideoCache());
    }

    @Test
    public void theCoinSaleCountsDownToItsEnd() {
        long now = 1_700_000_000L;
        MarketingActivityManager.getInstance().init(new Gson().fromJson("{\"current_time\":" + now
                + ",\"pur_sale\":[{\"start_time\":" + (now - 60) + ",\"end_time\":" + (now + 3725) + "}]}", ActivityConfig.class));

        assertEquals("01:02:05", CountDownManager.getInstance().getCountDownText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3725));
        assertEquals("", CountDownManager.getInstance().getCountDownText());
    }
}
