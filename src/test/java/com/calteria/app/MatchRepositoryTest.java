package com.calteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.melvalia.lovu.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Coin balance sync: the balance the server answers with is stored and announced to the screens. */
@RunWith(RobolectricTestRunner.class)
public class MatchRepositoryTest {
    final List<Integer> announced = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onCoins(CoinsUpdateEvent event) {
        announced.add(event.coins);
    }

    @Test
    public void aSentGiftStoresTheServersNewBalanceAndAnnouncesIt() throws InterruptedException {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/user/gift") && request.getBody().readUtf8().contains("gift_id=7")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"coinBalance\":320,\"status\":0}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        AppConfig2.setProfile(new Gson().fromJson("{\"access_token\":\"t\",\"user\":{\"id\":42,\"wallet_balance\":350}}", LoginSession.class));
        UserUtils.setLoginFlag(RuntimeEnvironment.getApplication(), true);
        EventBus.getDefault().register(this);
        CountDownLatch answered = new CountDownLatch(1);
        boolean[] sent = new boolean[1];
        try {
            MatchRepository.sendGift("77", 7, 1, null, null, "chat", (success, info) -> {
                sent[0] = success;
                answered.countDown();
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertTrue(sent[0]);
        assertEquals(320, UserUtils.getCurrentUserRank());
        assertEquals(List.of(320), announced);
    }
}
