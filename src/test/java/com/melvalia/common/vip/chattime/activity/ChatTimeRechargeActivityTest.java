package com.melvalia.common.vip.chattime.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.R;
import com.melvalia.lovu.Answers;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.CoinStore;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The chat time screen lists the server's chat time packages with the store's prices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class ChatTimeRechargeActivityTest {
    /**
     * The same packages as the panel tests; chat_10 is the only chat time package.
     */
    static final String PRODUCTS = CoinStore.packages("\"coins_100\"", "\"chat_10\"",
            CoinStore.COINS_100, CoinStore.CHAT_10, CoinStore.MONTHLY_VIP);

    @Test
    public void listsTheServersChatTimePackages() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42}");

        // Building the screen asks for the products itself, with no requestProducts call, and
        // awaitProductQuery waits for that request.
        ChatTimeRechargeActivity activity = Robolectric.buildActivity(ChatTimeRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
        // The store's answer to the product query.
        CoinStore.offer("inapp", "0.99", "chat_10");
        CoinStore.answer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = activity.binding.mRvChatTime;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        TextView minutes = list.getChildAt(0).findViewById(R.id.coins_count);
        assertEquals(activity.getString(R.string.d_min, 10), minutes.getText().toString());
    }

    @Test
    public void aPaidChatTimePurchaseRaisesTheMinutesShown() throws JSONException, InterruptedException {
        // The map is ordered because the first matching prefix answers. "/api/user/v1/product" is
        // a prefix of ".../product_packages", so the packages entry must come first.
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("/api/user/v1/product_packages", PRODUCTS);
        // The purchase check: the 10 minutes bought, and the user's chat time after it (20 minutes).
        answers.put("/api/user/v1/product", "{\"code\":200,\"data\":{\"wallet_balance\":\"0\",\"token_money_amount\":10},"
                + "\"extras\":{\"userExt\":{\"chat_duration\":1200}}}");
        Backend.serve(answers);
        // The sign-in user carries no chat_duration, and the screen shows 10 minutes before the
        // purchase.
        CoinStore.signIn("{\"id\":42,\"effect_info\":{\"level\":600}}");

        ChatTimeRechargeActivity activity = Robolectric.buildActivity(ChatTimeRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
        CoinStore.offer("inapp", "0.99", "chat_10");
        CoinStore.answer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.d_min, 10), activity.binding.mTvChatTimes.getText().toString());

        // The store reports the chat time bought and paid.
        CoinStore.paid("chat_10", "o1", "tok1");
        // Waits for the purchase check call and runs its callback on the main looper before the
        // minutes are read.
        Answers.settle();

        assertEquals(activity.getString(R.string.d_min, 20), activity.binding.mTvChatTimes.getText().toString());
    }
}
