/*
 * Shows the coin recharge screen: the user's coin count, the coin cost of each feature, a list of
 * coin products to pick from with price and promotion details, and a buy button. Products come
 * from ProductManager. If none are loaded yet, initViews requests them and shows loading until
 * onLoadFinish builds the list. Building the list marks the page as connected, which logs a page
 * view and unlocks the history and purchase buttons. EventBus subscriptions and the ProductManager
 * and CoinManager listeners, all registered in initViews, refresh the list or coin count and are
 * removed in onDestroy.
 */
package com.melvalia.common.vip.coin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.android.history.CoinHistoryActivity;
import com.melvalia.common.bindviews.activityviews.CoinRechargeBViews;
import com.calteria.app.AnalyticsEvents;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.ProductManager;
import com.calteria.app.BillingUtils;
import com.calteria.app.TimeUtils;
import com.calteria.app.ClickableImageSpan;
import com.calteria.app.ClickableLinkMovementMethod;
import com.calteria.app.CoinManager;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinProduct;
import com.calteria.app.CoinAdapter;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.ToastUtils;
import androidx.core.content.res.ResourcesCompat;
import com.calteria.app.SaleCoinsEvent;
import com.calteria.app.SpanFormatter;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.VideoChatView;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class CoinRechargeBActivity extends BaseActivity<CoinRechargeBViews> implements VideoChatView, ProductManager.Listener {

    public static final String ENTRANCE_KEY = "entrance";

    /**
     * Stays null until setupCoinList finds a non-null product list, so the event handlers check it
     * before use.
     */
    public CoinAdapter adapter;
    /**
     * Read from the launch intent in initViews, with a fixed fallback when missing or empty;
     * passed to the page-view event and to startPurchase.
     */
    public String entrance;
    public static final String LOG_TAG = "CoinReCharge";
    /**
     * Shared by the selection listener and the tip icon in showEffectHint, so the effect dialog
     * opens at most once per screen instance, whichever triggers it first.
     */
    public boolean entranceEffectShown = false;


    /**
     * In the shown code this only becomes true when setupCoinList builds the list; until then
     * history and purchase clicks show a network error toast.
     */
    public boolean netConnected = false;

    public static void start(Context context, String entrance) {
        Intent intent = new Intent(context, CoinRechargeBActivity.class);
        intent.putExtra(ENTRANCE_KEY, entrance);
        context.startActivity(intent);
    }

    /**
     * Each call with true logs one more page view, so every rebuild of the list counts again.
     */
    public void setNetConnected(boolean netConnected) {
        this.netConnected = netConnected;
        if (this.netConnected) {
            trackRewardPV();
        }
    }

    /**
     * Tracks one view of this recharge page, labelled with the entrance it was opened from.
     */
    private void trackRewardPV() {
        trackEventWithLabel(AnalyticsEvents.PurchaseEvents.coinRechargeView, entrance);
    }

    public boolean isNetConnected() {
        return netConnected;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void initViews() {
        // The isRegistered check keeps a second initViews call from registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ProductManager.getInstance().addListener(this);
        CoinManager.getInstance().addVipStateListener(this);

        if (getIntent() != null) {
            entrance = getIntent().getStringExtra(ENTRANCE_KEY);
        }

        if (TextUtils.isEmpty(entrance)) {
            entrance = "coin_entrance_coin_recharge";
        }
        binding.mTvTitle.setText(getString(R.string.text_gold_coins));
        // Formats the value from UserUtils.getCurrentUserRank as a plain integer in the device
        // locale; onVipStateChanged refreshes it the same way.
        binding.mTvCoins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));


        binding.mTvRewardCost.setText(String.format(getString(R.string.text_cost_coins), String.valueOf(UserUtils.getRandomVideoLimitCount())) + getString(R.string.text_unit_once));
        // The display duration is divided by 3600 before it fills the text, so 7200 shows as 2;
        // integer division drops any remainder, so 5400 also shows as 1.
        binding.mTvXTimesCost.setText(String.format(getString(R.string.text_cost_coins), String.valueOf(UserUtils.getFiveTimesDisplayCost())) + getString(R.string.text_5x_once, UserUtils.getFiveTimesDisplayDuration() / (60 * 60)));
        binding.mTvBeautyCost.setText(String.format(getString(R.string.text_cost_coins), String.valueOf(UserUtils.getVideoBeautyCost())) + getString(R.string.unit_forever));
        binding.mTvInstantChatCost.setText(String.format(getString(R.string.text_cost_coins), String.valueOf(UserUtils.getRandomVideoFreeCount())) + getString(R.string.text_unit_once));
        binding.mTvSuperLikeCost.setText(String.format(getString(R.string.text_cost_coins), String.valueOf(UserUtils.getRandomVideoTotalCount())) + getString(R.string.text_unit_once));

        // With no product ids yet, this asks for products and shows loading. onLoadFinish then
        // hides it and builds the list.
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            Logger2.log(LOG_TAG, "获取到了商品列表");
            setupCoinList();
        } else {
            Logger2.log(LOG_TAG, "商品列表为空, B_Activity");
            ProductManager.getInstance().requestProducts();
            showLoadingHelper();
        }
    }

    /**
     * A null product list leaves the screen as it is, with no adapter and netConnected still
     * false, so purchase and history stay blocked.
     */
    private void setupCoinList() {
        ArrayList<CoinProduct> list = ProductManager.getInstance().getCoinProductList();
        if (list == null) {
            return;
        }
        setNetConnected(true);
        adapter = new CoinAdapter(this, list, false);
        adapter.setOnItemSelectedListener(new CoinAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CoinProduct mgtProductItem) {
                if (isFinishing()) {
                    return;
                }
                // The hint row is shown only for products with an entrance effect and hidden again
                // when a product without one is picked.
                boolean showHint = mgtProductItem.hasEntranceEffect();
                binding.tvEntranceEffectHint.setVisibility(showHint ? View.VISIBLE : View.GONE);
                if (showHint) {
                    showEffectHint(mgtProductItem);
                    boolean noticed = entranceEffectShown;
                    if (!noticed) {
                        entranceEffectShown = true;
                        DialogUtils.showEffectJsonDialog(CoinRechargeBActivity.this, mgtProductItem.getEffects(), UserUtils.getCurrentUserUid());
                    }
                }
                updatePriceView(mgtProductItem);
            }
        });

        binding.mRvCoin.setAdapter(adapter);
        // Fills the price area for the adapter's initial selection, since the listener only fires
        // on later picks.
        updatePriceView(adapter.getSelectedItem());
    }

    @Override
    public void onLoadFinish() {
        // Loaded or failed, the loading shown in initViews ends here. Products can arrive after the
        // screen has closed, or still with no ids. Both cases skip the list.
        hideLoadingHelper();
        if (!isFinishing() && !isDestroyed() && !ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            setupCoinList();
        }
    }

    @Override
    public void onClick(View view) {
        // Proceeds only when TimeUtils.isFastClick returns true; otherwise the tap is ignored.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.back) {// 返回
            finish();
        } else if (viewId == R.id.history) {
            if (!isNetConnected()) {
                ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip), 0);
                return;
            }
            trackScreen("me_coin_history");
            // 充值流水记录
            startActivity(new Intent(this, CoinHistoryActivity.class));
        } else if (viewId == R.id.tv_purchase) {// 点击购买
            if (!isNetConnected()) {
                ToastUtils.show(AppContext.getContext(), AppContext.getContext().getString(R.string.net_error_tip), 0);
                return;
            }
            purchaseCoins();
        }
    }

    private void purchaseCoins() {
        // Buys the adapter's currently selected SKU as an "inapp" item and passes the entrance
        // along.
        CoinManager.getInstance().startPurchase(this, adapter.getSelectedSku(), "inapp", entrance);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_recharge_b;
    }

    @Override
    public CoinRechargeBViews createBinding(View root, View.OnClickListener listener) {
        return new CoinRechargeBViews(root, listener);
    }

    @Override
    public void onDestroy() {
        // All three registrations from initViews are undone before super.onDestroy, so no event or
        // listener callback reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        ProductManager.getInstance().removeListener(this);
        CoinManager.getInstance().removeVipStateListener(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(SaleCoinsEvent event) {
        if (isFinishing()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            return;
        }
        ArrayList<CoinProduct> list = ProductManager.getInstance().getCoinProductList();
        if (list == null) {
            return;
        }
        adapter.setData(list);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferEvent(TempOfferEvent event) {
        if (isFinishing()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        ArrayList<CoinProduct> list = ProductManager.getInstance().getCoinProductList();
        // Passes the product list to the adapter without a null check, then redraws the price area
        // for whatever is selected after the swap.
        adapter.setData(list);
        updatePriceView(adapter.getSelectedItem());
    }


    private void updatePriceView(CoinProduct mgtProductItem) {
        // The shown price applies the sale factor to the store price, and the struck-through price
        // below applies the origin factor to the same price.
        binding.mTvSettle.setText(BillingUtils.formatPrice(mgtProductItem.getSkuDetails().getPrice(), mgtProductItem.getSaleFactor()));
        // Promotion views appear only for a ratio above 1: 1.5 shows them, while exactly 1.0 hides
        // them.
        boolean hasPromtion = mgtProductItem.getPromotionRatio() > 1f;
        binding.mVDiv.setVisibility(hasPromtion ? View.VISIBLE : View.GONE);
        binding.mIvCoin.setVisibility(hasPromtion ? View.VISIBLE : View.GONE);
        binding.mTvPriceOrigin.setVisibility(hasPromtion ? View.VISIBLE : View.GONE);
        binding.mTvCoinsGain.setVisibility(hasPromtion ? View.VISIBLE : View.GONE);

        SpannableStringBuilder spannableString = SpanFormatter.from(BillingUtils.formatPrice(mgtProductItem.getSkuDetails().getPrice(), mgtProductItem.getOriginFactor())).strikethrough().build();
        binding.mTvPriceOrigin.setText(spannableString);
        binding.mTvCoinsGain.setText((mgtProductItem.getCoins()) + "");
    }

    private void showEffectHint(CoinProduct mgtProductItem) {
        // The first part carries the effect duration and is drawn in the normal text color; the
        // second part uses the warning color, and one space joins them.
        String hint1 = AppContext.getContext().getString(R.string.entrance_effect_hint_1, mgtProductItem.getEffectDuration() + "");
        String hint2 = AppContext.getContext().getString(R.string.entrance_effect_hint_2);
        SpannableStringBuilder h2 = SpanFormatter.from(hint2)
                .foregroundColor(AppContext.getContext().getResources().getColor(R.color.color_effect_warning_text))
                .build();

        SpannableStringBuilder contain = SpanFormatter.from(hint1)
                .foregroundColor(AppContext.getContext().getResources().getColor(R.color.color_3))
                .append(" ")
                .append(h2)
                .build();

        binding.tvEntranceEffectHint.setText(contain);
        // append changes contain itself, so clickableText is the same builder, now ending in two
        // spaces.
        SpannableStringBuilder clickableText = contain.append("  ");
        Drawable tipDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wallet_icon_doubt, null);

        tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(), tipDrawable.getIntrinsicHeight());
        ClickableImageSpan span = new ClickableImageSpan(tipDrawable, 2);
        span.setOnClickListener(view -> {
            boolean noticed = entranceEffectShown;
            if (!noticed) {
                entranceEffectShown = true;
                DialogUtils.showEffectJsonDialog(this, mgtProductItem.getEffects(), UserUtils.getCurrentUserUid());
            }
        });

        // The image span covers only the last character, the second added space, so for a
        // 40-character text it spans 39 to 40 and the icon takes that space's place.
        clickableText.setSpan(span, clickableText.length() - 1, clickableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without this movement method, taps on the text never reach the image span's click
        // listener.
        binding.tvEntranceEffectHint.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        binding.tvEntranceEffectHint.setText(clickableText);
    }


    @Override
    public void onVipStateChanged(int status, String msg, int totalCoins) {
        // Only status 0 logs the recharge-success event, labelled with totalCoins, and refreshes
        // the coin count; any other status is ignored.
        if (status == 0) {
            trackEventWithLabel("me_my_wallet_recharge_success", totalCoins + "");
            binding.mTvCoins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
        }
    }
}
