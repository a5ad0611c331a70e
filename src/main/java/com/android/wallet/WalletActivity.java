package com.android.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.cashout.CashOutActivity;
import com.android.earning.EarningActivity;
import com.android.giving.GivingActivity;
import com.android.history.CoinHistoryActivity;
import com.android.recharge.CoinRechargeActivity;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;
import com.calteria.app.TimeUtils;
import com.calteria.app.UserUtils;
import com.calteria.app.WalletAdapter;
import com.calteria.app.WalletItem;
import com.melvalia.common.bindviews.activityviews.MyWalletViews;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The user's wallet: the coin balance with a recharge entry, and a menu of the coin screens
 * (history, earnings, gifts given, cash out).
 */
public class WalletActivity extends BaseActivity<MyWalletViews> {

    /**
     * Tells the recharge screen it was opened from the wallet's recharge entry.
     */
    public static final String ENTRANCE = "coin_entrance_wallet";

    public WalletAdapter adapter;

    /**
     * Opens the wallet with no extras; the screen needs none.
     */
    public static void start2(Activity activity) {
        activity.startActivity(new Intent(activity, WalletActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public MyWalletViews createBinding(View rootView, View.OnClickListener listener) {
        return new MyWalletViews(rootView, listener);
    }

    @Override
    public void initViews() {
        binding.tvTitle.setText(getString(R.string.text_my_wallet));
        binding.mTvRecharge.setOnClickListener(this);

        // The menu rows appear in the order they are added here.
        ArrayList<WalletItem> items = new ArrayList<>();
        items.add(new WalletItem(getString(R.string.text_coin_history), R.drawable.history_img_buy, CoinHistoryActivity.class));
        items.add(new WalletItem(getString(R.string.earn_dollars), R.drawable.history_img_charm, EarningActivity.class));
        items.add(new WalletItem(getString(R.string.text_gift_giving), R.drawable.history_img_gift, GivingActivity.class));
        items.add(new WalletItem(getString(R.string.cash_out), R.drawable.history_img_cashout, CashOutActivity.class));
        adapter = new WalletAdapter(this, items);
        // A row opens its own target class, so a new row needs only a WalletItem with its screen.
        adapter.setListener(item -> startActivity(new Intent(this, item.getTarget())));
        binding.mRvWallet.setLayoutManager(new LinearLayoutManager(this));
        binding.mRvWallet.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance changes on the screens this one opens, so it is read again on return.
        binding.mTvTotal.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
    }

    @Override
    public void onClick(View view) {
        // Only clicks that TimeUtils.isFastClick lets through go on, so a quick second tap cannot
        // open the recharge screen or finish twice.
        if (!TimeUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_recharge_count) {
            CoinRechargeActivity.start(this, ENTRANCE);
        }
    }

    @Override
    public String getPageName() {
        return "my_wallet_activity";
    }
}
