/*
 * Connects Google Play Billing events to the app's VIP and coin purchase flow, and holds one
 * shared instance obtained through getInstance. Calls go out through launchPurchase to the
 * SubscriptionManager2 in billingManager. Results come back through the BillingListener callbacks,
 * which log analytics, store a pending VIP-state row, call the server, and then notify the static
 * listener sets. The entrance and autoRenew fields are set when a purchase starts and read later
 * by the callbacks. Every method that uses billingManager first returns early, or returns null,
 * until initBillingManager has run and while release has cleared it.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;
import com.melvalia.common.vip.database.DbUnSendVipStateBean;
import com.melvalia.common.vip.database.UnsendVipStateDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Methods that read or replace billingManager assume it is set, so init or initBillingManager must
 * run before purchases, queries or refreshes do anything.
 */
public class CoinManager implements BillingListener {

    /**
     * Set once by getInstance. The static listener sets below are created in the constructor, so
     * they exist only after the first getInstance call.
     */
    public static CoinManager instance;

    public static HashSet<HomePageContract> vipChangeListeners;

    public static HashSet<ProductStateListener> subsUpdateListeners;

    public static HashSet<VideoChatView> vipStateListeners;

    public static HashSet<PurchaseRefreshListener> purchaseRefreshListeners;

    public SubscriptionManager2 billingManager;
    /**
     * Page name of the purchase in progress. It labels every analytics event and VIP-state
     * callback until the next launchPurchase overwrites it.
     */
    public String entrance = "";
    /**
     * Captured by launchPurchase and written into the pending VIP-state rows and the coin purchase
     * request in onConsumed.
     */
    public boolean autoRenew = false;
    public final static int FALSE_FLAG = 0, TRUE_FLAG = 1;

    /**
     * Reports a failed purchase, consume or billing error to every ProductStateListener through
     * onPurchaseError. Despite the method name, no product data is passed.
     */
    private void notifySubsUpdated() {
        for (ProductStateListener listener : subsUpdateListeners) {
            listener.onPurchaseError();
        }
    }

    /**
     * Codes with no toast here, such as 7, are only logged.
     */
    private void showErrorToast(int i) {
        Logger2.i("订阅", "错误码：" + i);
        // 错误码与 Google Play Billing 的响应码一致
        switch (i) {
            case -1:
                ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_connection_disconnection), Toast.LENGTH_SHORT);
                break;
            case -2:
                ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_feature_not_support), Toast.LENGTH_SHORT);
                break;
            // Item unavailable gets a different message depending on whether Play services are
            // present on the device.
            case 4:
                if (SubscriptionManager2.isGooglePlayAvailable(AppContext.getInstance())) {
                    ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_no_this_product), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_service_missing), Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_user_canceled), Toast.LENGTH_SHORT);
                break;
            case -3:
                ToastUtils.show(AppContext.getInstance(), AppContext.getInstance().getString(R.string.text_gp_service_timeout), Toast.LENGTH_SHORT);
                break;
            default:
                Logger2.i("订阅", "toastErrorMsg, 错误码：" + i);
                break;
        }
    }


    private void notifyPurchaseRefresh() {
        for (PurchaseRefreshListener listener : purchaseRefreshListeners) {
            listener.onRefresh();
        }
    }

    private void notifySkuListUpdated(String str) {
        for (PurchaseRefreshListener listener : purchaseRefreshListeners) {
            listener.onSkuResult(str);
        }
    }

    /**
     * The user id is set before the three refreshes so that queries made after connecting carry
     * the current account.
     */
    @Override
    public void onConnected() {
        Logger2.i("订阅", "收到连接到 GP 的通知");
        if (billingManager == null) {
            return;
        }
        billingManager.setUserId(PreferenceStore.getIntValue(AppContext.getInstance(), "user_id") + "");
        billingManager.refreshSkuDetails(true);
        billingManager.refreshPurchases(true);
        billingManager.refreshPurchaseHistory(true);
    }

    @Override
    public void onPurchasesQueried() {
        Logger2.i("订阅", "收到已购列表查询更新");
        notifyPurchaseRefresh();
    }

    @Override
    public void onSkuListQueried(String str) {
        Logger2.i("订阅", "收到商品列表查询更新");
        notifySkuListUpdated(str);
    }

    @Override
    public void onPurchaseHistoryQueried() {
        Logger2.i("订阅", "收到历史列表查询更新");
    }

    /**
     * This callback only logs. Membership is not changed here; the server calls in onConsumed do
     * that.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> list) {
        Logger2.i("订阅", "收到购买更新");
        if (list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                if (purchase.isAcknowledged()) {
                    Logger2.d("订阅", "VipManager，商品详情：" + purchase.toString());
                    Logger2.d("订阅", "查询商品更新，购买了商品，标记为会员");
                }
            }
        } else {
            Logger2.d("订阅", "查询商品更新，没有购买的商品，标记为非会员");
        }
    }

    /**
     * Uses the SKU of the purchase just attempted to choose the analytics event. An in-app SKU
     * logs coin_purchase_failed with the product id. Any other SKU logs sub_failed or
     * nosub_failed, depending on the current VIP flag.
     */
    @Override
    public void onPurchaseFailed(int purchaseFailedCode, String errorMsg) {
        Logger2.i("订阅", "收到购买失败更新");
        if (billingManager == null) {
            return;
        }
        SkuDetails skuDetails = billingManager.getCurrentSkuDetails();
        String productId = skuDetails == null ? null : skuDetails.getSku();
        if (TextUtils.isEmpty(productId)) {
            Logger2.e("获取记录的 ProductId 出错");
        } else {
            if (billingManager.getInAppSkuDetails().get(productId) != null) {
                AnalyticsTracker.onEventWithKeyValue(AppContext.getInstance(), "coin_purchase_failed", entrance, productId);
            } else {
                AnalyticsTracker.onEventWithLabel(AppContext.getInstance(), isVip() ? "sub_failed" : "nosub_failed", entrance);
            }
        }

        notifySubsUpdated();
        showErrorToast(purchaseFailedCode);
    }

    @Override
    public void onConsumeFailed(int consumeFailedCode, String errorMsg) {
        Logger2.i("订阅", "收到消费失败更新");
        AnalyticsTracker.onEventWithLabel(AppContext.getInstance(), isVip() ? "sub_failed" : "nosub_failed", entrance);
        notifySubsUpdated();
        showErrorToast(consumeFailedCode);
    }

    /**
     * Code 1 is a user cancel and gets its own event. Any other code is folded into the event
     * name; for example, code 6 logs "sub_failed_other_6", labelled with entrance when one is set.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        Logger2.i("订阅", "收到错误更新");
        if (errorCode == 1) {
            AnalyticsTracker.onEventWithLabel(AppContext.getInstance(), "sub_user_cancel", entrance);
        } else if (!TextUtils.isEmpty(entrance)) {
            AnalyticsTracker.onEventWithLabel(AppContext.getInstance(), String.format("sub_failed_other_%1$s", "" + errorCode), entrance);
        } else {
            AnalyticsTracker.onEvent(AppContext.getInstance(), String.format("sub_failed_other_%1$s", "" + errorCode));
        }
        notifySubsUpdated();
        showErrorToast(errorCode);
    }

    /**
     * A subscription SKU stores a row of type 1 and syncs the VIP state with the server. An in-app
     * SKU stores a row of type 2 and sends a coin purchase. A product in neither map is ignored.
     * The row is inserted before the request starts, so it exists even when the callback reports
     * failure.
     */
    @Override
    public void onConsumed(String productId, String orderId, String json) {
        Logger2.i("订阅", "收到消费更新, onBillingConsumed");
        Logger2.d("订阅", "购买交易已经被确认, 请求服务器更新数据："  + productId + ", json = " + json);

        if (billingManager == null) {
            return;
        }

        SkuDetails skuDtls = getSkuDetails(productId);
        // entrance is copied here because a later launchPurchase can overwrite the field before
        // the asynchronous server callback runs.
        String entrance_tag = entrance;
        SkuDetails tempDtls = billingManager.getSubsSkuDetails().get(productId);
        if (tempDtls != null) {
            // An empty order id is stored as "-1". The renew flag is stored as 1 or -1, never
            // FALSE_FLAG.
            UnsendVipStateDatabase.getInstance(AppContext.getInstance()).vipStateDao()
                    .insert(new DbUnSendVipStateBean(1, UserUtils.getCurrentUserStatus(), productId, json, entrance_tag, TextUtils.isEmpty(orderId) ? "-1" : orderId,
                            autoRenew ? TRUE_FLAG : -1));

            MatchRepository.syncVipState(productId, json, entrance_tag, orderId, new MatchRepository.ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, ApiError>>() {
                @Override
                public void onResult(boolean success, @Nullable ApiResult<ApiResponse2.PurchaseInfo, ApiError> data) {
                    Logger2.i("订阅", "VIP 购买结果: " + success);
                    if (success) {
                        PurchaseTracker.trackPurchaseSuccess(productId, orderId, entrance_tag, skuDtls);
                        notifySubsChanged();
                    }
                }
            });
        } else if (billingManager.getInAppSkuDetails().get(productId) != null) {
            UnsendVipStateDatabase.getInstance(AppContext.getInstance()).vipStateDao()
                    .insert(new DbUnSendVipStateBean(2, UserUtils.getCurrentUserStatus(), productId, json, entrance_tag, TextUtils.isEmpty(orderId) ? "-1" : orderId,
                            autoRenew ? TRUE_FLAG : -1));

            MatchRepository.purchaseVip(productId, json, entrance_tag, orderId, autoRenew, new MatchRepository.ResultCallback2<ApiResult<ApiResponse2.PurchaseInfo, MyVipUser>>() {
                @Override
                public void onResult(boolean success, @Nullable ApiResult<ApiResponse2.PurchaseInfo, MyVipUser> data) {
                    Logger2.i("订阅", "金币 购买结果: " + success);
                    if (success) {
                        ProductWithDisplayBean.ProductItem item = ProductManager.getInstance().getProductMap().get(productId);
                        // A successful one-time product clears the stored flag for the temporary
                        // offer.
                        if (item != null && item.isOneTime()) {
                            PreferenceStore.remove2("key_show_temp_offer_if_need");
                        }

                        PurchaseTracker.trackPurchaseSuccess(productId, orderId, entrance_tag, skuDtls);

                        notifySubsChanged();
                    }
                }
            });

            // Logged as soon as the request is sent, not when the server confirms it.
            AnalyticsTracker.onEventWithKeyValue(AppContext.getInstance(), "coin_purchase_success", entrance, productId);
        }
    }

    /**
     * Passes the set of product ids that Play currently reports as purchased to every
     * ProductStateListener.
     */
    public void notifySubsChanged() {
        Set<String> subProductIds = getPurchases().keySet();

        for (ProductStateListener listener : subsUpdateListeners)
            listener.onPurchasesChanged(subProductIds);
    }


    public interface PurchaseRefreshListener {
        void onRefresh();

        void onSkuResult(String result);
    }

    /**
     * Each construction replaces all four static listener sets, which drops listeners registered
     * earlier. getInstance constructs only once.
     */
    public CoinManager() {
        vipChangeListeners = new HashSet<>();
        subsUpdateListeners = new HashSet<>();
        vipStateListeners = new HashSet<>();
        purchaseRefreshListeners = new HashSet<>();
    }

    /**
     * Opens the pending-state database early. A billing connection is made only for a logged-in
     * user on a device with Play services.
     */
    public static void init(Context context) {
        UnsendVipStateDatabase.getInstance(context);
        if (UserUtils.isLoggedIn(context) && SubscriptionManager2.isGooglePlayAvailable(context)) {
            getInstance().initBillingManager(context, false);
        }
    }


    /**
     * With reInit false, an existing manager is kept. With reInit true, a new manager replaces it.
     * Either way, the application object is registered as a refresh listener, so it must implement
     * PurchaseRefreshListener; the set keeps a single entry however often this runs.
     */
    public void initBillingManager(Context context, boolean reInit) {
        if (billingManager == null || reInit) {
            Logger2.d("订阅", "生成新的 BillingManager 对象");
            billingManager = new SubscriptionManager2(context, this);
        }
        addPurchaseRefreshListener((PurchaseRefreshListener) AppContext.getInstance());
    }

    /**
     * Clearing the field makes all later calls no-ops until initBillingManager runs again.
     */
    public void release() {
        if (billingManager == null) {
            return;
        }
        billingManager.release();
        billingManager = null;
    }


    /**
     * Lazily creates the shared instance with double-checked locking on the class.
     */
    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    // 查询后台记录的 VIP 状态
    public boolean isVip() {
        return AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null && AppConfig2.getProfile().getUserInfo().getVip() == 1;
    }

    /**
     * Writes both the VIP flag and the expiry seconds into the stored profile. Nothing is written
     * when there is no profile or no user info.
     */
    public void setVipExpiry(boolean vip, long endSecond) {
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null && profile.getUserInfo() != null) {
            User userInfo = profile.getUserInfo();
            userInfo.setVip(vip ? 1 : 0);
            userInfo.setVipExpiredAt(endSecond);
            AppConfig2.updateProfile(profile, true);
        }
    }

    /**
     * Persists the profile only when the new value differs from the current backend flag, which
     * avoids a redundant profile update.
     */
    public void updateVipState(boolean vip) {
        boolean changed = vip != getInstance().isVip();
        LoginSession profile = AppConfig2.getProfile();
        if (profile != null && changed) {
            profile.getUserInfo().setVip(vip ? 1 : 0);
            AppConfig2.updateProfile(profile, true);
        }
    }

    public Map<String, String> getOfferTokens() {
        if (billingManager == null) {
            return null;
        }
        return billingManager.getPurchaseTokens();
    }

    /**
     * Parses an ISO 8601 period of days or weeks plus days. "P3D" gives 3 and "P1W2D" gives 1*7+2
     * = 9. Any input that fails to parse returns the default of 3. "P1W" has no D, so substring(3,
     * -1) throws and 3 is returned; "P1M", null and empty input also give 3.
     */
    public int parseFreeTrialDays(String period) {
        int freeTrialDays = 3;
        try {
            Logger2.d("订阅", "getFreeDates > " + period);
            int index_p = period.indexOf("P");
            int index_w = period.indexOf("W");
            int index_d = period.indexOf("D");

            if (index_w < 0) {
                String days = period.substring(index_p + 1, index_d);
                freeTrialDays = Integer.parseInt(days);
            } else {
                String week = period.substring(index_p + 1, index_w);
                String day = period.substring(index_w + 1, index_d);
                freeTrialDays = Integer.parseInt(week) * 7 + Integer.parseInt(day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return freeTrialDays;
    }


    public void addSubsUpdateListener(ProductStateListener listener) {
        subsUpdateListeners.add(listener);
    }

    public void removeSubsUpdateListener(ProductStateListener listener) {
        subsUpdateListeners.remove(listener);
    }

    public void addVipChangeListener(HomePageContract listener) {
        vipChangeListeners.add(listener);
    }

    public void removeVipChangeListener(HomePageContract listener) {
        vipChangeListeners.remove(listener);
    }

    public void addVipStateListener(VideoChatView listener) {
        vipStateListeners.add(listener);
    }

    public void removeVipStateListener(VideoChatView listener) {
        vipStateListeners.remove(listener);
    }

    /**
     * Each listener receives the current entrance along with the state.
     */
    public void notifyVipStateChanged(@PurchaseStateType int state, int extra) {
        for (VideoChatView listener : vipStateListeners) {
            listener.onVipStateChanged(state, entrance, extra);
        }
    }

    public void notifyVipChanged(boolean vip, boolean referByEvent) {
        for (HomePageContract listener : vipChangeListeners) {
            listener.onVipChanged(vip, referByEvent);
        }
    }

    /**
     * Only subscriptions are checked, and only against owned SKUs that have subscription details.
     * An owned plan with the same period shows a toast and blocks the purchase. A plan shorter
     * than an owned one only shows a toast, and the loop goes on. Any other case returns false.
     * The caller must ensure billingManager is set.
     */
    private boolean hasAlreadyPurchased(Activity activity, SkuDetails skuDetails, String skuType) {
        if (BillingClient.SkuType.SUBS.equals(skuType)) {
            Set<String> purchaseSet = getPurchases().keySet();
            if (!purchaseSet.isEmpty()) {
                Map<String, SkuDetails> subsSkuDetails = billingManager.getSubsSkuDetails();
                for (String sku : purchaseSet) {
                    SkuDetails tempDtls = subsSkuDetails.get(sku);
                    if (tempDtls == null) {
                        continue;
                    }
                    int skuPeriod = SkuItem.getSubscriptionPeriodValue(skuDetails);
                    int tempPeriod = SkuItem.getSubscriptionPeriodValue(tempDtls);
                    if (skuPeriod == tempPeriod) {
                        ToastUtils.show(AppContext.getInstance(), activity.getString(R.string.text_you_have_already_purchased), Toast.LENGTH_SHORT);
                        return true;
                    } else if (skuPeriod < tempPeriod) {
                        ToastUtils.show(AppContext.getInstance(), activity.getString(R.string.text_you_have_already_purchased_a_higher_level), Toast.LENGTH_SHORT);
                    }
                }
            }
        }
        return false;
    }


    public Map<String, Purchase> getPurchases() {
        if (billingManager == null) {
            return null;
        }
        return billingManager.getPurchaseMap();
    }

    /**
     * If the cached history is empty and autoExec is true, a refresh is requested first. The same
     * cached list is then returned.
     */
    public List<PurchaseHistoryRecord> getPurchaseHistory(boolean autoExec) {
        if (billingManager == null) {
            return null;
        }
        if (billingManager.getPurchaseHistory().isEmpty() && autoExec) {
            billingManager.refreshPurchaseHistory(false);
        }
        return billingManager.getPurchaseHistory();
    }

    public Map<String, SkuDetails> getInAppSkuDetails(boolean autoExec) {
        if (billingManager == null) {
            return null;
        }
        if (billingManager.getSubsSkuDetails().isEmpty() && autoExec) {
            billingManager.refreshSkuDetails(false);
        }
        return billingManager.getSubsSkuDetails();
    }

    public Map<String, SkuDetails> getSubsSkuDetails(boolean autoExec) {
        if (billingManager == null) {
            return null;
        }
        if (billingManager.getInAppSkuDetails().isEmpty() && autoExec) {
            billingManager.refreshSkuDetails(false);
        }
        return billingManager.getInAppSkuDetails();
    }

    /**
     * Merges both detail maps into a new map, so a SKU of either kind is found. On a key clash,
     * the entry from the second map wins. Returns null when billing is not initialized or the SKU
     * is unknown.
     */
    public SkuDetails getSkuDetails(String sku) {
        Map<String, SkuDetails> subsSkuDetails = getInAppSkuDetails(false);
        Map<String, SkuDetails> iapSkuDetails = getSubsSkuDetails(false);
        Map<String, SkuDetails> allSkuDetails = new HashMap<>();
        if (subsSkuDetails != null) allSkuDetails.putAll(subsSkuDetails);
        if (iapSkuDetails != null) allSkuDetails.putAll(iapSkuDetails);
        return allSkuDetails.get(sku);
    }

    public void addPurchaseRefreshListener(PurchaseRefreshListener listener) {
        purchaseRefreshListeners.add(listener);
    }

    public void removePurchaseRefreshListener(PurchaseRefreshListener listener) {
        purchaseRefreshListeners.remove(listener);
    }

    /**
     * 查询商品信息
     */
    public void queryProducts(List<String> subsSkus, List<String> iapSkus) {
        if (billingManager == null) {
            return;
        }
        billingManager.setSkuLists(subsSkus, iapSkus);
    }

    public void refreshAll() {
        refreshSkuDetails();
        refreshPurchases();
        refreshPurchaseHistory();
    }

    public void refreshPurchases() {
        if (billingManager == null) {
            return;
        }
        billingManager.refreshPurchases(true);
    }

    public void refreshSkuDetails() {
        if (billingManager == null) {
            return;
        }
        billingManager.refreshSkuDetails(true);
    }

    public void refreshPurchaseHistory() {
        if (billingManager == null) {
            return;
        }
        billingManager.refreshPurchaseHistory(true);
    }

    /**
     * A stored purchase flag or a missing temporary offer id means no offer. Otherwise the offer
     * id must be among the fetched details and absent from the purchase tokens. A null token map
     * counts as no purchases.
     */
    public boolean shouldShowSaleOffer() {
        if (PreferenceStore.getBooleanOr(AppContext.getInstance(), "key_has_purchase_sale_sku", false)) {
            return false;
        }
        boolean sub = false, vip = false;
        Map<String, SkuDetails> iapDetails = getInAppSkuDetails(false);
        Map<String, String> tokens = getOfferTokens();
        String temporaryChatTimeId = ProductManager.getInstance().getTemporaryChatTimeId();
        if (TextUtils.isEmpty(temporaryChatTimeId)) {
            return false;
        }
        // billing 返回的包含特惠 ProductId
        sub = iapDetails != null && iapDetails.containsKey(temporaryChatTimeId);
        // 没有购买过订阅类的 VIP
        vip = tokens == null || !tokens.containsKey(temporaryChatTimeId);
        Logger2.d("订阅", "是否包含特惠 ProductId: " + sub);
        Logger2.d("订阅", "是否没有买过任何 VIP 套餐: " + vip);
        return sub && vip;
    }

    public void startPurchase(final Activity activity, final SkuDetails skuDetails,
                              final String skuType, final String pageName) {
        launchPurchase(activity, skuDetails, skuType, pageName, false);
    }

    /**
     * Returns silently when billing is not initialized. Stores entrance and autoRenew for the
     * later callbacks, using "entrance_buy_error" when no page name is given. Analytics and the
     * billing flow start only if the duplicate check passes.
     */
    public void launchPurchase(final Activity activity, final SkuDetails skuDetails,
                               final String skuType, final String pageName, final boolean autoRenew) {
        if (billingManager == null) {
            return;
        }
        Logger2.d("订阅", "发起购买, 商品 ID: " + skuDetails.getSku() + ", 购买类型: " + skuType + "入口: " + pageName);
        entrance = pageName;
        CoinManager.this.autoRenew = autoRenew;
        if (TextUtils.isEmpty(pageName)) {
            entrance = "entrance_buy_error";
        }

        if (hasAlreadyPurchased(activity, skuDetails, skuType)) {
            return;
        }

        PurchaseTracker.trackSkuPurchase(skuDetails, entrance);
        billingManager.launchPurchaseFlow(activity, skuDetails, skuType);
    }

    /**
     * Compares Play, where any owned purchase counts as VIP, with the backend flag. For example,
     * an active Play purchase while the backend flag is 0 triggers a login-state refresh. Popular
     * users are never refreshed, and nothing happens when billing is missing or the user is logged
     * out.
     */
    public void checkVipStateConsistency() {
        if (getPurchases() == null) {
            return;
        }
        if (!UserUtils.isLoggedIn(AppContext.getInstance())) {
            return;
        }
        boolean serviceVip = !getPurchases().isEmpty();
        boolean backVip = AppConfig2.getProfile().getUserInfo().getVip() == 1;
        Logger2.d("订阅", "检查 GP 及后台的 VIP 状态");
        Logger2.d("订阅", "GP = " + serviceVip + ", 后台 = " + backVip);
        if (!AppConfigManager.isPopularUser() && serviceVip != backVip) {
            LoginState.getInstance().refresh(false);
        }
    }



}
