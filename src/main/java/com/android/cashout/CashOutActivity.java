/*
 * Cash-out landing screen with two actions: the back button returns, and the apply button logs an
 * analytics screen event and then opens CashOutApplyActivity. The screen registers itself with
 * ActivityUtils in initViews and removes itself in onDestroy, so the two calls pair up over the
 * screen's lifetime.
 */
package com.android.cashout;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.cashout.apply.CashOutApplyActivity;
import com.melvalia.common.bindviews.activityviews.CashOutViews;
import com.calteria.app.ActivityUtils;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;

public class CashOutActivity extends BaseActivity<CashOutViews> {

    /**
     * Starts the screen from any context and puts no extras on the intent, so the screen needs no
     * arguments.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CashOutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public CashOutViews createBinding(View resourceView,
                                      View.OnClickListener clickListener) {
        return new CashOutViews(resourceView, clickListener);
    }

    @Override
    public void initViews() {
        ActivityUtils.addActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {    // back
            this.onBackPressed();
        } else if (v.getId() == R.id.apply) {
            trackScreen("me_my_wallet_cash_out_apply");
            CashOutApplyActivity.start(this);
        }
    }

    @Override
    public void onDestroy() {
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "cash_out_activity";
    }
}
