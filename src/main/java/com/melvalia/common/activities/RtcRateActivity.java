/*
 * Hosts a VideoRateFragment for the target id held statically in RandomVideoChatActivity, and
 * closes itself when that fragment reports it was dismissed. start adds FLAG_ACTIVITY_NEW_TASK, so
 * the screen can be launched from a non-Activity context.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.randomchat.RandomVideoChatActivity;
import com.melvalia.common.fragments.VideoRateFragment;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseViews;
import com.calteria.app.R;

public class RtcRateActivity extends BaseActivity<BaseViews> {
    public VideoRateFragment rateFragment;

    public static void start(Context context) {
        Intent launch = new Intent(context, RtcRateActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    @Override public void initViews() {
        // newInstance may return null; in that case no dismiss listener is attached.
        rateFragment = VideoRateFragment.newInstance(this, RandomVideoChatActivity.reportTargetId);
        if (rateFragment != null) {
            rateFragment.setDismissListener(new VideoRateFragment.RateDismissListener() {
                @Override public void dismiss() {
                    // The isFinishing check keeps finish from being called again when the activity
                    // is already closing.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_rtc_rate_layout;
    }

    @Override public BaseViews createBinding(View view, View.OnClickListener clicker) {
        return null;
    }

    @Override public void onClick(View v) {

    }
}
