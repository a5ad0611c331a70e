/*
 * Keeps the app's catalog of purchasable products, taken from a stored package, a network fetch or
 * an embedded fallback package, and turns it into the id lists and priced display items that
 * purchase screens read. requestProducts loads the stored package, optionally fetches a new one,
 * and then handleProductList splits items by type and hands the ids to CoinManager for billing
 * queries. CoinManager reports back through onSkuResult or onPurchaseError, which clear the two
 * querying flags and tell listeners that loading has finished. The list getters intersect the
 * configured origin or replace ids with the billing details CoinManager holds, sort them, and
 * price each entry against a base item, so they yield null or empty results until those details
 * exist. All state is plain fields on one shared instance, with no locking.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.common.helper.fcm.CommonFirebaseMessagingService;
import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself with CoinManager through two add calls inside requestProducts; from then on its
 * onSkuResult and onPurchaseError callbacks drive the querying flags and listener notifications.
 */
public class ProductManager implements CoinManager.PurchaseRefreshListener, ProductStateListener {

    /**
     * Log tag passed to every Logger2 call in this class, so all product and offer log lines can
     * be filtered together.
     */
    public static final String SUBSCRIPTION_TAG = "订阅";

    /**
     * Id of the base coin item: the last item with base 1, type 1 and goods type 0 seen by
     * updateProductCache or loadCache. getCoinProductList divides every coin amount by this item's
     * amount and shows its billing price text. A new package without such an item leaves the
     * previous id in place, because nothing resets it.
     */
    public String coinProductId;

    /**
     * Id of the base subscription item, set from the last item with base 1 and type 0.
     * getSubscriptionProductList returns null until the billing details map contains this id. Like
     * the other base ids it is only ever overwritten, never cleared.
     */
    public String subscriptionProductId;

    /**
     * Id of the base chat time item, set from the last item with base 1, type 1 and goods type 1;
     * it is the divisor for every chat time ratio in getChatTimeProductList.
     */
    public String chatTimeProductId;

    /**
     * Both flags are raised together in requestProducts; onSkuResult clears one per result type,
     * while onPurchaseError and clearCache clear both. Loading counts as finished only when both
     * are false.
     */
    public boolean subsQuerying = false;
    public boolean coinsQuerying = false;

    /**
     * Set at the end of every requestProducts path: false for the cached and fallback paths, and
     * the package's notify flag after a successful fetch. Only updateOfferType reads it.
     */
    public boolean pushFlag = false;

    /**
     * 0, 1 or 2, as assigned by updateOfferType. The same value is posted in SaleCoinsEvent.
     */
    public int offerType = 0;

    /**
     * Receives loading progress: onLoadStart from requestProducts before any query starts, and
     * onLoadFinish once both billing queries have reported back or a purchase error arrives. Calls
     * run synchronously on whatever thread calls those methods.
     */
    public interface Listener {
        void onLoadStart();

        void onLoadFinish();
    }

    /**
     * Product id to item lookup, rebuilt from productList by updateProductCache and loadCache;
     * when two items share an id the later one wins. The map object itself is final and refilled
     * in place, so getProductMap callers and the sort comparators always see the current contents.
     */
    public final Map<String, ProductWithDisplayBean.ProductItem> productMap = new HashMap<>();

    /**
     * Holds the package's own list object rather than a copy; clearCache empties it in place, and
     * a null or empty list makes requestProducts fetch from the network.
     */
    public List<ProductWithDisplayBean.ProductItem> productList = new ArrayList<>();

    /**
     * Ids of type 1 items, rebuilt by handleProductList and passed as the coin list to
     * CoinManager.queryProducts; goods type is not checked, so the base chat time item, which is
     * type 1, lands here too.
     */
    public final List<String> coinIds = new ArrayList<>();

    /**
     * Ids of type 0 items, rebuilt alongside coinIds; items of any other type appear in neither
     * list.
     */
    public final List<String> subscriptionIds = new ArrayList<>();

    /**
     * Origin and replace lists per product kind are taken by reference from the package.
     * getSortedSubscriptionIds uses subsReplaceIds only while CoinManager.shouldShowSaleOffer() is
     * true and the list is non-empty; otherwise it uses subsOriginIds.
     */
    public List<String> subsOriginIds = new ArrayList<>();

    public List<String> subsReplaceIds = new ArrayList<>();

    /**
     * Reused output buffer for getSortedSubscriptionIds: each call clears and refills it and
     * returns this same object, so a list a caller kept changes on the next call.
     */
    public final List<String> sortedSubscriptionIds = new ArrayList<>();

    /**
     * For coins and chat time, a non-empty replace list always takes the place of the origin list,
     * with no further condition.
     */
    public List<String> coinsOriginIds = new ArrayList<>();

    public List<String> coinsReplaceIds = new ArrayList<>();

    /**
     * Reused output buffer for getCoinProductIds, with the same clear-and-refill behavior as
     * sortedSubscriptionIds; sortedChatTimeIds below works the same way for getChatTimeProductIds.
     */
    public final List<String> sortedCoinIds = new ArrayList<>();

    public List<String> chatTimeOriginIds = new ArrayList<>();

    public List<String> chatTimeReplaceIds = new ArrayList<>();

    public final List<String> sortedChatTimeIds = new ArrayList<>();

    public ProductManager() {
    }

    /**
     * Splits productList into subscription and coin ids, then starts the billing queries. Type 1
     * goes to coinIds and type 0 goes to subscriptionIds; other types fall through the switch and
     * are skipped. productList must be non-null here, since it is iterated directly.
     */
    private void handleProductList() {
        Logger2.info(SUBSCRIPTION_TAG, "处理新的商品列表");
        // Both lists are cleared before the loop, so repeated calls rebuild the lists rather than
        // append to them.
        subscriptionIds.clear();
        coinIds.clear();
        for (ProductWithDisplayBean.ProductItem item : productList) {
            switch (item.getType()) {
                case 1:
                    coinIds.add(item.getProductId());
                    break;
                case 0:
                    subscriptionIds.add(item.getProductId());
                    break;
            }
        }
        // queryProducts receives the live subscriptionIds and coinIds objects through their
        // getters, which also log them; refreshAll is requested right after the query.
        CoinManager.getInstance().queryProducts(getSubscriptionIds(), getCoinIds());
        CoinManager.getInstance().refreshAll();
    }

    @Nullable
    public SkuItem getSpecialSubscriptionProduct() {
        // Returns the first highlighted entry in getSubscriptionProductList order, which is after
        // price sorting. The result is null when that list is null, because the base subscription
        // is not yet in the billing details, or when no entry is highlighted.
        SkuItem specialSubscriptionProduct = null;
        ArrayList<SkuItem> subscriptionProductList = getSubscriptionProductList();
        if (subscriptionProductList != null) {
            for (SkuItem subsItem : subscriptionProductList) {
                if (subsItem.isHighlighted()) {
                    specialSubscriptionProduct = subsItem;
                    break;
                }
            }
        }
        Logger2.info(SUBSCRIPTION_TAG, "获取特惠的订阅商品信息: " + specialSubscriptionProduct);
        return specialSubscriptionProduct;
    }

    @Nullable
    public String getSubscriptionProductId() {
        return subscriptionProductId;
    }

    public int getOfferType() {
        return offerType;
    }

    @Nullable
    public CoinProduct getSpecialCoinProduct() {
        // Picks the first entry in sorted coin order that is highlighted or temporary, so a
        // highlighted item sorted ahead of a temporary one wins. updateOfferType branches on
        // whichever item this returns.
        CoinProduct specialCoinProduct = null;
        ArrayList<CoinProduct> coinProductList = getCoinProductList();
        if (coinProductList != null) {
            for (CoinProduct coinItem : coinProductList) {
                if (coinItem.isHighlighted() || coinItem.isTemporary()) {
                    specialCoinProduct = coinItem;
                    break;
                }
            }
        }
        Logger2.info(SUBSCRIPTION_TAG, "获取特惠的金币商品信息: " + specialCoinProduct);
        return specialCoinProduct;
    }

    /**
     * Every caller of getInstance shares the single instance held by InstanceHolder.
     */
    public static ProductManager getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM creates INSTANCE when InstanceHolder is first initialized, which the first
     * getInstance call triggers; class initialization runs only once, even when several threads
     * call at the same time.
     */
    public static class InstanceHolder {
        public static final ProductManager INSTANCE = new ProductManager();

        public static ProductManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Notified by index in list order. addListener inserts at the front, so the most recently
     * added listener is called first.
     */
    public final List<Listener> listeners = new ArrayList<>();

    public void requestProducts(){
        Logger2.info(SUBSCRIPTION_TAG, "请求后台配置的商品");
        // A call made while either query is still pending returns here without calling
        // onLoadStart, so only the first caller's listeners see the start. Both flags stay set
        // until onSkuResult, onPurchaseError or clearCache resets them. If none of those runs,
        // every later request is dropped.
        if (subsQuerying || coinsQuerying) {
            Logger2.info(SUBSCRIPTION_TAG, "已经在请求后台配置的商品 id，过滤");
            return;
        }
        // The isEmpty check only skips the loop; the loop itself reads size() on every pass.
        if (!listeners.isEmpty()){
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onLoadStart();
            }
        }
        // The flags are raised before the cache is read or any network call starts, so a second
        // requestProducts made in the meantime is filtered by the guard above.
        subsQuerying = true;
        coinsQuerying = true;
        // On every request that passes the guard, CoinManager gets this instance as a listener, so
        // the result callbacks below reach it.
        CoinManager.getInstance().addPurchaseRefreshListener(this);
        CoinManager.getInstance().addSubsUpdateListener(this);
        // loadCache must run first, because both the shortcut below and the fetch callback test
        // the productList it leaves behind.
        loadCache();
        // When AlarmPrefs reports that no new request is due and the stored package has products,
        // that package is used as it is, with pushFlag false, and no network call is made. An
        // empty or null cached list forces a fetch even when none is due.
        boolean shouldRequestProduct = AlarmPrefs.shouldRequestProducts();
        if (!shouldRequestProduct
                && productList != null
                && !productList.isEmpty()){
            setPushFlag(false);
            handleProductList();
            return;
        }
        // Whichever way the callback updates the cache, it then calls handleProductList, so the
        // billing query starts on every outcome.
        MatchRepository.fetchProducts((success, productPkg) -> {
            //请求数据结果是不为null和success都为true
            boolean isSuccess = success && productPkg != null;
            Logger2.info(SUBSCRIPTION_TAG, "请求后台配置的商品 id, " + (isSuccess ? "成功" : "失败"));
            if (isSuccess) {
                // The request time is stored only on success, so a failed fetch leaves the
                // previous time in AlarmPrefs.
                AlarmPrefs.setProductsRequestTime(System.currentTimeMillis());
                // A package with the notify flag set, or an empty cache, replaces the whole cache.
                // Otherwise only the display id lists are merged into the stored package, which
                // keeps its stored product list. Subscriptions are merged whenever the sent lists
                // are complete, coins only while the coin offer has not been shown, and chat time
                // in every case.
                if (productPkg.isNotifyFlag()
                        || productList == null
                        || productList.isEmpty()){
                    updateProductCache(productPkg);
                }else {
                    updateCacheWithOverrides(productPkg.getSubList(),
                            productPkg.getPurList(),
                            productPkg.getChatList(),
                            !OfferManager.getInstance().isCoinOfferShown(),
                            true);
                }
                // pushFlag follows the fetched notify flag, so a later updateOfferType sends the
                // temporary offer notification only after a fetch that asked for it.
                setPushFlag(productPkg.isNotifyFlag());
            } else {
                // Fallback used when the fetch fails or returns no package. The embedded JSON is
                // parsed with Gson and goes through updateProductCache just like a fetched
                // package.
                Logger2.warn(SUBSCRIPTION_TAG, "拉取后台列表失败，使用替代方案");
                // The embedded package gives origin lists for coins and subscriptions, empty
                // replace lists, empty chat time lists and notify_flag false, so it lists no chat
                // time ids and never leads to a push.
                String productContent = "{\n" +
                        "    \"product_list\": [{\n" +
                        "            \"id\": 22,\n" +
                        "            \"product_id\": \"coins_sale_210\",\n" +
                        "            \"name\": \"0.99 / 210\",\n" +
                        "            \"price_amount\": \"0.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"210\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"once_sale\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1605865060,\n" +
                        "            \"updated_at\": 1606295430\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 10,\n" +
                        "            \"product_id\": \"monthly_sale_vip\",\n" +
                        "            \"name\": \"首次打折的月订阅\",\n" +
                        "            \"price_amount\": \"2.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"0\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 0,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"once_sale\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 2,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"月订阅，首月便宜\",\n" +
                        "            \"created_at\": 1592568149,\n" +
                        "            \"updated_at\": 1606295428\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 4,\n" +
                        "            \"product_id\": \"monthly_vip\",\n" +
                        "            \"name\": \"月订阅\",\n" +
                        "            \"price_amount\": \"9.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"0\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 0,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 1,\n" +
                        "            \"remark\": \"month\",\n" +
                        "            \"created_at\": 1578299651,\n" +
                        "            \"updated_at\": 1606295426\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 6,\n" +
                        "            \"product_id\": \"6monthly_vip\",\n" +
                        "            \"name\": \"6个月订阅\",\n" +
                        "            \"price_amount\": \"49.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"0\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 0,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"6month\",\n" +
                        "            \"created_at\": 1578452145,\n" +
                        "            \"updated_at\": 1606295427\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 5,\n" +
                        "            \"product_id\": \"yearly_vip\",\n" +
                        "            \"name\": \"年订阅\",\n" +
                        "            \"price_amount\": \"79.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"0\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 0,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"active\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"year\",\n" +
                        "            \"created_at\": 1578452037,\n" +
                        "            \"updated_at\": 1606295427\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 26,\n" +
                        "            \"product_id\": \"coins_160\",\n" +
                        "            \"name\": \"1.49/160\",\n" +
                        "            \"price_amount\": \"1.49\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"160\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606201951,\n" +
                        "            \"updated_at\": 1606295432\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 12,\n" +
                        "            \"product_id\": \"coins_sale_420\",\n" +
                        "            \"name\": \"1.99 /420\",\n" +
                        "            \"price_amount\": \"1.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"420\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1595848465,\n" +
                        "            \"updated_at\": 1606295429\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 15,\n" +
                        "            \"product_id\": \"coins_sale_630\",\n" +
                        "            \"name\": \"2.99 / 630\",\n" +
                        "            \"price_amount\": \"2.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"630\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1597849455,\n" +
                        "            \"updated_at\": 1606295429\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 27,\n" +
                        "            \"product_id\": \"coins_320\",\n" +
                        "            \"name\": \"2.99/320\",\n" +
                        "            \"price_amount\": \"2.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"320\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606202018,\n" +
                        "            \"updated_at\": 1606295433\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 28,\n" +
                        "            \"product_id\": \"coins_sale_850\",\n" +
                        "            \"name\": \"2.99/850\",\n" +
                        "            \"price_amount\": \"2.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"850\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": 300,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 1,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606202134,\n" +
                        "            \"updated_at\": 1606285147\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 1,\n" +
                        "            \"product_id\": \"coins_1000\",\n" +
                        "            \"name\": \"4.99 / 1000\",\n" +
                        "            \"price_amount\": \"4.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"1000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"hot\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 1,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1578299546,\n" +
                        "            \"updated_at\": 1606295843\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 24,\n" +
                        "            \"product_id\": \"coins_sale_2400\",\n" +
                        "            \"name\": \"8.99\",\n" +
                        "            \"price_amount\": \"8.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"2400\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606200226,\n" +
                        "            \"updated_at\": 1606202212\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 29,\n" +
                        "            \"product_id\": \"coins_sale_2500\",\n" +
                        "            \"name\": \"8.99/2500\",\n" +
                        "            \"price_amount\": \"8.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"2500\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": 300,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 1,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606202199,\n" +
                        "            \"updated_at\": 1606285157\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 16,\n" +
                        "            \"product_id\": \"coins_3000\",\n" +
                        "            \"name\": \"12.99 / 3000\",\n" +
                        "            \"price_amount\": \"12.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"3000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"hot\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1602673611,\n" +
                        "            \"updated_at\": 1606295430\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 25,\n" +
                        "            \"product_id\": \"coins_sale_8000\",\n" +
                        "            \"name\": \"29.99/8000\",\n" +
                        "            \"price_amount\": \"29.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"8000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": 300,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 1,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606200458,\n" +
                        "            \"updated_at\": 1606285166\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 2,\n" +
                        "            \"product_id\": \"coins_10000\",\n" +
                        "            \"name\": \"39.99 / 10000\",\n" +
                        "            \"price_amount\": \"39.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"10000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1578299577,\n" +
                        "            \"updated_at\": 1606295843\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 30,\n" +
                        "            \"product_id\": \"coins_sale_21000\",\n" +
                        "            \"name\": \"69.99/21000\",\n" +
                        "            \"price_amount\": \"69.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"21000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": 300,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 1,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606202287,\n" +
                        "            \"updated_at\": 1606285175\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 3,\n" +
                        "            \"product_id\": \"coins_30000\",\n" +
                        "            \"name\": \"99.99 / 30000\",\n" +
                        "            \"price_amount\": \"99.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"30000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1578299607,\n" +
                        "            \"updated_at\": 1606295426\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 31,\n" +
                        "            \"product_id\": \"coins_sale_45000\",\n" +
                        "            \"name\": \"149.99/45000\",\n" +
                        "            \"price_amount\": \"149.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"45000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": 300,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 1,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1606202338,\n" +
                        "            \"updated_at\": 1606285183\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 13,\n" +
                        "            \"product_id\": \"coins_60000\",\n" +
                        "            \"name\": \"199.99 / 60000\",\n" +
                        "            \"price_amount\": \"199.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"60000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1596013865,\n" +
                        "            \"updated_at\": 1606295451\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"id\": 14,\n" +
                        "            \"product_id\": \"coins_120000\",\n" +
                        "            \"name\": \"399.99 / 120000\",\n" +
                        "            \"price_amount\": \"399.99\",\n" +
                        "            \"price_currency_code\": \"USD\",\n" +
                        "            \"token_money_amount\": \"120000\",\n" +
                        "            \"effects\": [],\n" +
                        "            \"type\": 1,\n" +
                        "            \"limit_duration\": -1,\n" +
                        "            \"tags\": [\n" +
                        "                \"\"\n" +
                        "            ],\n" +
                        "            \"sale_type\": 0,\n" +
                        "            \"base\": 0,\n" +
                        "            \"remark\": \"\",\n" +
                        "            \"created_at\": 1596013893,\n" +
                        "            \"updated_at\": 1606295451\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"pur_list\": {\n" +
                        "        \"origin\": [\n" +
                        "            \"coins_320\",\n" +
                        "            \"coins_1000\",\n" +
                        "            \"coins_10000\",\n" +
                        "            \"coins_30000\",\n" +
                        "            \"coins_60000\",\n" +
                        "            \"coins_120000\"\n" +
                        "        ],\n" +
                        "        \"replace\": []\n" +
                        "    },\n" +
                        "    \"sub_list\": {\n" +
                        "        \"origin\": [\n" +
                        "            \"monthly_vip\",\n" +
                        "            \"6monthly_vip\",\n" +
                        "            \"yearly_vip\"\n" +
                        "        ],\n" +
                        "        \"replace\": []\n" +
                        "    },\n" +
                        "    \"chat_list\": {\n" +
                        "        \"origin\": [],\n" +
                        "        \"replace\": []\n" +
                        "    },\n" +
                        "    \"label\": \"\",\n" +
                        "    \"level\": 0,\n" +
                        "    \"notify_flag\": false\n" +
                        "}";
                // updateProductCache also writes this package to preferences, so later loadCache
                // calls reuse it until another package overwrites it. pushFlag is set to false
                // because the package carries no notify request.
                updateProductCache(new Gson().fromJson(productContent, ProductWithDisplayBean.class));
                setPushFlag(false);
            }
            // Runs after either branch, once the cache fields are up to date.
            handleProductList();
        });
    }

    /**
     * Each billing result clears one flag: a "subs" result clears coinsQuerying, and any other
     * type string clears subsQuerying. Listeners hear onLoadFinish only once both flags are false.
     * For example, a "subs" result followed by a result of any other type gives one notification,
     * after the second call. Two "subs" results leave subsQuerying set and notify nobody.
     */
    @Override
    public void onSkuResult(String type) {
        Logger2.info(SUBSCRIPTION_TAG, "查询商品完成, 类型: " + ("subs".equals(type) ? "订阅" : "内购"));
        if ("subs".equals(type)) {
            coinsQuerying = false;
        } else {
            subsQuerying = false;
        }
        if (subsQuerying || coinsQuerying) {
            return;
        }
        if (!listeners.isEmpty()) {
            Logger2.info(SUBSCRIPTION_TAG, "订阅、内购 都查询完成, 发出通知事件");
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onLoadFinish();
            }
        }
    }

    /**
     * Builds one ChatTimeProduct per sorted chat time id. The value is that item's display amount
     * divided by the base chat time item's amount, to two decimals. The result is null when the
     * base id has no entry in the details map. Every listed id, and chatTimeProductId itself, must
     * be present in productMap, because the looked-up item is dereferenced directly.
     */
    @Nullable
    public ArrayList<ChatTimeProduct> getChatTimeProductList() {
        ArrayList<ChatTimeProduct> result = null;
        List<String> list = getChatTimeProductIds();
        // The sorted chat time ids were filtered against this same map in getChatTimeProductIds,
        // so every skuDetails looked up in the loop is present. Only the base id has to be checked
        // here.
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getSubsSkuDetails(false);
        Map<String, ProductWithDisplayBean.ProductItem> productMap = getProductMap();
        SkuDetails skuDetails1 = skuDetailsMap.get(chatTimeProductId);
        if (skuDetails1 != null) {
            result = new ArrayList<>();
            // Every entry gets the base item's price text, not its own.
            String priceText = BillingUtils.getPriceText(skuDetails1);
            // The base amount uses getDisplayAmount(false), while each item uses the link recharge
            // activity flag, so during that activity the ratio compares activity amounts against
            // the regular base amount. For example, an item amount of 320 over a base of 160 gives
            // "2.00", stored as 2.0f.
            String chatTimePrice = "" + productMap.get(chatTimeProductId).getDisplayAmount(false);
            for (String skuId : list) {
                // The activity flag is read again for every item in the loop.
                String skuPrice = "" + productMap.get(skuId).getDisplayAmount(MarketingActivityManager.getInstance().isLinkRechargeInActivity());
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                String value = DecimalUtils.divide(skuPrice, chatTimePrice, 2);
                result.add(new ChatTimeProduct(skuDetails, priceText, Float.parseFloat(value)));
            }
            Logger2.debug(SUBSCRIPTION_TAG, "转换后的 连麦时长商品数据: " + new Gson().toJson(result));
        } else {
            Logger2.debug(SUBSCRIPTION_TAG, "getChatTimeProductList -- 没有找到对应的商品, productId = " + chatTimeProductId);
        }
        return result;
    }

    /**
     * Replaces the in-memory catalog with productPkg and persists it as JSON under the key that
     * loadCache and updateCacheWithOverrides read. The sub, pur and chat list beans must be
     * non-null, since their getters are called directly. After that, productMap and the three base
     * ids are rebuilt from the product list.
     */
    public void updateProductCache(ProductWithDisplayBean productPkg) {
        //保存缓存的商品id列表
        Logger2.info(SUBSCRIPTION_TAG, "更新后台配置的所有商品详情" + new Gson().toJson(productPkg));
        productList = productPkg.getProductList();
        subsOriginIds = productPkg.getSubList().getOrigin();
        subsReplaceIds = productPkg.getSubList().getReplace();
        coinsOriginIds = productPkg.getPurList().getOrigin();
        coinsReplaceIds = productPkg.getPurList().getReplace();
        chatTimeOriginIds = productPkg.getChatList().getOrigin();
        chatTimeReplaceIds = productPkg.getChatList().getReplace();
        // The stored JSON is the full package including its display lists, which
        // updateCacheWithOverrides later reloads and edits.
        PreferenceStore.setString(AppContext.getContext(), "const_product_package_with_display",
                new Gson().toJson(productPkg));
        // The map is cleared first, so ids dropped from the new list no longer resolve.
        productMap.clear();
        for (int i = 0, size = productList.size(); i < size; i++) {
            ProductWithDisplayBean.ProductItem item = productList.get(i);
            productMap.put(item.getProductId(), item);
            //获取基准商品的id
            if (item.getBase() == 1) {
                // For base items, type 1 splits by goods type into the coin or chat time base, and
                // type 0 sets the subscription base; any other type or goods type sets nothing.
                switch (item.getType()) {
                    case 1:
                        if (item.getGoodsType() == 0) {
                            coinProductId = item.getProductId();
                        } else if (item.getGoodsType() == 1) {
                            chatTimeProductId = item.getProductId();
                        }
                        break;
                    case 0:
                        subscriptionProductId = item.getProductId();
                        break;
                }
            }
        }
    }

    /**
     * Treats a billing connection failure as the end of both queries. Both flags are reset, so the
     * next requestProducts is not filtered, and every listener gets onLoadFinish even when no
     * query was pending.
     */
    @Override
    public void onPurchaseError() {
        Logger2.info(SUBSCRIPTION_TAG, "链接失败, GP 链接断开，重置请求标记位");
        coinsQuerying = false;
        subsQuerying = false;
        if (!listeners.isEmpty()) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onLoadFinish();
            }
        }
    }

    /**
     * Returns the live list, which the next handleProductList clears and refills.
     */
    @NonNull
    public List<String> getSubscriptionIds() {
        Logger2.info(SUBSCRIPTION_TAG, "获取后台配置的所有 订阅 商品id列表: " + new Gson().toJson(subscriptionIds));
        return subscriptionIds;
    }

    /**
     * Rebuilds the cache from the stored package, not from memory, replacing only the display id
     * lists that were sent. An override applies only when its bean and both its origin and replace
     * lists are non-null; coins and chat time also need their flag to be true. When nothing is
     * stored, the method does nothing, leaving memory and preferences unchanged. The merged
     * package is saved back through updateProductCache.
     */
    public void updateCacheWithOverrides(@Nullable ProductWithDisplayBean.PurchaseDisplayListBean subBean,
                                  @Nullable ProductWithDisplayBean.PurchaseDisplayListBean coinBean,
                                  @Nullable ProductWithDisplayBean.PurchaseDisplayListBean chatTimeBean,
                                  boolean updateCoin, boolean updateChatTime) {
        String productPackageList = PreferenceStore.getString2(AppContext.getContext(), "const_product_package_with_display");
        Logger2.info(SUBSCRIPTION_TAG, "productPackageList = " + productPackageList);
        if (!TextUtils.isEmpty(productPackageList)){
            Gson converter = new Gson();
            ProductWithDisplayBean bean = converter.fromJson(productPackageList, ProductWithDisplayBean.class);
            // The subscription override has no flag parameter, so a complete sub list from the
            // server is applied in every case.
            if (subBean != null && subBean.getOrigin() != null && subBean.getReplace() != null){
                Logger2.info(SUBSCRIPTION_TAG, "subs 修改缓存");
                bean.setSubList(subBean);
            }
            if (coinBean != null && coinBean.getOrigin() != null && coinBean.getReplace() != null && updateCoin){
                Logger2.info(SUBSCRIPTION_TAG, "coins 修改缓存");
                bean.setPurList(coinBean);
            }
            if (chatTimeBean != null && chatTimeBean.getOrigin() != null && chatTimeBean.getReplace() != null && updateChatTime){
                Logger2.info(SUBSCRIPTION_TAG, "chatTime 修改缓存");
                bean.setChatList(chatTimeBean);
            }
            updateProductCache(bean);
        }
    }

    /**
     * Scans subsReplaceIds in order and returns the id of the first item whose isSubscription() is
     * true. It returns null when no item matches or the list is empty. Every listed id must be in
     * productMap, because the item is used without a null check.
     */
    @Nullable
    public String getTemporaryChatTimeId() {
        String id = null;
        Map<String, ProductWithDisplayBean.ProductItem> productMap = getProductMap();
        for (String skuId : subsReplaceIds) {
            ProductWithDisplayBean.ProductItem productItem = productMap.get(skuId);
            if (productItem.isSubscription()) {
                id = productItem.getProductId();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the live list, which the next handleProductList clears and refills.
     */
    @NonNull
    public List<String> getCoinIds() {
        Logger2.info(SUBSCRIPTION_TAG, "获取后台配置的所有 内购 商品id列表: " + new Gson().toJson(coinIds));
        return coinIds;
    }

    /**
     * Builds the coin ids to display: the replace list when it is non-empty, else the origin list,
     * reduced to ids present in CoinManager.getSubsSkuDetails(false) and then sorted. A null or
     * empty details map gives Collections.emptyList(), which is immutable, instead of the shared
     * buffer.
     */
    @NonNull
    public List<String> getCoinProductIds() {
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getSubsSkuDetails(false);
        if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
            Logger2.warn(SUBSCRIPTION_TAG, "GP 没有内购商品列表");
            return Collections.emptyList();
        }
        List<String> skuList = new ArrayList<>(skuDetailsMap.keySet());
        sortedCoinIds.clear();
        if (coinsReplaceIds.isEmpty()) {
            sortedCoinIds.addAll(coinsOriginIds);
        } else {
            sortedCoinIds.addAll(coinsReplaceIds);
        }
        // retainAll keeps the configured order and any duplicates, and drops only the ids the
        // billing details lack.
        sortedCoinIds.retainAll(skuList);

        // The activity flag is read once, so every comparison in this sort uses the same display
        // amounts.
        final boolean flag = MarketingActivityManager.getInstance().isCoinInActivity();
        // Ids missing from productMap compare as equal. An item1 with hasSubscriptionOrOneTime()
        // is placed first. Otherwise the lower price comes first, and at an equal price the
        // smaller display amount comes first. For example, entries priced 1.49, 2.99 and 2.99 with
        // amounts 160, 850 and 320 sort as 1.49/160, 2.99/320, 2.99/850.
        Collections.sort(sortedCoinIds, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                ProductWithDisplayBean.ProductItem item1 = productMap.get(o1);
                ProductWithDisplayBean.ProductItem item2 = productMap.get(o2);
                if (item1 == null || item2 == null) {
                    return 0;
                } else {
                    if (item1.hasSubscriptionOrOneTime()) {
                        return -1;
                    }
                    // Price equality is tested on the price strings with equals, while the
                    // ordering branches use DecimalUtils.
                    if (item1.getPriceAmount().equals(item2.getPriceAmount())) {//价格相等，比较币的数量
                        return DecimalUtils.isGreaterThan(item1.getDisplayAmount(flag), item2.getDisplayAmount(flag)) ? 1 : -1;
                    } else {//价格由低到高
                        return DecimalUtils.isGreaterThan(item1.getPriceAmount(), item2.getPriceAmount()) ? 1 : -1;
                    }
                }
            }
        });
        Logger2.info(SUBSCRIPTION_TAG, "获取提供给用户去购买的 金币 商品id列表" + new Gson().toJson(sortedCoinIds));
        return sortedCoinIds;
    }

    /**
     * Works like getCoinProductIds, but over the chat time origin and replace lists and with the
     * link recharge activity flag for amounts. A null or empty details map gives an immutable
     * empty list.
     */
    @NonNull
    public List<String> getChatTimeProductIds() {
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getSubsSkuDetails(false);
        if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
            Logger2.warn(SUBSCRIPTION_TAG, "GP 没有内购商品列表");
            return Collections.emptyList();
        }
        List<String> skuList = new ArrayList<>(skuDetailsMap.keySet());
        sortedChatTimeIds.clear();
        if (chatTimeReplaceIds.isEmpty()) {
            sortedChatTimeIds.addAll(chatTimeOriginIds);
        } else {
            sortedChatTimeIds.addAll(chatTimeReplaceIds);
        }
        sortedChatTimeIds.retainAll(skuList);

        final boolean flag = MarketingActivityManager.getInstance().isLinkRechargeInActivity();
        // The same ordering rules as for coins: unknown ids compare equal,
        // hasSubscriptionOrOneTime items go first, then ascending price, with ascending display
        // amount at an equal price.
        Collections.sort(sortedChatTimeIds, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                ProductWithDisplayBean.ProductItem item1 = productMap.get(o1);
                ProductWithDisplayBean.ProductItem item2 = productMap.get(o2);
                if (item1 == null || item2 == null) {
                    return 0;
                } else {
                    if (item1.hasSubscriptionOrOneTime()) {
                        return -1;
                    }
                    if (item1.getPriceAmount().equals(item2.getPriceAmount())) {//价格相等，比较币的数量
                        return DecimalUtils.isGreaterThan(item1.getDisplayAmount(flag), item2.getDisplayAmount(flag)) ? 1 : -1;
                    } else {//价格由低到高
                        return DecimalUtils.isGreaterThan(item1.getPriceAmount(), item2.getPriceAmount()) ? 1 : -1;
                    }
                }
            }
        });
        Logger2.info(SUBSCRIPTION_TAG, "获取提供给用户去购买的 连麦时长 商品id列表" + new Gson().toJson(sortedChatTimeIds));
        return sortedChatTimeIds;
    }

    /**
     * Builds one CoinProduct per sorted coin id. The value is the item's display amount divided by
     * the base coin item's amount, to two decimals. The result is null when coinProductId has no
     * entry in the details map. The same productMap presence rule as for chat time applies.
     */
    @Nullable
    public ArrayList<CoinProduct> getCoinProductList() {
        ArrayList<CoinProduct> result = null;
        // The sorted ids come from the same getSubsSkuDetails map used below, so every skuDetails
        // in the loop exists.
        List<String> list = getCoinProductIds();
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getSubsSkuDetails(false);
        Map<String, ProductWithDisplayBean.ProductItem> productMap = getProductMap();
        SkuDetails skuDetails1 = skuDetailsMap.get(coinProductId);
        if (skuDetails1 != null) {
            result = new ArrayList<>();
            String priceText = BillingUtils.getPriceText(skuDetails1);
            // As for chat time, the base amount is read with false while items use the coin
            // activity flag. For example, an item amount of 2400 over a base of 1000 gives "2.40",
            // stored as 2.4f.
            String coinPrice = "" + productMap.get(coinProductId).getDisplayAmount(false);

            for (String skuId : list) {
                String skuPrice = "" + productMap.get(skuId).getDisplayAmount(MarketingActivityManager.getInstance().isCoinInActivity());
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                String value = DecimalUtils.divide(skuPrice, coinPrice, 2);
                result.add(new CoinProduct(skuDetails, priceText, Float.parseFloat(value)));
            }
            Logger2.debug(SUBSCRIPTION_TAG, "转换后的 金币商品数据: " + new Gson().toJson(result));
        } else {
            Logger2.debug(SUBSCRIPTION_TAG, "getCoinProductList -- 没有找到对应的商品, productId = " + coinProductId);
        }
        return result;
    }

    /**
     * Returns the live map, which updateProductCache, loadCache and the loadCache error path clear
     * and refill in place.
     */
    public Map<String, ProductWithDisplayBean.ProductItem> getProductMap() {
        return productMap;
    }

    @Nullable
    public String getChatTimeProductId() {
        return chatTimeProductId;
    }

    /**
     * Builds one SkuItem per sorted subscription id from CoinManager.getInAppSkuDetails(false),
     * the same map that getSortedSubscriptionIds filtered against, so each lookup in the loop
     * finds details. The result is null when the base subscription id is missing from that map.
     * Each item gets the base item's price text and, as its value, the first element of the parsed
     * subscription period, which must be an Integer for the cast.
     */
    @Nullable
    public ArrayList<SkuItem> getSubscriptionProductList() {
        ArrayList<SkuItem> result = null;
        List<String> list = getSortedSubscriptionIds();
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getInAppSkuDetails(false);
        SkuDetails skuDetails1 = skuDetailsMap.get(subscriptionProductId);
        if (skuDetails1 != null) {
            result = new ArrayList<>();
            String priceText = BillingUtils.getPriceText(skuDetails1);

            for (String skuId : list) {
                SkuDetails skuDetails = skuDetailsMap.get(skuId);
                int periodValue = (Integer) BillingUtils.parseSubscriptionPeriod(skuDetails.getSubscriptionPeriod()).first;
                result.add(new SkuItem(skuDetails, priceText, Float.valueOf(periodValue)));
            }
            Logger2.debug(SUBSCRIPTION_TAG, "转换后的 订阅数据: " + new Gson().toJson(result));
        } else {
            Logger2.debug(SUBSCRIPTION_TAG, "getCoinProductList -- 没有找到对应的商品, productId = " + subscriptionProductId);
        }
        return result;
    }

    /**
     * Resets both querying flags and empties productList in place. productMap, the id lists, the
     * base ids and the stored package are left as they are, and the next requestProducts reloads
     * them from preferences through loadCache.
     */
    public void clearCache() {
        Logger2.info(SUBSCRIPTION_TAG, "清理缓存");
        subsQuerying = false;
        coinsQuerying = false;
        if (productList != null) {
            productList.clear();
        }
    }

    @Nullable
    public String getCoinProductId() {
        return coinProductId;
    }

    public void setPushFlag(boolean b) {
        this.pushFlag = b;
    }

    /**
     * Sets offerType and posts a SaleCoinsEvent based on the first special coin item. A
     * temporary item gives 2, any other special item gives 1, and no special item gives 0. Only
     * the temporary branch uses pushFlag, so a notification is shown only after a fetch whose
     * notify flag was set.
     */
    public void updateOfferType() {
        // The special item comes from the shared instance, while offerType and pushFlag below are
        // this object's fields; for the shared instance the two are the same.
        CoinProduct coinItem = ProductManager.getInstance().getSpecialCoinProduct();
        if (coinItem != null) {
            if (coinItem.isTemporary()) {
                Logger2.info(SUBSCRIPTION_TAG, "判断优惠的类型，并发出更新的事件, TEMP");
                // offerType is assigned before the event is posted, so code reached from the post
                // already reads the new value through getOfferType.
                offerType = 2;
                EventBus.getDefault().post(new SaleCoinsEvent(2));
                // The stored temporary offer id is read with the current item's id as the
                // fallback. It is overwritten with the current id when the value read is empty or
                // pushFlag is set, so a fetch with the notify flag records the newest offer.
                String offerId = PreferenceStore.getStringOr(AppContext.getContext(), "coin_temporary_offer", "" + coinItem.getOfferId());
                if (TextUtils.isEmpty(offerId) || pushFlag) {
                    PreferenceStore.setString(AppContext.getContext(), "coin_temporary_offer", "" + coinItem.getOfferId());
                }
                OfferManager.getInstance().resetOffers();
                OfferManager.getInstance().markOfferShown("coin_temporary_offer");
                if (pushFlag) {
                    Logger2.info(SUBSCRIPTION_TAG, "发送通知栏的通知，TEMP");
                    // Both prices derive from the billing price string, scaled by the item's
                    // origin and sale factors. Together with the discount percent they fill the
                    // temp_offer_push_content string resource.
                    String normalPrice = BillingUtils.formatPrice(coinItem.getSkuDetails().getPrice(), coinItem.getOriginFactor());
                    int discount = coinItem.getDiscountPercent();
                    String tempPrice = BillingUtils.formatPrice(coinItem.getSkuDetails().getPrice(), coinItem.getSaleFactor());
                    String content = AppContext.getContext().getString(R.string.temp_offer_push_content, normalPrice, discount, tempPrice);
                    CommonFirebaseMessagingService.showRechargeNotification(AppContext.getContext(), AppContext.getContext().getString(
                            R.string.app_name), content);
                    // After the notification, key_show_temp_offer is stored as true and
                    // TempOfferEvent is posted for any subscribers.
                    PreferenceStore.setBoolean(AppContext.getContext(), "key_show_temp_offer", Boolean.TRUE);
                    EventBus.getDefault().post(new TempOfferEvent());
                }
            } else {
                // Any special item that is not temporary counts as a limited offer, type 1.
                OfferManager.getInstance().resetOffers();
                OfferManager.getInstance().markOfferShown("coin_limited_offer");
                Logger2.info(SUBSCRIPTION_TAG, "判断优惠的类型，并发出更新的事件, LIMITED");
                offerType = 1;
                EventBus.getDefault().post(new SaleCoinsEvent(1));
            }
        } else {
            // With no special item, all offers are reset and type 0 is posted. This also covers
            // the case where billing details are not loaded yet, since getSpecialCoinProduct then
            // returns null.
            OfferManager.getInstance().resetAllOffers();
            Logger2.info(SUBSCRIPTION_TAG, "判断优惠的类型，并发出更新的事件, NORMAL");
            offerType = 0;
            EventBus.getDefault().post(new SaleCoinsEvent(0));
        }
    }

    /**
     * Builds the subscription ids to display from getInAppSkuDetails(false); a null or empty map
     * gives an immutable empty list. The chosen origin or replace list keeps only ids with details
     * and is then sorted: unknown ids compare equal, hasSubscriptionOrOneTime items go first, and
     * the rest go in ascending price with no amount tie-break. For example, prices 49.99, 9.99 and
     * 79.99 come out as 9.99, 49.99, 79.99.
     */
    @NonNull
    public List<String> getSortedSubscriptionIds() {
        Map<String, SkuDetails> skuDetailsMap = CoinManager.getInstance().getInAppSkuDetails(false);
        if (skuDetailsMap == null || skuDetailsMap.isEmpty()) {
            Logger2.warn(SUBSCRIPTION_TAG, "GP 没有订阅商品列表");
            return Collections.emptyList();
        }
        List<String> skuList = new ArrayList<>(skuDetailsMap.keySet());

        sortedSubscriptionIds.clear();
        if (CoinManager.getInstance().shouldShowSaleOffer() && !subsReplaceIds.isEmpty()) {
            sortedSubscriptionIds.addAll(subsReplaceIds);
        } else {
            sortedSubscriptionIds.addAll(subsOriginIds);
        }
        sortedSubscriptionIds.retainAll(skuList);

        Collections.sort(sortedSubscriptionIds, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                ProductWithDisplayBean.ProductItem item1 = productMap.get(o1);
                ProductWithDisplayBean.ProductItem item2 = productMap.get(o2);
                if (item1 == null || item2 == null) {
                    return 0;
                } else {
                    if (item1.hasSubscriptionOrOneTime()) {
                        return -1;
                    }
                    return DecimalUtils.isGreaterThan(item1.getPriceAmount(), item2.getPriceAmount()) ? 1 : -1;
                }
            }
        });
        Logger2.info(SUBSCRIPTION_TAG, "获取提供给用户去购买的 订阅 商品id列表" + new Gson().toJson(sortedSubscriptionIds));
        return sortedSubscriptionIds;
    }

    /**
     * Removes every entry identical (==) to listener, so a listener added twice is fully removed;
     * equals() is not consulted. The explicit iterator allows removal while the list is being
     * walked.
     */
    public void removeListener(Listener listener){
    	final ListIterator<Listener> it = this.listeners.listIterator();
        while (it.hasNext()) {
            if (it.next() == listener) {
                it.remove();
            }
        }
    }

    /**
     * Same rule as getSpecialCoinProduct, over the chat time list: the first highlighted or
     * temporary entry in sorted order, or null when the list is null or nothing matches.
     */
    @Nullable
    public ChatTimeProduct getSpecialChatTimeProduct(){
        ChatTimeProduct specialChatTimeProduct = null;
        ArrayList<ChatTimeProduct> chatTimeProductList = getChatTimeProductList();
        if (chatTimeProductList != null) {
            for (ChatTimeProduct chatTimeItem : chatTimeProductList) {
                if (chatTimeItem.isHighlighted() || chatTimeItem.isTemporary()) {
                    specialChatTimeProduct = chatTimeItem;
                    break;
                }
            }
        }
        Logger2.info(SUBSCRIPTION_TAG, "获取特惠的金币商品信息: " + specialChatTimeProduct);
        return specialChatTimeProduct;
    }

    /**
     * Restores the in-memory catalog from the stored package, with the same steps as
     * updateProductCache but without writing back. An empty stored string, or a null parse result,
     * leaves every field as it was. Any exception during the restore, such as unparsable JSON or a
     * missing sub, pur or chat list, empties the lists and the map in place, although the base ids
     * keep their old values.
     */
    public void loadCache(){
        try {
            String productListJson = PreferenceStore.getString2(AppContext.getContext(), "const_product_package_with_display");
            if (!TextUtils.isEmpty(productListJson)) {
                Gson converter = new Gson();
                ProductWithDisplayBean bean = converter.fromJson(productListJson, ProductWithDisplayBean.class);
                if (bean != null) {
                    productList = bean.getProductList();
                    subsOriginIds = bean.getSubList().getOrigin();
                    subsReplaceIds = bean.getSubList().getReplace();
                    coinsOriginIds = bean.getPurList().getOrigin();
                    coinsReplaceIds = bean.getPurList().getReplace();
                    chatTimeOriginIds = bean.getChatList().getOrigin();
                    chatTimeReplaceIds = bean.getChatList().getReplace();
                    // The map is cleared before it is refilled, so ids no longer in the stored
                    // list stop resolving.
                    productMap.clear();
                    for (int i = 0, size = productList.size(); i < size; i++) {
                        ProductWithDisplayBean.ProductItem item = productList.get(i);
                        productMap.put(item.getProductId(), item);
                        //获取基准商品的id
                        if (item.getBase() == 1) {
                            switch (item.getType()) {
                                case 1:
                                    if (item.getGoodsType() == 0) {
                                        coinProductId = item.getProductId();
                                    } else if (item.getGoodsType() == 1) {
                                        chatTimeProductId = item.getProductId();
                                    }
                                    break;
                                case 0:
                                    subscriptionProductId = item.getProductId();
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The catch clears whatever list objects the fields hold at that moment, which may
            // already be the partly loaded package's lists.
            productList.clear();
            subsOriginIds.clear();
            subsReplaceIds.clear();
            coinsOriginIds.clear();
            coinsReplaceIds.clear();
            chatTimeOriginIds.clear();
            chatTimeReplaceIds.clear();
            productMap.clear();
        }
        // These log lines run after both the normal path and the error path, showing the state
        // that results.
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台配置的所有商品详情" + new Gson().toJson(productList));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台默认展示的 订阅 商品详情" + new Gson().toJson(subsOriginIds));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台临时展示的 订阅 商品详情" + new Gson().toJson(subsReplaceIds));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台默认展示的 金币 商品详情" + new Gson().toJson(coinsOriginIds));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台临时展示的 金币 商品详情" + new Gson().toJson(coinsReplaceIds));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台默认展示的 连麦时长 商品详情" + new Gson().toJson(chatTimeOriginIds));
        Logger2.info(SUBSCRIPTION_TAG, "加载缓存，获取后台临时展示的 连麦时长 商品详情" + new Gson().toJson(chatTimeReplaceIds));
    }

    /**
     * listIterator().add on a fresh iterator inserts at index 0, so the newest listener is
     * notified first. The same listener can be added more than once and is then notified once per
     * entry.
     */
    public void addListener(Listener listener) {
        this.listeners.listIterator().add(listener);
    }

    /**
     * Nothing happens on these callbacks. Completion is tracked only through onSkuResult and
     * onPurchaseError.
     */
    @Override
    public void onPurchasesChanged(Set<String> changedSkuMap) {

    }

    @Override
    public void onRefresh() {

    }
}
