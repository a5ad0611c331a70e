package com.android.vip.combo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.CoinAdapter;
import com.calteria.app.CoinManager;
import com.calteria.app.CoinProduct;
import com.calteria.app.InfiniteFragmentPagerAdapter;
import com.calteria.app.MenuAdapter;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.SkuItem;
import com.calteria.app.TimeUtils;
import com.calteria.app.ToastUtils;
import com.calteria.app.UserUtils;
import com.melvalia.common.bindviews.activityviews.VipComboViews;
import com.melvalia.common.helper.vip.VipHandler;

import java.util.ArrayList;
import java.util.Locale;

/**
 * VIP and coin purchase screen with two tabs: the VIP subscriptions from ProductManager, and the
 * coin packages with the user's balance. Purchases go through CoinManager. While the VIP banner
 * pager has pages, VipHandler turns them every few seconds.
 */
public class VipComboActivity extends BaseActivity<VipComboViews> implements ProductManager.Listener {

    public static final String EXTRA_ENTRANCE = "entrance";
    /**
     * The only message this handler is sent here; it turns the banner pager.
     */
    public static final int MSG_NEXT_PAGE = 778;
    public static final long PAGE_DELAY_MS = 3000;

    public String entrance;
    public VipHandler handler;
    public MenuAdapter menuAdapter;
    public CoinAdapter coinAdapter;
    public boolean vipTab = true;

    public static void start(Activity activity, String entrance) {
        Intent intent = new Intent(activity, VipComboActivity.class);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_combo;
    }

    @Override
    public VipComboViews createBinding(View rootView, View.OnClickListener listener) {
        return new VipComboViews(rootView, listener);
    }

    @Override
    public void initViews() {
        // Created first because the delayed page turn below and onDestroy both use it.
        handler = new VipHandler(this);
        // Removed in onDestroy. onLoadFinish also checks for a closing screen in case a load ends
        // meanwhile.
        ProductManager.getInstance().addListener(this);
        if (getIntent() != null) {
            entrance = getIntent().getStringExtra(EXTRA_ENTRANCE);
        }
        // A missing or empty extra gets this default, which is passed on with every purchase.
        if (TextUtils.isEmpty(entrance)) {
            entrance = "entrance_vip_combo";
        }
        binding.mRvVip.setLayoutManager(new LinearLayoutManager(this));
        binding.mRvCoin.setLayoutManager(new GridLayoutManager(this, 3));
        setTab(true);
        // A new load is asked for only when either id list is empty. The lists are still shown
        // from what is ready now, and onLoadFinish shows them again.
        if (ProductManager.getInstance().getSubscriptionIds().isEmpty()
                || ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            ProductManager.getInstance().requestProducts();
        }
        loadProducts();
        // The privilege banners, by the coin screen's code: the alt list in its own order.
        binding.mVpVip.setAdapter(new InfiniteFragmentPagerAdapter(this, getSupportFragmentManager(), 403));
        // The first turn comes after 3 s. Each turn schedules the next, so one chain runs until
        // onDestroy removes it.
        handler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, PAGE_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the value is current after returning from a purchase.
        binding.mTvCoinsCount.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
    }

    /** Lists with no store details yet stay as they are until the next load. */
    public void loadProducts() {
        ArrayList<SkuItem> subscriptions = ProductManager.getInstance().getSubscriptionProductList();
        // A null list keeps the adapter already shown. A new adapter is built on each load, so the
        // old adapter's selection goes with it.
        if (subscriptions != null) {
            menuAdapter = new MenuAdapter(this, subscriptions);
            binding.mRvVip.setAdapter(menuAdapter);
        }
        ArrayList<CoinProduct> coins = ProductManager.getInstance().getCoinProductList();
        if (coins != null) {
            coinAdapter = new CoinAdapter(this, coins, true);
            binding.mRvCoin.setAdapter(coinAdapter);
        }
    }

    public void setTab(boolean vip) {
        vipTab = vip;
        binding.mTvTabVip.setAlpha(vip ? 1f : 0.5f);
        binding.mTvTabCoins.setAlpha(vip ? 0.5f : 1f);
        binding.mVipLayout.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.mRvVip.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.mCoinsLayout.setVisibility(vip ? View.GONE : View.VISIBLE);
        binding.mRvCoin.setVisibility(vip ? View.GONE : View.VISIBLE);
        binding.mTvCoinsCount.setVisibility(vip ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_continue).setVisibility(vip ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_purchase_coins).setVisibility(vip ? View.GONE : View.VISIBLE);
    }

    /** Shows the next VIP banner, wrapping to the first, and schedules the turn after it. */
    public void scrollToNextPage() {
        PagerAdapter adapter = binding.mVpVip.getAdapter();
        // With 0 or 1 pages nothing moves, but the next turn is still scheduled. For example, with
        // 3 pages, page 2 wraps to (2 + 1) % 3 = 0.
        if (adapter != null && adapter.getCount() > 1) {
            binding.mVpVip.setCurrentItem((binding.mVpVip.getCurrentItem() + 1) % adapter.getCount(), true);
        }
        handler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, PAGE_DELAY_MS);
    }

    public void purchase(SkuDetails sku, String skuType) {
        // Null when the products haven't loaded or nothing is selected. The user gets the network
        // toast instead of a purchase.
        if (sku == null) {
            ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
            return;
        }
        CoinManager.getInstance().startPurchase(this, sku, skuType, entrance);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
        // Product loading can finish after the screen has closed, when its views must not be
        // touched.
        if (isFinishing() || isDestroyed()) return;
        loadProducts();
    }

    @Override
    public void onClick(View view) {
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.tab_vip) {
            setTab(true);
        } else if (id == R.id.tab_coins) {
            setTab(false);
        } else if (id == R.id.tv_continue) {
            // "subs" and "inapp" are the Play Billing types for subscriptions and one-time
            // products.
            purchase(menuAdapter == null ? null : menuAdapter.getSelectedSku(), "subs");
        } else if (id == R.id.tv_purchase_coins) {
            purchase(coinAdapter == null ? null : coinAdapter.getSelectedSku(), "inapp");
        }
    }

    @Override
    public void onDestroy() {
        // Removing every message ends the page-turn chain, which would otherwise keep running
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        ProductManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "vip_combo_activity";
    }
}
