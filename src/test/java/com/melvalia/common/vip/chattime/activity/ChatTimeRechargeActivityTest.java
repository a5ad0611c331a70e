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
    static final String PRODUCTS = CoinStore.packages("\"coins_100\"", "\"chat_10\"",
            CoinStore.COINS_100, CoinStore.CHAT_10, CoinStore.MONTHLY_VIP);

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
