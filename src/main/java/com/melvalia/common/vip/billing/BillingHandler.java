/*
 * Receives billing result messages and turns each message code into the matching BillingListener
 * callback on the SubscriptionManager2 it was built for. It runs on the looper passed in, or
 * otherwise on the thread that creates it. The manager is held weakly and the listener is fetched
 * again for every message, so a collected manager drops the message and a null listener skips the
 * callback. Unknown codes are ignored.
 */
package com.melvalia.common.vip.billing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvalia.common.vip.billing.bean.BillingBean;
import com.melvalia.common.vip.billing.bean.BillingErrorBean;
import com.calteria.app.BillingListener;
import com.calteria.app.Logger2;
import com.calteria.app.SubscriptionManager2;

import java.lang.ref.WeakReference;

public class BillingHandler extends Handler {

	public WeakReference<SubscriptionManager2> billingRef;

	/**
	 * With no looper given, the handler binds to the creating thread's looper.
	 */
	public BillingHandler(SubscriptionManager2 billing) {
		this.billingRef = new WeakReference<>(billing);
	}

	public BillingHandler(SubscriptionManager2 billing, Looper looper) {
		super(looper);
		this.billingRef = new WeakReference<>(billing);
	}

	private void handleConnected(SubscriptionManager2 billing) {
		//连接到 GP 完成
		Logger2.d("订阅", "连接到 GP 完成");
		BillingListener listener = billing.getListener();
		if (listener != null) {
			listener.onConnected();
		}

		// Runs even without a listener, so tasks queued before the connection finished still run
		// once code 200 arrives.
		billing.flushTaskQueue();
	}

	private void handlePurchaseSuccess(Message msg, SubscriptionManager2 billing) {
		// 购买并消费成功
		Logger2.d("订阅", "购买并消费成功");

		BillingListener listener = billing.getListener();
		// A message whose obj is not a BillingBean is ignored without a callback.
		if (msg.obj instanceof BillingBean){
			BillingBean billingBean = (BillingBean) msg.obj;
			if (listener != null) {
				listener.onConsumed(billingBean.getSku(), billingBean.getOrderId(), billingBean.getToken());
			}
		}

	}

	private void handleError(SubscriptionManager2 billing, Message msg) {
		BillingListener listener = billing.getListener();
		if (listener != null) {
			// Only the code in arg1 reaches the listener; the message text is always empty.
			listener.onError(msg.arg1, "");
		}
	}

	private void handleSkuDetails(SubscriptionManager2 billing, Message msg) {
		Logger2.d("订阅", "查询商品列表完成");

		BillingListener listener = billing.getListener();
		if (listener != null) {
			// obj must be a String or null; any other type fails the cast.
			listener.onSkuListQueried((String) msg.obj);
		}
	}

	private void handleOwnedPurchases(SubscriptionManager2 billing) {
		Logger2.d("订阅", "查询已购列表完成");
		BillingListener listener = billing.getListener();
		if (listener != null) {
			listener.onPurchasesQueried();
		}
	}

	private void handleConsumeFailed(Message msg, SubscriptionManager2 billing) {

		Logger2.d("订阅", "消费失败");
		// obj is cast before the listener check, and with a listener present a null obj fails at
		// getErrorCode.
		BillingErrorBean obj = (BillingErrorBean)msg.obj;
		BillingListener listener = billing.getListener();
		if (listener != null) {
			listener.onConsumeFailed(obj.getErrorCode(),obj.getErrorMsg());
		}

	}

	private void handleHistory(SubscriptionManager2 billing) {
		Logger2.d("订阅", "查询历史列表完成");

		BillingListener listener = billing.getListener();
		if (listener != null) {
			listener.onPurchaseHistoryQueried();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// 获取弱引用的对象
		final SubscriptionManager2 billing = billingRef.get();
		if (billing == null) return;

		switch (msg.what) {
			// 连接完成
			case 200:
				handleConnected(billing);
				break;

			// 购买并消费成功
			case 220:
				handlePurchaseSuccess(msg, billing);
				break;

			// 出错
			case 540:
				handleError(billing, msg);
				break;

			// 商品列表
			case 210:
				handleSkuDetails(billing, msg);
				break;

			// 已购列表
			case 211:
				handleOwnedPurchases(billing);
				break;
			// 消费失败
			case 541:
				handleConsumeFailed(msg,billing);
				break;
			// 历史列表
			case 212:
				handleHistory(billing);
				break;
		}
	}

}
