/*
 * Shows the gift ranking by hosting one GiftRankFragment in fl_container under its TAG. The title
 * is set to rank and the OK button is hidden. Only the back button closes the screen.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.RankViews;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calteria.app.GiftRankFragment;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity<RankViews> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    public RankViews createBinding(View root, View.OnClickListener baseClick) {
        return new RankViews(root, baseClick);
    }

    @Override
    public void initViews() {
        binding.title.setText(R.string.rank);
        binding.ok.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored under GiftRankFragment.TAG is reused and re-pointed at this activity.
        GiftRankFragment rankFragment = (GiftRankFragment) fm.findFragmentByTag(GiftRankFragment.TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (rankFragment == null) {
            // A new fragment gets the activity through newInstance and a restored one through
            // setActivity, so either way it points at the current activity.
            rankFragment = GiftRankFragment.newInstance(this);
            ft.add(R.id.fl_container, rankFragment, GiftRankFragment.TAG);
        } else {
            rankFragment.setActivity(this);
        }
        ft.show(rankFragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }
}
