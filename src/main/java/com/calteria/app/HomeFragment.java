/*
 * Hosts two child fragments, a match list and a featured-card page, in one content container and
 * switches between them as tabs. Title clicks, onStateChanged and initData all lead to
 * showMatchTab or showFeatureTab. Each of these adds or reuses its child by tag, shows it and
 * hides the other, syncs the children's user-visible hints, and restyles the two titles and
 * indicator views. currentTab is the shared state: it is recorded even before the views exist so
 * initData can replay it, and setUserVisibleHint uses it to decide which child becomes visible. A
 * daily red dot on the featured title depends on a stored day-of-year value.
 */
package com.calteria.app;



import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.dub.MatchSettingsActivity;
import com.android.home.HomeActivity;
import com.melvalia.common.bindviews.fragmentviews.HomeFmViewViews;

import java.util.Calendar;

public class HomeFragment extends BaseFragment<HomeFmViewViews> {
    /**
     * These references stay null until their tab has been shown, because each show method reloads
     * them from the child fragment manager by tag.
     */
    public MatchFragment matchFragment = null;
    public FeatureCardFragment featureFragment = null;

    /**
     * Any value other than MATCH_TAB or FEATURE_TAB, such as TAB_RESERVED, is stored in currentTab
     * but shows no tab, and leaves both children hidden when the parent becomes visible.
     */
    public static final int MATCH_TAB = 0;
    public static final int FEATURE_TAB = 1;
    public static final int TAB_RESERVED = 2;

    /** 当前选中的 tab */
    public int currentTab = MATCH_TAB;

    /** 标记是否需要刷新 */
    public boolean pendingRefresh = false;

    @Override
    public HomeFmViewViews createPresenter(View view, View.OnClickListener onClickListener) {
        return new HomeFmViewViews(view, onClickListener);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // 兼容状态栏高度
        adjustToolbarHeight();

        // 红点逻辑
        int lastClickDay = PreferenceStore.getInt2(
                AppContext.get(), "feature_click_day_of_year", -1);
        // The dot shows whenever the stored day differs from today, including the default -1 when
        // nothing was stored; e.g. stored 45 and today 46 shows it, while both 45 hides it.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        ((HomeFmViewViews) presenter).featureRedMask
                .setVisibility(lastClickDay != today ? View.VISIBLE : View.GONE);
        // The same unseen flag is posted on the event bus together with MATCH_TAB.
        EventBus.getDefault().post(new TabSwitchEvent(MATCH_TAB, lastClickDay != today));

        ThemeManager.getInstance().applyTheme(presenter);
    }

    /**
     * 标记需要刷新，并通知已创建的 MatchFragment
     */
    @Override
    public void onReload() {
        // The flag is kept so that a MatchFragment created later in showMatchTab also receives
        // onReload; an existing one is reloaded at once.
        pendingRefresh = true;
        if (matchFragment != null) {
            matchFragment.onReload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Tab title clicks switch tabs and log an analytics event; the settings button opens
        // MatchSettingsActivity.
        if (id == R.id.match_title) {
            showMatchTab();
            AnalyticsTracker.onEvent(AppContext.get(), "match_page_click_match");
        } else if (id == R.id.feature_title) {
            showFeatureTab();
            AnalyticsTracker.onEvent(AppContext.get(), "match_page_click_featured");
        } else if (id == R.id.match_setting) {
            startActivity(new Intent(getSafeActivity(), MatchSettingsActivity.class));
            AnalyticsTracker.onEvent(AppContext.get(), "match_setting_click");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ==================== tab 切换 ====================

    /**
     * 切换 tab
     */
    @Override
    public void onStateChanged(int tab) {
        this.currentTab = tab;
        // The show methods dereference presenter, so before the views are bound only the tab is
        // recorded.
        if (presenter == null || !isAdded()) {
            // 视图未就绪时只记录 tab，稍后在 initData 中恢复
            return;
        }

        if (tab == MATCH_TAB) {
            showMatchTab();
        } else if (tab == FEATURE_TAB) {
            showFeatureTab();
        }
    }
    // ==================== 子 Fragment 调用 ====================

    public void pauseTabs() {
        // Each call is skipped for a child that has not been created yet.
        if (matchFragment != null) {
            matchFragment.retryLoad();
        }
        if (featureFragment != null) {
            featureFragment.reloadIfReady();
        }
    }

    public void resumeTabs() {
        if (matchFragment != null) {
            matchFragment.resetPendingSwipe();
        }
        if (featureFragment != null) {
            featureFragment.refreshAdapter();
        }
    }

    // ==================== 父 Fragment 可见性 ====================

    /**
     * 父 Fragment 可见性变化时，同步子 Fragment 的可见性。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the parent clears both children, while showing it enables only the child for
        // currentTab, so with TAB_RESERVED both stay off.
        if (!isVisibleToUser) {
            // 父不可见 → 关闭所有子
            setFragmentUserVisible(featureFragment, false);
            setFragmentUserVisible(matchFragment, false);
        } else {
            // 父可见 → 只打开当前选中的 tab 的子
            setFragmentUserVisible(matchFragment, currentTab == MATCH_TAB);
            setFragmentUserVisible(featureFragment, currentTab == FEATURE_TAB);
        }
    }

    @Override
    public void initData() {
        // 如果 onStateChanged 在视图就绪之前被调用过，这里恢复
        reapplyTab();
    }

    /**
     * 恢复当前 tab（在 initData 中调用）
     */
    private void reapplyTab() {
        // Goes through onStateChanged so the same not-ready guard applies.
        onStateChanged(currentTab);
    }

    // ==================== 内部工具 ====================

    /**
     * 设置单个子 Fragment 的用户可见性。
     */
    private void setFragmentUserVisible(BaseFragment fragment, boolean visible) {
        // Null children are ignored, so callers can pass a tab that was never opened.
        if (fragment == null) return;
        fragment.setUserVisibleHint(visible);
    }

    // ==================== tab UI 切换 ====================

    private void showMatchTab() {
        currentTab = MATCH_TAB;
        ((HomeFmViewViews) presenter).content.setClipChildren(false);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Looking up by tag reuses a child the manager already holds instead of adding a
        // duplicate; a reused instance gets the current activity bound again.
        matchFragment = (MatchFragment) fm.findFragmentByTag(MatchFragment.TAG);
        if (matchFragment == null) {
            matchFragment = MatchFragment.newInstance(getSafeActivity());
            // A reload requested before this child existed is applied before it is added.
            if (pendingRefresh) {
                matchFragment.onReload();
            }
            ft.add(R.id.home_fragment_content, matchFragment, MatchFragment.TAG);
        } else {
            matchFragment.setActivity(getSafeActivity());
        }
        ft.show(matchFragment);
        if (featureFragment != null) {
            ft.hide(featureFragment);
        }
        // commit schedules the transaction to run later on the main thread; the hint and title
        // changes below do not wait for it.
        ft.commit();

        // 同步子 Fragment 可见性
        setFragmentUserVisible(featureFragment, false);
        setFragmentUserVisible(matchFragment, true);

        highlightTitle(((HomeFmViewViews) presenter).match_title);
        dimTitle(((HomeFmViewViews) presenter).feature_title);

        // In match mode the featured title is centered vertically instead of pinned to the top,
        // and the match title drops centering in its parent; showFeatureTab applies the opposite
        // rules.
        RelativeLayout.LayoutParams lpFeature = (RelativeLayout.LayoutParams)
                ((HomeFmViewViews) presenter).feature_title.getLayoutParams();
        lpFeature.addRule(RelativeLayout.CENTER_VERTICAL);
        lpFeature.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((HomeFmViewViews) presenter).feature_title.setLayoutParams(lpFeature);

        RelativeLayout.LayoutParams lpMatch = (RelativeLayout.LayoutParams)
                ((HomeFmViewViews) presenter).match_title.getLayoutParams();
        lpMatch.removeRule(RelativeLayout.CENTER_IN_PARENT);
        ((HomeFmViewViews) presenter).match_title.setLayoutParams(lpMatch);

        // The activity is told only when it is a HomeActivity and this fragment is user-visible.
        if (activity instanceof HomeActivity && getUserVisibleHint()) {
            Logger2.d("zzz", "showMatch");
            ((HomeActivity) activity).setFeatureTabShown(false);
        }

        ((HomeFmViewViews) presenter).vFeatured.setVisibility(View.GONE);
        ((HomeFmViewViews) presenter).vMatch.setVisibility(View.VISIBLE);
    }

    private void showFeatureTab() {
        // Opening the featured tab marks today as seen: the red dot is hidden, today's day-of-year
        // is saved for the check in initViews, and an event with the unseen flag false is posted.
        currentTab = FEATURE_TAB;
        ((HomeFmViewViews) presenter).content.setClipChildren(true);
        ((HomeFmViewViews) presenter).featureRedMask.setVisibility(View.GONE);
        PreferenceStore.setInt(AppContext.get(), "feature_click_day_of_year",
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        EventBus.getDefault().post(new TabSwitchEvent(MATCH_TAB, false));

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Same add-or-reuse pattern as showMatchTab, but without applying a pending reload.
        featureFragment = (FeatureCardFragment) fm.findFragmentByTag(FeatureCardFragment.TAG);
        if (featureFragment == null) {
            featureFragment = FeatureCardFragment.newInstance(getSafeActivity());
            ft.add(R.id.home_fragment_content, featureFragment,
                    FeatureCardFragment.TAG);
        } else {
            featureFragment.setActivity(getSafeActivity());
        }
        ft.show(featureFragment);
        if (matchFragment != null) {
            ft.hide(matchFragment);
        }
        ft.commit();

        // 同步子 Fragment 可见性
        setFragmentUserVisible(featureFragment, true);
        setFragmentUserVisible(matchFragment, false);

        highlightTitle(((HomeFmViewViews) presenter).feature_title);
        dimTitle(((HomeFmViewViews) presenter).match_title);

        // Pins the featured title to the top and centers the match title, reversing the rules set
        // in showMatchTab.
        RelativeLayout.LayoutParams lpFeature = (RelativeLayout.LayoutParams)
                ((HomeFmViewViews) presenter).feature_title.getLayoutParams();
        lpFeature.removeRule(RelativeLayout.CENTER_VERTICAL);
        lpFeature.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ((HomeFmViewViews) presenter).feature_title.setLayoutParams(lpFeature);

        RelativeLayout.LayoutParams lpMatch = (RelativeLayout.LayoutParams)
                ((HomeFmViewViews) presenter).match_title.getLayoutParams();
        lpMatch.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((HomeFmViewViews) presenter).match_title.setLayoutParams(lpMatch);

        if (activity instanceof HomeActivity && getUserVisibleHint()) {
            ((HomeActivity) activity).setFeatureTabShown(true);
        }

        ((HomeFmViewViews) presenter).vFeatured.setVisibility(View.VISIBLE);
        ((HomeFmViewViews) presenter).vMatch.setVisibility(View.GONE);
    }

    private void highlightTitle(AppCompatTextView tv) {
        // The single-argument setTextSize is in sp, so the selected title is 21sp against 14sp in
        // dimTitle.
        tv.setTextSize(21);
        tv.setTextColor(getResources().getColor(R.color.color_3));
    }

    private void dimTitle(AppCompatTextView tv) {
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_3_20));
    }

    public void adjustToolbarHeight() {
        // The toolbar grows by the status bar height, and its inner layout is pushed down by the
        // same amount. For example, a 72px status bar with a 150px top panel dimension gives a
        // 222px toolbar and a 72px top margin. presenter is used without a null check, so the
        // views must be bound first.
        int statusBarH = ScreenUtils.getStatusBarHeight(
                ((HomeFmViewViews) presenter).toolbar.getContext());
        int toolbarH = ((HomeFmViewViews) presenter).toolbar
                .getContext().getResources()
                .getDimensionPixelSize(R.dimen.top_pannel_height) + statusBarH;

        ViewGroup.LayoutParams lp =
                ((HomeFmViewViews) presenter).toolbar.getLayoutParams();
        lp.height = toolbarH;
        ((HomeFmViewViews) presenter).toolbar.setLayoutParams(lp);

        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)
                ((HomeFmViewViews) presenter).toolbar_layout.getLayoutParams();
        mp.topMargin = statusBarH;
        ((HomeFmViewViews) presenter).toolbar_layout.setLayoutParams(mp);
    }

    /**
     * True once the views exist and the toolbar is not shown.
     */
    public boolean isTopBarHidden() {
        // Returns false while presenter is null.
        return presenter != null && ((HomeFmViewViews) presenter).toolbar.getVisibility() != View.VISIBLE;
    }

    /**
     * 当前是否选中赛事 tab
     */
    public boolean isMatchTabSelected() {
        // Also true before any tab has been shown, since currentTab starts at MATCH_TAB.
        return currentTab == MATCH_TAB;
    }
}
