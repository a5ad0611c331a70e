/*
 * Shows a two-column grid of match cards and keeps a floating host panel beside it. Pages come
 * from MatchRepository.fetchMatchPage, with this fragment as the list callback; onRefresh,
 * onLoadMore and onLoadFailed feed PopularAdapter and can scroll to a target user id taken from
 * HomeActivity or a PopularOnlineTipEvent. The panel is shown here only when overlay permission is
 * missing. Its countdown text comes from CountdownManager ticks, and it pulses and slides open or
 * shut. EventBus, VIP and timer listeners are registered during view setup and removed in
 * onDestroy. Permission results for request codes 103 and 107 resume the video-chat and
 * live-switch flows.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.home.HomeActivity;
import com.android.xap.videochat.FeatureVideoChatActivity;
import com.melvalia.common.bindviews.fragmentviews.PopularViews;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the list callback for loaded pages, the VIP change listener and the countdown
 * listener. All of them update the same presenter views, so they assume initViews has already run.
 */
public class PopularFragment extends BaseListFragment<PopularViews> implements ListCallback<MatchItem>, CallEventListener, CountdownManager.TimerListener {

    public static final String TAG = "PopularFragment";
    /**
     * Duration in milliseconds of every slide and rotate step in animateSuspension.
     */
    public static final long ANIM_DURATION = 300;
    public static final int ITEM_LIMIT = 10;

    public static int sInstanceCount = 1;

    /**
     * Holds a user id rather than an adapter index; scrollToUser compares it with User.getId().
     * Zero means there is no pending target.
     */
    public int mTargetPosition = 0;
    /**
     * Decides which of the two panel views the pulse runs on. It also decides whether a touch on
     * the grid collapses the panel.
     */
    public boolean mSuspensionExpanded = true;
    public PopularAdapter mAdapter;
    public PopularSpanLookup mLayoutHelper;
    /**
     * Time of the last target scroll; openLive compares it with the current time to find clicks
     * made more than 30 minutes later.
     */
    public long mLastScrollTime;
    /**
     * Created once on first use and then reused on whichever panel view matches the expanded
     * state.
     */
    public ScaleAnimation mPulseAnimation;
    /**
     * Set when the first-time auto go-live starts. liveHostStateChangeEvent reads it to point the
     * next load at a target card.
     */
    public boolean mJustBecameHost;

    public PopularFragment() {
        super();
    }

    @Override
    public void onVipChanged(boolean force, boolean mayShowAnim) {
        // Scrolls to the top first so the refreshed list starts from its first card. Both
        // parameters are ignored.
        presenter.mRvPopular.scrollToPosition(0);
        refreshData();
        trackEvent("supply_popular_position_vip");
    }

    /**
     * Runs once per install at most: the preference flag is written only in the branch that starts
     * live. Without overlay permission, the check repeats each time the page becomes visible.
     */
    public void checkFirstTimeHost(){
        boolean isLowVersionHost = LiveHostManager.getInstance().isRecommendedHost();
        // A recommended host is never treated as a popular-supply user. That keeps the two roles
        // exclusive, and the same pair of flags is rebuilt in several methods below.
        boolean  isPopularSupplyOn =  AppConfigManager.isPopularUser() && !isLowVersionHost;
        boolean hasCheckFirstTimeToPopular = PreferenceStore.getBooleanOr(AppContext.getContext(), "has_check_first_time_to_popular",false);
        boolean isOverlayAllowed = FloatPermissionUtil.isOverlayAllowed(AppContext.getContext());
        // All four conditions must hold. The page is visible to the user, supply is on, the
        // one-time check has not run yet, and the user is not already live.
        if(getUserVisibleHint() && isPopularSupplyOn && !hasCheckFirstTimeToPopular && !LiveHostManager.getInstance().isLive()){
                if(isOverlayAllowed) {
                    // The flag is stored before updateLive, so a failed start is not retried on
                    // later visits.
                    PreferenceStore.setBoolean(AppContext.getContext(), "has_check_first_time_to_popular", Boolean.TRUE);
                    mJustBecameHost =true;
                    Logger2.info("SuspensionWindowManager","用户成为主播后，第一次进入popular页面，自动打开开播开关，自动开播");
                    LiveHostManager.getInstance().updateLive(getSafeActivity(), true);
                }else{
                    Logger2.info("SuspensionWindowManager","用户成为主播后，第一次进入popular页面，无悬浮窗权限，不开播");
                }
        }
    }

    @Override
    public void onTick2(long l) {
        updateTimeLeft(l);
    }

    public static void restartPulse(PopularFragment f) {
        f.playPulseAnimation();
    }

    /**
     * Scales from 1 to 1.2 around the centre for 250 ms, with 5 repeats in REVERSE mode. That
     * gives 6 passes, about 1.5 s, and the sixth pass runs in reverse, so the view ends at scale
     * 1.
     */
    private void playPulseAnimation() {
        if (mPulseAnimation == null) {
            mPulseAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mPulseAnimation.setRepeatCount(5);
            mPulseAnimation.setRepeatMode(Animation.REVERSE);
            mPulseAnimation.setDuration(250);
            mPulseAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end callback can arrive after the fragment has detached. A null context
                    // stops the loop.
                    if (getContext() == null) {
                        return;
                    }
                    if (presenter.suspensionVideoSwitchBtn == null || presenter.suspensionSmallIcon == null || !LiveHostManager.getInstance().shouldRemind()) {
                        return;
                    }
                    // Waits 1 s before the next round and checks again after the delay, because
                    // the views or shouldRemind() may change meanwhile. The loop continues only
                    // while shouldRemind() stays true.
                    presenter.suspensionVideoSwitchBtn.postDelayed(() -> {
                        if (getContext() == null) {
                            return;
                        }
                        if (presenter.suspensionVideoSwitchBtn == null || presenter.suspensionSmallIcon == null || !LiveHostManager.getInstance().shouldRemind()) {
                            return;
                        }
                        restartPulse(PopularFragment.this);
                    }, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // The getAnimation() check keeps a running pulse from being restarted. Only the view that
        // matches mSuspensionExpanded pulses.
        if (presenter.suspensionVideoSwitchBtn.getAnimation() == null && mSuspensionExpanded) {
            presenter.suspensionVideoSwitchBtn.startAnimation(mPulseAnimation);
        }
        if (presenter.suspensionSmallIcon.getAnimation() == null && !mSuspensionExpanded) {
            presenter.suspensionSmallIcon.startAnimation(mPulseAnimation);
        }
    }

    /**
     * needsRefresh comes from the base class and chooses between replacing the adapter's list and
     * appending to it.
     */
    private void applyList(List<MatchItem> list) {
        if (needsRefresh) {
            mAdapter.replaceList(list);
        } else {
            mAdapter.appendList(list);
        }
        // Scrolls only after the list is in the adapter, so the index found by scrollToUser
        // matches the adapter position.
        if (mTargetPosition > 0 && mAdapter != null && mAdapter.getList() != null && mAdapter.getList().size() > 0) {
            scrollToUser(mAdapter.getList(), mTargetPosition);
        }
    }

    public long getLastScrollTime() {
        return mLastScrollTime;
    }

    @Override
    public void initViews(View view) {
        // Order matters here. The grid has to exist before the scroll and touch listeners attach
        // to it, and refreshPulseAnimation reads the panel visibility set by
        // refreshSuspensionState.
        super.initViews(view);
        EventBus.getDefault().register(this);
        CoinManager.getInstance().addVipChangeListener(this);
        //init recyclerview
        setupRecyclerView();
        refreshSuspensionState();
        addScrollListener();

        addTouchListener();
        refreshPulseAnimation();
        checkFirstTimeHost();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_popular;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * An empty page shows the empty state and leaves the adapter untouched. finishLoading then
     * gets true.
     */
    @Override
    public void onRefresh(List<MatchItem> list) {
        if (ActivityUtils.isActivityAndFragmentDead(getSafeActivity(), this)) {
            return;
        }
        applyLayoutState();
        if (list.isEmpty()) {
            showEmptyState();
        } else {
            applyList(list);
        }
        this.finishLoading(list.isEmpty());
    }

    /**
     * Clears any pulse on both views first. A new pulse starts only for a hidden recommended host
     * whose panel is visible and who should be reminded.
     */
    public void refreshPulseAnimation() {
        if (presenter.suspensionVideoSwitchBtn.getAnimation() != null) {
            presenter.suspensionVideoSwitchBtn.clearAnimation();
        }
        if (presenter.suspensionSmallIcon.getAnimation() != null) {
            presenter.suspensionSmallIcon.clearAnimation();
        }

        if (LiveHostManager.getInstance().isRecommendedHost() && LiveHostManager.getInstance().isHidden()
                && presenter.mOnlineSuspensionView.getVisibility() == View.VISIBLE && LiveHostManager.getInstance().shouldRemind()) {
            playPulseAnimation();
        }
    }

    /**
     * Shares applyList with onRefresh, so the needsRefresh flag decides whether the page replaces
     * or extends the list.
     */
    @Override
    public void onLoadMore(List<MatchItem> list) {
        if (ActivityUtils.isActivityAndFragmentDead(getSafeActivity(), this)) {
            return;
        }
        applyLayoutState();
        applyList(list);
        this.finishLoading(list.isEmpty());
    }

    /**
     * The error state appears only when the adapter holds no items, so cards already shown stay
     * visible. The network toast is shown on every failure.
     */
    @Override
    public void onLoadFailed(boolean replace) {
        if (ActivityUtils.isActivityAndFragmentDead(getSafeActivity(), this)) {
            return;
        }
        applyLayoutState();
        if (mAdapter.getCount() == 0) {
            showErrorState();
        }
        String errMsg = AppContext.getContext().getString(R.string.net_error_tip);
        ToastUtils.showToast(AppContext.getContext(), errMsg);
        this.finishLoading(replace);
    }

    @Override
    public PopularViews createPresenter(View rootView, View.OnClickListener onClickListener) {
        return new PopularViews(rootView, onClickListener);
    }

    /**
     * 通过 {@link PopularSpanLookup} 动态适配item跨度变化
     */
    private void setupRecyclerView() {
        // Two columns; the lookup gets the supply switch value read at this moment. Each call
        // builds a new manager, lookup and adapter and sets them on the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getSafeActivity(), 2);
        mLayoutHelper = new PopularSpanLookup(gridLayoutManager, UserUtils.isPopularSupplySwitchOn());
        gridLayoutManager.setSpanSizeLookup(mLayoutHelper);

        presenter.mRvPopular.setLayoutManager(gridLayoutManager);
        mAdapter = new PopularAdapter(this, mLayoutHelper);
        presenter.mRvPopular.setAdapter(mAdapter);
    }

    /**
     * Stores the activity before attachment so getSafeActivity() has one early. The onCreateView
     * family only fills it when it is still null.
     */
    public static PopularFragment newInstance(Activity activity) {
        PopularFragment instance = new PopularFragment();
        instance.setActivity(activity);
        return instance;
    }

    /*************悬浮布局点击收合动画*****************/

    public static boolean isSuspensionExpanded(PopularFragment f) {
        return f.mSuspensionExpanded;
    }

    public static void setSuspensionExpanded(PopularFragment f, boolean suspensionExpanded) {
        f.animateSuspension(suspensionExpanded);
    }

    /**
     * Expanding makes the detail layout visible before it slides back to 0. Collapsing slides it
     * 240 dp off to the side and hides it only in withEndAction, after the slide ends. The small
     * icon rotates 30° and shifts 20 dp, and RTL flips both signs.
     */
    private void animateSuspension(boolean expanded) {
        mSuspensionExpanded = expanded;
        if (expanded) {
            presenter.suspensionVideoCallDetailLayout.setVisibility(View.VISIBLE);
            presenter.suspensionSmallIcon.animate().translationX(DensityUtils.dpToPx(AppContext.getContext(), 5f)).setDuration(ANIM_DURATION).start();
            presenter.suspensionSmallIcon.animate().rotation(0).setDuration(ANIM_DURATION).start();
            presenter.suspensionVideoCallDetailLayout.animate().translationX(0).setDuration(ANIM_DURATION).start();
        } else {
            // RTL 镜像方向
            if (ColorResolver.isRtl()) {
                presenter.suspensionSmallIcon.animate().rotation(-30).setDuration(ANIM_DURATION).start();
                presenter.suspensionSmallIcon.animate().translationX(DensityUtils.dpToPx(AppContext.getContext(), 20f)).setDuration(ANIM_DURATION).start();
                presenter.suspensionVideoCallDetailLayout.animate().withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        presenter.suspensionVideoCallDetailLayout.setVisibility(View.INVISIBLE);
                    }
                }).translationX(DensityUtils.dpToPx(AppContext.getContext(), 240f)).setDuration(ANIM_DURATION).start();
            } else {
                presenter.suspensionSmallIcon.animate().rotation(30).setDuration(ANIM_DURATION).start();
                presenter.suspensionSmallIcon.animate().translationX(-DensityUtils.dpToPx(AppContext.getContext(), 20f)).setDuration(ANIM_DURATION).start();
                presenter.suspensionVideoCallDetailLayout.animate().withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        presenter.suspensionVideoCallDetailLayout.setVisibility(View.INVISIBLE);
                    }
                }).translationX(-DensityUtils.dpToPx(AppContext.getContext(), 240f)).setDuration(ANIM_DURATION).start();
            }
        }
    }

    /**
     * 根据主播/达人身份与悬浮窗权限刷新悬浮布局
     */
    private void refreshSuspensionState() {
        presenter.mOnlineSuspensionView.setVisibility(View.GONE);
        boolean isLowVersionHost = LiveHostManager.getInstance().isRecommendedHost();
        boolean isPopularSupplyOn = AppConfigManager.isPopularUser() && !isLowVersionHost;
        if (!FloatPermissionUtil.isOverlayAllowed(AppContext.getContext())) {
            if ((isLowVersionHost || isPopularSupplyOn) && !ActivityLauncher.isInCall()) {
                if (isPopularSupplyOn) {
                    // Timer 995 is used for popular-supply users and timer 996 for recommended
                    // hosts. onDestroy removes both listeners.
                    CountdownManager.get2().addListener(995, this);
                    Long popularRemainTime = AppConfigManager.getSettingTimeout();
                    // The timeout is multiplied by 1000 and compared with server time in
                    // milliseconds. The timer runs only when 604800000 ms (seven days) or less
                    // remain. For example, a timeout of 1,000,000 with a server time of
                    // 999,000,000 leaves 1,000,000 ms, so the timer starts for about 16.7 minutes.
                    boolean isPopularRemainLessThanValue = popularRemainTime != null && popularRemainTime > 0 &&popularRemainTime*1000 - AccountManager.getInstance().getServerTime()  <= 604800000;
                    if (isPopularRemainLessThanValue) {
                        CountdownManager.get2().startTimer(995, popularRemainTime * 1000 - AccountManager.getInstance().getServerTime());
                    }
                } else {
                    CountdownManager.get2().addListener(996, this);
                    if(LiveHostManager.getInstance().isLive() && LiveHostManager.getInstance().isHidden()){
                        // Cancels first so restarting the timer never leaves two countdowns for
                        // the same id. The clock difference is multiplied by 1000 to turn it into
                        // milliseconds.
                        CountdownManager.get2().cancelTimer(996);
                        CountdownManager.get2().startTimer(996, (LiveHostManager.getInstance().getClockStartTime() -  LiveHostManager.getInstance().getLastClockDuration2()) * 1000);
                    }
                }
                // The time tip stays hidden until the first tick, when updateTimeLeft makes it
                // visible.
                presenter.suspensionTimeLeftTip.setVisibility(View.GONE);
                presenter.mOnlineSuspensionView.setVisibility(View.VISIBLE);
                //恢复位置
                int targetTopMargin = (int) PreferenceStore.getFloatOr(AppContext.getContext(), "live_suspension_location_y", 500f);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) presenter.mOnlineSuspensionView.getLayoutParams();
                layoutParams.topMargin = targetTopMargin;
                presenter.mOnlineSuspensionView.setLayoutParams(layoutParams);

                String earn = LiveHostManager.getInstance().getChannel();
                // Supply users never see the earnings tip. For hosts it appears only when the
                // channel string is non-empty.
                if (isPopularSupplyOn) {
                    presenter.suspensionCoinEarnTip.setVisibility( View.GONE);
                } else {
                    presenter.suspensionCoinEarnTip.setVisibility(!TextUtils.isEmpty(earn) ? View.VISIBLE : View.GONE);
                    presenter.suspensionCoinEarnTip.setText(TextUtils.isEmpty(earn) ? "" : AppContext.getContext().getString(R.string.earn_d_coins_min, earn)) ;
                }
            }
        } else {
            // With overlay permission, the previous live state is restored through AdManager only
            // outside a call, while the app is in the foreground and no ad is showing.
            if ((isLowVersionHost || isPopularSupplyOn) && !ActivityLauncher.isInCall() && !ActivityUtils.isAppInBackground(AppContext.getContext()) && !AdManager.getInstance().isAdShowing() && !ActivityLauncher.isInCall()) {
                Logger2.info("SuspensionWindowManager", "popularFragment 恢复主播之前开播的状态");
                AdManager.getInstance().setSuspension(LiveHostManager.getInstance().isLive(), LiveHostManager.getInstance().isRecommendedHost());
            }
        }
    }

    /**
     * 缺少权限时发起申请并返回 false
     */
    public boolean requestPermissionIfNeeded(int requestCode) {
        String[] perms = ActivityLauncher.PERMISSIONS;
        if (!PermissionChecker.hasPermissions(getSafeActivity(), perms)) {
            requestPermissions(perms, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Linear search for the first item whose user id equals the target. If none matches, nothing
     * scrolls, but the target is still consumed.
     */
    private void scrollToUser(List<MatchItem> list, final int targetPosition) {
        if (list == null) {
            return;
        }
        int targetIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            User tempUser = list.get(i).getUser();
            if (tempUser != null && tempUser.getId() == targetPosition) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            presenter.mRvPopular.scrollToPosition(targetIndex);
        }

        // These resets run whether or not the user was found. They clear the local target and
        // HomeActivity's stored id, so each target is used once.
        mLastScrollTime = System.currentTimeMillis();
        mTargetPosition = 0;
        ((HomeActivity) getSafeActivity()).setPopularUserId(0);

        AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_online_noti_click");
        // Clearing this lets the next PopularOnlineTipEvent trigger a fresh load.
        hasScrolledToTarget = false;
    }

    /**
     * Set by loadData while a target id is pending. While it is set, further tip events only
     * update the target id and do not start another load.
     */
    public boolean hasScrolledToTarget;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scroll2SelectUserIdPositionEvent(PopularOnlineTipEvent event) {
        // The id is stored even when no reload starts, so a load already running uses the newest
        // target.
        mTargetPosition = event.getUserId();
        if (!hasScrolledToTarget && mTargetPosition > 0) {
            resetPaging();
            loadData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popularRefreshEvent(FlagHolder  event){
        refreshData();
        if(event.isEnabled()){
            refreshSuspensionState();
            AppContext.resetState();
        }else{
            presenter.mOnlineSuspensionView.setVisibility(View.GONE);
        }
    }

    /**
     * 主要功能点：
     * 1. 观察直播状态
     * 2. 更新popular视频卡页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveHostStateChangeEvent(StateFlag stateFlag) {
        // Returns early if views are missing. A state reporting isMinusOne is ignored completely.
        if (presenter.suspensionTimeLeftTip == null){
            return;
        }
        if(stateFlag.isMinusOne()){
            return;
        }

        refreshSuspensionState();
        // After the first-time auto go-live, the zero state sets the target to
        // UserUtils.getCurrentUserStatus(), so the refreshData call below scrolls to that card.
        if (mJustBecameHost && stateFlag.isZero()) {
            mTargetPosition = UserUtils.getCurrentUserStatus();
            Logger2.info("SuspensionWindowManager", "成为主播后，第一次进入popular页面，等待开播成功后，刷新主播列表，定位在该主播的卡片位置");
        }
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveHostOnWorkReminderEvent(WorkReminderEvent event) {
        refreshPulseAnimation();
    }

    @Override
    public void initData() {
        // Starts from the first page and replaces the list on the first load.
        super.initData();
        resetPaging();
        loadData(true);
    }

    private void loadData(boolean isRefreshing) {
        // Takes HomeActivity's stored id only when there is no pending target. This keeps an id
        // set by an event or state change.
        if (mTargetPosition == 0){
            mTargetPosition = ((HomeActivity)getSafeActivity()).getPopularUserId();
            if (mTargetPosition > 0){
                // The id is kept in UserUtils.unusedFlag so openLive can recognise a later click
                // on this user.
                UserUtils.unusedFlag = mTargetPosition;
            }
        }
        if (mTargetPosition > 0) {
            hasScrolledToTarget = true;
        }
        // Loads can finish after the view is destroyed, hence the null checks. On refresh the grid
        // and adapter are rebuilt, so the span lookup picks up the current UserUtils switch.
        MatchRepository.fetchMatchPage(mTargetPosition, isRefreshing, this, (result, matchList) -> {
            if (presenter == null) {
                return;
            }
            if (presenter.mRvPopular == null) {
                return;
            }
            if (isRefreshing) {
                setupRecyclerView();
            }
        });
    }

    private void addScrollListener() {
        // Hides the ad while the user drags the grid and shows it again at idle, but only when not
        // live. The settling state changes nothing.
        presenter.mRvPopular.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.d("sdfafsdf", "onScrollStateChanged :0");
                        if (!LiveHostManager.getInstance().isLive()) {
                            AdManager.getInstance().setAdVisible(true);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("sdfafsdf", "onScrollStateChanged :1");
                        AdManager.getInstance().setAdVisible(false);
                        break;
                }
            }

        });

    }

    private void addTouchListener() {

        // Any touch on the grid collapses an expanded panel. Returning false lets the grid handle
        // the touch as usual.
        presenter.mRvPopular.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                //拦截
                if(isSuspensionExpanded(PopularFragment.this)){
                    setSuspensionExpanded(PopularFragment.this, false);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }

        });
    }

    /**
     * Both markRefreshed and refreshData let the base class update needsRefresh first, then load
     * with that flag.
     */
    @Override
    public void markRefreshed() {
        super.markRefreshed();
        loadData(needsRefresh);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadData(needsRefresh);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // The small icon toggles the panel. Any other click not handled here collapses an expanded
        // panel before the base class handles it.
        if (viewId == R.id.suspension_small_icon) {//小悬浮窗
            animateSuspension(!mSuspensionExpanded);
        } else if (viewId == R.id.suspension_video_switch_btn) {
            // Switching live is blocked during a call, with a toast.
            if (ActivityLauncher.isInCall()) {
                Toast.makeText(getSafeActivity(), R.string.rtc_chat_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            trackEvent("live_steaming_to_answer_the_video");

            // Request code 107: if runtime permissions are missing, the flow resumes in
            // onRequestPermissionsResult. If they are granted, missing overlay permission opens
            // the explanation dialog, and otherwise live is switched.
            if (requestPermissionIfNeeded(107)) {
                if (!FloatPermissionUtil.hasOverlayPermission(getSafeActivity())) {
                    showPermissionDialog();
                } else {
                    requestSuspensionPermission();
                }
            }
        } else {
            if (mSuspensionExpanded) {
                animateSuspension(false);
            }
            super.onClick(view);
        }
    }

    /**
     * Not live leads to updateLive(..., true). When live, the argument is !isLive(), which is
     * false, so the call switches live off.
     */
    public void requestSuspensionPermission() {
        if (!LiveHostManager.getInstance().isLive()) {
            LiveHostManager.getInstance().updateLive(getSafeActivity(), true);
        } else {
            LiveHostManager.getInstance().updateLive(activity, !LiveHostManager.getInstance().isLive());
        }
    }

    private void showPermissionDialog() {
        new ConfirmDialog.ConfirmDialogBuilder(getSafeActivity())
                .setTitle(getSafeActivity().getString(R.string.text_tips))
                .setMessage(getSafeActivity().getString(R.string.text_suspension_permission_tip))
                .setCancelText(getSafeActivity().getString(R.string.text_cancel))
                .setConfirmText(getSafeActivity().getString(R.string.text_set_now))
                .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // Uses code 107, so returning from the overlay screen reaches
                        // onActivityResult, which checks the permission again.
                        FloatPermissionUtil.requestOverlayPermission(getSafeActivity(), 107);
                    }

                    @Override
                    public void onCancel() {}
                }).build().show();
    }



    @Override
    public void onFinish2() {
        // Timer finish: a recommended host only loses the time tip. A supply user has the supply
        // switch turned off, VIP config refetched and the panel hidden.
        if (presenter.suspensionTimeLeftTip == null){
            return;
        }

        boolean isLowVersionHost = LiveHostManager.getInstance().isRecommendedHost();
        boolean isPopularSupplyOn = AppConfigManager.isPopularUser() && !isLowVersionHost;
        if(isLowVersionHost){
            presenter.suspensionTimeLeftTip.setVisibility(View.GONE);
        }else if(isPopularSupplyOn) {//供给计时
            AppConfigManager.updateSupplyPopularSwitch(false);
            MatchRepository.fetchVipConfig(true);
            presenter.mOnlineSuspensionView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by onTick2 and onProgress. The tip is made visible on the first tick after
     * refreshSuspensionState hid it.
     */
    private void updateTimeLeft(long timeLeft) {
        if (presenter.suspensionTimeLeftTip == null) {
            return;
        }

        boolean isLowVersionHost = LiveHostManager.getInstance().isRecommendedHost();
        boolean isPopularSupplyOn = AppConfigManager.isPopularUser() && !isLowVersionHost;

        if(presenter.suspensionTimeLeftTip.getVisibility() != View.VISIBLE){
            presenter.suspensionTimeLeftTip.setVisibility(View.VISIBLE);
        }


        if(isPopularSupplyOn) {//供给计时
            // Supply branch: a value of one day or more shows whole days, so 200,000,000 ms gives
            // 2. Under a day it shows hours and minutes. For example, 5,430,000 ms gives 1 hour
            // and 90 − 60 = 30 minutes.
            int days = (int) (timeLeft / (24 * 3600 * 1000));
            if (days >= 1) {// 刷新天数
                presenter.suspensionTimeLeftTip.setText(getSafeActivity().getString(R.string.days, days));
            } else {
                int hours = (int) (timeLeft / (3600 * 1000) - days * 24);
                int minutes = (int) (timeLeft / (60 * 1000) - days * 24 * 60 - hours * 60);
                int seconds = (int) (timeLeft / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
                String hoursString = TimeUtils.padZero(hours + "");
                String minutesString = TimeUtils.padZero(minutes + "");
                String secondsString = TimeUtils.padZero(seconds + "");
                presenter.suspensionTimeLeftTip.setText(hoursString + ":" + minutesString + "\'");
            }
        }else if(isLowVersionHost){//主播计时
            // Host branch: hours are not capped at 24, and minutes are the remainder after whole
            // hours. For example, 90,000,000 ms gives 25 hours and 0 minutes.
            long hours = (timeLeft / (3600 * 1000));
            long minutes = (timeLeft / (60 * 1000));
            long seconds = (timeLeft / 1000);

            String hoursString = TimeUtils.padZero(hours + "");
            String minutesString = TimeUtils.padZero(minutes-hours*60   + "");
            String secondsString = TimeUtils.padZero(seconds-minutes*60 + "");
            presenter.suspensionTimeLeftTip.setText(hoursString + ":" + minutesString+"\'");
        }

    }

    @Override
    public void onProgress(long time) {
        updateTimeLeft(time);
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus, VIP and both timer registrations. Both timer ids are cleared, even
        // if refreshSuspensionState registered only one.
        EventBus.getDefault().unregister(this);
        CoinManager.getInstance().removeVipChangeListener(this);
        CountdownManager.get2().removeListener(995, this);
        CountdownManager.get2().removeListener(996, this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until the views exist, so an early visibility change skips the
        // first-time check. initViews runs it later.
        if (presenter == null)
            return;
        if (isVisibleToUser) {
            checkFirstTimeHost();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to getActivity() only when no activity was set. The same fallback runs in
        // three lifecycle callbacks, so whichever runs first fills the field.
        this.activity = activity == null && getActivity() != null
                ? getActivity()
                : activity;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = activity == null && getActivity() != null
                ? getActivity()
                : activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activity = activity == null && getActivity() != null
                ? getActivity()
                : activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the overlay settings screen, live is switched only if the overlay
        // permission is now granted.
        if (107 == requestCode && FloatPermissionUtil.hasOverlayPermission(getSafeActivity())) {
            requestSuspensionPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is read as audio and index 1 as camera, and both must be granted. Code 103
        // continues a video chat with the adapter's selected item. Code 107 continues the live
        // switch for hosts or supply users.
        if ((requestCode == 103 || requestCode == 107) && grantResults.length > 0){
            boolean camera_ = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean audio_ = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (camera_ && audio_) {
                if (requestCode == 103) {
                    if (mAdapter != null && mAdapter.getSelectedItem() != null) {
                        User user = mAdapter.getSelectedItem().getUser();
                        // onlyPopRandom is true only when supply is on with cards remaining, the
                        // current user is not a popular user, and the selected user is not a
                        // low-version host.
                        boolean hasRemainVideoChatTimes = UserUtils.isPopularOn() && UserUtils.getRemainPopularVideoCardCount() > 0;

                        boolean isNormalUser = !AppConfigManager.isPopularUser() && !LiveHostManager.getInstance().isLowVersionHost(user);

                        openLive(mAdapter.getSelectedItem().getUser(), hasRemainVideoChatTimes && isNormalUser);
                    }
                } else {
                    boolean isLowVersionHost = LiveHostManager.getInstance().isRecommendedHost();
                    boolean isPopularUser = AppConfigManager.isPopularUser() && !isLowVersionHost;
                    if (isLowVersionHost || isPopularUser) {
                        if (!FloatPermissionUtil.hasOverlayPermission(getSafeActivity())) {
                            showPermissionDialog();
                        } else {
                            requestSuspensionPermission();
                        }
                    }
                }
            } else {
                // When the system would not show a rationale for both permissions, the settings
                // dialog appears instead. Its message depends on the request code.
                boolean showRequestPermissionRationale = shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0]) && shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[1]);
                if (!showRequestPermissionRationale) {
                    String msg = requestCode == 103 ? PermissionChecker.getPermissionTip() : PermissionChecker.getMicPermissionTip();
                    DialogUtils.showOpenPermissionDialog(getSafeActivity(), msg);
                }
            }
        }
    }

    private void openLive(User user, boolean onlyPopRandom) {
        // Records the selected card's position in UserUtils.unusedTotal before the chat screen
        // starts.
        UserUtils.unusedTotal = mAdapter.getSelectedItem().getPosition();
        // 通知定位的主播在定位 30 分钟后才被点击时单独统计
        if( UserUtils.unusedFlag == mAdapter.getSelectedItem().getUser().getId()&& mLastScrollTime > 0 && System.currentTimeMillis() - mLastScrollTime > 30 * 60 * 1000) {
            AnalyticsHelper.onEvent(AppContext.getContext(), "feature_video_online_noti_click_30min");
            UserUtils.unusedFlag = 0;
        }
        FeatureVideoChatActivity.startWithData(getSafeActivity(), user, 1, onlyPopRandom);
    }

}
