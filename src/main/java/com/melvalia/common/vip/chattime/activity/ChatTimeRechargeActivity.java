package com.melvalia.common.vip.chattime.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.android.history.CoinHistoryActivity;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.ChatTimeAdapter;
import com.calteria.app.ChatTimeProduct;
import com.calteria.app.ChatTimeUpdateEvent;
import com.calteria.app.CoinManager;
import com.calteria.app.MarketingActivityManager;
import com.calteria.app.ProductManager;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.calteria.app.ToastUtils;
import com.calteria.app.UserUtils;
import com.melvalia.common.bindviews.activityviews.ChatTimeRechargeViews;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Chat time purchase screen, in the style of the coin recharge screen: the user's chat minutes,
 * the chat time packages from ProductManager, and a purchase through CoinManager.
 */
public class ChatTimeRechargeActivity extends BaseActivity<ChatTimeRechargeViews>
        implements ProductManager.Listener {

    public static final String EXTRA_ENTRANCE = "entrance";
    public String entrance;
    public ChatTimeAdapter chatTimeAdapter;

    public static void start(Activity activity, String entrance) {
        Intent intent = new Intent(activity, ChatTimeRechargeActivity.class);
        intent.putExtra(EXTRA_ENTRANCE, entrance);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_time_recharge;
    }

    @Override
    public ChatTimeRechargeViews createBinding(View rootView, View.OnClickListener listener) {
        return new ChatTimeRechargeViews(rootView, listener);
    }

    @Override
    public void initViews() {
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with removeListener in onDestroy, so a finished screen isn't called back.
        ProductManager.getInstance().addListener(this);
        if (getIntent() != null) {
            entrance = getIntent().getStringExtra(EXTRA_ENTRANCE);
        }
        // Without an extra, the purchase is launched with this default entrance.
        if (TextUtils.isEmpty(entrance)) {
            entrance = "chat_time_entrance_recharge";
        }
        binding.mTvTitle.setText(getString(R.string.text_chat_time));
        binding.mRvChatTime.setLayoutManager(new LinearLayoutManager(this));
        showChatTime();

        // If the ids are cached, the list shows now. Otherwise onLoadFinish fills it once
        // requestProducts completes.
        if (!ProductManager.getInstance().getChatTimeProductIds().isEmpty()) {
            loadChatTimeList();
        } else {
            ProductManager.getInstance().requestProducts();
        }
    }

    public void showChatTime() {
        // Divided by 60 for the minutes text. For an integer value, 330 gives 5 and the remainder
        // is dropped.
        binding.mTvChatTimes.setText(getString(R.string.d_min, UserUtils.getCardProgress() / 60));
    }

    /** A null list (no store details yet) leaves the list empty and purchase unavailable. */
    public void loadChatTimeList() {
        ArrayList<ChatTimeProduct> products = ProductManager.getInstance().getChatTimeProductList();
        if (products == null) return;
        chatTimeAdapter = new ChatTimeAdapter(this, products, true);
        binding.mRvChatTime.setAdapter(chatTimeAdapter);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
        // The callback can arrive while the screen is closing; its views are left alone then.
        if (isFinishing() || isDestroyed()) return;
        if (!ProductManager.getInstance().getChatTimeProductIds().isEmpty()) {
            loadChatTimeList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChatTimeEvent(ChatTimeUpdateEvent event) {
        showChatTime();
    }

    @Override
    public void onClick(View view) {
        // Every click is dropped unless TimeUtils.isFastClick returns true.
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.history) {
            startActivity(new Intent(this, CoinHistoryActivity.class));
        } else if (id == R.id.tv_purchase) {
            // Null before the list has loaded or when the adapter returns none; either case shows
            // the network error tip.
            SkuDetails sku = chatTimeAdapter == null ? null : chatTimeAdapter.getSelectedSku();
            if (sku == null) {
                ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.net_error_tip), Toast.LENGTH_SHORT);
                return;
            }
            // Chat time is bought as a one-time "inapp" product, not a subscription.
            CoinManager.getInstance().launchPurchase(this, sku, "inapp", entrance,
                    MarketingActivityManager.getInstance().isLinkRechargeInActivity());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ProductManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
