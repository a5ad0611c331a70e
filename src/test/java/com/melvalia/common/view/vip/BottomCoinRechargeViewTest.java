package com.melvalia.common.view.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calteria.app.AppConfig2;
import com.calteria.app.LoginSession;
import com.calteria.app.MatchRepository;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.lovu.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The in-call coin panel shows the balance the server answers with after a gift is sent. */
@RunWith(RobolectricTestRunner.class)
public class BottomCoinRechargeViewTest {
    @Test
    public void theBalanceTheServerAnswersAGiftWithShows() throws InterruptedException {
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomCoinRechargeView panel = new BottomCoinRechargeView(activity);
        activity.setContentView(panel);
        TextView coins = panel.findViewById(R.id.tv_my_coins);
        assertEquals(activity.getString(R.string.text_user_coins_count, "350"), coins.getText().toString());

        CountDownLatch answered = new CountDownLatch(1);
        boolean[] sent = new boolean[1];
        MatchRepository.sendGift("77", 7, 1, null, null, "chat", (success, info) -> {
            sent[0] = success;
            answered.countDown();
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sent[0]);
        assertEquals(320, UserUtils.getCurrentUserRank());
        assertEquals(activity.getString(R.string.text_user_coins_count, "320"), coins.getText().toString());
    }
}
