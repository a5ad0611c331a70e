/*
 * Hosts one AllMatchFragment in fl_container and passes two kinds of events on to it: permission
 * results and VIP status changes. initViews registers the activity with CoinManager as a VIP
 * change listener, and onDestroy removes it, so callbacks arrive only while the activity is alive.
 * When a VIP change reports true and this activity is on top, one VipDialog is shown; in every
 * case the fragment is asked to refresh its VIP state.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.AllMatchView;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AllMatchFragment;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.CallEventListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.NonNull;
import com.calteria.app.CoinManager;
import com.calteria.app.VipDialog;

/**
 * 全部匹配
 */
public class AllMatchActivity extends BaseActivity<AllMatchView> implements CallEventListener {

    public static final int REQUEST_CODE = 101;

    public AllMatchFragment allMatchFragment;

    /**
     * Created on the first VIP change that qualifies and reused after that, so repeated changes
     * never stack several dialogs.
     */
    public VipDialog dialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, AllMatchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the addVipChangeListener call in initViews, so CoinManager stops calling back
        // into a destroyed activity.
        CoinManager.getInstance().removeVipChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded after the base handling; before initViews has set the field,
        // nothing is forwarded.
        if (allMatchFragment != null) {
            allMatchFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public AllMatchView createBinding(View root, View.OnClickListener basisClick) {
        return new AllMatchView(root, basisClick);
    }

    @Override
    public void initViews() {
        binding.mTitle.setText(R.string.match);
        binding.mOk.setVisibility(View.GONE);
        CoinManager.getInstance().addVipChangeListener(this);
        FragmentManager fm = getSupportFragmentManager();
        // After re-creation the fragment manager may already hold a fragment under this tag; it is
        // reused and only re-pointed at the new activity, so no second copy is added.
        allMatchFragment = (AllMatchFragment) fm.findFragmentByTag("AllMatchFragment");
        FragmentTransaction ft = fm.beginTransaction();
        if (allMatchFragment == null) {
            allMatchFragment = new AllMatchFragment();
            allMatchFragment.setActivity(this);
            ft.add(R.id.fl_container, allMatchFragment, "AllMatchFragment");
        } else {
            allMatchFragment.setActivity(this);
        }
        ft.show(allMatchFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_match;
    }

    @Override
    public void onVipChanged(boolean status, boolean isTrialVip) {
        // A true status shows the dialog only when ActivityUtils reports this activity on top, and
        // a dialog that is already showing is not shown again.
        if (status && ActivityUtils.isActivityOnTop(this)) {
            if (dialog == null) {
                dialog = new VipDialog(this);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // The refresh runs for both true and false, so the fragment follows a VIP change in either
        // direction.
        if (allMatchFragment != null) {
            allMatchFragment.refreshVipState();
        }
    }
}
