/*
 * Wraps a Google Play BillingClient for the current user. It connects on demand, loads product
 * details, owned purchases and purchase history for the in-app and subscription types, and starts
 * purchase flows. It settles purchases by acknowledging unacknowledged subscriptions and consuming
 * in-app items. Work is wrapped as Task3 runnables and passed to executeTask. That method runs a
 * task on the executor when the client is ready; otherwise it queues the task in taskQueue by id
 * and starts a connection. Billing callbacks post their handling to the handler, which updates the
 * shared maps and flags and sends numbered messages. setSkuLists must be called before any task
 * runs, and release() ends use.
 */
package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melvalia.common.vip.billing.BillingHandler;
import com.melvalia.common.vip.billing.bean.BillingBean;
import com.melvalia.common.vip.billing.bean.BillingErrorBean;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
* **** SubscriptionManager2 ****
*
* SubscriptionManager 内部的状态标志，可查看是否有正在执行的后台任务，初始状态都是 false
*   UserId    由外部的类进行设置，使用其加密后的值来区分当前用户
*
*   sku       商品详情信息查询中（内购 / 订阅）
*   purchase  购买信息查询中（内购 / 订阅）
*   history   历史记录查询中（内购 / 订阅）
*   connect   正在连接
*
* 新建一个 SubscriptionManager2 对象后
*   1. 需要传入一个 BillingListener 对象
*   2. 通过 setSkuLists 设置 subsSkuList，inAppSkuList
*   3. 执行任务时如果 billingClient 未连接，先启动连接
*
* 当前用户唯一标识符
*   obfuscatedAccountId   经过加密的用户唯一标识
*   obfuscatedProfileId   经过加密的用户Profile唯一标识
*
*/
public class SubscriptionManager2 implements PurchasesUpdatedListener {

    /**
     * The result runnables and tasks in this package also use this tag for logging.
     */
    public static final String TAG = "订阅";

    //  是否可用的GP服务
    public static boolean enabled = true;

    public boolean busy = false;

    //  true: 正在查询，拿到结果后归还
    public boolean skuQuerying = false;
    /**
     * Each querying flag is set when its refresh starts. It is cleared by the first response of
     * that kind to reach the handler. When both in-app and subscription queries were sent, the
     * flag drops as soon as either one returns.
     */
    public boolean purchaseQuerying = false;
    public boolean historyQuerying = false;
    public boolean connecting = false;

    /**
     * Set first by release(). The handler-side callbacks, the result runnables, executeTask,
     * postError and sendPurchaseResult check it, so later work is dropped. onPurchasesUpdated does
     * not check it.
     */
    public boolean released = false;

    //  计费客户端
    public BillingClient billingClient;

    //  监听器
    public BillingListener listener;

    //  加密后的用户 id，用于区分订单持有者
    public String hashedUserId;

    //  订阅商品列表, 自己设置
    public List<String> subsSkuList = new ArrayList<>();
    //  内购商品列表, 自己设置
    public List<String> inAppSkuList = new ArrayList<>();

    //  线程池管理不同的任务
    public ExecutorService executor = Executors.newFixedThreadPool(ThreadConfig.POOL_SIZE + 1);

    //  内部 Handler 执行异步结果
    public BillingHandler handler;

    /**
     * Holds tasks waiting for a connection, keyed by Task3 id: 1 and 2 are subscription and in-app
     * details, 3 and 4 are purchases, 5 and 6 are history, and 7 is the purchase flow. put
     * replaces any entry with the same id, so at most one task of each of these kinds waits.
     */
    public SparseArray<Task3> taskQueue = new SparseArray<>();

    //  订阅购买记录, key: skuId -> value: Purchase
    public Map<String, Purchase> purchaseMap = new HashMap<>();

    //  Purchase token
    public Map<String, String> purchaseTokens = new HashMap<>();

    //  购买记录
    public List<PurchaseHistoryRecord> purchaseHistory = new ArrayList<>();

    //  商品集合, id -> SkuDetails
    public Map<String, SkuDetails> inAppSkuDetails = new HashMap<>();
    /**
     * Each details map is cleared and refilled only on an OK response with a non-empty list of its
     * own type. The other type's map stays as it was.
     */
    public Map<String, SkuDetails> subsSkuDetails = new HashMap<>();

    //  记录当前选中的 skuDetail
    public SkuDetails currentSkuDetails;

    /**
     * The billing client is built from the application context, with this object as the
     * purchase-update listener and with pending purchases enabled. The handler is bound to the
     * main looper. The user id starts as the int stored under "user_id" turned into text; for
     * example, 42 becomes "42" before it is hashed.
     */
    public SubscriptionManager2(Context context, BillingListener listener) {

        this.listener = listener;

        handler = new BillingHandler(this, Looper.getMainLooper());

        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases()
                .build();

        //  默认自己使用
        setUserId(PreferenceStore.getIntValue(AppContext.getContext(), "user_id") + "");
    }

    /**
     * 是否可用的GP服务
     */
    public static boolean isGooglePlayAvailable(Context context) {

        // This method only ever lowers enabled and never sets it back to true. After one failed
        // check, later calls keep returning false even if the services become available.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            enabled = false;
        }

        return enabled;
    }

    /**
     * Replaces the contents of the existing lists, not the list objects, so earlier references see
     * the new ids. Passing the manager's own list clears it before it is copied, which leaves it
     * empty. startConnection needs both lists to be non-empty.
     */
    public void setSkuLists(List<String> subsSkuList, List<String> inAppSkuList) {
        this.subsSkuList.clear();
        this.inAppSkuList.clear();

        this.subsSkuList.addAll(subsSkuList);
        this.inAppSkuList.addAll(inAppSkuList);
    }

    /**
     * @param userId 自己的用户 id
     */
    public void setUserId(String userId) {
        // isOwnPurchase compares purchase owner fields against this digest, ignoring case.
        // launchPurchaseFlow writes the digest into new purchases. Calling this with a different
        // user id changes which purchases count as the user's own.
        this.hashedUserId = AesMd5Util.md5Hex(userId);
        Logger2.info(TAG, "设置 UserId: " + userId + ", 加密: " + hashedUserId);
    }

    /*
     * 释放内部资源，请一定调用
     */
    public void release() {
        // released is set first so callbacks still in flight return early.
        // removeCallbacksAndMessages(null) drops everything pending on the handler, and
        // shutdownNow interrupts running tasks. All steps share one try, so if endConnection
        // throws, the handler and executor steps are skipped.
        try {
            setReleased(true);
            billingClient.endConnection();
            handler.removeCallbacksAndMessages(null);
            executor.shutdownNow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * 查询商品价格, 更新价格
     */
    public void refreshSkuDetails(boolean force) {

        // The debug log is written before the early return, so ignored calls are still visible in
        // debug builds.
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "查询订阅/内购商品详情信息" + "，强制：" + force);
        }

        //  正在更新，并且不强制更新, 忽略
        if (isSkuQuerying() && !force) return;

        if (Logger2.isDebug()) {
            Logger2.info(TAG, "开始查询订阅/内购商品详情信息" + "，强制：" + force);
        }

        // A call that is not forced returns above while a query is still outstanding. A forced
        // call sets the flag again and queries each type unless a task with that type's id is
        // still waiting in taskQueue. For example, a forced refresh while task 2 waits for a
        // connection skips the in-app query but still sends the subscription one.
        setSkuQuerying(true);

        if (force && taskQueue.get(2) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询内购商品详情信息的任务，所以忽略");
            }
        }
        else {
            querySkuDetails(BillingClient.SkuType.INAPP);
        }

        //  如果不能订阅则取消
        if (!isSubscriptionSupported()) return;

        // Reached only when the client reports subscription support, which is asked again on every
        // call. Without that support only the in-app query is sent, and its response clears
        // skuQuerying.
        if (force && taskQueue.get(1) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询订阅商品详情信息的任务，所以忽略");
            }
        }
        else {
            querySkuDetails(BillingClient.SkuType.SUBS);
        }
    }

    public void refreshPurchases(boolean force) {

        if (Logger2.isDebug()) {
            Logger2.info(TAG, "查询订阅/内购购买信息" + "，强制：" + force);
        }

        //  正在更新，并且不强制更新, 忽略
        if (isPurchaseQuerying() && !force) return;

        if (Logger2.isDebug()) {
            Logger2.info(TAG, "开始查询订阅/内购购买信息" + "，强制：" + force);
        }

        // Follows the same rules as refreshSkuDetails, with id 4 for in-app purchases and id 3 for
        // subscription purchases, and purchaseQuerying as the flag.
        setPurchaseQuerying(true);

        if (force && taskQueue.get(4) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询内购购买信息，所以忽略");
            }
        }
        else {
            queryPurchases2(BillingClient.SkuType.INAPP);
        }

        //  如果不能订阅则取消
        if (!isSubscriptionSupported()) return;

        if (force && taskQueue.get(3) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询订阅购买信息，所以忽略");
            }
        }
        else {
            queryPurchases2(BillingClient.SkuType.SUBS);
        }
    }

    /*
     * 查询历史购买信息
     */
    public void refreshPurchaseHistory(final boolean force) {

        if (Logger2.isDebug()) {
            Logger2.info(TAG, "查询订阅/内购历史购买信息" + "，强制：" + force);
        }

        //  正在更新，并且不强制更新, 忽略
        if (isHistoryQuerying() && !force) return;

        if (Logger2.isDebug()) {
            Logger2.info(TAG, "开始查询订阅/内购历史购买信息" + "，强制：" + force);
        }

        // Follows the same rules again, with id 6 for in-app history and id 5 for subscription
        // history, and historyQuerying as the flag.
        setHistoryQuerying(true);

        if (force && taskQueue.get(6) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询内购历史购买信息，所以忽略");
            }
        }
        else {
            queryPurchaseHistory(BillingClient.SkuType.INAPP);
        }

        //  如果不能订阅则取消
        if (!isSubscriptionSupported()) return;

        if (force && taskQueue.get(5) != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "当前任务队列已经存在查询订阅历史购买信息，所以忽略");
            }
        }
        else {
            queryPurchaseHistory(BillingClient.SkuType.SUBS);
        }
    }

    /*
     * 启动购买流程
     */
    public void launchPurchaseFlow(final Activity activity, final SkuDetails skuDetails,
                            final String type) {

        final SubscriptionManager2 manager2 = this;

        // Runs as task 7. A purchase started while the client is not ready waits in taskQueue
        // under that id, and a second call before it runs replaces the first.
        executeTask(new Task3(7) {

            @Override
            public void run() {

                // The chosen details are stored inside the task, just before the flow starts. The
                // log line below reads them back.
                SubscriptionManager2.setCurrentSkuDetails(manager2, skuDetails);

                String oldSku = null;

                //  订阅时用已有的订阅作为被替换的旧商品
                if (type.equals(BillingClient.SkuType.SUBS) && !getPurchaseMap().isEmpty()) {
                    // When a subscription is already cached, the first key of purchaseMap becomes
                    // the one to replace. purchaseMap is a HashMap, so with several cached
                    // subscriptions the choice follows its iteration order, not purchase time.
                    oldSku = getPurchaseMap().keySet().iterator().next();
                }

                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();

                // Both the account id and the profile id are set to hashedUserId. When a
                // purchase's developer payload is empty, resolvePayloadOwner reads these fields
                // back, which is how later queries and updates recognise this user's purchases.
                builder
                        .setSkuDetails(skuDetails)
                        .setObfuscatedAccountId(
                                manager2.hashedUserId
                        )
                        .setObfuscatedProfileId(
                                manager2.hashedUserId
                        );

                // Replacement parameters are added only when the old purchase has a non-empty
                // token. IMMEDIATE_WITH_TIME_PRORATION switches plans at once and credits the
                // unused time of the old one.
                if (!TextUtils.isEmpty(oldSku)) {
                    String purchaseToken =
                            getPurchaseMap().get(oldSku).getPurchaseToken();

                    if (!TextUtils.isEmpty(purchaseToken)) {
                        builder.setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                        .setOldSkuPurchaseToken(purchaseToken)
                                        .setReplaceSkusProrationMode(
                                                BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                        .build());
                    }
                }

                BillingFlowParams params = builder.build();

                Logger2.info(TAG,
                        "吊起购买，商品 ID: "
                                + manager2.getCurrentSkuDetails().getSku()
                                + ", 购买类型: " + type);

                // Called on the executor thread that runs the task. The purchase outcome does not
                // return here; it arrives through onPurchasesUpdated.
                billingClient.launchBillingFlow(activity, params);
            }
        });


    }

    /**
     * 查询商品详情，更新商品详情数据集合并通知外界更新价格
     */
    private void querySkuDetails(final String type) {

        // Id 2 for in-app and 1 for subscriptions, matching the queue checks in refreshSkuDetails.
        // The ids sent are whichever list setSkuLists filled for this type.
        executeTask(new Task3(type.equals(BillingClient.SkuType.INAPP) ? 2 : 1) {

            @Override
            public void run() {

                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType(type)
                        .setSkusList(
                                type.equals(BillingClient.SkuType.INAPP) ?
                                        inAppSkuList : subsSkuList
                        )
                        .build();

                // The response listener does two things. It posts the result handling to the
                // handler, and then, on the callback thread, it removes this type's id from
                // taskQueue. A later forced refresh is then no longer held back.
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {

                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        handler.post(new Runnable() {

                            @Override
                            public void run() {

                                if (isReleased()) return;

                                // The flag drops before the login check, so a logged-out user does
                                // not leave it set. The result is then thrown away.
                                setSkuQuerying(false);

                                //  没有账号就停止
                                if (!UserUtils
                                        .isLoggedIn(AppContext.getContext())) return;

                                int code = billingResult.getResponseCode();

                                switch (code) {

                                    case BillingClient.BillingResponseCode.OK:

                                        // An OK response with a null or empty list leaves the
                                        // stored details unchanged but still sends message 210
                                        // with the type.
                                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {

                                            Logger2.info(TAG,
                                                    type + " 商品列表：===================================  total: "
                                                            + skuDetailsList.size());

                                            //  我的订阅/内购商品价格持有集合
                                            Map<String, SkuDetails> skuDetailsMap;

                                            if (type.equals(BillingClient.SkuType.INAPP)) {

                                                skuDetailsMap =
                                                        SubscriptionManager2.this
                                                                .getInAppSkuDetails();
                                            } else {

                                                skuDetailsMap =
                                                        SubscriptionManager2.this
                                                                .getSubsSkuDetails();
                                            }

                                            // Clearing before refilling means a product missing
                                            // from the new response also disappears from the map.
                                            skuDetailsMap.clear();

                                            for (SkuDetails skuDetails : skuDetailsList) {

                                                Logger2.info(TAG,
                                                        "商品 ID："
                                                                + skuDetails.getSku());

                                                Logger2.info(TAG, skuDetails.toString());

                                                Logger2.info(TAG,
                                                        "Price："
                                                                + skuDetails.getPrice()
                                                                + ", IntroductoryPrice："
                                                                + skuDetails.getIntroductoryPrice()
                                                                + ", OriginalPrice："
                                                                + skuDetails.getOriginalPrice());

                                                //  如果有数据替换
                                                skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                            }

                                        }

                                        //  执行更新商品价格操作
                                        handler.obtainMessage(210, type).sendToTarget();

                                        break;

                                    // These failure codes become message 540 with the code in both
                                    // arguments. A code that is neither OK nor listed here
                                    // produces no message.
                                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                    case BillingClient.BillingResponseCode.ERROR:
                                    case BillingClient.BillingResponseCode.USER_CANCELED:
                                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:

                                        handler.obtainMessage(540, code, code).sendToTarget();
                                        break;
                                }
                            }
                        });

                        //  每次用完线程都需要从队列中清除
                        taskQueue.remove(type.equals(BillingClient.SkuType.INAPP) ? 2 : 1);
                    }
                });
            }
        });
    }

    /**
     * 查询购买信息（是否被消费）
     * 查询本地已经存在的 Purchase 对象，该方法无网络请求
     */
    private void queryPurchases2(final String type) {

        // Ids 4 for in-app and 3 for subscriptions. queryPurchases blocks on the executor thread,
        // and its result is then handled on the handler. The id is removed from taskQueue right
        // after posting, before the handler runs.
        executeTask(new Task3(
                type.equals(BillingClient.SkuType.INAPP) ? 4 : 3) {

            @Override
            public void run() {

                Purchase.PurchasesResult purchasesResult =
                        billingClient.queryPurchases(type);

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (isReleased()) return;

                        // As with product details, the flag is cleared before the login check so
                        // it does not stay set for a logged-out user.
                        setPurchaseQuerying(false);

                        //  没有账号就停止
                        if (!UserUtils
                                .isLoggedIn(AppContext.getContext())) return;

                        List<Purchase> purchaseList = purchasesResult.getPurchasesList();
                        int code = purchasesResult.getResponseCode();

                        switch (code) {

                            case BillingClient.BillingResponseCode.OK:

                                // Nothing below runs for a null or empty list. A subscription
                                // query that finds no purchases leaves purchaseMap and
                                // purchaseTokens as they were, and message 211 is still sent.
                                if (purchaseList != null && !purchaseList.isEmpty()) {

                                    Logger2.info(TAG,
                                            type + " 已购列表：===================================" +
                                                    " total: " + purchaseList.size());

                                    if (type.equals(BillingClient.SkuType.SUBS)) {

                                        // Both subscription caches are rebuilt from this response.
                                        // A purchase that still needs acknowledging is added back
                                        // only when its AcknowledgeResultRunnable succeeds.
                                        getPurchaseMap().clear();
                                        getPurchaseTokens().clear();

                                        // resolvePayloadOwner sorts each purchase into one of
                                        // three cases. With no owner at all, the purchase is
                                        // acknowledged if needed but not cached. With another
                                        // owner, it is only logged. With this user as owner, it is
                                        // cached when already acknowledged and otherwise
                                        // acknowledged. Only the first sku of each purchase is
                                        // used.
                                        for (Purchase purchase : purchaseList) {

                                            /*
                                             * 不是自己的订单
                                             */
                                            if (!isOwnPurchase(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers())) {

                                                /*
                                                 * 无主单（payload 和 obfuscatedId 都为空）
                                                 */
                                                if (TextUtils.isEmpty(resolvePayloadOwner(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers()))) {

                                                    Logger2.warn(TAG,
                                                            "无主订单, ID："
                                                                    + purchase.getSkus().get(0)
                                                                    + ", 详情："
                                                                    + purchase.toString());

                                                    //  如果订单没有被消费
                                                    //  去消费订单
                                                    if (purchase.isAcknowledged()) {
                                                        Logger2.warn(TAG,
                                                                "无主订单, 已经被消费掉了");
                                                    } else {
                                                        Logger2.warn(TAG,
                                                                "无主订单, 还没有被消费");

                                                        acknowledgePurchase(
                                                                purchase.getSkus().get(0),
                                                                purchase.getOrderId(),
                                                                purchase);
                                                    }

                                                } else {
                                                    Logger2.error(TAG,
                                                            "别人的订单"
                                                                    + " ID："
                                                                    + purchase.getSkus().get(0)
                                                                    + ", 持有者："
                                                                    + resolvePayloadOwner(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers()));
                                                }

                                            }
                                            else {
                                                //  自己的订单
                                                Logger2.info(TAG,
                                                        "已购"
                                                                + " ID："
                                                                + purchase.getSkus().get(0));

                                                //  查看是否被消费了
                                                if (purchase.isAcknowledged()) {
                                                    //  已经消费
                                                    Logger2.info(TAG, purchase.toString());

                                                    //  添加已经购买的订阅商品
                                                    getPurchaseMap().put(purchase.getSkus().get(0), purchase);

                                                    //  只记录最新的购买记录
                                                    recordPurchaseToken(purchase.getSkus().get(0), purchase.getPurchaseToken());
                                                }
                                                else {
                                                    //  尚未消费
                                                    Logger2.error(TAG,
                                                            "未被消费" + purchase.toString());

                                                    // The acknowledge runs as its own task. Until it
                                                    // succeeds, this purchase is missing from
                                                    // purchaseMap and purchaseTokens.
                                                    acknowledgePurchase(
                                                            purchase.getSkus().get(0),
                                                            purchase.getOrderId(),
                                                            purchase);
                                                }
                                            }
                                        }
                                    }
                                    else if (type.equals(BillingClient.SkuType.INAPP)) {

                                        // Every in-app purchase in the list gets its own
                                        // ConsumeTask, whatever its owner or purchase state.
                                        // Ownership is not checked on this path.
                                        for (Purchase purchase : purchaseList) {

                                            queueConsume(purchase.getSkus().get(0),
                                                    purchase.getOrderId(), purchase.getPurchaseToken());
                                        }
                                    }
                                }

                                // Sent for any OK response, empty or not, after the loops have
                                // queued their acknowledge or consume tasks.
                                handler.sendEmptyMessage(211);

                                break;

                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                            case BillingClient.BillingResponseCode.ERROR:
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                handler.obtainMessage(540, code, code).sendToTarget();
                                break;
                        }
                    }
                });

                //  每次用完线程都需要从队列中清除
                taskQueue.remove(type.equals(BillingClient.SkuType.INAPP) ? 4 : 3);
            }
        });
    }

    /**
     * 查询历史购买信息（异步，需要网络链接）
     */
    private void queryPurchaseHistory(final String type) {

        // Ids 6 for in-app and 5 for subscriptions. Unlike the other two queries, the taskQueue
        // entry is removed on the executor thread right after the async request starts, before any
        // response arrives.
        executeTask(new Task3(type.equals(BillingClient.SkuType.INAPP) ? 6 : 5) {

            @Override
            public void run() {

                billingClient
                        .queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {

                            @Override
                            public void onPurchaseHistoryResponse(BillingResult billingResult,
                                                                  List<PurchaseHistoryRecord> purchaseHistoryRecords) {

                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {

                                        if (isReleased()) return;

                                        // The flag is cleared before the login check for the same
                                        // reason as in the other queries.
                                        setHistoryQuerying(false);

                                        //  没有账号就停止
                                        if (!UserUtils
                                                .isLoggedIn(AppContext.getContext())) return;

                                        int code = billingResult.getResponseCode();

                                        switch (code) {

                                            case BillingClient.BillingResponseCode.OK:

                                                if (purchaseHistoryRecords != null &&
                                                        !purchaseHistoryRecords.isEmpty()) {

                                                    Logger2.info(TAG,
                                                            type + " 历史列表：===================================" +
                                                                    " total: " + purchaseHistoryRecords.size());

                                                    // purchaseHistory is replaced only when the
                                                    // subscription response has records. A record is
                                                    // kept only when its developer payload matches this
                                                    // user; because null identifiers are passed, account
                                                    // fields are ignored. Records with an empty payload
                                                    // or another user's payload are only logged.
                                                    if (type.equals(BillingClient.SkuType.SUBS)) {

                                                        getPurchaseHistory().clear();

                                                        // recordPurchaseToken runs for every record,
                                                        // including those logged as having no owner or
                                                        // another owner. For each sku, purchaseTokens ends
                                                        // up with the token of the last matching record in
                                                        // the list.
                                                        for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecords) {

                                                            if (TextUtils.isEmpty(purchaseHistoryRecord.getDeveloperPayload())) {
                                                                Logger2.error(TAG,
                                                                        "无主(旧版 GP 无法写 payLoader)未被消费 subs: "
                                                                                + purchaseHistoryRecord.toString());
                                                            }
                                                            else if (!isOwnPurchase(purchaseHistoryRecord.getDeveloperPayload(), null)) {

                                                                Logger2.error(TAG,
                                                                        "别人的历史订单"
                                                                                + " ID："
                                                                                + purchaseHistoryRecord.getSkus().get(0)
                                                                                + ", 持有者："
                                                                                + resolvePayloadOwner(purchaseHistoryRecord.getDeveloperPayload(), null));

                                                                Logger2.error(TAG,
                                                                        "订单详情: " + purchaseHistoryRecord.getOriginalJson());
                                                            } else {
                                                                //  历史记录，不一定都是有效的订阅
                                                                getPurchaseHistory().add(purchaseHistoryRecord);
                                                            }

                                                            //  只记录最新的购买记录
                                                            recordPurchaseToken(purchaseHistoryRecord.getSkus().get(0), purchaseHistoryRecord.getPurchaseToken());
                                                        }
                                                    }
                                                    else if (type.equals(BillingClient.SkuType.INAPP)) {

                                                        for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecords) {

                                                            // The original JSON is parsed into
                                                            // LegacyPurchaseRecord only to read its skip flag. A
                                                            // record is skipped when the flag is present and
                                                            // isSkipped() is true.
                                                            LegacyPurchaseRecord legacyPurchaseRecord =
                                                                    new Gson().fromJson(
                                                                            purchaseHistoryRecord.getOriginalJson(), LegacyPurchaseRecord.class);

                                                            Logger2.info(TAG,
                                                                    "历史 ID："
                                                                            + purchaseHistoryRecord.getSkus().get(0));

                                                            //  已标记跳过的记录不再处理
                                                            if (!(legacyPurchaseRecord.getSkipFlag() != null
                                                                    && legacyPurchaseRecord.isSkipped())) {

                                                                // The in-app branch stores nothing. Each remaining
                                                                // record is only logged as having no payload, as the
                                                                // user's own, or as another user's.
                                                                if (TextUtils.isEmpty(purchaseHistoryRecord.getDeveloperPayload())) {

                                                                    Logger2.error(TAG,
                                                                            "无主(旧版 GP 无法写 payLoader)未被消费 inApp: " + purchaseHistoryRecord.toString());
                                                                }
                                                                //  自己的订单
                                                                else if (isOwnPurchase(purchaseHistoryRecord.getDeveloperPayload(), null)) {
                                                                    Logger2.error(TAG,
                                                                            "自己的未被消费 inApp: " + purchaseHistoryRecord.toString());
                                                                }
                                                                else {
                                                                    Logger2.error(TAG,
                                                                            "别人的的未被消费 inApp: " + purchaseHistoryRecord.getOriginalJson());
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Sent for any OK history response, empty or not.
                                                handler.sendEmptyMessage(212);

                                                break;

                                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                            case BillingClient.BillingResponseCode.ERROR:
                                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                                handler.obtainMessage(540, code, code).sendToTarget();
                                                break;
                                        }
                                    }
                                });
                            }
                        });

                //  每次用完线程都需要从队列中清除
                taskQueue.remove(type.equals(BillingClient.SkuType.INAPP) ? 6 : 5);
            }
        });
    }

    /**
     * The billing client calls this with purchase flow outcomes. It returns at once when no user
     * is logged in, so purchases completed while logged out are not handled here. Unlike the query
     * paths, it neither checks released nor goes through the handler.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

        //  没有账号就停止
        if (!UserUtils
                .isLoggedIn(AppContext.getContext())) return;

        int code = billingResult.getResponseCode();

        if (code == BillingClient.BillingResponseCode.OK) {
            // An OK code with no purchases is logged and ignored.
            if (purchases == null || purchases.isEmpty()) {
                Logger2.error(TAG, "购买出错, 订单为 null 或 空");
                return;
            }

            // Purchases owned by this user, and purchases with no owner at all, go to
            // handlePurchase. The type depends only on whether subsSkuList contains the first sku,
            // so any sku not in that list is handled as in-app.
            for (Purchase purchase : purchases) {

                //  看是不是自己的订单
                if (!isOwnPurchase(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers())) {
                    //  如果没有持有者，允许补单
                    if (TextUtils.isEmpty(resolvePayloadOwner(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers()))) {

                        Logger2.warn(TAG,
                                "购买的回调，无主订单，上传到服务器并消费掉, ID："
                                        + purchase.getSkus().get(0)
                                        + ", 详情："
                                        + purchase.toString());

                        handlePurchase(
                                purchase,
                                subsSkuList.contains(purchase.getSkus().get(0)) ?
                                        BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP,
                                billingResult);
                    }
                    else {
                        Logger2.error(TAG,
                                "不是自己的订单, 持有者: "
                                        + resolvePayloadOwner(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers()));
                    }
                }
                else {

                    Logger2.info(TAG, "自己的订单");

                    handlePurchase(
                            purchase,
                            subsSkuList.contains(purchase.getSkus().get(0)) ?
                                    BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP,
                            billingResult);
                }
            }
        }
        else {
            // A failed or cancelled flow is only logged; no error message is posted to the
            // handler.
            Logger2.error(TAG, "购买出错, code = " + billingResult.getResponseCode()
                    + ", msg = " + billingResult.getDebugMessage());
        }
    }

    /*
     * 处理购买成功的订单：订阅记录并通知业务，内购去消耗
     */
    private void handlePurchase(Purchase purchase, String skuType, BillingResult result) {

        // Settles one purchase from a purchase flow update, according to its type.
        Logger2.info(TAG, "进行消费");

        // Continues for a purchased state or an already acknowledged purchase. A pending,
        // unacknowledged one goes to the error branch. A subscription is cached, recorded and
        // reported right away without being acknowledged here; a later subscription purchase query
        // acknowledges it if it is still unacknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ||
                purchase.isAcknowledged()) {

            if (BillingClient.SkuType.SUBS.equals(skuType)) {

                //  缓存
                getPurchaseMap().put(purchase.getSkus().get(0), purchase);

                //  只记录最新的购买记录
                recordPurchaseToken(purchase.getSkus().get(0), purchase.getPurchaseToken());

                //  通知业务处理，买了一个订阅
                sendPurchaseResult(purchase.getSkus().get(0), purchase.getOrderId(), purchase.getPurchaseToken());

            } else if (BillingClient.SkuType.INAPP.equals(skuType)) {

                //  消耗掉这个订单
                queueConsume(purchase.getSkus().get(0), purchase.getOrderId(), purchase.getPurchaseToken());

            } else {
                Logger2.error(TAG,
                        "错误订单，既不是内购，也不是订阅，订单详情："
                                + purchase.toString());
            }

        } else {
            Logger2.error(TAG,
                    "付费状态有问题，消费出错, 订单状态: " + purchase.getPurchaseState());
            // The error carries the billing result's response code, which is OK when called from
            // onPurchasesUpdated, together with a fixed message about the purchase state.
            postError(result.getResponseCode(), "handlePurchase - PurchaseState Error");
        }
    }

    /**
     * orderId may be null; it is passed unchanged into the purchase result sent on success.
     */
    private void acknowledgePurchase(String sku, @Nullable String orderId, Purchase purchase) {

        executeTask(new AcknowledgeTask(this, purchase, sku, orderId));
    }

    private void queueConsume(final String sku, final String orderId,
                              final String purchaseToken) {

        // Goes through executeTask like the queries, so a consume requested while disconnected
        // waits for a connection.
        executeTask(new ConsumeTask(this, purchaseToken, sku, orderId));
    }

    /*
     * 发送错误信息，告知
     */
    private void postError(int code, String debugMessage) {
        // Message 541 carries a BillingErrorBean with the code and text. After release nothing is
        // sent.
        if (isReleased()) return;
        handler.obtainMessage(541, new BillingErrorBean(code, debugMessage)).sendToTarget();
    }

    /*
     * 发送补单结果
     */
    private void sendPurchaseResult(String sku, String orderId, String purchaseToken) {
        // Message 220 carries a BillingBean. It is reached directly from handlePurchase for
        // subscriptions, and through the static wrapper from the acknowledge and consume result
        // runnables.
        if (isReleased()) return;
        handler.obtainMessage(220, new BillingBean(sku, orderId, purchaseToken)).sendToTarget();
    }

    /**
     * 添加任务到队列中
     */
    public void addTask(@Nullable Task3 task) {

        // A null task is ignored. A task whose id is already queued replaces the waiting one.
        if (task != null) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "添加:" + task.getName() + "任务");
            }
            taskQueue.put(task.getId(), task);
        }
    }

    /**
     * 开始连接到谷歌服务器
     */
    public void startConnection(@Nullable Task3 task) {

        Logger2.info(TAG,
                "开始连接");

        // Both product lists must be non-empty. Otherwise this returns before queueing, so the
        // task is not run and no connection is attempted. That makes setSkuLists with two
        // non-empty lists a precondition of every task.
        if (subsSkuList.isEmpty() || inAppSkuList.isEmpty()) {

            Logger2.error(TAG,
                    "还没有设置商品 id，请先调用 buildSkuDetails()");
            return;
        }

        try {
            //  正在连接，加入到等待队列
            if (isConnecting()) {

                // While a connection is in progress, later tasks only join taskQueue, so just one
                // startConnection runs at a time.
                addTask(task);
            }
            else {
                //  已经连好，直接执行任务
                if (billingClient.isReady()) {

                    executeTask(task);
                }
                else {
                    //  未连接，加入到等待队列，并且连接
                    addTask(task);

                    // connecting is set before the asynchronous connect, so calls made in the
                    // meantime queue their tasks instead of starting another connection.
                    setConnecting(true);

                    billingClient.startConnection(new BillingClientStateListener() {

                        @Override
                        public void onBillingServiceDisconnected() {

                            handler.post(new Runnable() {

                                @Override
                                public void run() {

                                    if (isReleased()) return;

                                    setConnecting(false);

                                    // A disconnect clears connecting and reports message 540 with
                                    // -1 in both arguments.
                                    handler.obtainMessage(540, -1, -1).sendToTarget();
                                    Logger2.error(TAG,
                                            "连接失败");
                                }
                            });
                        }

                        @Override
                        public void onBillingSetupFinished(final BillingResult billingResult) {

                            handler.post(new Runnable() {

                                @Override
                                public void run() {

                                    if (isReleased()) return;

                                    setConnecting(false);

                                    if (billingResult.getResponseCode() ==
                                            BillingClient.BillingResponseCode.OK) {

                                        // A successful setup sends message 200. This callback does
                                        // not run queued tasks itself; flushTaskQueue does that
                                        // when it is called.
                                        handler.sendEmptyMessage(200);

                                    }
                                    else {
                                        // A failed setup sends message 540 with -1 first and the
                                        // setup response code second.
                                        handler.obtainMessage(540, -1, billingResult.getResponseCode()).sendToTarget();
                                        Logger2.error(TAG,
                                                "连接失败，code = " + billingResult.getResponseCode()
                                                        + ", msg = "
                                                        + (TextUtils.isEmpty(billingResult.getDebugMessage()) ?
                                                        "" : billingResult.getDebugMessage()));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
        catch (Throwable e) {
            // Exceptions are printed and swallowed, so the caller gets no sign that the task was
            // not queued.
            e.printStackTrace();
        }
    }

    /**
     * 去执行耗时任务
     */
    private void executeTask(Task3 task) {

        // A released manager drops the task. On the ready path the task is never added to
        // taskQueue, so the remove calls in the query callbacks find nothing to remove.
        if (isReleased()) return;

        if (billingClient.isReady()) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "执行:" + task.getName() + "任务");
            }

            executor.execute(task);
        }
        else {
            startConnection(task);
        }
    }

    private boolean isSubscriptionSupported() {

        // The client is asked on every call, so the answer follows the current connection and
        // device.
        return billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    public BillingListener getListener() {
        return listener;
    }

    /**
     * Static accessors like these let the task, listener and runnable classes in this package
     * reach the client and handler.
     */
    public static BillingClient getBillingClient(SubscriptionManager2 manager) {
        return manager.billingClient;
    }

    public static BillingHandler getHandler(SubscriptionManager2 manager) {
        return manager.handler;
    }

    public boolean isPurchaseQuerying() {
        return purchaseQuerying;
    }

    public boolean isSkuQuerying() {
        return skuQuerying;
    }

    public boolean isHistoryQuerying() {
        return historyQuerying;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public List<PurchaseHistoryRecord> getPurchaseHistory() {
        return purchaseHistory;
    }

    public Map<String, SkuDetails> getInAppSkuDetails() {
        return inAppSkuDetails;
    }

    public Map<String, SkuDetails> getSubsSkuDetails() {
        return subsSkuDetails;
    }

    public Map<String, Purchase> getPurchaseMap() {
        return purchaseMap;
    }

    public Map<String, String> getPurchaseTokens() {
        return purchaseTokens;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setHistoryQuerying(boolean historyQuerying) {
        this.historyQuerying = historyQuerying;
    }

    public void setPurchaseQuerying(boolean purchaseQuerying) {
        this.purchaseQuerying = purchaseQuerying;
    }

    public void setSkuQuerying(boolean skuQuerying) {
        this.skuQuerying = skuQuerying;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public SkuDetails getCurrentSkuDetails() {
        return currentSkuDetails;
    }

    /**
     * Static setter used from inside the purchase flow task.
     */
    public static void setCurrentSkuDetails(SubscriptionManager2 manager2, SkuDetails skuDetails) {
        manager2.currentSkuDetails = skuDetails;
    }

    /**
     * Lets AcknowledgeResultRunnable reach the private recordPurchaseToken, including its
     * preference side effect.
     */
    public static void recordPurchase(SubscriptionManager2 manager, String skuId, String token) {
        manager.recordPurchaseToken(skuId, token);
    }

    public static void sendPurchaseResult(SubscriptionManager2 manager, String sku, String orderId,
                                          String purchaseToken) {
        // Static route to the private sendPurchaseResult for the result runnables; it is subject
        // to the same released check.
        manager.sendPurchaseResult(sku, orderId, purchaseToken);
    }

    public static void reportError(SubscriptionManager2 manager, int code, String debugMessage) {
        // Static route to postError for the result runnables.
        manager.postError(code, debugMessage);
    }

    public void flushTaskQueue() {
        // The size is read once. Entries are not removed here, only by the query tasks. If the
        // client is still not ready, each task goes back through startConnection, where put
        // replaces it under the same id, so the indexes stay valid.
        for(int i = 0, size = taskQueue.size(); i < size; i++) {
            executeTask(taskQueue.valueAt(i));
        }
    }

    private boolean isOwnPurchase(@Nullable String accountId,
                                  @Nullable AccountIdentifiers accountIdentifiers) {

        // A null owner never matches, because equalsIgnoreCase(null) returns false. For example,
        // with an empty payload and a profile id equal to hashedUserId written in upper case, the
        // owner is that profile id, and the match ignoring case returns true.
        return hashedUserId.equalsIgnoreCase(resolvePayloadOwner(accountId, accountIdentifiers));
    }

    @Nullable
    private String resolvePayloadOwner(@Nullable String accountId,
                                       @Nullable AccountIdentifiers accountIdentifiers) {

        // Order of precedence: a non-empty developer payload, then the profile id, then the
        // account id. For example, with an empty payload, an empty profile id and account "abc",
        // the result is "abc". The result is null when all are empty or the identifiers are
        // absent.
        if (!TextUtils.isEmpty(accountId)) return accountId;

        if (accountIdentifiers != null) {
            if (!TextUtils.isEmpty(accountIdentifiers.getObfuscatedProfileId())) {

                return accountIdentifiers.getObfuscatedProfileId();
            }
            else if (!TextUtils.isEmpty(accountIdentifiers.getObfuscatedAccountId())) {

                return accountIdentifiers.getObfuscatedAccountId();
            }
        }

        return null;
    }

    /*
     * 记录最后购买商品的 token，若存在则被覆盖
     */
    private void recordPurchaseToken(String skuId, String token) {

        // A later call for the same sku overwrites the token, so the map keeps one token per sku,
        // the last one recorded.
        getPurchaseTokens().put(skuId, token);

        //  是当前的临时商品时，在 Preference 中标记已购买
        String curTempSkuId = ProductManager.getInstance().getTemporaryChatTimeId();

        // When the sku equals ProductManager's temporary chat time id, the
        // "key_has_purchase_sale_sku" preference is set to true. Nothing in this class sets it
        // back.
        if (!TextUtils.isEmpty(curTempSkuId) && curTempSkuId.equals(skuId)) {
            PreferenceStore.setBoolean(AppContext.getContext(), "key_has_purchase_sale_sku", true);
        }
    }

}
