/*
 * A bottom purchase panel with three tabs for coins, a video-chat subscription and chat time, each
 * backed by its own product list and adapter. Product lists come from ProductManager:
 * bindMenuAdapters builds the adapters once all three lists exist, and until then showView shows a
 * loading dialog with a 3-second timeout. showView sets the entrance key, picks the tab and slides
 * the panel up with translationY. hideView slides it down by its own height. Both animations share
 * the animating flag, which onAnimationEnd clears before it reports the new shown state to the
 * listener. EventBus events refresh the coin list or the remaining chat-time text while the view
 * is attached.
 */
package com.melvalia.common.view.vip;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.ChatTimeAdapter;
import com.calteria.app.ChatTimeProduct;
import com.calteria.app.ChatTimeUpdateEvent;
import com.calteria.app.CoinAdapter;
import com.calteria.app.UserUtils;
import com.calteria.app.CoinProduct;
import com.calteria.app.DensityUtils;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.MenuAdapter;
import com.calteria.app.Logger2;
import com.calteria.app.MarketingActivityManager;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.ProductManager;
import com.calteria.app.GridSpacingItemDecoration;
import com.calteria.app.SpanFormatter;
import com.calteria.app.CoinManager;
import com.calteria.app.SkuItem;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.TempOfferEvent;
import com.calteria.app.ToastUtils;
import com.calteria.app.ToggleFlag;
import com.calteria.app.VipAdapter;
import com.calteria.app.ViewType;
import com.calteria.app.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 支持显示金币，视频会员，时长三种品类
 */

public class BottomCoinVipView extends FrameLayout implements View.OnClickListener
        , ProductManager.Listener, Animator.AnimatorListener {

    /**
     * The tab indexes are compared with currentTab; setTab and onClick branch on them, and any
     * value that is not tabCoins or tabVip is treated as the chat-time tab.
     */
    public final int tabCoins = 0;
    public final int tabVip = 1;
    public final int tabChatTime = 2;

    // 视频会员类型
    public final int typeVip = 300;
    // 购买视频聊天时长组类型
    public final int typeChatTime = 301;

    /**
     * Starts as tabCoins, so a recharge click before any setTab call buys from the coin list.
     */
    public int currentTab = 0;
    public TextView chatTimeText, vipText, coinText;
    public ChatTimeAdapter chatTimeAdapter;
    public LinearLayout coinsLayout, vipLayout, chatTimeLayout;
    public ImageView coinIcon, vipIcon, chatTimeIcon, valentineIcon;
    public GridLayoutManager coinLayoutManager;
    public GridLayoutManager vipLayoutManager;
    public CoinAdapter coinAdapter;
    public VipAdapter vipAdapter;

    public MenuAdapter menuAdapter;
    public TextView rechargeButton;
    public TextView costText, costVipText, titleText;
    /**
     * Entrance key passed to showView; it chooses the analytics event in launchPurchase and the
     * chat-time title in updateChatTimeHint.
     */
    public String entranceKey = "";

    /**
     * Created on first use by showLoadingWithTimeout and reused after that; it is cancelled by
     * dismissLoading, by hideView and once the menu is bound.
     */
    public ProgressDialog loadingDialog;

    /**
     * Holds the SKU most recently handed to CoinManager; it is overwritten on every recharge
     * click.
     */
    public SkuDetails selectedSku;

    public RecyclerView vipNoteRecycler, chatTimeRecycler, coinNoteRecycler, coinNoteBRecycler;

    public TextView entranceEffectHint;
    public Space coinsSpace;

    /**
     * True from the start of a show animation and false from the start of a hide animation;
     * isShowing returns it and onAnimationEnd reports it.
     */
    public boolean shown = false;
    /**
     * Guards against starting a second slide animation while one is running; only onAnimationEnd
     * resets it.
     */
    public boolean animating = false;
    // 是否展示B类型的金币样式
    public final boolean useAlternateLayout = UserUtils.isMale();

    /**
     * Set only through setHasInitMenu from bindMenuAdapters. While it is false, recharge clicks
     * show a network error and showView shows the loading dialog.
     */
    public boolean hasInitMenu = false;
    /**
     * Promo flags captured at bind time; launchPurchase passes them to CoinManager, and showView
     * compares them with fresh values to decide whether to rebind.
     */
    public boolean coinPromoEnabled = false;
    public boolean chatTimePromoEnabled = false;

    public BottomCoinVipView(@NonNull final Context context) {
        this(context, null);
    }

    /**
     * Field initializers, including useAlternateLayout, run before initViews, so the coin layout
     * variant is already fixed when the menu may be bound during construction.
     */
    public BottomCoinVipView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds "hint part 1 (effect duration) + space + hint part 2", coloured color_3 and accent
     * respectively, writes it into entranceEffectHint and also returns it.
     */
    private SpannableStringBuilder showEffectHint(final CoinProduct product) {
        String p1 = AppContext.get().getString(R.string.entrance_effect_hint_1,
                product.getEffectDuration() + "");
        SpannableStringBuilder p2 = SpanFormatter
                .from(AppContext.get().getString(R.string.entrance_effect_hint_2))
                .foregroundColor(AppContext.get().getResources().getColor(R.color.colorAccent))
                .build();

        SpannableStringBuilder builder = SpanFormatter
                .from(p1)
                .foregroundColor(AppContext.get().getResources().getColor(R.color.color_3))
                .append(" ")
                .append(p2)
                .build();
        entranceEffectHint.setText(builder);
        return builder;
    }

    /**
     * Matches one of six fixed entrance keys; launchPurchase uses it to send the party recharge
     * event for the coin or chat-time tab.
     */
    public static boolean isCoinPartyEntrance(String entrance) {
        return "entrance_coin_party_invite_online".equals(entrance)
                || "entrance_coin_party_accept_invite_online".equals(entrance)
                || "entrance_coin_party_cost_tip".equals(entrance)
                || "entrance_coin_party_chat_time".equals(entrance)
                || "entrance_coin_party_gift".equals(entrance)
                || "entrance_coin_party_remain".equals(entrance);
    }

    public boolean isShowing() {
        return shown;
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowOrHideChangeListener(OnShowOrHideListener listener) {
        this.showOrHideListener = listener;
    }

    /**
     * Optional; onAnimationEnd calls it after each finished show or hide animation with the
     * current shown value.
     */
    public OnShowOrHideListener showOrHideListener;

    public interface OnShowOrHideListener {
        void onShowChanged(boolean shown);
    }

    /**
     * Registers on EventBus if needed, finds every child view, tries to bind the product menus,
     * wires the four click targets, shows the coin-tab prices and only then adds the inflated tree
     * to this frame.
     */
    private void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout_ attributes are not applied; addView
        // at the end attaches it to this FrameLayout.
        View root = from.inflate(R.layout.video_chat_coin_vip_layout, null, false);
        coinsLayout = root.findViewById(R.id.ll_coins);
        coinIcon = root.findViewById(R.id.iv_coin);
        coinText = root.findViewById(R.id.tv_coin);
        vipLayout = root.findViewById(R.id.ll_vip);
        vipIcon = root.findViewById(R.id.iv_vip);
        vipText = root.findViewById(R.id.tv_vip);
        chatTimeLayout = root.findViewById(R.id.ll_chat_time);
        chatTimeIcon = root.findViewById(R.id.iv_chat_time);
        chatTimeText = root.findViewById(R.id.tv_chat_time);

        titleText = root.findViewById(R.id.tv_title);
        costText = root.findViewById(R.id.coins_cost);
        costVipText = root.findViewById(R.id.coins_cost_vip);
        rechargeButton = root.findViewById(R.id.tv_recharge);

        // vip adapter
        vipNoteRecycler = root.findViewById(R.id.rv_vip_note);

        // coin adapter
        coinNoteRecycler = root.findViewById(R.id.rv_coin_note);
        coinNoteBRecycler = root.findViewById(R.id.rv_coin_note_b);

        // chat time adapter
        chatTimeRecycler = root.findViewById(R.id.rv_chat_time);

        entranceEffectHint = root.findViewById(R.id.tv_entrance_effect_hint);
        valentineIcon = root.findViewById(R.id.iv_valentine);
        coinsSpace = root.findViewById(R.id.space_coins);

        // Product lists may already be cached; if not, this only asks ProductManager to load them,
        // and the result reaches this view through onLoadFinish once showView has added it as a
        // listener.
        loadMenuIfReady();

        rechargeButton.setOnClickListener(this);
        coinsLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        chatTimeLayout.setOnClickListener(this);
        // Fills the title and cost lines for the default coins tab, since currentTab starts at
        // tabCoins.
        showDefaultPrices();
        addView(root);
    }

    @Override
    public void onAttachedToWindow() {
        // Registration repeats here because onDetachedFromWindow unregisters, so a view that is
        // detached and attached again would otherwise stop receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_coins) {
            setTab(tabCoins);
        } else if (id == R.id.ll_vip) {
            setTab(tabVip);
        } else if (id == R.id.ll_chat_time) {
            setTab(tabChatTime);
        } else if (id == R.id.tv_recharge) {
            // The adapters are created only by bindMenuAdapters; without them there is no selected
            // SKU to buy.
            if (!isMenuInitialized()) {
                ToastUtils.show(AppContext.get(), AppContext.get()
                        .getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
                return;
            }
            // The VIP tab buys a subscription (type 0); the coins and chat-time tabs buy one-time
            // products (type 1).
            if (currentTab == tabVip) {
                launchPurchase(0);
            } else {
                launchPurchase(1);
            }
        }
    }

    /**
     * 获取订阅实体
     */
    private void launchPurchase(int type) {
        // 按入口上报点击充值按钮
        if ("entrance_coin_random_video_chat_coin_remain".equals(entranceKey)) {
            // Analytics depend only on entranceKey and the current tab; the purchase below runs
            // whatever event was sent.
            AnalyticsHelper.onEvent(AppContext.get(), "random_click_gift_coin_remain_recharge");
        } else if ("entrance_coin_feature_video_chat_coin_remain".equals(entranceKey)) {
            AnalyticsHelper.onEvent(AppContext.get(), "popular_click_gift_coin_remain_recharge");
        } else if (isCoinPartyEntrance(entranceKey)) {
            if (currentTab == tabCoins) {
                AnalyticsHelper.onEvent(AppContext.get(), "party_gift_recharge_coin_click");
            } else if (tabChatTime == currentTab) {
                AnalyticsHelper.onEvent(AppContext.get(), "party_gift_recharge_chat_time_click");
            }
        }

        // For type 1 the SKU comes from the adapter that is currently shown: vipAdapter holds coin
        // products when useAlternateLayout is true, coinAdapter otherwise, and chatTimeAdapter
        // serves the chat-time tab.
        if (type == 1) {
            if (currentTab == tabCoins) {
                // coins tab
                if (useAlternateLayout) {
                    selectedSku = vipAdapter.getSelectedSku();
                } else {
                    selectedSku = coinAdapter.getSelectedSku();
                }
            } else {
                selectedSku = chatTimeAdapter.getSelectedSku();
            }
            // The promo flag is the one captured in bindMenuAdapters for that tab, not a fresh
            // lookup.
            boolean isPromo = false;
            if (currentTab == tabCoins) {
                isPromo = coinPromoEnabled;
            } else if (tabChatTime == currentTab) {
                isPromo = chatTimePromoEnabled;
            }
            // Casts the context to Activity, so the view must be created with an Activity context
            // to purchase.
            CoinManager.getInstance()
                    .launchPurchase((Activity) getContext(), selectedSku,
                            "inapp", entranceKey, isPromo);

        } else {
            // Subscriptions always come from menuAdapter and go through startPurchase with "subs"
            // instead of launchPurchase with "inapp".
            selectedSku = menuAdapter.getSelectedSku();
            CoinManager.getInstance()
                    .startPurchase((Activity) getContext(), selectedSku,
                            "subs", entranceKey);
        }
    }

    /**
     * 设置切换界面
     */
    private void setTab(int tab) {

        // Exactly one of these flags is true for tabCoins, tabVip or tabChatTime; any other value
        // leaves all three false and falls through to the chat-time text branch at the end.
        boolean chooseCoinsLayout = tab == tabCoins;
        boolean chooseVipLayout = tab == tabVip;
        boolean chooseChatTime = tab == tabChatTime;

        currentTab = tab;

        // Unselected tabs are dimmed only slightly (0.95 alpha), while the grey icons and 30% text
        // colour below carry most of the contrast.
        coinsLayout.setAlpha(chooseCoinsLayout ? 1.0f : 0.95f);
        vipLayout.setAlpha(chooseVipLayout ? 1.0f : 0.95f);
        chatTimeLayout.setAlpha(chooseChatTime ? 1.0f : 0.95f);

        coinIcon.setImageResource(chooseCoinsLayout ?
                R.drawable.icon_coin_light : R.drawable.icon_coin_grey);
        vipIcon.setImageResource(chooseVipLayout ?
                R.drawable.icon_vip_light : R.drawable.icon_vip_grey);
        chatTimeIcon.setImageResource(chooseChatTime ?
                R.drawable.icon_duration_light :
                R.drawable.icon_duration_grey);

        coinText.setTextColor(AppContext.get().getResources().getColor(
                chooseCoinsLayout ? R.color.color_3 : R.color.color_3_30));
        vipText.setTextColor(AppContext.get().getResources().getColor(
                chooseVipLayout ? R.color.color_3 : R.color.color_3_30));
        chatTimeText.setTextColor(AppContext.get().getResources().getColor(
                chooseChatTime ? R.color.color_3 : R.color.color_3_30));

        vipNoteRecycler.setVisibility(chooseVipLayout ? VISIBLE : GONE);
        chatTimeRecycler.setVisibility(chooseChatTime ? VISIBLE : GONE);
        // Only the coin recycler of the active layout variant is toggled; the other variant stays
        // hidden as set in bindMenuAdapters.
        if (useAlternateLayout) {
            if (vipAdapter != null) {
                vipAdapter.resetSelection();
            }
            coinNoteBRecycler.setVisibility(chooseCoinsLayout ? VISIBLE : GONE);
        } else {
            if (coinAdapter != null) {
                coinAdapter.resetSelection();
            }
            coinNoteRecycler.setVisibility(chooseCoinsLayout ? VISIBLE : GONE);
        }
        // Every adapter's selection is reset on each tab switch, so a recharge always uses the
        // adapter's fresh selection; the null checks cover switches before the menu is bound.
        if (menuAdapter != null) {
            menuAdapter.resetSelection();
        }

        if (chatTimeAdapter != null) {
            chatTimeAdapter.resetSelection();
        }

        // Resets the button to the accent background; showDefaultPrices may then replace it with
        // the valentine background for the coins tab.
        rechargeButton.setBackgroundResource(R.drawable.shape_bg_accent);
        // Each branch rewrites the title and both cost lines, so nothing from the previous tab
        // remains.
        if (chooseCoinsLayout) {
            // coins tab
            showDefaultPrices();
        } else if (chooseVipLayout) {
            // video chat tab
            showRandomChatPrices();
        } else {
            // chat time tab
            updateChatTimeHint();
        }
    }


    /**
     * Binding needs all three id lists; if any one is empty, a reload is requested and binding
     * waits for onLoadFinish.
     */
    private void loadMenuIfReady() {
        List<String> coinProductIds = ProductManager.getInstance().getCoinProductIds();
        List<String> menuProductIds = ProductManager.getInstance().getSortedSubscriptionIds();
        List<String> chatTimeIds = ProductManager.getInstance().getChatTimeProductIds();
        // For example, with coins and subscriptions loaded but no chat-time ids, this requests
        // products again instead of binding two of the three lists.
        if (menuProductIds.isEmpty() || coinProductIds.isEmpty() || chatTimeIds.isEmpty()) {
            ProductManager.getInstance().requestProducts();
        } else {
            bindMenuAdapters();
        }
    }

    /**
     * 更新默认金币价格和VIP价格
     */
    private void showDefaultPrices() {
        // Activity value 1 turns on the valentine icon and button background; any other value uses
        // the standard look.
        int activityValue = MarketingActivityManager.getInstance().getActivityValue();
        //是否是情人节活动
        boolean isValentineActivity = activityValue == 1;
        valentineIcon.setVisibility(isValentineActivity ? VISIBLE : GONE);
        rechargeButton.setBackgroundResource(isValentineActivity ?
                R.drawable.shape_btn_bg_valentine : R.drawable.shape_bg_accent);

        setTitle(AppContext.get().getString(R.string.text_remaining));
        // The main cost line shows the regular match cost (false), and the secondary line shows
        // the VIP cost (true) in accent colour.
        setCost(AppContext.get().getString(R.string.text_coins_once,
                UserUtils.getRandomMatchCost(false) + ""));
        setCostVip(SpanFormatter.from(
                AppContext.get().getString(R.string.text_vip_coins_once,
                        UserUtils.getRandomMatchCost(true)))
                .foregroundColor(AppContext.get().getResources().getColor(R.color.colorAccent))
                .build());
    }

    /**
     * 更新随机视频聊天价格
     */
    private void showRandomChatPrices() {
        // The VIP tab reverses the coins tab: the main line shows the VIP cost, and the regular
        // cost appears struck through in 50% grey as the price being saved.
        setTitle(AppContext.get().getString(R.string.random_video_chat_title));
        setCost(AppContext.get().getString(R.string.text_coins_once,
                UserUtils.getRandomMatchCost(true) + ""));
        setCostVip(SpanFormatter
                .from(AppContext.get().getString(R.string.text_coins_once,
                        UserUtils.getRandomMatchCost(false) + ""))
                .foregroundColor(AppContext.get().getResources().getColor(R.color.color_3_50))
                .strikethrough()
                .build());
    }

    /**
     * 更新连麦时长的标题和剩余时长
     */
    private void updateChatTimeHint() {
        // The title depends on entranceKey, which is why showView assigns the key before calling
        // setTab.
        if ("entrance_coin_party_chat_time".equals(entranceKey)) {//剩余可聊天时长
            setTitle(AppContext.get().getString(R.string.text_remaining));
        } else if ("entrance_coin_party_cost_tip".equals(entranceKey)) {//本次视频聊天即将结束组合
            setTitle(AppContext.get().getString(R.string.time_is_running_out));
        } else {//超时组合
            setTitle(AppContext.get().getString(R.string.recharge_before_applying));
        }

        // getCardProgress is divided by 60 with integer division, so 150 becomes "2 min" and
        // anything under 60 becomes 0.
        setCost(AppContext.get().getString(R.string.d_min,
                UserUtils.getCardProgress() / 60));
        // Null hides the secondary cost line, because the chat-time tab has only one value.
        setCostVip(null);
    }

    /**
     * Builds all three adapters from ProductManager's current lists; it can run again from
     * showView or onLoadFinish, and each run replaces the adapters and their selections.
     */
    private void bindMenuAdapters() {
        ArrayList<SkuItem> menuItems =
                ProductManager.getInstance().getSubscriptionProductList();
        ArrayList<CoinProduct> coinItems = ProductManager.getInstance().getCoinProductList();
        ArrayList<ChatTimeProduct> chatTimeProducts =
                ProductManager.getInstance().getChatTimeProductList();
        // Any missing list aborts before hasInitMenu is set, so the menu stays uninitialized and
        // the loading timeout can still report a network error.
        if (menuItems == null || coinItems == null || chatTimeProducts == null) {
            return;
        }

        // The promo state is captured at bind time; showView later compares fresh values with
        // these to decide whether to rebind.
        chatTimePromoEnabled = MarketingActivityManager.getInstance().isLinkRechargeInActivity();
        coinPromoEnabled = MarketingActivityManager.getInstance().isCoinInActivity();

        // Marks the menu ready and dismisses the loading dialog before the adapters are built.
        setHasInitMenu(true);

        // Subscriptions are laid out in a three-column grid.
        vipLayoutManager = new GridLayoutManager(getContext(), 3);
        menuAdapter = new MenuAdapter(getContext(), menuItems);
        vipNoteRecycler.setLayoutManager(vipLayoutManager);
        vipNoteRecycler.setAdapter(menuAdapter);

        // Only one coin recycler is visible, chosen by the gender-based layout variant fixed when
        // the view was constructed.
        coinNoteRecycler.setVisibility(useAlternateLayout ? GONE : VISIBLE);
        coinNoteBRecycler.setVisibility(useAlternateLayout ?  VISIBLE: GONE);

        if (useAlternateLayout) {
            // In the alternate variant, coin products are shown through VipAdapter in
            // coinNoteBRecycler.
            vipAdapter = new VipAdapter(getContext(), coinItems, true);
            vipAdapter.setOnItemSelectedListener(new VipAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(CoinProduct product) {
                    if (getContext() == null) {
                        return;
                    }
                    // Selecting a product that has an entrance effect shows the effect hint and a
                    // preview dialog; any other product hides the hint.
                    final boolean isSuccess = product.hasEntranceEffect();
                    entranceEffectHint.setVisibility(isSuccess ? VISIBLE : GONE);
                    if (isSuccess) {
                        showEffectHint(product);
                        DialogUtils.showEffectJsonDialog(getContext(),
                                product.getEffects(), UserUtils.getCurrentUserUid());
                    }
                }
            });
            coinNoteBRecycler.setAdapter(vipAdapter);
        } else {
            // The standard variant uses CoinAdapter in a three-column grid on coinNoteRecycler.
            coinLayoutManager = new GridLayoutManager(getContext(), 3);
            coinAdapter = new CoinAdapter(getContext(), coinItems, true);
            coinAdapter.setOnItemSelectedListener(new CoinAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(CoinProduct product) {
                    if (getContext() == null) {
                        return;
                    }
                    final boolean isSuccess = product.hasEntranceEffect();
                    entranceEffectHint.setVisibility(isSuccess ? VISIBLE : GONE);
                    if (isSuccess) {
                        showEffectHint(product);
                        DialogUtils.showEffectJsonDialog(getContext(),
                                product.getEffects(), UserUtils.getCurrentUserUid());
                    }
                }
            });
            coinNoteRecycler.setLayoutManager(coinLayoutManager);
            coinNoteRecycler.setAdapter(coinAdapter);

            // Rebinding reuses the same RecyclerView, so the spacing decoration is added only on
            // the first bind to keep gaps from stacking.
            if (coinNoteRecycler.getItemDecorationCount() == 0) {
                coinNoteRecycler.addItemDecoration(new GridSpacingItemDecoration(10, 10));
            }
        }


        // Chat-time items need no extra reaction to selection; the chosen SKU is read from the
        // adapter at recharge time.
        chatTimeAdapter = new ChatTimeAdapter(getContext(), chatTimeProducts, true);
        chatTimeAdapter.setOnItemSelectedListener(new ChatTimeAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ChatTimeProduct product) {
                if (getContext() == null) {
                    return;
                }
            }
        });
        chatTimeRecycler.setAdapter(chatTimeAdapter);

    }

    public void setType(int type) {

        // Only typeChatTime and typeVip change anything; other values leave both layouts as they
        // were. The chat-time branch points chatTimeLayout's top at coinsSpace's bottom, and the
        // vip branch does not change it back.
        if (type == typeChatTime) {
            chatTimeLayout.setVisibility(VISIBLE);
            vipLayout.setVisibility(GONE);
            // The cast requires chatTimeLayout's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatTimeLayout.getLayoutParams();
            layoutParams.topToBottom = coinsSpace.getId();
            chatTimeLayout.setLayoutParams(layoutParams);
        } else if (type == typeVip) {
            // vip
            vipLayout.setVisibility(VISIBLE);
            chatTimeLayout.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setCost(String cost) {
        costText.setText(cost);
    }

    public void setCostVip(CharSequence cost) {
        // A null cost hides the secondary line; any other value shows it.
        costVipText.setVisibility(cost == null ? GONE : VISIBLE);
        costVipText.setText(cost);
    }

    /**
     * 隐藏层
     */
    public void hideView(boolean needAnim) {

        // A detached view is left alone: the loading dialog, the listener and the position are not
        // touched.
        if (!isAttachedToWindow())
            return;

        // 隐藏时，如果正在请求谷歌产品，把进度条取消
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // Product updates stop reaching this view until the next showView adds it again.
        ProductManager.getInstance().removeListener(this);

        // The listener is removed and the dialog cancelled even when a running animation makes
        // this call return early without changing shown.
        if (animating) {
            return;
        }
        animating = true;
        shown = false;
        // 隐藏时动画
        int offset = DensityUtils.pxToDp(getContext(), getHeight());
        // The height is converted from px to dp and back, so the slide distance is roughly the
        // panel's own height, which moves it below its resting place.
        int translationY = DensityUtils.dpToPx(AppContext.get(), offset);
        // With needAnim false the duration is 0, but the end callback still runs, so animating is
        // reset and the listener is notified.
        animate().translationY(translationY)
                .setDuration(needAnim ? 400 : 0)
                .setListener(this)
                .start();
    }

    /**
     * Type 3 opens the chat-time tab; any other type shows the VIP tab button and opens the coins
     * tab.
     */
    public void showView(@ViewType int type, String from) {
        ProductManager.getInstance().addListener(this);

        // On first display the product lists may still be loading, so a dialog is shown until
        // bindMenuAdapters dismisses it or 3 seconds pass.
        if (!isMenuInitialized()) {
            // 第一次 显示视图 ,请求谷歌产品，弹出进度条
            showLoadingWithTimeout();
        } else {
            //每次进来判断一下，活动有没有有变化，有变化的话刷新充值套餐UI
            boolean tempChatTimeMemeberPromo = MarketingActivityManager.getInstance().isLinkRechargeInActivity();
            // If a promo state has changed since the last bind, the menus are rebuilt so the
            // prices reflect the promotion.
            boolean tempCoinMemeberPromo = MarketingActivityManager.getInstance().isCoinInActivity();
            Logger2.log("MarketingActivityUtils", "刷新购买套餐, reason: 连麦时长更新: " + (tempChatTimeMemeberPromo != chatTimePromoEnabled) + ", 金币更新: " + (tempCoinMemeberPromo != coinPromoEnabled));
            if (tempChatTimeMemeberPromo != chatTimePromoEnabled || tempCoinMemeberPromo != coinPromoEnabled){
                loadMenuIfReady();
            }
        }
        // 标题依赖入口，需在切换标签前设置
        entranceKey = from;
        // setType only swaps which of the VIP and chat-time tab buttons is visible; setTab then
        // selects the content.
        setType(type == 3 ? typeChatTime : typeVip);

        if (type == 3) {
            // 时长
            setTab(tabChatTime);
        } else {
//             vip
            setTab(tabCoins);
        }

        AnalyticsHelper.onEventWithLabel(AppContext.get(), "coin_vip_recharge_view", from);
        // Makes the panel visible before the slide-up, since setVisible or other code may have set
        // it to GONE.
        if (getVisibility() == GONE) {
            // 有时，这里的root被设置为GONE，这里设置为 VISIBLE
            setVisibility(VISIBLE);
        }
        // While an earlier animation is running, the tab content has already been updated, but no
        // new slide starts and shown keeps its value.
        if (animating) {
            return;
        }
        animating = true;
        // shown is set before the animation, so isShowing reports true while the panel is still
        // sliding up.
        shown = true;
        // 显示时动画
        animate().translationY(0)
                .setDuration(400)
                .setListener(this)
                .start();
    }

    /**
     * Used when products cannot be loaded: shows a network error and slides the panel away.
     */
    private void showNetworkErrorAndHide() {
        // 产品加载不到，显示网络异常，并隐藏详情
        ToastUtils.show(AppContext.get(),
                AppContext.get().getString(R.string.text_network_error_or_google_error),
                Toast.LENGTH_SHORT);
        hideView(true);
    }

    /**
     * 显示loading，并且3000ms后隐藏
     */
    public void showLoadingWithTimeout() {
        // The dialog comes from DialogUtils with both boolean options false, is reused across
        // calls and is shown only if it is not already visible.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressDialog(getContext(), false, false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 3秒后再次判断是否初始化成功，没有初始化的话，关闭loadding，并提示网络错误，关闭购买套餐详情
        AppContext.postDelayed(() -> {
            // Once the menu is bound, the timeout does nothing; a bind that happened in time has
            // already dismissed the dialog.
            if (isMenuInitialized()) {
                return;
            }
            // A view detached within the 3 seconds shows no toast and does not hide itself.
            if (!isAttachedToWindow()) {
                return;
            }
            dismissLoading();

            // 产品加载不到
            showNetworkErrorAndHide();

        }, 3000L);
    }

    /**
     * 关闭loading
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Reports whether bindMenuAdapters has completed; recharge clicks and showView both check it.
     */
    public boolean isMenuInitialized() {
        return hasInitMenu;
    }


    /**
     * Passing true also dismisses the loading dialog; false only clears the flag.
     */
    public void setHasInitMenu(boolean hasInitMenu) {
        this.hasInitMenu = hasInitMenu;
        if (hasInitMenu) {
            // 初始化完成，关闭loading
            dismissLoading();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Both the show and hide animations end here, so the listener receives true after a show and
     * false after a hide.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
        // 显示或隐藏动画完成，回调监听
        if (showOrHideListener != null) {
            showOrHideListener.onShowChanged(isShowing());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the registrations in initViews and onAttachedToWindow; events that arrive
        // while the view is detached are not received.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * 谷歌产品数据初始化完成
     */
    @Override
    public void onLoadFinish() {
        // Results are ignored for a view that is no longer attached; showView binds later through
        // loadMenuIfReady if needed.
        if (getContext() == null) {
            return;
        }
        if (!isAttachedToWindow()) {
            return;
        }
        // All three id lists must be non-empty, the same rule loadMenuIfReady uses; otherwise the
        // panel shows an error and hides.
        if (ProductManager.getInstance().getSortedSubscriptionIds().isEmpty()
                || ProductManager.getInstance().getCoinProductIds().isEmpty()
                || ProductManager.getInstance().getChatTimeProductIds().isEmpty()) {

            // 拿不到数据，关闭loading，提示网络异常，并隐藏详情
            showNetworkErrorAndHide();

            return;
        }
        //设置空要注意，没初始化不能走这个方法
        bindMenuAdapters();

    }

    @Override
    public void onLoadStart() {

    }

    /**
     * 限量产品数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag userGenderEvent) {
        // Refreshes only the visible coin adapter's data and leaves the subscription and chat-time
        // lists unchanged; nothing happens before the adapters exist.
        if (!isAttachedToWindow()) {
            return;
        }
        if (useAlternateLayout && vipAdapter == null) {
            return;
        }
        if (!useAlternateLayout && coinAdapter == null) {
            return;
        }
        // 重新获取金币组合数据
        ArrayList<CoinProduct> coinItems = ProductManager.getInstance().getCoinProductList();

        // A null or empty list keeps the current items instead of clearing the grid.
        if (coinItems != null && !coinItems.isEmpty()) {
            if (useAlternateLayout) {
                vipAdapter.setData(coinItems);
            } else {
                coinAdapter.setData(coinItems);
            }
        }
    }


    /**
     * 临时优惠数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferEvent(TempOfferEvent tempOfferEvent) {
        // Unlike saleCoinsShowEvent, this passes the list to the adapter as returned, with no null
        // or empty check.
        if (!isAttachedToWindow()) {
            return;
        }
        // 判断他是否展示这个 Adapter，不展示则不需要刷新
        if (!useAlternateLayout && coinAdapter == null) {
            return;
        }

        if (useAlternateLayout && vipAdapter == null) {
            return;
        }

        ArrayList<CoinProduct> coinItems = ProductManager.getInstance().getCoinProductList();
        // Only the coin adapter of the active layout variant is created, so only that one is
        // refreshed.
        if (useAlternateLayout) {
            vipAdapter.setData(coinItems);
        } else {
            coinAdapter.setData(coinItems);
        }

    }

    /**
     * 连麦时长更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChatTimeEvent(ChatTimeUpdateEvent chatTimeUpdateEvent) {
        // Updates the remaining-minute line whatever tab is open, using the same integer division
        // as updateChatTimeHint.
        if (!isAttachedToWindow()) {
            return;
        }

        Logger2.log("订阅", "更新连麦时长");
        setCost(AppContext.get().getString(R.string.d_min,
                UserUtils.getCardProgress() / 60));
    }
}
