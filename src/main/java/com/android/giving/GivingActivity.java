/*
 * Shows the user's sent-gift history by hiding the tab strip, relabelling the three column headers
 * and adding a GiftRecordFragment to the container during initViews.
 */
package com.android.giving;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.GivingViews;
import com.calteria.app.BaseActivity;
import androidx.fragment.app.FragmentTransaction;
import com.calteria.app.GiftRecordFragment;
import com.calteria.app.R;

/**
 * Screen for the gifts the user has sent. It hosts a single GiftRecordFragment in R.id.container,
 * and any click closes the screen.
 */
public class GivingActivity extends BaseActivity<GivingViews> {

    /**
     * Assigned in initViews and null before that runs.
     */
    public GiftRecordFragment givingFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, GivingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public GivingViews createBinding(View resourceView, View.OnClickListener clickListener) {
        return new GivingViews(resourceView, clickListener);
    }

    @Override
    public void initViews() {
        // The tab strip is hidden, yet its three labels are still set to gift, recipient and time.
        binding.mLlTab.setVisibility(View.GONE);
        binding.mTvTab1.setText(R.string.gift);
        binding.mTvTab2.setText(R.string.recipient);
        binding.mTvTab3.setText(R.string.time);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The string resource is the empty-state text the fragment receives for when no gift has
        // been sent yet.
        givingFragment = GiftRecordFragment.newInstance(this,
                false, R.string.you_haven_t_send_a_gift_yet);
        fragmentTransaction.add(R.id.container, givingFragment, GiftRecordFragment.TAG);
        fragmentTransaction.show(givingFragment);
        fragmentTransaction.commit();
        // Marks the fragment as visible to the user right after commit; commit is asynchronous, so
        // the fragment may not be attached yet when this call runs.
        givingFragment.setUserVisibleHint(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_giving;
    }

    @Override
    public String getPageName() {
        return "giving_activity";
    }
}
