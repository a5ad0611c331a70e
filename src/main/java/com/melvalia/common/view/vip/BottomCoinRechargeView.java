/*
 * A slide-up bottom panel that lists coin products, shows the user's coin count and starts an
 * in-app purchase of the selected product. The constructor inflates the layout, registers on the
 * EventBus and either builds the list at once or asks ProductManager to load products. show()
 * registers for ProductManager callbacks, puts up a progress dialog with a three-second timeout
 * while the list is missing, and slides the panel to translationY 0. onLoadFinish builds the list,
 * which sets menuInit and clears the dialog, or reports an error and calls hide(), which slides
 * the panel down by its height. The shared flags menuInit, animating and shown control whether
 * purchase, show and hide go ahead, and EventBus events refresh adapter data and the coin text.
 */
package com.melvalia.common.view.vip;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.calteria.app.AnalyticsTracker;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.ProductManager;
import com.calteria.app.ClickableImageSpan;
import com.calteria.app.ClickableLinkMovementMethod;
import com.calteria.app.CoinAdapter;
import com.calteria.app.CoinListAdapter;
import com.calteria.app.CoinManager;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinProduct;
import com.calteria.app.CoinsUpdateEvent;
import com.calteria.app.DensityUtil;
import com.calteria.app.DialogUtils;
import androidx.core.content.res.ResourcesCompat;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.GridSpacingItemDecoration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.SaleCoinsEvent;
import com.calteria.app.AppConfig2;
import com.calteria.app.SpanFormatter;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.ToastUtils;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class BottomCoinRechargeView extends FrameLayout implements View.OnClickListener
        , Animator.AnimatorListener, ProductManager.Listener {

    /**
     * Set to true when show() starts the slide and to false when hide() starts it, not when the
     * slide ends.
     */
    public boolean shown = false;
    /**
     * True from the start of a show or hide slide until onAnimationEnd; while true, further show
     * and hide calls start no new slide.
     */
    public boolean animating = false;
    public ProgressDialog progressDialog;
    /**
     * Label from the last show() call; it is sent to analytics, picks the click event in onClick
     * and is passed to startPurchase.
     */
    public String source = "";

    public ImageView closeButton;
    public TextView hintView;
    public TextView myCoinsText;
    public TextView rechargeButton;
    public RecyclerView recyclerView;
    public RecyclerView recyclerViewB;
    public GridLayoutManager gridLayoutManager;
    public CoinAdapter mAdapter;
    public CoinListAdapter mAdapterB;
    /**
     * Fixed when the view is built. It picks which list and adapter are used: recyclerViewB with
     * CoinListAdapter, or the 3-column grid with CoinAdapter. The adapter for the other mode
     * is never created and stays null.
     */
    public final boolean effectMode = UserUtils.isMale();//特权模式
    /**
     * True only after setupCoinList has built an adapter, so a true value means the adapter for
     * the current mode exists.
     */
    public boolean menuInit = false;

    public BottomCoinRechargeView(@NonNull Context context) {
        this(context, null);
    }

    public BottomCoinRechargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Used both by the load timeout and by an empty product result; hide() does nothing if the
     * panel is not attached.
     */
    private void showNetworkError() {
        ToastUtils.show(AppContext.get()
                , AppContext.get().getString(R.string.text_network_error_or_google_error), Toast.LENGTH_SHORT);
        hide();
    }

    /**
     * Only reached from onClick after isMenuInitialized() returned true, so the adapter for the
     * current mode has been created.
     */
    private void purchase() {
        SkuDetails secondFinalProduct = effectMode ? mAdapterB.getSelectedSku() :
                mAdapter.getSelectedSku();
        // The cast requires the view to have been built with an Activity context.
        CoinManager.getInstance().startPurchase((Activity) getContext(), secondFinalProduct,
                BillingClient.SkuType.INAPP, source);
    }

    /**
     * Set on the first tap of the hint icon and never reset inside this class, so the icon opens
     * the effect dialog at most once per view.
     */
    public boolean hintClickable = false;//hint点进去的标识

    /**
     * Builds the adapter for the current mode from ProductManager's list; it may run more than
     * once, from the constructor and again from onLoadFinish.
     */
    private void setupCoinList() {
        ArrayList<CoinProduct> coinProductList =
                ProductManager.getInstance().getCoinProductList();
        // With no list the menu stays uninitialized, so the recharge button shows a network toast
        // and the load timeout will still fire.
        if (coinProductList == null)
            return;
        // Marks the menu ready before the adapters exist; this also closes the progress dialog.
        setHasInitMenu(true);
        recyclerView.setVisibility(effectMode ? GONE : VISIBLE);
        recyclerViewB.setVisibility(effectMode ? VISIBLE : GONE);
        if (effectMode) {
            mAdapterB = new CoinListAdapter(getContext(), coinProductList, true);
            // Selecting a product with an entrance effect shows the hint line and opens the effect
            // dialog; other products hide the hint.
            mAdapterB.setOnItemSelectedListener(new CoinListAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(CoinProduct secondFinalProduct) {
                    if (getContext() == null)
                        return;
                    boolean entranceEffectHint = secondFinalProduct.hasEntranceEffect();
                    hintView.setVisibility(entranceEffectHint ? VISIBLE : GONE);
                    if (entranceEffectHint) {
                        applyEntranceEffectHint(secondFinalProduct);
                        DialogUtils.showEffectJsonDialog(getContext()
                                , secondFinalProduct.getEffects()
                                , UserUtils.getCurrentUserUid()
                        );
                    }
                }
            });
            recyclerViewB.setAdapter(mAdapterB);
        } else {
            // Three-column grid, used only when effectMode is false.
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mAdapter = new CoinAdapter(getContext(), coinProductList, true);
            mAdapter.setOnItemSelectedListener(new CoinAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(CoinProduct secondFinalProduct) {
                    if (getContext() == null)
                        return;
                    boolean entranceEffectHint = secondFinalProduct.hasEntranceEffect();
                    hintView.setVisibility(entranceEffectHint ? VISIBLE : GONE);
                    if (entranceEffectHint) {
                        applyEntranceEffectHint(secondFinalProduct);
                        DialogUtils.showEffectJsonDialog(getContext()
                                , secondFinalProduct.getEffects()
                                , UserUtils.getCurrentUserUid()
                        );
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
            // The spacing decoration is added only once, so repeated setupCoinList calls do not
            // stack gaps between cells.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(//设置间距
                        new GridSpacingItemDecoration(10, 10));
            }
        }
    }

    /**
     * 进场特效说明
     */
    private void applyEntranceEffectHint(CoinProduct secondFinalProduct) {
        // The hint is the effect-duration sentence in color_3, a space, then the second sentence
        // in a mode-dependent color, followed by a question-mark icon.
        String spend = AppContext.get()
                .getString(R.string.entrance_effect_hint_1, secondFinalProduct.getEffectDuration() + "");
        String doubt = AppContext.get().getString(R.string.entrance_effect_hint_2);
        SpannableStringBuilder spannable =
                SpanFormatter.from(doubt).
                        foregroundColor(AppContext.get().getResources().getColor(effectMode ?
                                R.color.color_effect_warning_text : R.color.colorAccent)).build();
        //赋值
        SpannableStringBuilder result =
                SpanFormatter.from(spend).foregroundColor(AppContext.get().getResources().getColor(R.color.color_3))
                        .append(" ").append(spannable).build();
        //设置文字
        hintView.setText(result);
        //添加图标
        result.append("  ");
        // The drawable bounds are set to its intrinsic size because an image span draws within
        // those bounds.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.wallet_icon_doubt, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ClickableImageSpan imageSpan = new ClickableImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
        // The icon opens the same effect dialog as selecting the product, but only on its first
        // tap.
        imageSpan.setOnClickListener(view -> {
            if (!hintClickable) {
                hintClickable = true;
                DialogUtils.showEffectJsonDialog(getContext()
                        , secondFinalProduct.getEffects()
                        , UserUtils.getCurrentUserUid()
                );
            }
        });
        // Two spaces were appended; the span covers only the last one, so one plain space
        // separates the icon from the text.
        result.setSpan(imageSpan, result.length() - 1, result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hintView.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        hintView.setText(result);
    }

    /**
     * Coin product ids already known means the list can be built now; otherwise a product request
     * is started and the list is built later in onLoadFinish.
     */
    private void loadCoinList() {
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            setupCoinList();
        } else
            ProductManager.getInstance().requestProducts();
    }

    /**
     * The isRegistered check avoids a second EventBus registration, which would throw.
     */
    private void initViews() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Inflated without a parent and then added with addView at the end, after the lists and
        // click listeners are set up.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.video_chat_coin_recharge_layout, null
                , false);
        myCoinsText = contentView.findViewById(R.id.tv_my_coins);
        closeButton = contentView.findViewById(R.id.iv_close);
        rechargeButton = contentView.findViewById(R.id.tv_recharge);
        recyclerView = contentView.findViewById(R.id.rv_coin_note);
        recyclerViewB = contentView.findViewById(R.id.rv_coin_note_b);
        hintView = contentView.findViewById(R.id.tv_entrance_effect_hint);
        myCoinsText.setText(getContext().getString(R.string.text_user_coins_count,
                String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank())));
        //加载数据
        loadCoinList();
        closeButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        addView(contentView);
    }

    /**
     * Registers for ProductManager callbacks first, so a load finishing while the panel is up can
     * still build the list.
     */
    public void show(String source) {
        ProductManager.getInstance().addListener(this);
        // Progress with timeout appears only while the list has not been built yet.
        if (!isMenuInitialized())
            showProgressWithTimeout();
        this.source = source;
        AnalyticsTracker.onEventWithLabel(AppContext.get(), "coin_recharge_view", source);
        // 显示视图
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // 已经在显示或者隐藏中
        if (animating) {
            return;
        }
        // A call during a running slide returns above, so that slide finishes and shown keeps its
        // old value.
        animating = true;
        shown = true;
        // 执行过渡主题动画
        animate()
                .translationY(0)
                .setDuration(400L)
                .setListener(this)
                .start();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * The progress dialog is cancelled and the listener removed before the animating check, so
     * both happen even when no new slide starts.
     */
    public void hide() {
        if (!isAttachedToWindow()) {// 还没加到窗口中
            return;
        }
        //dismiss dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        ProductManager.getInstance().removeListener(this);
        // 已经在显示或者隐藏中
        if (animating) {
            return;
        }
        animating = true;
        shown = false;
        // The slide distance comes from the current height converted to dp and back with
        // DensityUtil, moving the panel down by about its own height.
        int pxToDp = DensityUtil.pxToDp(getContext(), getHeight());
        int dpToPx = DensityUtil.dpToPx(AppContext.get(), pxToDp);
        // 执行过渡主题动画
        animate()
                .translationY(dpToPx)
                .setDuration(400L)
                .setListener(this)
                .start();
    }

    /**
     * Creates the progress dialog once and reuses it on later calls.
     */
    public void showProgressWithTimeout() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.
                    createProgressDialog(getContext(), false, false, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Example: show() at 0 s with products arriving at 2 s sets menuInit, so this check at 3 s
        // returns; with no products by 3 s and the panel still attached, the dialog closes and the
        // panel hides with a toast.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isMenuInitialized())
                    return;//加载成功了直接返回
                if (!isAttachedToWindow())
                    return;
                dismissProgress();
                showNetworkError();
            }
        }, 3 * 1000);//三秒后追加超时
    }

    public boolean isPanelShown() {
        return shown;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clears the flag so the next show or hide can start a slide.
        animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Close hides the panel; recharge logs one of two source-specific events and then buys the
     * selected product if the list is ready.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            hide();
        } else if (id == R.id.tv_recharge) {
            //coin recharge 点击统计
            if (source.equals("entrance_coin_random_video_chat_coin_remain")) {
                AnalyticsTracker.onEvent(AppContext.get(), "random_click_gift_coin_remain_recharge");
            } else if (source.equals("entrance_coin_feature_video_chat_coin_remain")) {
                AnalyticsTracker.onEvent(AppContext.get(), "popular_click_gift_coin_remain_recharge");
            }
            // Without a built list there is no adapter to read a selection from, so the click ends
            // with a toast.
            if (!isMenuInitialized()) {
                ToastUtils.show(AppContext.get()
                        , AppContext.get().getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
                return;
            }
            purchase();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // The panel may be detached while shown, without hide() having run.
        ProductManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public boolean isMenuInitialized() {
        return menuInit;
    }

    /**
     * Refreshes the current mode's adapter from ProductManager, skipping detached panels, panels
     * whose adapter was never built, and empty or missing product lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(SaleCoinsEvent saleCoinsEvent) {
        if (!isAttachedToWindow())
            return;
        if (effectMode && mAdapterB == null)
            return;//适配器为null，直接返回
        if (!effectMode && mAdapter == null)
            return;//适配器为null，直接返回
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            ArrayList<CoinProduct> coinProductList =
                    ProductManager.getInstance().getCoinProductList();
            if (coinProductList == null)
                return;
            if (effectMode)
                mAdapterB.setData(coinProductList);
            else
                mAdapter.setData(coinProductList);
        }
    }

    /**
     * Passing true also dismisses the progress dialog; passing false leaves it as it is.
     */
    public void setHasInitMenu(boolean loadSuccessFlag) {
        menuInit = loadSuccessFlag;
        if (loadSuccessFlag) dismissProgress();
    }

    /**
     * 金币促销更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferEvent(TempOfferEvent tempOfferEvent) {
        // Replaces the current mode's adapter data with ProductManager's latest coin product list
        // when the panel is attached and its adapter exists.
        if (getContext() == null || !isAttachedToWindow())
            return;
        if (!effectMode && mAdapter == null)
            return;//适配器为null，直接返回
        if (effectMode && mAdapterB == null)
            return;//适配器为null，直接返回
        ArrayList<CoinProduct> products = ProductManager.getInstance().getCoinProductList();
        if (effectMode)
            mAdapterB.setData(products);
        else
            mAdapter.setData(products);
    }

    /**
     * Rewrites the coin count line with the same string and format used in initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent coinsUpdateEvent) {
        if (getContext() != null || myCoinsText != null
                && AppConfig2.getProfile() != null
                && AppConfig2.getProfile().getUserInfo() != null) {
            myCoinsText.setText(getContext().getString(R.string.text_user_coins_count,
                    String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank())));
        }
    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Ignored once the panel is detached; a non-empty id list builds the list and marks the menu
     * ready, an empty one shows the network toast and hides the panel.
     */
    @Override
    public void onLoadFinish() {
        if (getContext() == null || !isAttachedToWindow())
            return;
        if (!ProductManager.getInstance().getCoinProductIds().isEmpty()) {
            setupCoinList();
        } else
            showNetworkError();
    }
}
