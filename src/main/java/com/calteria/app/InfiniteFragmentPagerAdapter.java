/*
 * Feeds a FragmentPagerAdapter with banner fragments from PrivilegeRegistry. It reports
 * Integer.MAX_VALUE pages so the pager can keep scrolling, and folds each position onto a real
 * page by modulo. Every fragment it serves gets the adapter's activity and is recorded once in
 * fragments.
 */
package com.calteria.app;


import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

public class InfiniteFragmentPagerAdapter extends FragmentPagerAdapter {
    public int fragmentCount;
    public Activity activity;
    public List<BaseFragment> fragments = new ArrayList<>();
    public InfiniteFragmentPagerAdapter( Activity activity,@NonNull FragmentManager fm, int fragmentCount) {
        super(fm);
        this.activity = activity;
        this.fragmentCount = fragmentCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Maps a virtual position onto a real page: with 3 real pages, position 7 gives 1. A page
        // count of zero makes the modulo throw ArithmeticException.
        int pos = position % getPageCount();
        BaseFragment fragment = PrivilegeRegistry.getBannerForSlot(fragmentCount, pos);
        fragment.setActivity(activity);
        // Keeps fragments free of duplicates when the registry hands back an instance it has
        // already served.
        if (!fragments.contains(fragment)){
            fragments.add(fragment);
        }

        return fragment;
    }

    /**
     * 虚拟页数：真实页数的 500 倍，用于循环滑动
     */
    public int getVirtualCount() {
        return getPageCount() * 500;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public int getPageCount() {
        return PrivilegeRegistry.getAltPrivilegeCount(fragmentCount);
    }
}
