package com.melvalia.common.vip.coin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.CoinPurchaseLauncher;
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

/** A male user's coin purchase screen: the server's coin packages with the store's prices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class CoinRechargeBActivityTest {
    static final String PRODUCTS = CoinStore.packages("\"coins_600\",\"coins_100\"", "",
            CoinStore.COINS_100,
            "{\"id\":2,\"product_id\":\"coins_600\",\"price_amount\":\"4.99\",\"token_money_amount\":\"600\","
                    + "\"type\":1,\"base\":0,\"goods_type\":0,\"tags\":[\"\"],\"effects\":[]}",
            CoinStore.MONTHLY_VIP);

    @Test
    public void showsTheServersCoinPackagesWithTheStorePriceAndTheBalance() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        Context context = CoinStore.signIn("{\"id\":42,\"gender\":\"male\",\"wallet_balance\":350,\"userMatchSetting\":{\"normalConfig\":{},\"vipConfig\":{}}}");

        Intent intent = CoinPurchaseLauncher.createIntent(context, "coin_entrance_mine");
        assertEquals(CoinRechargeBActivity.class.getName(), intent.getComponent().getClassName());
        CoinRechargeBActivity activity = Robolectric.buildActivity(CoinRechargeBActivity.class, intent).setup().get();
        CoinStore.awaitProductQuery();
        // The store's answer to the product query.
        CoinStore.offer("inapp", "0.99", "coins_100", "coins_600");
        CoinStore.answer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("350", activity.binding.mTvCoins.getText().toString());
        RecyclerView grid = activity.binding.mRvCoin;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getChildCount());
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coins_count);
        assertEquals("100", first.getText().toString());
        assertEquals("$0.99", activity.binding.mTvSettle.getText().toString());
        // The loading shown while the products were asked for is gone.
        assertFalse(activity.messageDialog.isShowing());
    }
}
