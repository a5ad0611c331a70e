/*
 * Hosts a four-page ViewPager (video feed, home tabs, messages, who-likes-me) and routes launch
 * and push intents to a page, a sub-tab and follow-up events. Each start method builds an intent
 * whose extras handleIntent copies into fields. initFragments and onNewIntent then apply those
 * fields through applyPendingTab. EventBus subscriptions and manager callbacks only store flags or
 * pending objects; onResume and onLoadFinish act on them later, showing guides, offers, report and
 * party dialogs. Random-call requests keep the pending bean across runtime-permission round trips,
 * so onRequestPermissionsResult can retry the call.
 */
package com.android.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.randomchat.RandomVideoChatActivity;
import com.android.recharge.CoinRechargeActivity;
import com.android.state.HomeState;
import com.android.superlike.SuperlikeActivity;
import com.melvalia.common.activities.RandomVoiceActivity;
import com.melvalia.common.bean.FemaleRandomBean;
import com.melvalia.common.bean.PartyListBean;
import com.melvalia.common.bindviews.activityviews.HomePageViews;
import com.melvalia.common.view.guide.GuideViewHome;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;
import com.calteria.app.AccountManager;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AnalyticsHelper;
import androidx.annotation.RequiresApi;
import android.annotation.SuppressLint;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppConfigManager;
import com.calteria.app.AppContext;
import com.calteria.app.AppStartupHelper;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseBindingFragment;
import com.calteria.app.BaseFragment;
import com.calteria.app.CallEventListener;
import com.calteria.app.CoinManager;
import com.calteria.app.CallStateRegistry;
import com.calteria.app.VideoCallManager;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.CountDownManager;
import com.calteria.app.DateUtils;
import com.calteria.app.DialogUtils;
import com.calteria.app.EmptyMarker;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.HomePagerAdapter;
import com.calteria.app.HomeFragment;
import com.calteria.app.LoadingDialog;
import com.calteria.app.LocationHelper;
import com.calteria.app.Logger2;
import com.calteria.app.MessageFragment;
import androidx.annotation.NonNull;
import com.calteria.app.NotificationScheduler;
import androidx.annotation.Nullable;
import com.calteria.app.OnlineMessageScheduler;
import com.calteria.app.PartyFragmentBase;
import com.calteria.app.PartyIntentFactory;
import com.calteria.app.PageRefreshManager;
import com.calteria.app.PartyMediaManager;
import com.calteria.app.PartyOnlineEvent;
import com.calteria.app.PermissionChecker;
import com.calteria.app.PopularOnlineTipEvent;
import com.calteria.app.PopupMessageHelper;
import com.calteria.app.PopupRecoverEvent;
import com.calteria.app.PreferenceStore;
import com.calteria.app.ProductManager;
import com.calteria.app.PushNotificationManager;
import com.calteria.app.R;
import com.calteria.app.RedDotManager;
import com.calteria.app.RedMaskEvent;
import com.calteria.app.MatchRepository;
import com.calteria.app.ReportController;
import com.calteria.app.RoomUserList;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.ScreenUtils;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.SystemMessageEvent;
import com.calteria.app.TabSwitchEvent;
import com.calteria.app.ThemeHolder;
import com.calteria.app.ThemeManager;
import com.calteria.app.TimeUtils;
import com.calteria.app.TrackedPopupWindow;
import com.calteria.app.UserListAdapter;
import com.calteria.app.UserUtils;
import com.calteria.app.VideoFragment;
import com.calteria.app.WhoLikeMeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interfaces of several managers so they can call back into the screen.
 * The coin, product, EventBus and call-state registrations are made in initViews and removed again
 * in onDestroy.
 */
public class HomeActivity extends BaseActivity<HomePageViews> implements CallEventListener, GuideViewHome.GuideListener, View.OnClickListener, ReportController.ReportCallback, CallStateRegistry.CallStateListener, UserListAdapter.UserItemListener, ProductManager.Listener, HomeHost {

    /**
     * Request codes for runtime permissions and activity results; onRequestPermissionsResult
     * groups them, so a code's meaning there depends on which switch case it sits in.
     */
    public static final int REQUEST_CODE_LOCATION = 101;
    public static final int REQUEST_CODE_CALL_PERMISSION = 102;
    public static final int REQUEST_CODE_VOICE = 103;
    public static final int REQUEST_CODE_LOCATION_TAB = 104;
    public static final int REQUEST_CODE_CALL_ALT = 110;
    public static final int REQUEST_CODE_NEW_USER = 111;
    public static final int REQUEST_CODE_ADDITION_CALL = 112;
    public static final int REQUEST_CODE_CALL_REPLY = 113;
    /**
     * Order matters: the location branch of onRequestPermissionsResult reads index 0 as coarse and
     * index 1 as fine, and the match-tab rationale check tests both indexes.
     */
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final int REQUEST_CODE_PAGE_POPUP = 105;
    public static final int REQUEST_CODE_PERMISSION_AUDIO = 107;
    /**
     * Page constants are ViewPager indexes and must match the order fragments are added in
     * initFragments: 0 video, 1 home tabs, 2 messages, 3 who-likes-me.
     */
    public static final int PAGE_INSTANT = 0;
    public static final int PAGE_MATCH = 1;
    public static final int PAGE_MESSAGE = 2;
    public static final int PAGE_MINE = 3;
    /**
     * Set from EXTRA_POSITION in handleIntent and by onPageSelected; guides, theme and red-dot
     * handling all branch on it.
     */
    public int currentPage;
    public VideoFragment videoFragment;
    public HomeFragment homeTabsFragment;
    public MessageFragment messageFragment;
    public WhoLikeMeFragment whoLikeMeFragment;
    public LoadingDialog loadingDialog;
    /**
     * True while a MatchRepository super-like fetch is in flight; showGuide and onResume hold back
     * guides until the callback clears it.
     */
    public boolean superLikeLoading = false;
    public boolean purposeDialogShown = false;
    public static final String EXTRA_IS_WHOLIKE_ME = "extra_is_wholike_me";
    public static final String EXTRA_IS_SYSTEM_MSG = "extra_is_system_msg";
    public static final String EXTRA_IS_ROBOT = "extra_isrobot";

    /**
     * Stored by partyOnlineEvent and consumed by checkPartyFollowNotify on the next onResume, so a
     * party notice waits until the screen is visible.
     */
    public PartyListBean pendingPartyBean;
    /**
     * Stays true until showGuide starts the match guide; while true, selecting page 0 or 1 asks
     * for location instead of the one-off permission dialog.
     */
    public boolean matchGuideAvailable = true;
    public ProgressDialog progressDialog;
    /**
     * Kept across a permission request so that onRequestPermissionsResult can restart the same
     * random call once access is granted.
     */
    public FemaleRandomBean pendingRandomBean;
    public TrackedPopupWindow randomPopup;
    /**
     * Zero means no popular-user tip; applyPendingTab posts PopularOnlineTipEvent only for a
     * positive id on the video page.
     */
    public int popularUserId = 0;
    /**
     * Created at most once per instance in onLoadFinish; onVipChanged cancels it if it is still
     * showing.
     */
    public Dialog newUserDiscountDialog = null;
    public Dialog purposeDialog;

    /**
     * Limits the open-settings location dialog on the match page to one showing per activity
     * instance.
     */
    public boolean rationaleShown;
    /**
     * One-shot latch: only the first EmptyMarker event reloads the fragments.
     */
    public boolean locationUpdated;
    public boolean fromSuperLikeNotification;

    /**
     * Holds "userId_timeStamp" keys of random-pool entries already shown. It stays null until
     * initViews, which makes onRandomPoolUpdated ignore any earlier callback.
     */
    public ArrayList<String> shownRandomKeys;
    /**
     * Set by PopupRecoverEvent and cleared in onResume after the report dialog reopen has been
     * scheduled.
     */
    public boolean reportDialogPending = false;
    /**
     * Makes the new-user or temporary offer in onLoadFinish run only on the first load completion.
     */
    public boolean firstSyncPending = true;
    /**
     * List order equals page index, so fragments.get(currentPage) addresses the visible page.
     */
    public ArrayList<BaseFragment> fragments;

    public static final String EXTRA_SECOND_TAB_POSITION = "extra_sencond_tab_position";
    public static final String EXTRA_ENTRANCE_SUPERLIKE_NOTIFICATION = "extra_entrance_superlike_notification";
    public static final String EXTRA_ENTRANCE_VIP_RENEW_NOTIFICATION = "extra_entrance_vip_renew_notification";
    public static final String KEY_HAS_SHOW_MATCH_TIP = "key_has_show_match_tip";
    public static final String KEY_HAS_SHOW_POPULAR_TIP = "key_has_show_popular_tip";
    public static final String KEY_HAS_SHOW_ONLINE_TIP = "key_has_show_online_tip";

    public static final int REQUEST_CODE_PROFILE = 109;
    public static final String EXTRA_POPULAR_ONLINE_TIP_USERID = "extra_popular_online_tip_userid";
    public static final String EXTRA_PARTY_ONLINE_TIP = "extra_party_online_tip";
    /**
     * -1 means no sub-tab was requested, and applyPendingTab then stops after selecting the page.
     */
    public int secondTabPosition = -1;
    public HomePagerAdapter pagerAdapter;
    public static final String EXTRA_FROM_PURPOSE = "extra_from_purpose";
    public static final String EXTRA_POSITION = "extra_position";
    public boolean systemMessageTab = false;
    public boolean featureTabShown;

    /**
     * Plain launch; EXTRA_FROM_PURPOSE is false, so showPurposeDialog does nothing.
     */
    public static void start(Context context) {
        startFromPurpose(context, false);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP lets a running instance receive the intent in onNewIntent instead
     * of stacking a new one. For example, createIntent(ctx, PAGE_MESSAGE, 1) leads handleIntent to
     * set currentPage 2 and secondTabPosition 1.
     */
    public static Intent createIntent(Context context, int position, int tabSubEntry) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SECOND_TAB_POSITION, tabSubEntry);
        return intent;

    }

    /**
     * Carries no extras, so handleIntent falls back to page 0 and no sub-tab; only push extras, if
     * any, would matter.
     */
    public static Intent createBaseIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Party extras are copied first and push extras merged after them. The whole bundle later
     * reaches PushNotificationManager.dispatch through handlePushIntent.
     */
    public static Intent createIntent(Context context, Bundle partyBundle, Bundle pushBundle) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (partyBundle != null) {

            PartyIntentFactory.copyExtras(intent, partyBundle);
        }
        if (pushBundle != null) {
            intent.putExtras(pushBundle);
        }
        return intent;
    }

    /**
     * EXTRA_FROM_PURPOSE is read back from getIntent() by showPurposeDialog on each resume.
     */
    public static void startFromPurpose(Context context, boolean fromPurpose) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FROM_PURPOSE, fromPurpose);
        context.startActivity(intent);
    }

    /**
     * Delegates to createIntent, so the same flags and extras apply.
     */
    public static void startWithTab(Context context, int position, int tabSubEntry) {

        context.startActivity(createIntent(context, position, tabSubEntry));
    }

    public static void startWithExtras(Context context, Bundle partyBundle, Bundle pushBundle) {
        context.startActivity(createIntent(context, partyBundle, pushBundle));
    }

    /**
     * Reuses fragments the FragmentManager already holds, for example after recreation, so the
     * pager does not get duplicate instances. Only the missing ones are created. Each fragment
     * gets setActivity(this) either way.
     */
    private void initFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();


        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof VideoFragment) {
                videoFragment = (VideoFragment) fragment;
                videoFragment.setActivity(this);
            } else if (fragment instanceof MessageFragment) {
                messageFragment = (MessageFragment) fragment;
                messageFragment.setActivity(this);
            } else if (fragment instanceof WhoLikeMeFragment) {
                whoLikeMeFragment = (WhoLikeMeFragment) fragment;
                whoLikeMeFragment.setActivity(this);
            } else if (fragment instanceof HomeFragment) {
                homeTabsFragment = (HomeFragment) fragment;
                homeTabsFragment.setActivity(this);
            }
        }
        if (homeTabsFragment == null) {
            homeTabsFragment = new HomeFragment();
            homeTabsFragment.setActivity(this);
        }
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
            videoFragment.setActivity(this);
        }
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            messageFragment.setActivity(this);
        }
        if (whoLikeMeFragment == null) {
            whoLikeMeFragment = new WhoLikeMeFragment();
            whoLikeMeFragment.setActivity(this);
        }

        // The add order here fixes the page indexes used by every PAGE_ constant.
        fragments = new ArrayList<>();
        fragments.add(videoFragment);
        fragments.add(homeTabsFragment);
        fragments.add(messageFragment);
        fragments.add(whoLikeMeFragment);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        // An offscreen limit of size minus 1 (3 for four pages) keeps every page alive, so
        // switching tabs never destroys a fragment's state.
        binding.homeViewpager.setOffscreenPageLimit(fragments.size() - 1);
        binding.homeViewpager.setAdapter(pagerAdapter);
        binding.homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                ThemeHolder themeHolder = ThemeManager.getInstance().obtainHolder();
                themeHolder.setTheme(binding);
                themeHolder.setVariant(i);
                ThemeManager.getInstance().apply(themeHolder);
                trackTab(i);
                // Until the match guide has been started, both page 0 and page 1 request location.
                // After that, only the match page checks the permission and may show the settings
                // dialog once.
                if ((currentPage == PAGE_MATCH || currentPage == PAGE_INSTANT) && matchGuideAvailable) {
                    requestLocationOnTab();
                } else if (currentPage == PAGE_MATCH) {
                    if (!rationaleShown && !PermissionChecker.hasPermissions(HomeActivity.this, LOCATION_PERMISSIONS)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The settings dialog appears when the system would not show a
                            // rationale for either location permission, which covers both
                            // never-asked and permanently denied states.
                            if (!shouldShowRequestPermissionRationale(LOCATION_PERMISSIONS[0]) || !shouldShowRequestPermissionRationale(LOCATION_PERMISSIONS[1])) {
                                rationaleShown = true;
                                String permissionTip = AppContext.getContext().getString(R.string.location_access_permission_tip);
                                DialogUtils.showOpenPermissionDialog(HomeActivity.this, permissionTip);
                            }
                        }
                    }

                }
                // Every page other than the video feed gets a transparent status bar; returning to
                // the video feed resets its position instead.
                if (currentPage != PAGE_INSTANT) {
                    ScreenUtils.setStatusBarColor(HomeActivity.this, AppContext.getContext().getResources().getColor(R.color.transparent));
                } else {
                    videoFragment.resetPosition();
                }
                showGuide();
                notifyPageChanged(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selects the requested page, then applies theme and guide for currentPage directly, so
        // the first page is styled without relying on the page-change callback.
        applyPendingTab();
        ThemeHolder themeHolder = ThemeManager.getInstance().obtainHolder();
        themeHolder.setTheme(this.binding);
        themeHolder.setVariant(currentPage);
        ThemeManager.getInstance().apply(themeHolder);
        showGuide();
    }

    /**
     * Only the match page (1) follows the home tab fragment's own top-bar state; pages 0, 2 and 3
     * always request a visible bar.
     */
    private void notifyPageChanged(int page) {
        if (page != PAGE_INSTANT && page != PAGE_MESSAGE && page != PAGE_MINE) {
            setTopBarVisible(!homeTabsFragment.isTopBarHidden());
        } else {
            setTopBarVisible(true);
        }
    }

    @Override
    public HomePageViews createBinding(View root, View.OnClickListener listener) {
        return new HomePageViews(root, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public String getPageName() {
        return "home_activity";
    }

    /**
     * Runs on create and on each new intent. It is skipped when another popup has already been
     * shown, and that is checked again inside the callback because one may have appeared while the
     * fetch was running.
     */
    private void checkSuperLikeNotification() {
        if (AppConfigManager.hasShownPopup) {
            return;
        }

        if (fromSuperLikeNotification) {
            superLikeLoading = true;
            AnalyticsHelper.onEvent(AppContext.getContext(), "superlike_click_notification");
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "noti_click", "3");
            MatchRepository.fetchSomeList(userList -> {
                superLikeLoading = false;
                if (AppConfigManager.hasShownPopup) {
                    return;
                }

                SuperlikeActivity.start(HomeActivity.this, userList, 1);
            });
        }
    }

    /**
     * Forwards the sub-tab to the visible fragment's onStateChanged and then posts page-specific
     * events. Example: page 0, sub-tab 1 and popularUserId 42 give VideoFragment.onStateChanged(1)
     * plus PopularOnlineTipEvent(42). The size check skips out-of-range page extras.
     */
    private void applyPendingTab() {
        binding.homeViewpager.setCurrentItem(currentPage);
        if (secondTabPosition == -1) {
            return;
        }
        if (fragments != null && currentPage < fragments.size()) {
            fragments.get(currentPage).onStateChanged(secondTabPosition);
            if (popularUserId > 0 && currentPage == PAGE_INSTANT) {
                EventBus.getDefault().post(new PopularOnlineTipEvent(popularUserId));
            }
            if (systemMessageTab && currentPage == PAGE_MESSAGE) {
                EventBus.getDefault().post(new SystemMessageEvent());
            }
        }
    }

    /**
     * Every call overwrites page, sub-tab, popular id and system-message flag, so an intent
     * without extras resets to page 0 with no sub-tab. A null intent leaves the fields as they
     * were. A party extra joins that party only for page 0, sub-tab 1.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            currentPage = intent.getIntExtra(EXTRA_POSITION, PAGE_INSTANT);
            secondTabPosition = intent.getIntExtra(EXTRA_SECOND_TAB_POSITION, -1);
            popularUserId = intent.getIntExtra(EXTRA_POPULAR_ONLINE_TIP_USERID, 0);
            PartyListBean party = (PartyListBean) intent.getSerializableExtra(EXTRA_PARTY_ONLINE_TIP);
            systemMessageTab = intent.getBooleanExtra(EXTRA_IS_SYSTEM_MSG, false);
            boolean isrobot = intent.getBooleanExtra(EXTRA_IS_ROBOT, false);
            if (currentPage == PAGE_MESSAGE) {
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "noti_click", "2");
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "who_like_me_noti_click", isrobot ? "1" : "2");

            }
            fromSuperLikeNotification = intent.getBooleanExtra(EXTRA_ENTRANCE_SUPERLIKE_NOTIFICATION, false);
            if (party != null && currentPage == PAGE_INSTANT && secondTabPosition == 1) {
                PartyFragmentBase.joinParty(this, party.getChannel(), party);
            }
        }
        if (currentPage == PAGE_MATCH && secondTabPosition == 1) {
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "noti_click", "4");
        }
        // Runs for every intent, so push extras are dispatched even when page extras are also
        // present.
        handlePushIntent(this, intent);
    }

    /**
     * The dispatch result is only logged; a failed dispatch does not change navigation.
     */
    private void handlePushIntent(Activity activity, Intent intent) {

        if (intent != null && intent.getExtras() != null) {
            boolean result = PushNotificationManager.getInstance().dispatch(activity, intent.getExtras());
            if (Logger2.isEnabled()) {
                if (!result) {
                    Logger2.log("PushNotificationManager", "HomeActivity intent处理失败");
                } else {
                    Logger2.log("PushNotificationManager", "HomeActivity intent处理成功");
                }
            }
        }
    }

    /**
     * Emits one analytics event per known page; other indexes are ignored.
     */
    private void trackTab(int page) {
        if (page == PAGE_MATCH) {
            AnalyticsHelper.onEvent(this, "match_tab");
        } else if (page == PAGE_INSTANT) {
            AnalyticsHelper.onEvent(this, "instant_tab");
        } else if (page == PAGE_MESSAGE) {
            AnalyticsHelper.onEvent(this, "message_tab");
        } else if (page == PAGE_MINE) {
            AnalyticsHelper.onEvent(this, "mine_tab");
        }
    }

    /**
     * Does nothing while a group RTC party is active or nothing is pending. With the preference
     * flag set, it offers to rejoin only if the party id is still in the refreshed party list. The
     * flag and the pending bean are cleared either way, so each notice is offered at most once.
     */
    private void checkPartyFollowNotify() {
        if (RtcGroupPartyHelper.getInstance().isActive() || pendingPartyBean == null) {
            return;
        }
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_party_online_event", false)) {
            // Copied into finals because pendingPartyBean is nulled before the dialog callback can
            // run.
            final PartyListBean dg = pendingPartyBean;
            Logger2.log("PartyUtils", "在音视频通话和party中的用户结束后，如果follow的用户还在party上，则收到弹框推送");
            boolean select = false;
            List<PartyListBean> partyList = PageRefreshManager.getInstance().getPartyList();
            for (PartyListBean p : partyList) {
                if (p.getId() == dg.getId()) {
                    select = true;
                    break;
                }
            }
            final String he = dg.getChannel();
            Logger2.log("PartyUtils", "推送的主播是否仍在线？" + select);
            if (select) {
                DialogUtils.showPartyFollowDialog(HomeActivity.this, dg, new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        PartyFragmentBase.joinParty(HomeActivity.this, he, dg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            PreferenceStore.remove2("key_party_online_event");
            pendingPartyBean = null;
        }
    }

    private void showTempOfferDialog() {
        DialogUtils.showTempOfferDialog(HomeActivity.this);
    }

    /**
     * With permission, starts a location fix and a super-like check; otherwise the result returns
     * through REQUEST_CODE_LOCATION in onRequestPermissionsResult.
     */
    @SuppressLint("NewApi")
    private void requestLocationOnTab() {
        if (PermissionChecker.hasPermissions(this, LOCATION_PERMISSIONS)) {
            LocationHelper.getInstance().requestCurrentLocation();
            fetchSuperLikeList();
        } else {
            requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * EventBus registration comes first so no event is missed. handleIntent runs before
     * initFragments so applyPendingTab sees the requested page. The install timestamp is written
     * only when absent (sentinel -1), and onLoadFinish compares against it.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        Logger2.log("PushNotificationManager", "oncreate");
        handleIntent(getIntent());

        initFragments();
        AppConfigManager.checkVersionUpdate();
        CoinManager.getInstance().addVipChangeListener(this);
        ProductManager.getInstance().addListener(this);

        if (PreferenceStore.getLongOr(this, "key_first_install_timestamp", -1L) == -1L) {
            PreferenceStore.setLong(this, "key_first_install_timestamp", System.currentTimeMillis());
        }
        checkSuperLikeNotification();
        AppStartupHelper.init();
        shownRandomKeys = new ArrayList<>();
        // Only users whose gender is not male register for call-state callbacks; onDestroy
        // unregisters unconditionally.
        if (!UserUtils.isMale(AppConfig2.getProfile().getUser().getGender())) {
            CallStateRegistry.register(this);
        }
        Logger2.log("订阅", "Home - initView - " + hashCode());
    }

    /**
     * The offer dialog is cancelled on any change. While the first flag is true and this screen is
     * on top, a single reused loading dialog is shown; when it turns false, the dialog is
     * dismissed. Tabs are then resumed and the message tab notified.
     */
    @Override
    public void onVipChanged(boolean isInCall, boolean b) {
        if (newUserDiscountDialog != null && newUserDiscountDialog.isShowing()) {
            newUserDiscountDialog.cancel();
        }
        if (isInCall && ActivityUtils.isActivityOnTop(this)) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (!isInCall && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (this.homeTabsFragment != null) {
            this.homeTabsFragment.resumeTabs();
        }
        if (this.messageFragment != null) {
            this.messageFragment.onTabHidden();
        }

    }

    @Override
    public void onLoadStart() {
    }

    /**
     * Only the first completion shows an offer. If today matches the stored install day, the
     * new-user discount dialog appears, created once; otherwise the temporary offer appears.
     * Example: installed this morning and loaded this evening gives the discount dialog. Purchases
     * are refreshed on every completion.
     */
    @Override
    public void onLoadFinish() {
        Logger2.log("订阅", "首页收到查询完成的事件，是否首次同步 " + firstSyncPending);
        if (firstSyncPending) {
            Logger2.log("订阅", "首页收到查询完成的事件，展示弹窗");
            long firstInstallMillis = PreferenceStore.getLongOr(this, "key_first_install_timestamp", -1L);
            boolean isSameday = DateUtils.isSameDay(System.currentTimeMillis(), firstInstallMillis);
            Logger2.log("订阅", "是否同一天: " + isSameday + ", 当前时间戳: " + System.currentTimeMillis() + ", 旧的时间戳: " + firstInstallMillis);
            if (isSameday) {
                if (newUserDiscountDialog == null) {
                    Logger2.log("订阅", "首页启动展示新人订阅特惠");
                    newUserDiscountDialog = DialogUtils.showNewUserDiscountDialog(this);
                }
            } else {
                Logger2.log("订阅", "首页启动展示内购特惠");
                showTempOfferDialog();
            }
            firstSyncPending = false;
        }
        CoinManager.getInstance().refreshPurchases();
    }

    /**
     * The listener set here stays only until the next showGuide call, which resets it to this
     * activity.
     */
    public void applyGuideListener(GuideViewHome.GuideListener listener, boolean showSecondGuide) {
        if (binding.mGuideViewHome != null) {
            binding.mGuideViewHome.startDefault(showSecondGuide);
            binding.mGuideViewHome.setGuideListener(listener);
        }

    }

    /**
     * Skips when a popup was already shown, when the profile or user is null, or when no
     * super-like is waiting for a reply. Otherwise it flags loading and opens SuperlikeActivity
     * with the fetched users.
     */
    private void fetchSuperLikeList() {
        if (AppConfigManager.hasShownPopup)
            return;
        if (AppConfig2.getProfile() == null ||
                AppConfig2.getProfile().getUser() == null ||
                AppConfig2.getProfile().getUser().getWaitReplySuperLikeCount() <= 0) {
            return;
        }
        superLikeLoading = true;
        MatchRepository.fetchSomeList(userList -> {
            superLikeLoading = false;
            if (AppConfigManager.hasShownPopup) {
                return;
            }
            SuperlikeActivity.start(HomeActivity.this, userList, 1);
        });
    }

    /**
     * The match guide starts at most once per instance, and only until onGuideHidden persists its
     * flag. The popular guide has no in-memory gate, so it repeats until its preference flag is
     * saved.
     */
    public void showGuide() {
        Logger2.log("引导", "展示首页引导, mCurrentPage = " + currentPage + ", isSuperLikeshow + " + superLikeLoading);

        if (currentPage == PAGE_MATCH) {
            if (!superLikeLoading && matchGuideAvailable && !PreferenceStore.getBooleanOr(this, KEY_HAS_SHOW_MATCH_TIP, false)) {
                binding.mGuideViewHome.startGuide("key_match_guide");
                matchGuideAvailable = false;
            }
        } else if (currentPage == PAGE_INSTANT) {
            if (!superLikeLoading && !PreferenceStore.getBooleanOr(this, KEY_HAS_SHOW_POPULAR_TIP, false)) {
                Logger2.log("引导", "精选视频引导");
                binding.mGuideViewHome.startGuide("key_popular_guide");
            }
        }
        binding.mGuideViewHome.setGuideListener(this);

    }

    /**
     * EmptyMarker is also posted when location permission is refused, so the fragments reload once
     * whether or not a location fix arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationUpdateCompleteEvent(EmptyMarker updateCompleteEvent) {
        if (!locationUpdated) {
            locationUpdated = true;
            for (BaseFragment fragment : fragments) {
                fragment.onReload();
            }
        }
    }

    public boolean isLocationUpdated() {
        return locationUpdated;
    }

    public int getPopularUserId() {
        return popularUserId;
    }

    @Override
    public void onGuideAction(String key, boolean isMatched) {
    }

    /**
     * Persists the matching "shown" flag so the guide never repeats; finishing the match guide
     * also starts OnlineMessageScheduler.
     */
    @Override
    public void onGuideHidden(String tip, Map<String, String> extra) {
        Logger2.log("引导", "首页引导结束");
        if ("key_match_guide".equals(tip)) {
            PreferenceStore.setBoolean(this, KEY_HAS_SHOW_MATCH_TIP, Boolean.TRUE);
            OnlineMessageScheduler.getInstance().start(false);
        } else if ("key_popular_guide".equals(tip)) {
            Logger2.log("引导", "精选引导结束");
            PreferenceStore.setBoolean(this, KEY_HAS_SHOW_POPULAR_TIP, Boolean.TRUE);
        } else if ("key_online_guide".equals(tip)) {
            PreferenceStore.setBoolean(this, KEY_HAS_SHOW_ONLINE_TIP, Boolean.TRUE);
        }

    }

    public void setPopularUserId(int id) {

        popularUserId = id;
    }

    /**
     * Shows the online guide only on the video page, at feed offset 0, for a popular user, and
     * until its flag is stored.
     */
    public void checkOnlineGuide() {
        if (currentPage == HomeActivity.PAGE_INSTANT && videoFragment.getFeedOffset() == 0 && AppConfigManager.isPopularUser() && !PreferenceStore.getBooleanOr(HomeActivity.this, KEY_HAS_SHOW_ONLINE_TIP, false)) {
            binding.mGuideViewHome.startGuide("key_online_guide");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are forwarded to the video fragment, which handles its own results.
        if (requestCode == 739 || requestCode == 222 || requestCode == 223 || requestCode == 224) {
            videoFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE_PERMISSION_AUDIO) {
            if (videoFragment != null) {
                videoFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a guide is active, Back advances the guide instead of leaving the screen.
        if (binding.mGuideViewHome.isActive()) {
            binding.mGuideViewHome.showStep();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean needsPermissions() {
        return true;
    }

    @Override
    public void onDenied() {

        // A denied permission makes every page refresh.
        for (BaseFragment fragment : fragments) {
            fragment.onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // Unknown view ids fall back to page 0. A tap on the video tab also refreshes its list, so
        // tapping the current tab acts as a reload. Any other tab stops page-refresh listening.
        int newIndex = PAGE_INSTANT;
        if (view.getId() == R.id.home_tab_match_layout) {
            newIndex = PAGE_MATCH;
        } else if (view.getId() == R.id.home_tab_instant_layout) {
            newIndex = PAGE_INSTANT;
        } else if (view.getId() == R.id.home_tab_message_layout) {
            newIndex = PAGE_MESSAGE;
        } else if (view.getId() == R.id.home_tab_me_layout) {
            newIndex = PAGE_MINE;
        }
        // Jumps without animation; the theme is applied here as well as in onPageSelected.
        binding.homeViewpager.setCurrentItem(newIndex, false);
        ThemeHolder themeHolder = ThemeManager.getInstance().obtainHolder();
        themeHolder.setTheme(binding);
        themeHolder.setVariant(newIndex);
        ThemeManager.getInstance().apply(themeHolder);
        if (newIndex == PAGE_INSTANT) {
            videoFragment.refreshList();
            videoFragment.refreshSelectedPage();
        } else {
            PageRefreshManager.getInstance().stopListening();
        }
    }

    @Override
    public void onReportError() {
        Logger2.log("举报失败");
        hideLoading();
    }

    /**
     * Undoes the registrations made in initViews and sets the global HomeState.homeDestroyed flag
     * for other code to read.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
        }
        HomeState.homeDestroyed = true;
        CoinManager.getInstance().removeVipChangeListener(this);
        ProductManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        LocationHelper.getInstance().clearCallback();
        VideoCallManager.getInstance().reset();
        CountDownManager.getInstance().cancelAll();
        CallStateRegistry.unregister(this);
        PageRefreshManager.getInstance().stopListening();
    }

    /**
     * initFragments does not run again for a new intent, so the pending tab is applied explicitly
     * after handleIntent updates the fields.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.log("PushNotificationManager", "onNewIntent");
        handleIntent(intent);
        if (binding.homeViewpager != null) {
            applyPendingTab();
        }
        checkSuperLikeNotification();
    }

    @Override
    public void onPause() {
        super.onPause();
        PartyMediaManager.getInstance().pause();
    }

    /**
     * For REQUEST_CODE_NEW_USER the permissions were requested as [RECORD_AUDIO, CAMERA], so index
     * 0 is audio and index 1 is camera. The call restarts from pendingRandomBean only when both
     * are granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean locationGranted;
        boolean callGranted;
        boolean audioGranted;
        // The permission request codes are grouped into cases. The call-permission case falls through
        // into the audio case, so its audio result is handled twice.
        switch (requestCode) {
            case REQUEST_CODE_CALL_PERMISSION:
            case REQUEST_CODE_NEW_USER:
                if (grantResults.length > 0) {
                    callGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    audioGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (callGranted && audioGranted) {
                        if (pendingRandomBean != null) {
                            startRandomCall(pendingRandomBean);
                        }
                    } else {
                        // The settings dialog appears when the system would not show a rationale
                        // for either call permission.
                        if (!shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0]) || !shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[1])) {
                            DialogUtils.showOpenPermissionDialog(HomeActivity.this, PermissionChecker.getPermissionTip());
                        }
                    }
                }
                // the audio result is checked for this request as well
            case REQUEST_CODE_PAGE_POPUP:
            // REQUEST_CODE_CALL_ALT comes from the voice-only request, so only index 0 is read
            // here.
            case REQUEST_CODE_CALL_ALT:
                if (grantResults.length > 0) {
                    audioGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (audioGranted) {
                        if (pendingRandomBean != null) {
                            startRandomCall(pendingRandomBean);
                        }
                    }
                    if (!audioGranted) {
                        if (!shouldShowRequestPermissionRationale(ActivityLauncher.PERMISSIONS[0])) {
                            DialogUtils.showOpenPermissionDialog(HomeActivity.this, AppContext.getContext().getString(R.string.audio_access_permission_tip));
                        }
                    }
                }
                break;
            // Both coarse (index 0) and fine (index 1) must be granted. Otherwise an EmptyMarker
            // is posted so locationUpdateCompleteEvent still reloads the fragments without a
            // location.
            case REQUEST_CODE_LOCATION:
                if (grantResults.length > 0) {
                    locationGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    callGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (locationGranted && callGranted) {

                        LocationHelper.getInstance().requestCurrentLocation();
                        fetchSuperLikeList();
                    } else {
                        EventBus.getDefault().post(new EmptyMarker());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the flags set elsewhere: the purpose dialog, guides when location is granted, the
     * one-shot tab pause after an update dialog, and the temporary offer. Then come a delayed
     * report reopen, the entrance-effect dialog, a video refresh and the party follow notice.
     */
    @Override
    public void onResume() {
        super.onResume();
        showPurposeDialog();
        if (!superLikeLoading && PermissionChecker.hasPermissions(this, LOCATION_PERMISSIONS)) {
            showGuide();
        }
        checkOnlineGuide();
        // updateDialogShown is reset here, so tabs are paused once per update dialog.
        if (AppConfigManager.updateDialogShown && homeTabsFragment != null) {
            AppConfigManager.updateDialogShown = false;
            homeTabsFragment.pauseTabs();
        }
        if (PreferenceStore.getBooleanOr(AppContext.getContext(), "key_show_temp_offer_if_need", false)) {
            Logger2.log("订阅", "首页 onResume, 展示临时特惠弹窗");
            showTempOfferDialog();
        }
        if (reportDialogPending) {

            // The report dialog reopens 400 ms later, and the flag is cleared at once so only one
            // reopen is queued.
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReportController.getInstance().open(HomeActivity.this, -1, -1, true, HomeActivity.this);
                    Logger2.log("开始恢复举报弹窗");
                }
            }, 400L);
            reportDialogPending = false;
        }
        DialogUtils.showEntranceEffectDialog(this, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(ConfirmDialog confirmDialog) {
                // Female users go to the B recharge screen; all others go to the default one.
                if (UserUtils.isFemale()) {
                    CoinRechargeBActivity.start(HomeActivity.this, "entrance_extend_entrance_effect");
                } else {
                    CoinRechargeActivity.start(HomeActivity.this, "entrance_extend_entrance_effect");
                }
                AnalyticsHelper.onEvent(AppContext.getContext(), "entrance_effect_extend");
            }

            @Override
            public void onCancel() {

            }
        }, UserUtils.getCardExpireMillis(AppConfig2.getProfile().getUser()) - AccountManager.getInstance().getOffset());
        if (currentPage == PAGE_INSTANT) {
            VideoFragment f = videoFragment;
            if (f != null) {
                videoFragment.refreshSelectedPage();
            }

        }
        checkPartyFollowNotify();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageRefreshManager.getInstance().stopListening();
    }

    /**
     * Only stores the party; the dialog waits for checkPartyFollowNotify on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void partyOnlineEvent(PartyOnlineEvent event) {
        pendingPartyBean = event.getParty();
    }

    /**
     * Returns early when a random video type is already set, and proceeds only when
     * TimeUtils.isFastClick() returns true. The bean is stored before the permission checks so a
     * permission result can retry the call.
     */
    @Override
    public void startRandomCall(FemaleRandomBean randomBean) {
        if (UserUtils.hasRandomVideoType()) {
            return;
        }
        if (TimeUtils.isFastClick()) {
            this.pendingRandomBean = randomBean;
            final int type = randomBean.getType();
            // Type 6 needs only VOICE_PERMISSIONS (result via REQUEST_CODE_CALL_ALT). Any other
            // type needs audio and camera (result via REQUEST_CODE_NEW_USER). Below API 23 the
            // method simply returns when permissions are missing.
            if (type == 6) {
                if (!PermissionChecker.hasPermissions(this, BaseBindingFragment.VOICE_PERMISSIONS)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(BaseBindingFragment.VOICE_PERMISSIONS, REQUEST_CODE_CALL_ALT);
                    }
                    return;
                }
            } else if (!PermissionChecker.hasPermissions(this, ActivityLauncher.PERMISSIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_CODE_NEW_USER);
                }
                return;
            }
            // A progress dialog that is already showing means a fetch is in flight, so a second
            // request is dropped.
            if (progressDialog == null) {
                progressDialog = DialogUtils.showProgressDialog(this, false, false);
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            } else {
                return;
            }
            AnalyticsHelper.onEventWithKeyValue(AppContext.getContext(), "random_receive_pool_call", "2", type == 6 ? "2" : "1");
            // Type 5 opens the random video chat and any other type opens the voice screen. The
            // speed-call option appears only when the returned user list is non-empty. On failure,
            // code 201 shows the other-answer toast; anything else shows the network error toast.
            MatchRepository.fetchBannerData(randomBean.getUserId(), type, (isSuccess, data) -> {
                progressDialog.dismiss();
                if (isSuccess && data != null && data.getData() != null) {
                    ArrayList<RoomUserList.RoomUser> users = data.getData().getUsers();
                    boolean showSpeedCall = users != null && users.size() > 0;
                    if (type == 5) {
                        RandomVideoChatActivity.launch(HomeActivity.this, data.getData(), false, showSpeedCall);
                    } else {
                        RandomVoiceActivity.launch(HomeActivity.this, data.getData(), false, showSpeedCall);
                    }
                } else {
                    if (data != null && data.getCode() == 201) {
                        Toast.makeText(AppContext.getContext(), R.string.other_answer_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_SHORT).show();
                    }
                }

            });


            // Cleared right after the request is issued, before its callback runs.
            this.pendingRandomBean = null;
        }
    }

    /**
     * When the preference turns the popup off, any popup is dismissed and nothing else happens.
     * Otherwise the first unseen entry is rebound into an open popup or shown in a new one. If
     * every entry was seen, or the list is null or empty, the popup is dismissed.
     */
    @Override
    public void onRandomPoolUpdated(ArrayList<FemaleRandomBean> randomBeans) {
        if (shownRandomKeys == null) {
            return;
        }
        if (randomBeans != null && randomBeans.size() > 0) {
            if (!PreferenceStore.getBooleanOr(AppContext.getContext(), "should_show_random_pop_window", true)) {
                if (randomPopup != null) {
                    randomPopup.dismiss();

                }
                return;
            }
            int indexToShow = findFirstUnshownIndex(randomBeans);
            if (indexToShow >= 0) {
                FemaleRandomBean bean = randomBeans.get(indexToShow);
                if (randomPopup != null && randomPopup.isShowing()) {
                    PopupMessageHelper.bindRandomPoolViews(randomPopup, bean, this);
                } else {
                    randomPopup = PopupMessageHelper.showRandomPoolPopup(this, bean, this);
                }
            } else if (randomPopup != null && randomPopup.isShowing()) {
                randomPopup.dismiss();
            }

        } else if (randomPopup != null) {
            randomPopup.dismiss();
        }

    }

    /**
     * Returns the first entry whose "userId_timeStamp" key is not yet recorded, or -1 for none.
     * Example: entries (7, 100) and (9, 200) with "7_100" already recorded give index 1.
     */
    private int findFirstUnshownIndex(ArrayList<FemaleRandomBean> randomBeans) {
        int res = -1;
        for (int i = 0; i < randomBeans.size(); i++) {
            FemaleRandomBean randomBean = randomBeans.get(i);
            String key = randomBean.getUserId() + "_" + randomBean.getTimeStamp();
            if (!shownRandomKeys.contains(key)) {
                res = i;
                break;
            }

        }
        return res;
    }

    /**
     * Adds the same key format that findFirstUnshownIndex checks; a duplicate add does not change
     * the lookup result.
     */
    @Override
    public void markRandomPoolShown(FemaleRandomBean bean) {
        shownRandomKeys.add(bean.getUserId() + "_" + bean.getTimeStamp());
    }

    /**
     * Forwards the event's flag to the message tab's red mask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refleshDataEvent(RedMaskEvent event) {
        updateRedMasks(PAGE_MESSAGE, event.isShown());
        Logger2.log("RedMaskState", "refleshDataEvent  :" + event.isShown());
    }

    /**
     * Only sets a flag; onResume schedules the actual reopen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportDialogEvent(PopupRecoverEvent event) {
        reportDialogPending = true;
    }

    @Override
    public void onReportComplete(String message) {
        Logger2.log("举报成功");
        hideLoading();
    }

    /**
     * Reads the launch intent, so only a start made through startFromPurpose(…, true) shows the
     * welcome dialog. The dialog is created on the first resume, and purposeDialogShown is set
     * after every call so later resumes do not show it again.
     */
    public void showPurposeDialog() {
        if (!getIntent().getBooleanExtra(EXTRA_FROM_PURPOSE, false)) {
            return;
        }
        if (purposeDialog == null) {
            purposeDialog = DialogUtils.showWelcomeDialog(this);
        } else if (!purposeDialog.isShowing()) {
            if (!purposeDialogShown) {
                purposeDialog.show();
            }
        }
        purposeDialogShown = true;
    }

    /**
     * Lets any tab set its own red mask through the event's tab index and visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeTabRedMaskEvent(TabSwitchEvent event) {
        updateRedMasks(event.getTab(), event.isVisible());
    }

    public void setTopBarVisible(boolean visible) {

    }

    /**
     * Set by the match page while it is visible: true when its featured tab shows.
     */
    public void setFeatureTabShown(boolean shown) {
        featureTabShown = shown;
    }

    /**
     * Does nothing if any mask view is missing. A request to hide the message mask is overridden
     * by the message fragment's own red-mask state. Then it recounts all masks plus the
     * scheduled-notification flag. Example: video and mine masks visible with a notification shown
     * gives showRedDot(3); a count of 0 clears the badge. Unknown indexes change no mask but still
     * recount.
     */
    public void updateRedMasks(int whichMask, boolean visible) {
        if (binding.normalMatchedMask == null || binding.messageRedMask == null || binding.mineRedMask == null) {
            return;
        }

        switch (whichMask) {
            case PAGE_INSTANT:
                binding.normalMatchedMask.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case PAGE_MESSAGE:
                boolean redMaskState = visible;
                if (!visible && messageFragment != null) {
                    redMaskState = messageFragment.getRedMaskState();
                }
                binding.messageRedMask.setVisibility(redMaskState ? View.VISIBLE : View.GONE);
                break;
            case PAGE_MINE:
                binding.mineRedMask.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            default:
        }
        int unReadCount = 0;
        if (binding.normalMatchedMask.getVisibility() == View.VISIBLE) {
            unReadCount++;
        }
        if (binding.messageRedMask.getVisibility() == View.VISIBLE) {
            unReadCount++;
        }
        if (binding.mineRedMask.getVisibility() == View.VISIBLE) {
            unReadCount++;
        }
        if (NotificationScheduler.notificationShown) {
            unReadCount++;
        }
        if (unReadCount > 0) {
            RedDotManager.showRedDot(unReadCount);
        } else {
            RedDotManager.clearRedDot();
        }
    }

    /**
     * Asks every page, visible or not, to run its lazy load.
     */
    public void onFragmentVisibleChanged() {
        for (BaseFragment fragment : fragments) {
            fragment.onLazyLoad();
        }
    }

    public void onReportCancel(String message, boolean dismissed) {
    }

    /**
     * Closes home once the user has signed out; the login screen has been opened by then.
     */
    public void returnToLogin() {
        finish();
    }

    /**
     * Delegates to the message fragment's removeAllListeners, if that fragment exists.
     */
    public void refreshMessageTab() {
        if (messageFragment != null) {
            messageFragment.removeAllListeners();
        }
    }
}
