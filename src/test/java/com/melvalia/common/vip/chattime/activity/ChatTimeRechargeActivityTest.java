package com.melvalia.common.vip.chattime.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The chat time screen lists the server's chat time packages with the store's prices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class ChatTimeRechargeActivityTest {
    static final String PRODUCTS = "{\"code\":200,\"data\":{\"notify_flag\":false,\"product_list\":["
            + "{\"id\":1,\"product_id\":\"coins_100\",\"price_amount\":\"0.99\",\"token_money_amount\":\"100\",\"type\":1,\"base\":1,\"goods_type\":0,\"tags\":[\"\"],\"effects\":[]},"
            + "{\"id\":4,\"product_id\":\"chat_10\",\"price_amount\":\"0.99\",\"token_money_amount\":\"10\",\"type\":1,\"base\":1,\"goods_type\":1,\"tags\":[\"\"],\"effects\":[]},"
            + "{\"id\":3,\"product_id\":\"monthly_vip\",\"price_amount\":\"9.99\",\"token_money_amount\":\"0\",\"type\":0,\"base\":1,\"tags\":[\"\"],\"effects\":[]}],"
            + "\"pur_list\":{\"origin\":[\"coins_100\"],\"replace\":[]},"
            + "\"sub_list\":{\"origin\":[\"monthly_vip\"],\"replace\":[]},"
            + "\"chat_list\":{\"origin\":[\"chat_10\"],\"replace\":[]}}}";

    @Test
    public void listsTheServersChatTimePackages() throws JSONException, InterruptedException {
        CoinStore.serve(PRODUCTS);
        CoinStore.signIn("{\"id\":42}");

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
}
