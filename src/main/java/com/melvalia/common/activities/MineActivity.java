/*
 * Hosts MineFragment and holds back navigation until the notification settings are synced with the
 * server. When the stored "has_update_noti_success" flag is false, back shows a message dialog,
 * sends the settings through MatchRepository, and finishes once the callback arrives, whatever its
 * result. A missing flag counts as synced.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.MineViews;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calteria.app.MatchRepository;
import com.calteria.app.MineFragment;
import com.calteria.app.PreferenceStore;

/**
 * 我的
 */

public class MineActivity extends BaseActivity<MineViews> {

    /**
     * Launches only from a BaseActivity context, through its startActivityInternal with true; any
     * other Context starts nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityInternal(intent, true);
        }
    }

    private boolean interceptBack() {
        if (!PreferenceStore.getBooleanOr(AppContext.get(), "has_update_noti_success", true)) {
            // current settings not sync to server
            showMessageDialog("");
            // finish runs in the callback whether or not the status reports success, so the screen
            // closes even when the sync fails.
            MatchRepository.updateNotificationSettings((status, message) -> {
                cancelMessageDialog();
                finish();
            });
            // Returning true consumes the back press: super.onBackPressed is skipped and the
            // callback ends the activity.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        if (interceptBack()) return;
        super.onBackPressed();
    }

    @Override
    public MineViews createBinding(View root, View.OnClickListener basisClick) {
        return new MineViews(root, basisClick);
    }

    @Override
    public void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored under this tag is reused and given the new activity, so no second
        // copy is added.
        MineFragment mFragment = (MineFragment) fm.findFragmentByTag("MineFragment");
        FragmentTransaction ft = fm.beginTransaction();
        if (mFragment == null) {
            mFragment = new MineFragment();
            mFragment.setActivity(this);
            ft.add(R.id.fl_container, mFragment, "MineFragment");
        } else {
            mFragment.setActivity(this);
        }
        ft.show(mFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }
}
