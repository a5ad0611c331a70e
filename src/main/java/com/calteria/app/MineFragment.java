/*
 * Renders the signed-in user's "mine" page: name, avatar and review state, coin and chat-time
 * counters, VIP styling, follow, fan and who-likes-me counters, and five notification switches,
 * and sends each tapped row to another screen or action. Views are reached through the MineViews
 * holder kept in presenter. Data reaches it from refreshUserInfo reading the AppConfig2 profile,
 * from EventBus subscribers and CoinManager listeners registered in initViews and removed in
 * onDestroy, and from MatchRepository and config-service callbacks. Switch values live in
 * PreferenceStore; saveNotificationState and checkNotificationSync compare them with
 * AppConfigManager.notificationSetting, and the second uploads the settings when they differ.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import retrofit2.Response;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.account2.BoundEmailActivity;
import com.android.home.HomeActivity;
import com.android.login.LoginWayActivity;
import com.android.password.ModifyPasswordActivity;
import com.android.recharge.CoinRechargeActivity;
import com.android.usercard.UserCardActivity;
import com.android.vip.VipPrivilegesActivity;
import com.android.wallet.WalletActivity;
import com.android.wholikeme.WhoLikeMeActivity;
import com.melvalia.common.activities.BePopularActivity;
import com.melvalia.common.activities.FollowOrFansActivity;
import com.melvalia.common.activities.ScoreDetailActivity;
import com.melvalia.common.bindviews.fragmentviews.MineViews;
import com.melvalia.common.view.SlideButton;
import com.melvalia.common.vip.chattime.activity.ChatTimeRechargeActivity;
import com.melvalia.common.vip.coin.activity.CoinRechargeBActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineFragment extends BaseFragment<MineViews> implements HomePageContract,
        VideoChatView,
        SlideButton.OnCheckedListener,
        LoginStateListener {

    /**
     * Request codes for startActivityForResult; onActivityResult sends a tracking event for each,
     * and REQUEST_MYSELF also re-reads the profile.
     */
    public static final int REQUEST_WHO_LIKES_ME            = 111;
    public static final int REQUEST_MATCH_SETTINGS          = 112;
    public static final int REQUEST_VIP                     = 113;
    public static final String TAG                          = "MineFragment";
    public static final int REQUEST_MYSELF                  = 110;
    /**
     * Built on the first sign-out tap in showSignOutDialog and reused after that, so its listener
     * is created only once per fragment.
     */
    public ConfirmDialog    signOutDialog;
    /**
     * Set to true the first time the page is shown and not cleared anywhere in this class, so
     * after that both onStop and every later hide run checkNotificationSync.
     */
    public boolean          isUserVisible;//之前是否可见

    @Override
    public String getPageName() {
        return "home_me";
    }

    @Override
    public MineViews createPresenter(View view, View.OnClickListener listener) {
        // The holder built here is the presenter that every view access below goes through; the
        // listener handed in lets MineViews deliver taps.
        return new MineViews(view,listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void navigateLoginWay() {
        // Local logout runs before the login screen is launched with clear-top.
        UserUtils.logout();
        LoginWayActivity.launchClearTop(AppContext.getContext());
    }

    public void updateWhoLikeMeCount(int count, boolean isOpen) {
        if (presenter.mTvWhoLikeMeCount == null) return;
        // Negative counts show as "0" and anything above 99 as "99+": -5 gives "0", 42 gives "42",
        // 150 gives "99+".
        String text = "" + (count >= 0 ? count : 0);
        presenter.mTvWhoLikeMeCount.setText(count > 99 ? "99+" : text);
        int lastCount = PreferenceStore.getInt2(AppContext.getContext(), "likeme_count", 0);
        // The "new" badge compares UserUtils.remainingCount with the stored "likeme_count", not
        // with the count argument. For example, remainingCount 12 and stored 9 shows the badge
        // with 3.
        boolean isHigher = UserUtils.remainingCount > lastCount;
        presenter.mTvWhoLikeMeNewCount.setVisibility(isHigher ? View.VISIBLE : View.GONE);
        // The text is set whether or not the badge is shown.
        presenter.mTvWhoLikeMeNewCount.setText(AppContext.getContext().getString(R.string.more_num, (UserUtils.remainingCount - lastCount)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed do nothing beyond the super call.
        switch (requestCode) {
            case REQUEST_MYSELF:
                refreshUserInfo();
                trackEvent("me_myself_back");
                break;
            case REQUEST_WHO_LIKES_ME:
                trackEvent("me_who_likes_me_back");
                break;
            case REQUEST_MATCH_SETTINGS:
                trackEvent("me_matchsettings_back");
                break;
            case REQUEST_VIP:
                trackEvent("me_vip_back");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A click is handled only when TimeUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!TimeUtils.isFastClick()) {
            return;
        }
        // Each branch matches one clickable view id from the layout; most of them send a tracking
        // event before opening the next screen.
        int i = view.getId();
        if (i == R.id.time_on_mic_layout) {//time_on_mic_layout
            trackEvent("me_chat_time_recharge");
            ChatTimeRechargeActivity.start(getSafeActivity(), "coin_entrance_mine");
        } else if (i == R.id.vip_layout) {//vip
            trackEvent("me_vip");
            // Opened for a result so the return is tracked as me_vip_back in onActivityResult.
            startActivityForResult(new Intent(getSafeActivity(), VipPrivilegesActivity.class), REQUEST_VIP);
        } else if (i == R.id.rate_layout) { //rate
            trackEvent("me_fivestars");
            rateApp();
        } else if (i == R.id.close) { // close
            getSafeActivity().onBackPressed();
        } else if (i == R.id.root_detail) {
            // Popular users go to their score details; everyone else goes to the page about
            // becoming popular.
            if (AppConfigManager.isPopularUser()) {
                ScoreDetailActivity.start(getSafeActivity(), "mine_detail");
            } else {
                BePopularActivity.launchWithStatus(getSafeActivity(), "mine_detail");
            }
        } else if (i == R.id.cl_mine) { //avatar
            trackEvent("me_avator");
            openAvatarPage();
        } else if (i == R.id.coins_layout) { // coins_layout
            // Female or popular users get the wallet. Everyone else gets coin recharge: users for
            // whom isMale is true get the B screen and any other user gets the default recharge
            // screen.
            if (UserUtils.isFemale() || AppConfigManager.isPopularUser()) {
                trackEvent("me_wallet");
                WalletActivity.start2(getSafeActivity());
            } else {
                trackEvent("me_coin_recharge");
                if (UserUtils.isMale()) {
                    CoinRechargeBActivity.start(getSafeActivity(), "coin_entrance_mine");
                } else {
                    CoinRechargeActivity.start(getSafeActivity(), "coin_entrance_mine");
                }
            }
        } else if (i == R.id.change_psw_layout) { // change_psw_layout
            trackEvent("me_change_password");
            //检查绑定邮箱
            if ((AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null && TextUtils.isEmpty(AppConfig2.getProfile().getUser().getEmail()))) {
                Toast.makeText(getSafeActivity().getApplicationContext(), R.string.text_please_bind_email_first, Toast.LENGTH_SHORT)
                     .show();
                return;
            }
            // "need", stored by passwordCallback when the status request fails, opens mode 0; any
            // other stored value opens mode 1.
            if (UserUtils.getNeedSetPwd(getSafeActivity()).equals("need")) {
                ModifyPasswordActivity.start(getSafeActivity(), 0);
            } else {
                ModifyPasswordActivity.start(getSafeActivity(), 1);
            }
        } else if (i == R.id.bind_count_layout) { // bind_count_layout
            trackEvent("me_bind_account");
            BoundEmailActivity.start(getSafeActivity());
        } else if (i == R.id.information_notification_layout) { // information_notification_layout
            // Each notification row flips its switch and stores the flipped value under the same
            // key that onCheckedChanged writes and updateNotificationSwitches reads.
            presenter.messageSwitch.setChecked(!presenter.messageSwitch.isChecked());
            PreferenceStore.setBoolean(AppContext.getContext(), "notification_message", presenter.messageSwitch.isChecked());
        } else if (i == R.id.like_notifications_layout) { // like_notifications_layout
            presenter.likeSwitch.setChecked(!presenter.likeSwitch.isChecked());
            PreferenceStore.setBoolean(AppContext.getContext(), "like_me_notification", presenter.likeSwitch.isChecked());
        } else if (i == R.id.match_success_notification_layout) { // match_success_notification_layout
            presenter.matchSwitch.setChecked(!presenter.matchSwitch.isChecked());
            PreferenceStore.setBoolean(AppContext.getContext(), "notification_match", presenter.matchSwitch.isChecked());
        } else if (i == R.id.superlike_notification_layout) { // superlike_notification_layout
            presenter.superlikeSwitch.setChecked(!presenter.superlikeSwitch.isChecked());
            PreferenceStore.setBoolean(AppContext.getContext(), "super_like_notification", presenter.superlikeSwitch.isChecked());
        } else if (i == R.id.superlike_send_message_tip_layout) { // superlike_send_message_tip_layout
            // Turning the super like tip off goes through the confirmation dialog, which decides
            // the final state; turning it on flips, stores and tracks it directly.
            if (presenter.superlikeMessageTip.isChecked()) {
                showSuperLikeTipDialog();
            } else {
                presenter.superlikeMessageTip.setChecked(!presenter.superlikeMessageTip.isChecked());
                PreferenceStore.setBoolean(AppContext.getContext(), "superlike_message_tip", presenter.superlikeMessageTip.isChecked());
                trackEventWithLabel("me_super_like_messagetip", presenter.superlikeMessageTip.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
            }
        } else if (i == R.id.user_agreement_layout) { // user_agreement_layout
            trackEvent("settings_termsofservice");
            WebNavigator.openWebPage(getSafeActivity(), AppContext.getUserAgreementUrl());
        } else if (i == R.id.privacy_protocol_layout) { // privacy_protocol_layout
            trackEvent("settings_privacypolicy");
            WebNavigator.openWebPage(getSafeActivity(), AppContext.getPrivacyPolicyUrl());
        } else if (i == R.id.logout) { // logout
            trackEvent("settings_signout");
            showSignOutDialog();
        } else if (i == R.id.tab_following) { // tab_following
            trackEvent("me_following");
            FollowOrFansActivity.start(getSafeActivity(), false);
        } else if (i == R.id.tab_fans) { // tab_fans
            trackEvent("me_fans");
            FollowOrFansActivity.start(getSafeActivity(), true);
        } else if (i == R.id.tab_who_like_me) { // tab_who_like_me
            // Opened for a result so the return is tracked as me_who_likes_me_back.
            startActivityForResult(new Intent(getSafeActivity(), WhoLikeMeActivity.class), REQUEST_WHO_LIKES_ME);
            trackEvent("me_who_likes_me");
        }
    }

    @Override
    public void onDestroy() {
        // Undoes each registration made in initViews: both CoinManager listeners and the EventBus
        // subscription.
        CoinManager.getInstance().removeVipChangeListener(this);
        CoinManager.getInstance().removeVipStateListener(this);
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sync runs on stop only once the page has been shown at least once.
        if(isUserVisible){
            checkNotificationSync();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the views exist; without this check the updates below would
        // touch a null presenter.
        if (presenter == null) {
            return;
        }
        if(isVisibleToUser){
            isUserVisible = true;
            updateRemainSuperLikeCount();
            updateNotificationSwitches();
        }
        else if(isUserVisible){//从可见 变为不可见
            checkNotificationSync();
        }

    }

    /**
     * Turns the server's integer flags into booleans (1 is on, any other value off) and, if any of
     * the five switches differs, calls updateNotificationSettings once with a null callback.
     * Example: server message flag 0 with messageSwitch checked triggers the upload. When no
     * server setting is loaded nothing happens.
     */
    private void checkNotificationSync() {
        NotificationSetting tempData = AppConfigManager.notificationSetting;
        if(tempData == null){
            return;
        }
        boolean message = tempData.getNotificationMessage() == 1;
        boolean match = tempData.getNotificationMatch() == 1;
        boolean super_like = tempData.getSuperLikeNotification() == 1;
        boolean like_me = tempData.getLikeMeNotification() == 1;
        boolean super_like_msg = tempData.getSuperlikeMessageTip() == 1;

        //当前值，服务器值
        if(presenter.messageSwitch.isChecked() != message
        || presenter.matchSwitch.isChecked() != match
        || presenter.superlikeSwitch.isChecked() != super_like
                || presenter.superlikeMessageTip.isChecked() != super_like_msg
                || presenter.likeSwitch.isChecked() != like_me){
            MatchRepository.updateNotificationSettings(null);
        }
    }

    private void openAvatarPage() {
        // The user card needs a loaded profile and user; without them the tap does nothing.
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        UserCardActivity.start(getSafeActivity(), AppConfig2.getProfile()
                                                               .getUser(), 1, false);
    }

    private void rateApp() {
        // The dialog hands back the chosen stars and feedback, which go to submitUserOpinion with
        // the request headers; the call is enqueued with rateCallback.
        RatingDialogHelper.showRatingDialog(getSafeActivity(), (stars, feedback) -> {
            AppConfig2.configService
                           .submitUserOpinion(UserUtils.buildRequestHeaders(AppContext.getContext()), stars, feedback).enqueue(rateCallback);
        });
    }

    private void showSuperLikeTipDialog() {
        // Shown when the super like tip is being switched off; confirm keeps it off, cancel turns
        // it back on.
        DialogUtils.showSuperlikeTipDialog(getSafeActivity(), new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The preference is written before setChecked and saveNotificationState so that
                // the comparison in saveNotificationState already sees false.
                PreferenceStore.setBoolean(AppContext.getContext(), "superlike_message_tip", false);
                trackEventWithLabel("me_super_like_messagetip", AppConfigManager.switchOffValue);
                presenter.superlikeMessageTip.setChecked(false);
                saveNotificationState();
            }

            @Override
            public void onCancel() {
                // Cancel only re-checks the switch; the stored preference is not written here.
                presenter.superlikeMessageTip.setChecked(true);
                saveNotificationState();
            }
        });
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Counters first show the values cached in PreferenceStore until fresher ones arrive
        // through events or initData.
        updateWhoLikeMeCount(PreferenceStore.getInt2(getSafeActivity(), "likeme_count", 0), false);
        updateFansCount(PreferenceStore.getInt2(getSafeActivity(), "fans_count", 0));
        updateFollowCount(PreferenceStore.getInt2(getSafeActivity(), "key_following_count", 0));
        // Registers the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault()
                .register(this);
        CoinManager.getInstance().addVipChangeListener(this);
        CoinManager.getInstance().addVipStateListener(this);
        refreshUserInfo();
        updateAvatarState();
        // Applies the VIP styling now; later changes arrive through onVipChanged.
        applyVipState(CoinManager.getInstance().isVip());
        //init switch
        presenter.messageSwitch.setOnCheckedListener(this);
        presenter.matchSwitch.setOnCheckedListener(this);
        presenter.superlikeSwitch.setOnCheckedListener(this);
        presenter.superlikeMessageTip.setOnCheckedListener(this);
        presenter.likeSwitch.setOnCheckedListener(this);
        presenter.versionName.setText(getSafeActivity().getString(R.string.real_version, AppContext.getAppVersion()));
        // 请求密码修改状态
        if (TextUtils.isEmpty(UserUtils.getNeedSetPwd(getSafeActivity()))) {
            requestPasswordStatus();
        }

        // Switches are set from preferences after their listeners are attached.
        updateNotificationSwitches();

        ThemeManager.getInstance().applyTheme(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveCountEvent(LiveCountEvent event) {
        // Events can arrive after the page is gone; this guard keeps the handler off dead views.
        if (ActivityUtils.isActivityAndFragmentDead(activity, this)) {
            return;
        }
        boolean isLive = event.isLive();
        // The animation is cancelled before the view is hidden so it does not keep running while
        // invisible.
        if (!isLive) {
            presenter.mLiveLottie.cancelAnimation();
        }
        presenter.mLiveLottie.setVisibility(isLive ? View.VISIBLE : View.GONE);
    }

    private void updateNotificationSwitches() {
        // Unset keys read as true here, so a new install shows every switch on.
        boolean message = PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", true);
        boolean match = PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_match", true);
        boolean superLike = PreferenceStore.getBooleanOr(AppContext.getContext(), "super_like_notification", true);
        boolean likeme = PreferenceStore.getBooleanOr(AppContext.getContext(), "like_me_notification", true);
        boolean superTip = PreferenceStore.getBooleanOr(AppContext.getContext(), "superlike_message_tip", true);
        // The preferences are read first, but nothing is applied unless all five switch views
        // exist.
        if(presenter.messageSwitch  ==null || presenter.matchSwitch ==null || presenter.superlikeSwitch == null || presenter.likeSwitch == null ||presenter.superlikeMessageTip ==null){
            return;
        }
        presenter.messageSwitch.setChecked(message);
        presenter.matchSwitch.setChecked(match);
        presenter.superlikeSwitch.setChecked(superLike);
        presenter.likeSwitch.setChecked(likeme);
        presenter.superlikeMessageTip.setChecked(superTip);
    }

    private void requestPasswordStatus() {
        AppConfig2.configService
                               .checkSetting(UserUtils.buildRequestHeaders(AppContext.getContext()), "password").enqueue(passwordCallback);
    }

    private void showSignOutDialog() {
        if (signOutDialog == null) {
            // The confirm and cancel callbacks go through the static track helpers at the end of
            // the class with this fragment.
            signOutDialog = new ConfirmDialog.ConfirmDialogBuilder(getSafeActivity()).setTitle(getString(R.string.text_confirm_exit))
                                                                                     .setMessage(getString(R.string.text_are_you_sure_want_to_exit))
                                                                                     .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                                                                                         @Override
                                                                                         public void onConfirm(ConfirmDialog confirmDialog) {
                                                                                             trackSignOutConfirm(MineFragment.this, "settings_signout_confirm");
                                                                                             // The runnable runs once MatchRepository.logout is
                                                                                             // done with its work.
                                                                                             MatchRepository.logout(getSafeActivity(), new Runnable() {
                                                                                                 @Override
                                                                                                 public void run() {
                                                                                                     // Returning to login is done only when the host is
                                                                                                     // HomeActivity; any other host gets nothing after
                                                                                                     // logout.
                                                                                                     if (getSafeActivity() != null && getSafeActivity() instanceof HomeActivity) {
                                                                                                         ((HomeActivity) getSafeActivity()).returnToLogin();
                                                                                                     }
                                                                                                 }
                                                                                             });
                                                                                         }

                                                                                         @Override
                                                                                         public void onCancel() {
                                                                                             trackSignOutCancel(MineFragment.this, "settings_signout_cancel");
                                                                                         }
                                                                                     })
                                                                                     .build();
        }
        // The isShowing check stops a second tap from showing the same dialog again.
        if (!signOutDialog.isShowing()) signOutDialog.show();
    }

    private void updateAvatarState() {
        // The inline comments name the states: 2 is under review and 0 is rejected. Any other
        // value hides the icon and leaves the text to updateRemainSuperLikeCount, which writes
        // only for exactly 1; a value such as 3 therefore keeps whatever text was there before.
        if (UserUtils.switchState == 2) {
            //待审核
            presenter.ivState.setVisibility(View.VISIBLE);
            presenter.ivState.setImageResource(R.drawable.my_avatar_icon_wait);
            presenter.tvRemainCount.setText(R.string.your_avatar_is_under_review);
        } else if (UserUtils.switchState == 0) {
            //审核失败
            presenter.ivState.setVisibility(View.VISIBLE);
            presenter.ivState.setImageResource(R.drawable.my_avatar_icon_fail);
            presenter.tvRemainCount.setText(R.string.your_avatar_has_not_been_approved);
        } else {
            //审核成功
            presenter.ivState.setVisibility(View.GONE);
            updateRemainSuperLikeCount();
        }
    }

    private void updateRemainSuperLikeCount() {
        // Writing only for state 1 keeps the review message set by updateAvatarState from being
        // overwritten.
        if (UserUtils.switchState != 1) {
            Logger2.log("头像还没有审核通过，显示头像审核状态");
            return;
        }
        // Math.max shows a negative remaining count as 0: -2 gives 0, 5 gives 5. The profile is
        // read without a null check here.
        presenter.tvRemainCount.setText(AppContext.getContext()
                                                  .getString(R.string.text_remain_superlike_times_for_non_vip, Math.max(0, UserUtils.getCardRemainCount(AppConfig2.getProfile()
                                                                                                                                                                  .getUser()))));
    }

    /**
     * Sets "has_update_noti_success" to true only when all five stored switch values equal the
     * server flags. Unset keys read as false here, unlike updateNotificationSwitches. Example:
     * server flags all 1 and every stored value true gives true; one stored false gives false.
     */
    private void saveNotificationState() {
        NotificationSetting tempData = AppConfigManager.notificationSetting;
        if(tempData == null){
            return;
        }
        boolean message = tempData.getNotificationMessage() == 1;
        boolean match = tempData.getNotificationMatch() == 1;
        boolean super_like = tempData.getSuperLikeNotification() == 1;
        boolean like_me = tempData.getLikeMeNotification() == 1;
        boolean super_like_msg = tempData.getSuperlikeMessageTip() == 1;



        boolean isUserChange =
        PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_message", false) != message
                || PreferenceStore.getBooleanOr(AppContext.getContext(), "notification_match", false) != match
                || PreferenceStore.getBooleanOr(AppContext.getContext(), "super_like_notification", false) != super_like
                || PreferenceStore.getBooleanOr(AppContext.getContext(), "like_me_notification", false) != like_me
                || PreferenceStore.getBooleanOr(AppContext.getContext(), "superlike_message_tip", false) != super_like_msg;

        PreferenceStore.setBoolean(AppContext.getContext(), "has_update_noti_success", !isUserChange);
    }

    private void applyVipState(boolean isVip) {
        // If any of these VIP views is missing, none of the styling is applied.
        if (presenter.mIvVip == null || presenter.vipMemberBtn == null || presenter.vipDetail == null || presenter.mLlVip == null || presenter.ivVipMore == null) {
            return;
        }
        presenter.mLlVip.setBackgroundResource(isVip ? R.drawable.my_card_img_vip_on : R.drawable.my_card_img_vip_off);
        presenter.mIvVip.setImageResource(isVip ? R.drawable.my_icon_vip_on : R.drawable.my_icon_vip_off);

        // The become-VIP button shows only for non-VIP users, and the more-arrow only for VIP
        // users.
        presenter.vipMemberBtn.setVisibility(isVip ? View.GONE : View.VISIBLE);

        presenter.ivVipMore.setVisibility(isVip ? View.VISIBLE : View.GONE);
        presenter.vipDetail.setText(isVip ? R.string.mine_vip_detail : R.string.normal_vip_detail);
        presenter.mAvatarView.setVipMaskShow(isVip);
        presenter.mIvVipMask.setImageResource(isVip ? R.drawable.my_card_img_vip : R.drawable.my_img_vip_off);
    }

    @Override
    public void onVipChanged(boolean isVip, boolean isChanged) {
        // Posts to the UI thread so the view updates run there whatever thread CoinManager calls
        // from.
        activity.runOnUiThread(() -> {
            applyVipState(isVip);
            updateRemainSuperLikeCount();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatTimeChangeEvent(ChatTimeChangeEvent event) {
        if (ActivityUtils.isActivityAndFragmentDead(activity, this)) {
            return;
        }
        // Integer division drops the remainder: a card progress of 150 shows as 2, and 59 shows as
        // 0.
        presenter.mTvTimeOnMicCount.setText(AppContext.getContext()
                                                      .getString(R.string.d_min, UserUtils.getCardProgress() / 60));
    }

    @Override
    public void onVipStateChanged(int dataType, String data, int count) {
        if (ActivityUtils.isActivityAndFragmentDead(activity, this)) {
            return;
        }
        // Type 0 refreshes the coin text and type 1 the chat time; other types change nothing.
        if (0 == dataType) {//钻石
            presenter.coins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
        } else if (1 == dataType) {//在麦时间
            presenter.mTvTimeOnMicCount.setText(AppContext.getContext()
                                                          .getString(R.string.d_min, UserUtils.getCardProgress() / 60));
        }
    }

    @Override
    public void onCheckedChanged(SlideButton v, boolean isChecked) {
        if (v == presenter.messageSwitch) {
            //消息通知
            PreferenceStore.setBoolean(AppContext.getContext(), "notification_message", isChecked);
            // The tracking label reads the switch's isChecked, not the isChecked argument.
            trackEventWithLabel("me_message_notification", presenter.messageSwitch.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
        } else if (v == presenter.matchSwitch) {
            //匹配通知
            PreferenceStore.setBoolean(AppContext.getContext(), "notification_match", isChecked);
            trackEventWithLabel("me_match_success_notification", presenter.matchSwitch.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
        } else if (v == presenter.superlikeSwitch) {
            //超级喜欢通知
            PreferenceStore.setBoolean(AppContext.getContext(), "super_like_notification", isChecked);
            trackEventWithLabel("me_super_like_notification", presenter.superlikeSwitch.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
        } else if (v == presenter.likeSwitch) {
            //喜欢我的通知
            PreferenceStore.setBoolean(AppContext.getContext(), "like_me_notification", isChecked);
            trackEventWithLabel("me_like_notification", presenter.likeSwitch.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
        } else if (v == presenter.superlikeMessageTip) {
            // Switching the tip off writes nothing here; the dialog's confirm or cancel decides
            // the stored value.
            if (!isChecked) {
                showSuperLikeTipDialog();
            } else {
                //超级喜欢help icon
                PreferenceStore.setBoolean(AppContext.getContext(), "superlike_message_tip", isChecked);
                trackEventWithLabel("me_super_like_messagetip", presenter.superlikeMessageTip.isChecked() ? AppConfigManager.switchOnValue : AppConfigManager.switchOffValue);
            }
        }
        // Runs after every branch, including before the tip dialog is answered and for views not
        // matched above.
        saveNotificationState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(ProfileUpdateEvent event) {
        refreshUserInfo();
    }

    @Override
    public void onLoginSuccess(User user) {
        // Called through the LoginState listener added in refreshUserInfo; the refresh is skipped
        // if the activity is gone or finishing.
        if (getSafeActivity() != null && !getSafeActivity().isFinishing()) {
            refreshUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoinsEventEvent(CoinsUpdateEvent event) {
        // Both the coin view and a loaded profile and user are needed before the coin text is
        // rewritten.
        if (presenter.coins == null) {
            return;
        }
        if (AppConfig2.getProfile() == null || AppConfig2.getProfile().getUser() == null) {
            return;
        }
        presenter.coins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSettingEvent(NotificationSettingEvent event) {
        updateNotificationSwitches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserPictureEvent(UserPictureUpdateEvent event) {
        updateAvatarState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popularRefreshEvent(FlagHolder event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWhoLikeMeEvent(MatchScrollEvent event) {
        // The event's count and flag go straight to updateWhoLikeMeCount.
        updateWhoLikeMeCount(event.getCount(), event.getFlag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popularRefreshEvent(PopularRefreshEvent event) {
        // Both counters come from the event itself, not from the cached values that initData uses.
        updateFollowCount(event.getFollowCount());
        updateFansCount(event.getFansCount());
    }

    @Override
    public int getHostId() {
        // The identity hash of this instance serves as the host id.
        return this.hashCode();
    }

    /**
     * With a profile it fills the views directly. Without one it registers this fragment with
     * LoginState and asks for a refresh, and onLoginSuccess calls back here once a user is
     * available.
     */
    public void refreshUserInfo() {
        if (AppConfig2.getProfile() != null) {
            User user = AppConfig2.getProfile()
                                               .getUser();
            if (user == null) {
                return;
            }
            presenter.mTvName.setText(user.getUsername());
            presenter.mAvatarView.loadAvatar(user.getPicture());
            presenter.coins.setText(String.format(Locale.getDefault(), "%d", UserUtils.getCurrentUserRank()));
            presenter.mTvTimeOnMicCount.setText(AppContext.getContext()
                                                          .getString(R.string.d_min, UserUtils.getCardProgress() / 60));
            //主播
            boolean isFemale = UserUtils.isFemale() || AppConfigManager.isPopularUser();
            presenter.rootDetail.setVisibility(isFemale ? View.VISIBLE : View.GONE);
            // The early return leaves rootDetail visible but its ratios unfilled when there are no
            // commissions.
            if (!isFemale || user.getCommissions() == null) {
                return;
            }
            //初始化detail
            GiftConfig detail = user.getCommissions();
            // Each commission value is multiplied by "100" before display; the gift ratio gets a
            // percent sign and the other three go through coins_per_min.
            String ratioPopVid = DecimalUtils.multiply(detail.getPopularVideo(), "100", 0);
            String ratioRanVid = DecimalUtils.multiply(detail.getRandomVideo(), "100", 0);
            String ratioRanVoi = DecimalUtils.multiply(detail.getRandomVoice(), "100", 0);
            String ratioGift = DecimalUtils.multiply(detail.getGift(), "100", 0);
            // Popular users see the gift row and not the more-detail link; all other users see the
            // reverse.
            presenter.llDetailMore.setVisibility(AppConfigManager.isPopularUser() ? View.GONE : View.VISIBLE);
            presenter.llGift.setVisibility(AppConfigManager.isPopularUser() ? View.VISIBLE : View.GONE);

            presenter.ratioPopVid.setText(AppContext.getContext()
                                                      .getString(R.string.coins_per_min, ratioPopVid));
            presenter.ratioRanVid.setText(AppContext.getContext()
                                                      .getString(R.string.coins_per_min, ratioRanVid));
            presenter.ratioRanVoi.setText(AppContext.getContext()
                                                      .getString(R.string.coins_per_min, ratioRanVoi));
            presenter.ratioGift.setText(ratioGift + "%");

        } else {
            LoginState.getInstance()
                     .addListener(this);
            LoginState.getInstance()
                     .refresh(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The first fetch (third argument 1) updates the follow count and the live animation; the
        // second (third argument 2) updates the fans count. Both callbacks stop if the fragment
        // has been detached.
        MatchRepository.fetchFollowers(1, 1, 1, (success, followers) -> {
            if (ActivityUtils.isFragmentDetached(this)) return;
            if (success && followers != null) {
                // fetchFollowers stores the scope-1 following count through setCachedLevel.
                updateFollowCount(UserUtils.getCachedLevel());
                int likeMeCount = followers.getLiveCount();
                // Any live count above zero shows the animation; zero hides it and cancels the
                // animation.
                boolean isLive = likeMeCount > 0;
                if (!isLive) {
                    presenter.mLiveLottie.cancelAnimation();
                }
                presenter.mLiveLottie.setVisibility(isLive ? View.VISIBLE : View.GONE);
            }
        });
        MatchRepository.fetchFollowers(1, 1, 2, (success, followers) -> {
            if (ActivityUtils.isFragmentDetached(this)) return;
            // This runs whether or not the fetch succeeded, using whatever value getCachedCost
            // holds.
            updateFansCount(UserUtils.getCachedCost());
        });
    }

    public void updateFansCount(int count) {
        if (presenter.mTvFansCount == null) return;
        String text = "" + (count >= 0 ? count : 0);
        // Same display rule as the who-likes-me counter: negatives show "0" and anything above 99
        // shows "99+".
        presenter.mTvFansCount.setText(count > 99 ? "99+" : text);
        int lastCount = PreferenceStore.getInt2(AppContext.getContext(), "fans_count", 0);
        // The badge compares getCachedCost with the stored "fans_count", not with the count
        // argument: cached 20 and stored 15 shows the badge with 5.
        boolean isHigher = UserUtils.getCachedCost() > lastCount;
        presenter.mTvFansNewCount.setVisibility(isHigher ? View.VISIBLE : View.GONE);
        presenter.mTvFansNewCount.setText(AppContext.getContext()
                                                  .getString(R.string.more_num, UserUtils.getCachedCost() - lastCount));
    }

    public void updateFollowCount(int count) {
        if (presenter.mTvFollowCount == null) return;
        String text = "" + (count >= 0 ? count : 0);
        // Same clamping as the other counters, but this counter has no badge.
        presenter.mTvFollowCount.setText(count > 99 ? "99+" : text);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void dismissLoading() {
        Toast.makeText(AppContext.getContext(), R.string.net_error_tip, Toast.LENGTH_LONG)
             .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUploadPictureEvent(PictureUploadEvent userUploadPictureEvent) {
        // The avatar is reloaded from the current profile's picture when the view and profile
        // exist.
        if (presenter.mAvatarView != null && AppConfig2.getProfile() != null) {
            User user = AppConfig2.getProfile()
                                               .getUser();
            presenter.mAvatarView.loadAvatar(user.getPicture());
        }
    }

    /**
     * Stores "no_need" when the password check succeeds and "need" otherwise; the password row in
     * onClick and the request check in initViews both read this value.
     */
    public ApiCallback<ApiResponse> passwordCallback = new ApiCallback<ApiResponse>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse> call, @NonNull ApiResponse response, @NonNull Response<ApiResponse> rawResponse) {
            //密码设置提示
            UserUtils.saveNeedSetPwd(AppContext.getContext(), response.isSuccess() ? "no_need" : "need");
        }
    };
    /**
     * Callback used for the opinion request in rateApp.
     */
    public ApiCallback<ApiResponse3<OpinionResponse>> rateCallback = new ApiCallback<ApiResponse3<OpinionResponse>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<OpinionResponse>> call,
                               @NonNull ApiResponse3<OpinionResponse> result,
                               @NonNull Response<ApiResponse3<OpinionResponse>> rawResponse) {
        }
    };

    /**
     * The sign-out dialog's cancel and confirm callbacks use this helper and the next to send
     * their tracking events.
     */
    public static void trackSignOutCancel(MineFragment mineFragment, String name) {
        mineFragment.trackEvent(name);
    }

    public static void trackSignOutConfirm(MineFragment mineFragment, String name) {
        mineFragment.trackEvent(name);
    }

    public static void trackSwitchChange(MineFragment mineFragment, String name, String status) {
        mineFragment.trackEventWithLabel(name, status);
    }

    /**
     * Only calls saveNotificationState on the given fragment.
     */
    public static void saveNotificationStateAndRefresh(MineFragment mineFragment) {
        mineFragment.saveNotificationState();
    }
}
