package com.android.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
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
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;
import com.google.gson.Gson;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The coin recharge screen: the server's coin products, the balance, and buying with no store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class CoinRechargeActivityTest {
    static final String PRODUCTS = "{\"code\":200,\"data\":{\"notify_flag\":false,\"product_list\":["
            + "{\"id\":1,\"product_id\":\"coins_100\",\"price_amount\":\"0.99\",\"token_money_amount\":\"100\",\"type\":1,\"base\":1,\"goods_type\":0,\"tags\":[\"\"],\"effects\":[]},"
            + "{\"id\":2,\"product_id\":\"coins_600\",\"price_amount\":\"4.99\",\"token_money_amount\":\"600\",\"type\":1,\"base\":0,\"goods_type\":0,\"tags\":[\"\"],"
            + "\"limit_duration\":604800,\"effects\":[{\"id\":9}]},"
            + "{\"id\":3,\"product_id\":\"monthly_vip\",\"price_amount\":\"9.99\",\"token_money_amount\":\"0\",\"type\":0,\"base\":1,\"tags\":[\"\"],\"effects\":[]}],"
            + "\"pur_list\":{\"origin\":[\"coins_600\",\"coins_100\"],\"replace\":[]},"
            + "\"sub_list\":{\"origin\":[\"monthly_vip\"],\"replace\":[]},"
            + "\"chat_list\":{\"origin\":[],\"replace\":[]}}}";

    final List<String> requests = new CopyOnWriteArrayList<>();
    String productAnswer = PRODUCTS;

    @Before
    public void signInAndServe() {
        Backend.serve(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                if (request.getPath().startsWith("/api/user/v1/product_packages")) {
                    return new MockResponse().setBody(productAnswer);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // What a successful login leaves behind: the profile, the login flag, the user id, billing.
        Context context = RuntimeEnvironment.getApplication();
        AppConfig2.setProfile(new Gson().fromJson("{\"access_token\":\"t\",\"user\":{\"id\":42,\"wallet_balance\":350}}", LoginSession.class));
        UserUtils.setLoginFlag(context, true);
        PreferenceStore.setInt(context, "user_id", UserUtils.getCurrentUserStatus());
        CoinManager.getInstance().release();
        ProductManager.getInstance().clearCache();
        CoinManager.getInstance().initBillingManager(context, false);
        TimeUtils.reset();
    }

    /** The store's answer to the product query, as it reaches the billing manager. */
    static void storeLists(String... skus) throws JSONException, InterruptedException {
        SubscriptionManager2 billing = CoinManager.getInstance().billingManager;
        for (String sku : skus) {
            billing.getInAppSkuDetails().put(sku, new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$0.99\","
                    + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"" + sku + "\"}"));
        }
        billing.handler.obtainMessage(210, "inapp").sendToTarget();
        billing.handler.obtainMessage(210, "subs").sendToTarget();
    }

    /**
     * Waits until the product package is applied and the store's answer (here: no store) is in;
     * Retrofit answers on its own thread off the device.
     */
    static void awaitProductQuery() throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (ProductManager.getInstance().coinsQuerying) {
            assertTrue(System.nanoTime() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String coinsOf(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.coins_count)).getText().toString();
    }

    @Test
    public void showsTheServersCoinProductsAndTheBalance() throws JSONException, InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        awaitProductQuery();
        assertTrue(requests.contains("/api/user/v1/product_packages"));
        storeLists("coins_100", "coins_600");
        idle();

        assertEquals("350", activity.binding.mTvCoins.getText().toString());
        RecyclerView grid = activity.binding.mRvCoin;
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("100", coinsOf(grid, 0));
        assertEquals("600", coinsOf(grid, 1));
    }

    @Test
    public void buyingWithNoStoreLeavesTheBalanceAndShowsTheFailure() throws JSONException, InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        awaitProductQuery();
        storeLists("coins_100", "coins_600");
        idle();
        ShadowToast.reset();

        activity.findViewById(R.id.tv_purchase).performClick();
        idle();

        // The store is absent: the connection fails, its code routes to the disconnection toast.
        assertEquals(activity.getString(R.string.text_gp_connection_disconnection), ShadowToast.getTextOfLatestToast());
        assertEquals("350", activity.binding.mTvCoins.getText().toString());
        assertEquals(350, UserUtils.getCurrentUserRank());
        assertTrue(requests.stream().noneMatch(path -> path.startsWith("/api/user/v1/product?") || path.equals("/api/user/v1/product")));
    }

    @Test
    public void withoutTheStoresProductsTheGridStaysEmptyAndBuyingOnlyShowsTheNetworkTip() throws InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        awaitProductQuery();
        idle();
        ShadowToast.reset();

        activity.findViewById(R.id.tv_purchase).performClick();
        idle();

        assertNull(activity.binding.mRvCoin.getAdapter());
        assertEquals(activity.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("350", activity.binding.mTvCoins.getText().toString());
    }

    @Test
    public void whenTheServerRefusesTheProductsTheBuiltInCoinPackagesShow() throws JSONException, InterruptedException {
        productAnswer = "{\"code\":500,\"message\":\"busy\"}";
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        awaitProductQuery();
        storeLists("coins_320", "coins_1000");
        idle();

        RecyclerView grid = activity.binding.mRvCoin;
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("320", coinsOf(grid, 0));
        assertEquals("1000", coinsOf(grid, 1));
    }

    @Test
    public void onlyAPackageWithAnEntranceEffectShowsItsHint() throws JSONException, InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        awaitProductQuery();
        storeLists("coins_100", "coins_600");
        idle();
        RecyclerView grid = activity.binding.mRvCoin;
        coinsOf(grid, 0);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.binding.llEntranceEffectHint.getVisibility());
        assertTrue(activity.binding.tvEntranceEffectHint.getText().toString()
                .startsWith(activity.getString(R.string.entrance_effect_hint_1, "7")));

        coinsOf(grid, 0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, activity.binding.llEntranceEffectHint.getVisibility());
    }
}
