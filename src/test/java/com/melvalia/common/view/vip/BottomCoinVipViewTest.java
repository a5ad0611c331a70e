package com.melvalia.common.view.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.melvalia.lovu.CoinStore;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The coins/VIP/chat time panel lists each kind of package the server and the store offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class BottomCoinVipViewTest {
    /**
     * One purchase package (coins_100) and one chat time package (chat_10), plus monthly VIP as
     * the subscription. Each of the three lists should show one row.
     */
    static final String PRODUCTS = CoinStore.packages("\"coins_100\"", "\"chat_10\"",
            CoinStore.COINS_100, CoinStore.CHAT_10, CoinStore.MONTHLY_VIP);

    /**
     * Lays the list out so its rows exist as children, then checks their number. Only rows that
     * fit in 1920 px are counted.
     */
    static void showRows(RecyclerView list, int rows) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(rows, list.getChildCount());
    }

    @Test
    public void aMaleUsersPanelListsCoinVipAndChatTimePackages() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42,\"gender\":\"male\",\"wallet_balance\":350}");
        // Products were asked for earlier, as every purchase screen does.
        ProductManager.getInstance().requestProducts();
        CoinStore.awaitProductQuery();
        // The store's answer to the product queries.
        CoinStore.offer("inapp", "0.99", "coins_100", "chat_10");
        // The subscription has to be offered as "subs" for the VIP list to get its row.
        CoinStore.offer("subs", "0.99", "monthly_vip");
        CoinStore.answer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomCoinVipView panel = new BottomCoinVipView(activity);
        activity.setContentView(panel);

        RecyclerView coins = panel.findViewById(R.id.rv_coin_note_b);
        showRows(coins, 1);
        // 100 is the token_money_amount of COINS_100.
        assertEquals(activity.getString(R.string.coins_cost, 100), ((TextView) coins.getChildAt(0).findViewById(R.id.tv_coins)).getText().toString());
        showRows(panel.findViewById(R.id.rv_vip_note), 1);
        RecyclerView chatTime = panel.findViewById(R.id.rv_chat_time);
        showRows(chatTime, 1);
        assertEquals(activity.getString(R.string.d_min, 10), ((TextView) chatTime.getChildAt(0).findViewById(R.id.coins_count)).getText().toString());
    }
}
