/*
 * Container fragment that switches between two child record lists in R.id.container: tab 0 shows
 * the coin earning records and tab 1 the consume records. onStateChanged stores the chosen tab and
 * calls showEarningTab or showConsumeTab. Each looks up both children by tag, creates and adds a
 * missing one, shows it, hides the other and commits. updateFragmentVisibility then records which
 * child is current, so setUserVisibleHint can pass a visible hint to it when this fragment becomes
 * visible. initViews replays the stored tab once the views exist.
 */
package com.calteria.app;



import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvalia.common.bindviews.fragmentviews.VideoConsumeRecordViews;

public class VideoConsumeRecordFragment extends BaseFragment<VideoConsumeRecordViews> {

    public static final int TAB_SECOND = 1;
    public static final int TAB_FIRST = 0;

    public static final String TAG = VideoConsumeRecordFragment.class.getSimpleName();


    public CoinRecordFragment earningFragment;
    public ConsumeRecordFragment consumeFragment;

    /**
     * These two flags choose the child that gets the visible hint when this fragment becomes
     * visible; updateFragmentVisibility always sets them as a pair, one true and one false.
     */
    public boolean showEarningOnVisible = true;
    public boolean showConsumeOnVisible = false;
    /**
     * Last requested tab, kept even when onStateChanged returns early so initViews can apply it
     * later.
     */
    public int selectedTab = VideoConsumeRecordFragment.TAB_FIRST;

    public static VideoConsumeRecordFragment newInstance(Activity context) {
        VideoConsumeRecordFragment fragment = new VideoConsumeRecordFragment();
        Bundle args = new Bundle();
        // The activity is handed over directly; the arguments bundle stays empty.
        fragment.setActivity(context);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新Fragment的可见性
     */
    private void updateFragmentVisibility(Fragment fragment, boolean visible) {
        // 更新可见性标志
        if (fragment instanceof CoinRecordFragment && visible) {
            showEarningOnVisible = true;
            showConsumeOnVisible = false;
        } else if (fragment instanceof ConsumeRecordFragment && visible) {
            showEarningOnVisible = false;
            showConsumeOnVisible = true;
        }

        // 调用setUserVisibleHint来标记Fragment的可见性
        if (fragment != null) {
            // A null fragment is allowed, so callers can pass a child that was never created.
            fragment.setUserVisibleHint(visible);
        }
    }

    public void showConsumeTab() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Children are found by tag so ones already held by the fragment manager are reused
        // instead of being added twice.
        earningFragment = (CoinRecordFragment) childFragmentManager.findFragmentByTag(CoinRecordFragment.TAG);
        consumeFragment = (ConsumeRecordFragment) childFragmentManager.findFragmentByTag(ConsumeRecordFragment.TAG);
        if (consumeFragment == null) {
            // The consume child is created with the "earning" type string.
            consumeFragment = ConsumeRecordFragment.newInstanceWithType(getSafeActivity(), "earning");
            transaction.add(R.id.container, consumeFragment, ConsumeRecordFragment.TAG);
        } else {
            consumeFragment.setActivity(getSafeActivity());
        }
        transaction.show(consumeFragment);
        if (earningFragment != null) {
            transaction.hide(earningFragment);
        }
        // commit() schedules the transaction; the hints below are set right away.
        transaction.commit();
        
        // 更新可见性
        updateFragmentVisibility(earningFragment, false);
        updateFragmentVisibility(consumeFragment, true);
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        onStateChanged(selectedTab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_consume_record;
    }

    @Override
    public void onStateChanged(int state) {
        selectedTab = state;
        // Returns before any transaction while the presenter is missing or the fragment is not
        // added; selectedTab is already stored for the replay in initViews.
        if (presenter == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // Any state other than 0 or 1 changes nothing beyond selectedTab.
        if (state == TAB_FIRST) {
            showEarningTab();
        } else if (state == TAB_SECOND) {
            showConsumeTab();
        }
    }

    @Override
    public VideoConsumeRecordViews createPresenter(View v, View.OnClickListener clickListener) {
        return new VideoConsumeRecordViews(v, clickListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the recorded current child gets a visible hint when this fragment becomes visible;
        // a hidden hint is not passed on to the children.
        if (isVisibleToUser && showEarningOnVisible && earningFragment != null) {
            updateFragmentVisibility(earningFragment, true);
            return;
        }
        if (isVisibleToUser && showConsumeOnVisible && consumeFragment != null) {
            updateFragmentVisibility(consumeFragment, true);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    public void showEarningTab() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        earningFragment = (CoinRecordFragment) childFragmentManager.findFragmentByTag(CoinRecordFragment.TAG);
        consumeFragment = (ConsumeRecordFragment) childFragmentManager.findFragmentByTag(ConsumeRecordFragment.TAG);

        if (earningFragment == null) {
            // A missing earning child is built in one of two ways, chosen by CoinManager's
            // isVip(): VIP users get the typed instance, and all others get one that also carries
            // the no-revenue message resource.
            if (CoinManager.getInstance().isVip()) {
                earningFragment = CoinRecordFragment.newInstanceWithType(getSafeActivity(), "earning");
            } else {
                earningFragment = CoinRecordFragment.newInstance(getSafeActivity(), "earning", R.string.you_haven_t_earn_video_revenue_yet);
            }
            transaction.add(R.id.container, earningFragment, CoinRecordFragment.TAG);
        } else {
            earningFragment.setActivity(getSafeActivity());
        }
        transaction.show(earningFragment);
        if (consumeFragment != null) {
            transaction.hide(consumeFragment);
        }
        transaction.commit();
        
        // 更新可见性
        updateFragmentVisibility(earningFragment, true);
        updateFragmentVisibility(consumeFragment, false);
    }
}
