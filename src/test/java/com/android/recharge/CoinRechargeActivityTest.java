package com.android.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.EntranceEffectDialog;
import com.calteria.app.LottiePreviewLoader;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.StorageConfig;
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;
import com.melvalia.lovu.Backend;
import com.melvalia.lovu.CoinStore;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;
import com.melvalia.lovu.StartRun;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** The coin recharge screen: the server's coin products, the balance, and buying with no store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.PlayServicesPresent.class)
public class CoinRechargeActivityTest {
    /**
     * coins_600 has limit_duration 604800 s, which is 604800 / 86400 = 7 days; that is the "7" in
     * the hint. Its effect id 9 names the effect folder.
     */
    static final String PRODUCTS = CoinStore.packages("\"coins_600\",\"coins_100\"", "",
            CoinStore.COINS_100,
            "{\"id\":2,\"product_id\":\"coins_600\",\"price_amount\":\"4.99\",\"token_money_amount\":\"600\","
                    + "\"type\":1,\"base\":0,\"goods_type\":0,\"tags\":[\"\"],\"limit_duration\":604800,\"effects\":[{\"id\":9}]}",
            CoinStore.MONTHLY_VIP);

    /**
     * The server thread adds while the test thread streams, so the list must allow both at once.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A test may replace this before building the activity.
     */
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
                // Every other path gets 404, so no other request can succeed.
                return new MockResponse().setResponseCode(404);
            }
        });
        // What a successful login leaves behind: the profile, the login flag, the user id, billing.
        CoinStore.signIn("{\"id\":42,\"wallet_balance\":350}");
        TimeUtils.reset();
    }

    /** The store's answer to the product query, as it reaches the billing manager. */
    static void storeLists(String... skus) throws JSONException {
        CoinStore.offer("inapp", "0.99", skus);
        CoinStore.answer();
    }

    static void idle() {
        // 20 steps of 100 ms move the looper clock two seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String coinsOf(RecyclerView grid, int position) {
        // Without measure and layout the grid has no view holders, and the lookup below returns
        // null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.coins_count)).getText().toString();
    }

    @Test
    public void showsTheServersCoinProductsAndTheBalance() throws JSONException, InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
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
        CoinStore.awaitProductQuery();
        storeLists("coins_100", "coins_600");
        idle();
        // Cleared so the latest toast can only come from the purchase.
        ShadowToast.reset();

        activity.findViewById(R.id.tv_purchase).performClick();
        idle();

        // The store is absent: the connection fails, its code routes to the disconnection toast.
        assertEquals(activity.getString(R.string.text_gp_connection_disconnection), ShadowToast.getTextOfLatestToast());
        assertEquals("350", activity.binding.mTvCoins.getText().toString());
        assertEquals(350, UserUtils.getCurrentUserRank());
        // No request was sent to the single-product endpoint, with or without a query.
        assertTrue(requests.stream().noneMatch(path -> path.startsWith("/api/user/v1/product?") || path.equals("/api/user/v1/product")));
    }

    @Test
    public void withoutTheStoresProductsTheGridStaysEmptyAndBuyingOnlyShowsTheNetworkTip() throws InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
        idle();
        ShadowToast.reset();

        activity.findViewById(R.id.tv_purchase).performClick();
        idle();

        // With no answer from the store, no adapter is ever set.
        assertNull(activity.binding.mRvCoin.getAdapter());
        assertEquals(activity.getString(R.string.net_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("350", activity.binding.mTvCoins.getText().toString());
    }

    @Test
    public void whenTheServerRefusesTheProductsTheBuiltInCoinPackagesShow() throws JSONException, InterruptedException {
        // A code-500 answer makes the screen fall back to built-in packages; the store then lists
        // coins_320 and coins_1000.
        productAnswer = "{\"code\":500,\"message\":\"busy\"}";
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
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
        CoinStore.awaitProductQuery();
        storeLists("coins_100", "coins_600");
        idle();
        RecyclerView grid = activity.binding.mRvCoin;
        // This is called only to lay the grid out so position 1 has a view holder.
        coinsOf(grid, 0);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, activity.binding.llEntranceEffectHint.getVisibility());
        // Only the start is compared: 604800 s gives "7".
        assertTrue(activity.binding.tvEntranceEffectHint.getText().toString()
                .startsWith(activity.getString(R.string.entrance_effect_hint_1, "7")));

        // The grid is laid out again before position 0 is looked up.
        coinsOf(grid, 0);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, activity.binding.llEntranceEffectHint.getVisibility());
    }

    /** Once the package's entrance effect is on the device (as the effect scan finds it), choosing the package previews it. */
    @Test
    public void aPackagesEffectOnTheDeviceOpensItsPreview() throws Exception {
        // The folder is named after coins_600's effect id 9; the scan must run before the screen
        // opens.
        File effect = new File(StorageConfig.rootPath, "9");
        effect.mkdirs();
        Files.write(new File(effect, "data.json").toPath(), "{}".getBytes());
        LottiePreviewLoader.getInstance().scan();
        try {
            CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
            CoinStore.awaitProductQuery();
            storeLists("coins_100", "coins_600");
            idle();
            RecyclerView grid = activity.binding.mRvCoin;
            coinsOf(grid, 0);

            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Dialog preview = ShadowDialog.getLatestDialog();
            assertTrue(preview instanceof EntranceEffectDialog && preview.isShowing());
        } finally {
            new File(effect, "data.json").delete();
            effect.delete();
            // Cleared so later tests scan again and do not see this effect.
            LottiePreviewLoader.instance = null;
        }
    }

    @Test
    public void aCoinOfferPushedWhileOpenReplacesTheGridsPackages() throws JSONException, InterruptedException {
        CoinRechargeActivity activity = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        CoinStore.awaitProductQuery();
        storeLists("coins_100", "coins_600");
        idle();
        assertEquals(2, activity.binding.mRvCoin.getAdapter().getItemCount());

        // What a temporary offer push does: the coin list's replace ids, then the offer state.
        ProductWithDisplayBean.PurchaseDisplayListBean coins = new ProductWithDisplayBean.PurchaseDisplayListBean();
        coins.setOrigin(Arrays.asList("coins_600", "coins_100"));
        // Only coins_600 is in the replace list, and the grid then shows that single package.
        coins.setReplace(Collections.singletonList("coins_600"));
        ProductManager.getInstance().updateCacheWithOverrides(null, coins, null, true, false);
        ProductManager.getInstance().updateOfferType();
        idle();

        RecyclerView grid = activity.binding.mRvCoin;
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("600", coinsOf(grid, 0));
    }
}
