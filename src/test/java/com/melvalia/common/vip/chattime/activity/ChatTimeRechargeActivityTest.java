package com.melvalia.common.vip.chattime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.calteria.app.AppConfig2;
import com.calteria.app.CoinManager;
import com.calteria.app.LoginSession;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.SubscriptionManager2;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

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
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/user/v1/product_packages")) {
                    return new MockResponse().setBody(PRODUCTS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.setProfile(new Gson().fromJson("{\"access_token\":\"t\",\"user\":{\"id\":42}}", LoginSession.class));
        UserUtils.setLoginFlag(context, true);
        PreferenceStore.setInt(context, "user_id", 42);
        CoinManager.getInstance().release();
        ProductManager.getInstance().clearCache();
        CoinManager.getInstance().initBillingManager(context, false);

        ChatTimeRechargeActivity activity = Robolectric.buildActivity(ChatTimeRechargeActivity.class).setup().get();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (ProductManager.getInstance().coinsQuerying) {
            assertTrue(System.nanoTime() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The store's answer to the product query.
        SubscriptionManager2 billing = CoinManager.getInstance().billingManager;
        billing.getInAppSkuDetails().put("chat_10", new SkuDetails("{\"productId\":\"chat_10\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"chat\"}"));
        billing.handler.obtainMessage(210, "inapp").sendToTarget();
        billing.handler.obtainMessage(210, "subs").sendToTarget();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = activity.binding.mRvChatTime;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        TextView minutes = list.getChildAt(0).findViewById(R.id.coins_count);
        assertEquals(activity.getString(R.string.d_min, 10), minutes.getText().toString());
    }
}
