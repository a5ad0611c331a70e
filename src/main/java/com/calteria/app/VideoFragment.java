/*
 * Hosts three child pages (random match, party and popular) in a ViewPager under a three-icon tab
 * bar with a sliding shadow, plus a header with avatar, VIP strip, video-card badge and discount
 * view. Page order follows isMale: male users get popular, party, random, and others get random,
 * party, popular. Tab changes come from icon taps, swipes and onStateChanged, and each passes
 * through animateTabSwitch before currentTab is set. initViews must run first: it binds the pages,
 * registers for EventBus and VIP changes (both removed in onDestroy) and fills the header, and
 * later events only refresh parts of the header.
 */
package com.calteria.app;

import androidx.core.content.res.ResourcesCompat;
import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.home.HomeActivity;
import com.android.vip.VipPrivilegesActivity;
import com.bumptech.glide.Glide;
import com.melvalia.common.activities.BePopularActivity;
import com.melvalia.common.activities.MineActivity;
import com.melvalia.common.activities.RankActivity;
import com.melvalia.common.activities.ScoreDetailActivity;
import com.melvalia.common.activities.VideoCardActivity;
import com.melvalia.common.bindviews.fragmentviews.VideoViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment<VideoViews> implements CallEventListener {

    /**
     * Page indices. The card checks compare currentTab with TAB_RANDOM for male users and with
     * TAB_POPULAR otherwise, and in both page orders that index holds the popular page.
     */
    public static final int TAB_RANDOM = 0;
    public static final int TAB_PARTY = 1;
    public static final int TAB_POPULAR = 2;
    public static final int REQUEST_CODE = 739;
    /**
     * Index into fragments of the page shown, 0 to 2; which page sits behind each index depends on
     * isMale.
     */
    public int currentTab = 0;
    public BaseBindingFragment randomFragment;
    public PopularFragment popularFragment;
    public PartyFragmentBase partyFragment;
    public ArrayList<BaseFragment> fragments;
    public HomePagerAdapter pagerAdapter;
    /**
     * Read once when the fragment object is created; page order, tab icons and the hot label all
     * follow this value for the fragment's life.
     */
    public boolean isMale = UserUtils.isMale();
    /**
     * True while the tab shadow is moving; animateTabSwitch refuses to start another move until
     * the animation's end action clears it.
     */
    public boolean isAnimating = false;

    /**
     * Null unless checkReceivableCards opened the dialog.
     */
    public ReceiveVideoCardDialog receiveDialog;

    // 实现领取视频卡片的功能
    private void checkReceivableCards() {
        // VIP and normal users have separate feature switches; when the matching switch is off,
        // the method returns without touching VideoCardActivity.hasReceived.
        boolean featureOn = CoinManager.getInstance().isVip()
                ? FeatureSwitchUtils.isVipCardFuncOn()
                : FeatureSwitchUtils.isNormalCardFuncOn();
        if (!featureOn){
            Logger2.info( "VideoCardActivity", "用户操作关闭了视频卡功能，无法领取视频卡");
            return;
        }
        // A count above zero means cards are still unclaimed today; zero or less marks them as
        // received.
        int featureVideoCardCount = UserUtils.getMaxCardCount();
        Logger2.info( "VideoCardActivity", "当天未领取的卡片为  " + featureVideoCardCount);
        // With cards left, the dialog opens only when the stored show time, -1 if never saved, is
        // not on today's date; hasReceived is set false whether or not the dialog opens.
        if (featureVideoCardCount>0){
            // 判断当天是否已经展示过
            if (!DateUtils.isSameDay(PreferenceStore.getLongOr(AppContext.get(), "pref_key_show_receive_video_card_time", -1L), System.currentTimeMillis())){
                Logger2.info( "VideoCardActivity", "当天未展示过领取视频卡弹窗 ： 可以弹出 ");
                // 当天未弹出，直接弹出
                receiveDialog = new ReceiveVideoCardDialog(getSafeActivity());
                receiveDialog.show();
            }else {
                Logger2.info( "VideoCardActivity", "当天已经展示过领取视频卡弹窗了 ： ");
            }
            VideoCardActivity.hasReceived = false;
        }else {
            Logger2.info( "VideoCardActivity", "当天已经被领取过了");
            VideoCardActivity.hasReceived = true;
        }
    }

    /**
     * Moves the selection shadow and swaps the tab icons for a switch from fromIndex to toIndex.
     * While a previous move is still running it does nothing and returns false; onClick then skips
     * the switch, but onPageSelected and onStateChanged change currentTab anyway.
     */
    private boolean animateTabSwitch(int fromIndex, int toIndex) {
        if (isAnimating) {
            Logger2.debug("正在执行动画");
            return false;
        }
        isAnimating = true;

        // Each index step is 45 dp converted to pixels. Example at density 3: from 0 to 2 gives 2
        // × 45 × 3 = 270 px to the right, and from 2 to 0 gives -270. Equal indices give 0, so the
        // shadow stays put.
        float indexDistance = Math.abs(fromIndex - toIndex) * 45 * getResources().getDisplayMetrics().density;
        if (fromIndex >= toIndex) {
            indexDistance = -indexDistance;
        }
        // In right-to-left layouts the tabs run the other way, so the offset is mirrored.
        final float move = ColorResolver.isRtl() ? -indexDistance : indexDistance;
        // translationXBy adds to the current offset, so the shadow's place depends on every
        // earlier move having completed; the 100 ms animation clears isAnimating when it ends.
        presenter.selectShadow.animate().translationXBy(move)
                .setDuration(100)
                .withEndAction(() -> isAnimating = false)
                .start();

        // Only the icon at toIndex gets its pressed variant. Male icons run popular, party, random
        // and the others run random, party, popular, matching the page order set in bindFragments.
        if (isMale) {
            presenter.funcStart.setImageResource(toIndex == 0 ? R.drawable.nav_icon_popu_pre : R.drawable.nav_icon_popu_nor);
            presenter.funcMiddle.setImageResource(toIndex == 1 ? R.drawable.nav_icon_party : R.drawable.nav_icon_party_grey);
            presenter.funcEnd.setImageResource(toIndex == 2 ? R.drawable.nav_icon_rand_pre : R.drawable.nav_icon_rand_nor);
        } else {
            presenter.funcStart.setImageResource(toIndex == 0 ? R.drawable.nav_icon_rand_pre : R.drawable.nav_icon_rand_nor);
            presenter.funcMiddle.setImageResource(toIndex == 1 ? R.drawable.nav_icon_party : R.drawable.nav_icon_party_grey);
            presenter.funcEnd.setImageResource(toIndex == 2 ? R.drawable.nav_icon_popu_pre : R.drawable.nav_icon_popu_nor);
        }
        return true;
    }

    /**
     * The checked index is the popular page for either gender. On that page the card entry needs
     * the popular switch, on other pages the random-match switch, and in both cases
     * canUseVideoCard.
     */
    private void updateVideoCardLayout() {
        if (currentTab == (isMale ? TAB_RANDOM : TAB_POPULAR)) {
            presenter.videoCardLayout.setVisibility(UserUtils.canUseVideoCard() && UserUtils.isPopularOn() ? View.VISIBLE : View.GONE);
        } else {
            presenter.videoCardLayout.setVisibility(UserUtils.canUseVideoCard() && UserUtils.isRandomMatchOn() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also runs from an EventBus handler, so it returns quietly when the views are not created.
     */
    private void updateCardCount() {
        if (presenter == null || presenter.videoCardCount == null) {
            return;
        }
        // The popular page shows the popular card count and every other tab shows the random count.
        int cardCount = currentTab == (isMale ? TAB_RANDOM : TAB_POPULAR) ? UserUtils.getRemainPopularVideoCardCount() : UserUtils.getRemainRandomVideoCardCount();
        presenter.videoCardCount.setText(String.valueOf(cardCount));
        // 处理数字显示框
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) presenter.videoCardCount.getLayoutParams();
        // A count under 10 is at most one digit, so a 1:1 ratio keeps the badge square; from 10 up
        // the ratio is cleared and the width follows the text. Example: 7 gives 1:1, while 12
        // gives no ratio.
        if (cardCount < 10) {
            // 设置宽高比为1:1
            layoutParams.dimensionRatio = "1:1";
        } else {
            // 恢复默认设置
            layoutParams.dimensionRatio = null;
        }

        // 重新设置布局参数
        presenter.videoCardCount.setLayoutParams(layoutParams);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Scrolls the popular list back to its top.
     */
    public void resetPosition() {
        if (popularFragment != null && popularFragment.presenter != null) {
            popularFragment.presenter.mRvPopular.scrollToPosition(0);
        }
    }

    /**
     * The popular list's scroll offset: 0 at the top and before the list exists.
     */
    public int getFeedOffset() {
        if (popularFragment == null || popularFragment.presenter == null) {
            return 0;
        }
        return popularFragment.presenter.mRvPopular.computeVerticalScrollOffset();
    }

    /**
     * Reloads the popular list once its views exist.
     */
    public void refreshList() {
        if (popularFragment != null && popularFragment.presenter != null) {
            popularFragment.refreshData();
        }
    }

    /**
     * Tab change pushed from outside. currentTab is stored even before the views exist or while
     * detached, but the shadow animation and page selection run only when both are ready; a
     * running animation leaves the shadow in place while the tab still switches.
     */
    @Override
    public void onStateChanged(int state) {
        if (presenter != null && isAdded()) {
            animateTabSwitch(currentTab, state);
        }
        currentTab = state;
        if (presenter != null && isAdded()) {
            selectCurrentTab();
        }
    }

    /**
     * Opens the custom card dialog only on page index 2 and only when hasFeatureVideoCache reports
     * true; which page that index holds depends on isMale.
     */
    public void checkPartyPageBusy() {
        if (currentTab == 2 && UserUtils.hasFeatureVideoCache()) {
            DialogUtils.showCustomCardDialog(getSafeActivity(), 146);
        }
    }

    /**
     * Applies the already-set currentTab: it logs the page's analytics event, runs HomeActivity's
     * online guide on the popular page, and for non-male users hides the hot label only on the
     * popular page.
     */
    private void selectCurrentTab() {
        if (isMale) {
            if (currentTab == 0) {
                if (getSafeActivity() instanceof HomeActivity) {
                    ((HomeActivity) getSafeActivity()).checkOnlineGuide();
                }
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_popular");
            } else if (currentTab == 1) {
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_party");
            } else {
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_random");
            }
        } else {
            if (currentTab == 2) {
                presenter.mTvHot.setVisibility(View.GONE);
                if (getSafeActivity() instanceof HomeActivity) {
                    ((HomeActivity) getSafeActivity()).checkOnlineGuide();
                }
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_popular");
            } else if (currentTab == 1) {
                presenter.mTvHot.setVisibility(View.VISIBLE);
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_party");
            } else {
                presenter.mTvHot.setVisibility(View.VISIBLE);
                AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_random");
            }
        }
        // currentTab already holds the target, so when ViewPager reports the change,
        // onPageSelected calls animateTabSwitch with equal indices and adds no shadow movement;
        // the card, VIP and page-refresh updates happen there.
        presenter.mViewPager.setCurrentItem(currentTab);
    }

    /**
     * Builds the page list and wires the ViewPager. Pages the child FragmentManager already holds
     * are reused and given the activity instead of being replaced, and only missing pages are
     * created.
     */
    private void bindFragments() {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                // MaleRandomFragment and FemaleRandomFragment both fill randomFragment; if both
                // are present, the one later in the list wins.
                if (fragment instanceof MaleRandomFragment) {
                    randomFragment = (MaleRandomFragment) fragment;
                    ((MaleRandomFragment) randomFragment).setActivity(getSafeActivity());
                } else if (fragment instanceof FemaleRandomFragment) {
                    randomFragment = (FemaleRandomFragment) fragment;
                    ((FemaleRandomFragment) randomFragment).setActivity(getSafeActivity());
                } else if (fragment instanceof PopularFragment) {
                    popularFragment = (PopularFragment) fragment;
                    popularFragment.setActivity(getSafeActivity());
                } else if (fragment instanceof PartyFragmentBase) {
                    partyFragment = (PartyFragmentBase) fragment;
                    partyFragment.setActivity(getSafeActivity());
                }
            }
        }

        if (randomFragment == null) {
            // A newly created random page's type comes from the profile gender string, not from
            // isMale; initViews calls this only after checking that profile and user are present.
            if ("male".equals(AppConfig2.getProfile().getUser().getGender())) {
                randomFragment = new MaleRandomFragment();
            } else {
                randomFragment = new FemaleRandomFragment();
            }
            randomFragment.setActivity(getSafeActivity());
        }

        if (popularFragment == null) {
            popularFragment = new PopularFragment();
            popularFragment.setActivity(getSafeActivity());
        }
        if (partyFragment == null) {
            partyFragment = new PartyFragmentBase();
            partyFragment.setActivity(getSafeActivity());
        }
        fragments = new ArrayList<>();

        // Indices 0 and 2 swap between popular and random according to isMale, while party stays
        // at 1; every index check in this class relies on this order.
        fragments.add(isMale ? popularFragment : randomFragment);
        fragments.add(partyFragment);
        fragments.add(isMale ? randomFragment : popularFragment);

        // 设置随机金币提示按钮
        boolean canBePopular = UserUtils.isFemale() || AppConfigManager.isPopularUser();
        Logger2.info(className, "canBePopular = " + UserUtils.isFemale() + ", SettingUtils.isPopular() = " + AppConfigManager.isPopularUser() + "------------ bindFragments");
        presenter.randomCommissionIv.setVisibility(canBePopular ? View.VISIBLE : View.GONE);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);

        // A limit of size minus one, here 2, keeps all three pages attached rather than destroyed
        // when they are off screen.
        presenter.mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        presenter.mViewPager.setAdapter(pagerAdapter);
        // This listener is where swipes and setCurrentItem changes update the header.
        presenter.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For a swipe, currentTab still holds the old page here, so the shadow moves from
                // old to new. The result is ignored, so currentTab follows the page even while an
                // animation was running.
                animateTabSwitch(currentTab, position);
                currentTab = position;
                // Only non-male users get the hot label and analytics here; for male users
                // analytics are logged only by selectCurrentTab, so male swipes log none.
                if (!isMale) {
                    if (currentTab == 2) {
                        presenter.mTvHot.setVisibility(View.GONE);
                        if (getSafeActivity() instanceof HomeActivity) {
                            ((HomeActivity) getSafeActivity()).checkOnlineGuide();
                        }
                        AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_popular");
                    } else if (currentTab == 1) {
                        presenter.mTvHot.setVisibility(View.VISIBLE);
                        AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_party");
                    } else {
                        presenter.mTvHot.setVisibility(View.VISIBLE);
                        AnalyticsHelper.onEvent(AppContext.get(), "video_page_click_random");
                    }
                }

                // 设置随机金币提示按钮
                boolean canBePopular = UserUtils.isFemale() || AppConfigManager.isPopularUser();
                Logger2.info(className, "canBePopular = " + UserUtils.isFemale() + ", SettingUtils.isPopular() = " + AppConfigManager.isPopularUser() + "------------ onPageSelected");
                presenter.randomCommissionIv.setVisibility(canBePopular ? View.VISIBLE : View.GONE);

                // Card entry and badge read the new currentTab first, then updateVipVisibility
                // also resets the toolbar background, and last the selected page is notified.
                updateVideoCardLayout();

                updateCardCount();

                updateVipVisibility();

                refreshSelectedPage();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void styleSelectedTab(TextView tvTab) {
        tvTab.setTextSize(21);
        tvTab.setTextColor(getResources().getColor(R.color.color_3));
    }

    private void styleUnselectedTab(TextView tvTab) {
        tvTab.setTextSize(14);
        tvTab.setTextColor(getResources().getColor(R.color.color_3_20));
    }

    /**
     * Returns unchanged if profile or user is missing; otherwise both gender branches set END |
     * BOTTOM, so the discount view sits at the bottom end either way.
     */
    private void updateDiscountGravity() {
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return; // Early exit if profile data isn't available
        }

        boolean isMale = UserUtils.isMale(AppConfig2.getProfile().getUser().getGender());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) presenter.mDiscountView.getLayoutParams();

        if (isMale) {
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        }

        presenter.mDiscountView.setLayoutParams(layoutParams);
    }

    /**
     * The VIP strip shows only on page 0 for users whose profile gender is exactly "male", the
     * same rule updateToolbarBackground applies.
     */
    private void updateVipVisibility() {
        boolean isShowVip = currentTab == 0 && "male".equals(AppConfig2.getProfile().getUser().getGender());
        updateToolbarBackground();
        presenter.mFlVip.setVisibility(isShowVip ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by CoinManager after registration in initViews; only isSuccess is used, and nothing
     * runs until the VIP icon view exists.
     */
    @Override
    public void onVipChanged(boolean isSuccess, boolean isPurchase) {
        if (presenter != null && presenter.mIvVip != null) {
            updateVipStyle(isSuccess);
            updateVideoCardLayout();
        }
    }

    /**
     * Does nothing unless the five checked views all exist. An active VIP shows the on-state art,
     * the more arrow and the member detail text and hides the join button; otherwise the reverse.
     */
    private void updateVipStyle(boolean isSuccess) {
        if (presenter.mIvVip != null && presenter.vipMemberBtn != null
                && presenter.vipDetail != null && presenter.mLlVip != null
                && presenter.ivVipMore != null) {
            presenter.mLlVip.setBackgroundResource(isSuccess ? R.drawable.my_card_img_vip_on_man : R.drawable.my_card_img_vip_off_man);
            presenter.mIvVip.setImageResource(isSuccess ? R.drawable.nav_icon_vip_on : R.drawable.nav_icon_vip_off);
            presenter.vipMemberBtn.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            presenter.ivVipMore.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            presenter.vipDetail.setText(isSuccess ? R.string.mine_vip_detail : R.string.normal_vip_detail);
            presenter.mIvVipMask.setImageResource(isSuccess ? R.drawable.my_card_img_vip : R.drawable.my_img_vip_off);
        }
    }

    /**
     * Order matters: toolbar padding is set first, then a missing profile or user returns early,
     * leaving no EventBus or VIP registration and no pager adapter. Otherwise the header is
     * filled, listeners are registered, the card dialog may open, pages are bound, and the badge,
     * VIP strip, card entry, theme and discount entrance follow.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        adjustToolbarPadding();

        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }

        Glide.with(this)
                .load(AppConfig2.getProfile().getUser().getPicture())
                .into(presenter.mCivHeader);
        // VIP styling starts from the profile's premium flag; onVipChanged updates it later.
        updateVipStyle(UserUtils.isPremiumUser(AppConfig2.getProfile().getUser()));

        // Initial icons show page 0 as selected; funcMiddle is not set here.
        presenter.funcStart.setImageResource(isMale ? R.drawable.nav_icon_popu_pre : R.drawable.nav_icon_rand_pre);
        presenter.funcEnd.setImageResource(isMale ? R.drawable.nav_icon_rand_nor : R.drawable.nav_icon_popu_nor);

        presenter.mTvHot.setVisibility(isMale ? View.GONE : View.VISIBLE);
        // Unregistered in onDestroy; the @Subscribe handlers below run on the main thread.
        EventBus.getDefault().register(this);


        // 展示当天未领取视频卡片的弹窗
        checkReceivableCards();

        // Paired with removeVipChangeListener in onDestroy.
        CoinManager.getInstance().addVipChangeListener(this);

        updateDiscountGravity();

        // The ViewPager gets its adapter and page listener here, which tab selection and swipes
        // rely on.
        bindFragments();

        updateCardCount();

        updateVipVisibility();

        // The first tab is 0, so this applies the rule in updateVideoCardLayout for that page.
        updateVideoCardLayout();
        //加载主题
        ThemeManager.getInstance().applyTheme(presenter);

        presenter.mDiscountView.setEntrance("entrance_coin_sale_video_fragment");
    }

    @Override
    public VideoViews createPresenter(View view, View.OnClickListener listener) {
        return new VideoViews(view, listener);
    }

    /**
     * Sets the top padding to the status bar height and keeps the other sides; it replaces rather
     * than adds, so repeated calls do not stack.
     */
    public void adjustToolbarPadding() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(presenter.toolBar.getContext());
        presenter.toolBar.setPadding(
                presenter.toolBar.getPaddingLeft(),
                statusBarHeight,
                presenter.toolBar.getPaddingRight(),
                presenter.toolBar.getPaddingBottom()
        );
    }

    /**
     * Same rule as updateVipVisibility: the top gradient shape only when the VIP strip shows,
     * transparent otherwise.
     */
    public void updateToolbarBackground() {
        if (presenter == null) return;
        boolean isShowVip = currentTab == 0 && "male".equals(AppConfig2.getProfile().getUser().getGender());
        if (isShowVip) {
            presenter.toolBar.setBackground(ResourcesCompat.getDrawable(AppContext.get().getResources(), R.drawable.shape_bg_video_top, null));
        } else {
            presenter.toolBar.setBackgroundColor(AppContext.get().getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Only the party tab is told it was selected. Leaving it for any other tab stops PageRefreshManager
     * listening.
     */
    public void refreshSelectedPage() {
        if (currentTab == 1) {
            if (partyFragment != null) {
                partyFragment.onTabSelected();
            }
        } else {
            PageRefreshManager.getInstance().stopListening();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Request 107 goes to the popular page when it exists and stops there. Any other result, or
     * 107 with no popular page, goes to the random page; the party page gets it only when
     * randomFragment is null, which is the case only before bindFragments has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 107) {
            if (popularFragment != null) {
                popularFragment.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (randomFragment != null) {
            randomFragment.onActivityResult(requestCode, resultCode, data);
        } else if (partyFragment != null) {
            partyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tab icons switch only when animateTabSwitch accepts, so a tap during the shadow animation is
     * dropped entirely. The commission button opens score details for popular users and the
     * become-popular page for others, and logs the same event in both cases.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.random_commission_iv) {
            if (AppConfigManager.isPopularUser()) {
                ScoreDetailActivity.start(requireContext(), "random");
            } else {
                BePopularActivity.launchWithStatus(requireContext(), "random");
            }
            AnalyticsHelper.onEvent(AppContext.get(), "random_see_earn_coins");
        } else if (v.getId() == R.id.civ_header) {
            MineActivity.start(getSafeActivity());
        } else if (v.getId() == R.id.iv_rank) {
            RankActivity.start(getSafeActivity());
        } else if (v.getId() == R.id.func_start) {
            if (animateTabSwitch(currentTab, 0)) {
                currentTab = 0;
                selectCurrentTab();
            }
        } else if (v.getId() == R.id.func_middle) {
            if (animateTabSwitch(currentTab, 1)) {
                currentTab = 1;
                selectCurrentTab();
            }
        } else if (v.getId() == R.id.func_end) {
            if (animateTabSwitch(currentTab, 2)) {
                currentTab = 2;
                selectCurrentTab();
            }
        } else if (v.getId() == R.id.video_card_layout) {
            // 点击视频卡
            VideoCardActivity.launchVideoCard(getContext());
            AnalyticsHelper.onEvent( AppContext.get(),  "random_card_click");
        } else if (v.getId() == R.id.vip_layout) {
            Intent intent = new Intent(getSafeActivity(), VipPrivilegesActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Undoes both registrations made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CoinManager.getInstance().removeVipChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes the card badge; updateCardCount's own null checks cover events that arrive after
     * the views are gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFeatureVideoCardCountEvent(RoomInfoUpdatedEvent event) {
        // 修改剩余卡片信息
        updateCardCount();
    }

    /**
     * An enabled flag shows the discount view and otherwise hides it; the event is ignored while
     * the views are missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saleCoinsShowEvent(ToggleFlag event) {
        if (presenter != null && presenter.mDiscountView != null) {
            presenter.mDiscountView.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * On becoming visible, the temp offer shows when the key_show_temp_offer preference is true,
     * which defaults to false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null && presenter.mDiscountView != null) {
            if (PreferenceStore.getBooleanOr(AppContext.get(), "key_show_temp_offer", false)) {
                presenter.mDiscountView.showTempOffer();
            }
        }
    }

    /**
     * Same preference check as setUserVisibleHint, triggered by the event instead of by
     * visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tempOfferAnimEvent(TempOfferEvent event) {
        if (presenter != null && presenter.mDiscountView != null) {
            if (PreferenceStore.getBooleanOr(AppContext.get(), "key_show_temp_offer", false)) {
                presenter.mDiscountView.showTempOffer();
            }
        }
    }

    /**
     * Re-runs the card entry rule for the current page after a feature switch change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoCardFuncEvent(VideoCardFuncEvent event) {
        updateVideoCardLayout();
    }
}
