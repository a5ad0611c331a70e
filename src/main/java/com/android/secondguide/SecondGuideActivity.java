/*
 * Second onboarding screen with no setup of its own and the status bar turned off. Any click
 * delivered to onClick opens ThirdGuideActivity and closes this screen, so back from the next
 * screen skips it.
 */
package com.android.secondguide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.onboarding.ThirdGuideActivity;
import com.melvalia.common.bindviews.activityviews.SecondGuideViews;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;

/**
 * @class SecondGuideActivity
 */
public class SecondGuideActivity extends BaseActivity<SecondGuideViews> {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SecondGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secondguide;
    }

    @Override
    public SecondGuideViews createBinding(View root, View.OnClickListener clickListener) {
        return new SecondGuideViews(root, clickListener);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, so every click routed here advances the guide.
        ThirdGuideActivity.launch(this);
        finish();
    }
}
