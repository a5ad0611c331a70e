package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the sign-up screen, in the order the list holds them.
 */
public class SignUpPagerAdapter extends FragmentPagerAdapter {

    public final List<? extends Fragment> fragments;

    public SignUpPagerAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        // The pages track their views through setUserVisibleHint.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
