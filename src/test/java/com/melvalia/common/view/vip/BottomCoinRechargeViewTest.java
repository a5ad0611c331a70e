package com.melvalia.common.view.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.ProductManager;
import com.calteria.app.MatchRepository;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.CoinStore;
import com.melvalia.lovu.SignIn;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The in-call coin panel: the balance the server answers with, and the coin packages to buy. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class BottomCoinRechargeViewTest {
    /**
     * Only coins_100 is a purchase package and there is no chat time, so the panel's coin list
     * should show exactly one row; monthly VIP is listed but is not a coin package.
     */
    static final String PRODUCTS = CoinStore.packages("\"coins_100\"", "",
            CoinStore.COINS_100, CoinStore.MONTHLY_VIP);

    @Test
    public void theBalanceTheServerAnswersAGiftWithShows() throws InterruptedException {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the gift call that carries gift_id=7 gets the balance; any other request
                // gets 404, so a wrong gift id fails the send.
                if (request.getPath().equals("/api/user/gift") && request.getBody().readUtf8().contains("gift_id=7")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"coinBalance\":320,\"status\":0}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The balance starts at 350. The gift answer carries 320, and the panel must show that
        // number from the server rather than one it works out itself.
        SignIn.as("{\"id\":42,\"wallet_balance\":350}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomCoinRechargeView panel = new BottomCoinRechargeView(activity);
        activity.setContentView(panel);
        TextView coins = panel.findViewById(R.id.tv_my_coins);
        assertEquals(activity.getString(R.string.text_user_coins_count, "350"), coins.getText().toString());

        // The callback is handed over through the main looper, so Answers.until runs that looper
        // until the latch opens, for at most 10 s.
        CountDownLatch answered = new CountDownLatch(1);
        boolean[] sent = new boolean[1];
        MatchRepository.sendGift("77", 7, 1, null, null, "chat", (success, info) -> {
            sent[0] = success;
            answered.countDown();
        });
        assertTrue(Answers.until(() -> answered.getCount() == 0));
        // Runs the view update posted after the callback, so the text is read only once it has
        // changed.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sent[0]);
        // The stored value follows the answer as well as the shown text.
        assertEquals(320, UserUtils.getCurrentUserRank());
        assertEquals(activity.getString(R.string.text_user_coins_count, "320"), coins.getText().toString());
    }

    @Test
    public void aMaleUsersPanelListsTheCoinPackages() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42,\"gender\":\"male\",\"wallet_balance\":350}");
        // Products were asked for earlier, as every purchase screen does.
        ProductManager.getInstance().requestProducts();
        CoinStore.awaitProductQuery();
        // The store's answer to the product query.
        CoinStore.offer("inapp", "0.99", "coins_100");
        CoinStore.answer();
        // One second of looper time lets the billing messages and the work they post run before
        // the panel is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomCoinRechargeView panel = new BottomCoinRechargeView(activity);
        activity.setContentView(panel);

        RecyclerView list = panel.findViewById(R.id.rv_coin_note_b);
        // A RecyclerView creates no child views until it is measured and laid out. The 1080×1920
        // box leaves room for every row, so the child count equals the row count.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        TextView coins = list.getChildAt(0).findViewById(R.id.coins_count);
        assertEquals("100", coins.getText().toString());
    }
}
