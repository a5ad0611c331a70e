/*
 * Coin purchase screen that shows the user's balance, a three-column grid of coin products and an
 * auto-scrolling banner pager. When ProductManager already has product IDs the grid is built at
 * once. Otherwise products are requested, and the grid is built in onLoadFinish. Building the grid
 * sets the loading flag, which gates the history and purchase buttons. Event-bus events refresh
 * the product list, and VIP state callbacks refresh the balance. The banner advances through
 * AutoScrollTask, which onPageSelected reposts after each page change.
 */
package com.android.recharge;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.history.CoinHistoryActivity;
import com.melvalia.common.bindviews.activityviews.CoinRechargeViews;
import com.calteria.app.AppContext;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.R;
import com.calteria.app.InfiniteFragmentPagerAdapter;
import com.calteria.app.BaseActivity;
import com.calteria.app.ProductManager;
import com.calteria.app.CoinAdapter;
import com.calteria.app.CoinProduct;
import com.calteria.app.DialogUtils;
import com.calteria.app.Logger2;
import com.calteria.app.GridSpacingItemDecoration;
import com.calteria.app.SpanFormatter;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.CoinManager;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.ToastUtils;
import com.calteria.app.ToggleFlag;
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoChatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Coin purchase screen. It listens to BillingManager, CoinManager and the event bus, and
 * removes itself from all three in onDestroy.
 */
public class CoinRechargeActivity extends BaseActivity<CoinRechargeViews>
        implements VideoChatView, ProductManager.Listener {
    public static final String LOG_TAG = "CoinReCharge";

    /**
     * Set to true only by loadCoinList once a non-null product list has been bound. While it is
     * false, the history and purchase clicks show the network error toast instead of acting.
     */
    public boolean loading = false;
    public static final String EXTRA_ENTRANCE = "entrance";
    /**
     * Passed to CoinManager.startPurchase with each purchase.
     */
    public String entrance;

    public GridLayoutManager gridLayoutManager;
    public CoinAdapter coinAdapter;
    // Pager相关
    public InfiniteFragmentPagerAdapter bannerAdapter;
    public static final int AUTO_SCROLL_DELAY_MS = 3000; // 3秒后自动滚动
    /**
     * Shared between the page listener, which posts it, and onDestroy, which removes any pending
     * run.
     */
    public AutoScrollTask autoScrollTask;
    public ViewPager.OnPageChangeListener pageChangeListener;


    private void showNetworkErrorAndFinish() {
        ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.text_network_error_or_google_error), Toast.LENGTH_SHORT);
        finish();
    }

    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, CoinRechargeActivity.class);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    @Override
    public CoinRechargeViews createBinding(View rootView, View.OnClickListener listener) {
        return new CoinRechargeViews(rootView, listener);
    }

    @Override
    public void initViews() {
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ProductManager.getInstance().addListener(this);
        CoinManager.getInstance().addVipStateListener(this);

        if (getIntent() != null) {
            entrance = getIntent().getStringExtra(EXTRA_ENTRANCE);
        }
        // Defaults to "coin_entrance_coin_recharge" when the extra is missing or empty.
        if (TextUtils.isEmpty(entrance)) {
            entrance = "coin_entrance_coin_recharge";
        }
        binding.mTvTitle.setText(getString(R.string.text_gold_coins));
        binding.mTvCoins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));

        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            Logger2.log(LOG_TAG, "获取到了商品列表");
            loadCoinList();
        } else {
            Logger2.log(LOG_TAG, "商品列表为空, A_Activity");
            // Products are not ready, so the loading indicator is shown until onLoadFinish builds
            // the grid. setLoading(true) then hides it.
            ProductManager.getInstance().requestProducts();
            showLoadingHelper();
        }

        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_recharge;
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled only when TimeUtils.isFastClick() returns true.
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.history) {
            // The history page opens only after the product list has loaded.
            if (getLoading()) {
                trackScreen("me_coin_history");
                startActivity(new Intent(this, CoinHistoryActivity.class));
            } else {
                ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.tv_purchase) {
            if (getLoading()) {
                launchPurchase();
            } else {
                ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Registrations made in initViews are undone here, followed by the banner listener and any
        // pending scroll.
        EventBus.getDefault().unregister(this);
        ProductManager.getInstance().removeListener(this);
        CoinManager.getInstance().removeVipStateListener(this);

        binding.mViewPager.removeOnPageChangeListener(pageChangeListener);
        // Drops a scroll posted less than 3000 ms ago, so it cannot run after the screen is
        // destroyed.
        binding.mViewPager.removeCallbacks(autoScrollTask);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag event) {
        // Refreshes the existing adapter only when the grid was built and product IDs are
        // available. A null list leaves the current data as it is.
        if (isFinishing()) return;
        if (coinAdapter == null) return;
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            ArrayList<CoinProduct> coinProducts = ProductManager.getInstance().getCoinProductList();
            if (coinProducts == null)
                return;


            coinAdapter.setData(coinProducts);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferEvent(TempOfferEvent event) {
        if (isFinishing()) return;
        if (coinAdapter == null) return;
        // Reloads the product list into the adapter after a TempOfferEvent, skipped while the
        // screen is finishing or before the grid exists.
        ArrayList<CoinProduct> coinProducts = ProductManager.getInstance().getCoinProductList();
        coinAdapter.setData(coinProducts);
    }

    @Override
    public void onVipStateChanged(int result, String msg, int orderNums) {
        // Only result 0 is handled: it records orderNums with the success event and redraws the
        // balance. Other results are ignored here.
        if (result == 0) {
            trackEvent("me_my_wallet_recharge_success", orderNums + "");
            binding.mTvCoins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {
        if (isFinishing()) return;
        // This is a ProductManager callback that can arrive after the screen has closed, so
        // finishing or destroyed activities are skipped.
        if (isDestroyed()) return;
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            loadCoinList();
        }
    }

    /**
     * Can run from initViews and again from onLoadFinish. Each run creates a new adapter and
     * layout manager on the same RecyclerView.
     */
    private void loadCoinList() {
        // 获取商品列表
        ArrayList<CoinProduct> coinProducts = ProductManager.getInstance().getCoinProductList();
        // Returning here leaves loading false, so purchase and history stay blocked.
        if (coinProducts == null)
            return;
        setLoading(true);
        gridLayoutManager = new GridLayoutManager(this, 3);
        coinAdapter = new CoinAdapter(this, coinProducts, false);
        coinAdapter.setOnItemSelectedListener(new com.calteria.app.CoinAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CoinProduct product) {
                // Selection callbacks are ignored while the screen is finishing.
                if (isFinishing()) return;

                // The hint row appears only for products with an entrance effect. Selecting such a
                // product also opens the effect dialog for the current user's uid.
                boolean hasEffect = product.hasEntranceEffect();
                binding.llEntranceEffectHint.setVisibility(hasEffect ? View.VISIBLE : View.GONE);
                if (hasEffect) {
                    binding.tvEntranceEffectHint.setText(buildEntranceHint(CoinRechargeActivity.this, product));
                    DialogUtils.showEffectJsonDialog(CoinRechargeActivity.this, product.getEffects(), UserUtils.getCurrentUserUid());
                }

            }
        });
        binding.mRvCoin.setLayoutManager(gridLayoutManager);
        binding.mRvCoin.setAdapter(coinAdapter);
        // Adds spacing only once. A second loadCoinList call would otherwise stack another 10 by
        // 10 decoration on the grid.
        if (binding.mRvCoin.getItemDecorationCount() == 0) {
            binding.mRvCoin.addItemDecoration(new GridSpacingItemDecoration(10, 10));
        }
    }

    /**
     * 展示入口特效提示框
     */
    private SpannableStringBuilder showEntranceHint(CoinProduct product) {

        // The first part includes the product's effect duration and is colored color_3. The second
        // part is colored colorAccent and joined with a single space.
        String entrancePart0 = AppContext.get().getString(R.string.entrance_effect_hint_1, "" + product.getEffectDuration());
        String clickablePartLabel = AppContext.get().getString(R.string.entrance_effect_hint_2);
        SpannableStringBuilder clickablePart = SpanFormatter
                .from(clickablePartLabel)
                .foregroundColor(AppContext.get().getResources().getColor(R.color.colorAccent))
                .build();

        SpannableStringBuilder builder = SpanFormatter.from(entrancePart0)
                .foregroundColor(AppContext.get().getResources().getColor(com.calteria.app.R.color.color_3))
                .append(" ")
                .append(clickablePart)
                .build();
        // Sets the text itself and also returns it. buildEntranceHint's caller then sets the same
        // text again.
        binding.tvEntranceEffectHint.setText(builder);
        return builder;
    }

    private void initViewPager() {
        autoScrollTask = new AutoScrollTask(binding.mViewPager);
        // Code 403 leads with BACK, the head of the alt list, so the banners keep its own order.
        bannerAdapter = new InfiniteFragmentPagerAdapter(this, getSupportFragmentManager(), 403);
        // Only onPageSelected does any work. Each page change, including those made by
        // AutoScrollTask, restarts the 3000 ms delay, which keeps the scrolling cycle going.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Removing first keeps at most one pending task. The next scroll happens 3000 ms
                // after the latest onPageSelected call.
                binding.mViewPager.removeCallbacks(autoScrollTask);
                binding.mViewPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS); // 重启自动滚动
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        // The listener is attached before setAdapter and setCurrentItem(3), so the move to page 3
        // calls onPageSelected and schedules the first auto-scroll.
        binding.mViewPager.addOnPageChangeListener(pageChangeListener);
        // Keeps two pages on each side of the current one built.
        binding.mViewPager.setOffscreenPageLimit(2);
        binding.mViewPager.setAdapter(bannerAdapter);

        binding.mViewPager.setCurrentItem(3);  // 设置初始位置
    }


    private void launchPurchase() {
        // Buys the SKU currently selected in the adapter as an "inapp" product, tagged with the
        // entrance value. This needs coinAdapter, which is only guaranteed once loading is true.
        CoinManager.getInstance().startPurchase(CoinRechargeActivity.this, coinAdapter.getSelectedSku(), "inapp", entrance);
    }


    /**
     * Setting true also hides the loading indicator shown in initViews. Setting false leaves the
     * indicator unchanged.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) hideLoading();
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Static access to the task posted on the banner pager.
     */
    public static AutoScrollTask getAutoScrollTask(CoinRechargeActivity activity) {
        return activity.autoScrollTask;
    }

    //这里实现自定义AutoScrollTask 类继承自Runnable接口
    public static class AutoScrollTask implements Runnable {
        /**
         * Holds the pager weakly, so a queued task does not keep the pager in memory. Once the
         * pager is collected, run does nothing.
         */
        public WeakReference<ViewPager> pagerRef = null;

        public AutoScrollTask(ViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            if (pagerRef != null) {
                ViewPager pager = pagerRef.get();
                if (pager != null) {
                    int mCurrentItem = pager.getCurrentItem();
                    // Moves exactly one page forward with smooth scrolling and does not repost
                    // itself. The next run is scheduled by onPageSelected. For example, from item
                    // 3 it goes to 4, and the next move comes 3000 ms later.
                    pager.setCurrentItem(mCurrentItem + 1, true);
                }

            }

        }
    }

    /**
     * Static entry point to the private showEntranceHint, used by the item selection listener.
     */
    public static SpannableStringBuilder buildEntranceHint(CoinRechargeActivity activity, CoinProduct product) {

        return activity.showEntranceHint(product);
    }
}
