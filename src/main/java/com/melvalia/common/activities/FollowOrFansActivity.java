/*
 * Shows either the follower list or the followed list in a single FollowOrFansFragment, chosen by
 * a boolean intent extra. initViews calls readIntent first, because the title, the creation of the
 * fragment and getPageName all depend on isFans. A missing extra counts as false, which means the
 * following list.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.FollowOrFansViews;
import com.calteria.app.AppContext;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.FollowOrFansFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
public class FollowOrFansActivity extends BaseActivity<FollowOrFansViews> {

    public static final String EXTRA_IS_FANS = "type_is_fans";

    /**
     * isFans true opens the fans list; false opens the following list.
     */
    public static void start(Context context, boolean isFans) {
        Intent intent = new Intent(context, FollowOrFansActivity.class);
        intent.putExtra(EXTRA_IS_FANS, isFans);
        context.startActivity(intent);
    }

    public boolean isFans;
    public FollowOrFansFragment listFragment;

    private void readIntent() {
        isFans = getIntent().getBooleanExtra(EXTRA_IS_FANS, false);
    }

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment found under this tag after re-creation keeps the mode it was created with and
        // only gets the new activity. A new fragment receives isFans through newInstance.
        listFragment = (FollowOrFansFragment) fm.findFragmentByTag("FollowOrFansFragment");
        if (listFragment == null) {
            listFragment = FollowOrFansFragment.newInstance(this, isFans);
            ft.add(R.id.container, listFragment, "FollowOrFansFragment");
        } else {
            listFragment.setActivity(this);
        }
        ft.show(listFragment);
        ft.commit();
    }

    private void setTitle() {
        // Relies on readIntent having run; otherwise isFans is still false and the title reads as
        // following.
        String titleText = AppContext.get().getString(isFans ? R.string.fans : R.string.following);
        binding.mTitle.setText(titleText);
    }

    @Override
    public String getPageName() {
        // If read before readIntent runs, isFans is still false and this reports the following
        // page.
        return isFans ? "fans_activity" : "following_activity";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public FollowOrFansViews createBinding(View root, View.OnClickListener baseClick) {
        return new FollowOrFansViews(root, baseClick);
    }

    @Override
    public void initViews() {
        readIntent();
        setTitle();
        setupFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_or_fans;
    }
}
