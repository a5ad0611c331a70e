package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments, one page each, in list order.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment> fragments;

    public HomePagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The caller's list is kept, not copied, so it sets the pages and their order.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }
}
