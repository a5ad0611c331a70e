/*
 * Launch screen that shows one of three splash images at random. On a normal cold start it scales
 * the image for three seconds before deciding where to go; when other activities are already on
 * the stack it decides at once. Each route checks Google Play availability, after which
 * navigateNext chooses the login screen, a login attempt whose result arrives through
 * onLoginSuccess, or the next page via navigateAfterLoad. For a logged-in user a pending
 * ActivityLauncher action goes through the overlay-permission dialog instead, and the permission
 * settings page returns to onActivityResult with request code 800. The EventBus registration lasts
 * from initViews to onDestroy.
 */
package com.melvalia.lovu.splash;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.home.HomeActivity;
import com.android.login.LoginWayActivity;
import com.melvalia.lovu.R;
import com.melvalia.lovu.splash.bind.SplashViewHolder;
import com.calteria.app.ActivityLauncher;
import com.calteria.app.ActivityStackManager;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.AccountManager;
import com.calteria.app.BaseActivity;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import com.calteria.app.FloatPermissionUtil;
import com.calteria.app.LaunchCommands;
import com.calteria.app.LoginState;
import com.calteria.app.Logger2;
import androidx.annotation.Nullable;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.PreferenceStore;
import com.calteria.app.MatchRepository;
import com.calteria.app.RtcFeatureChatHelper;
import com.calteria.app.RtcFloatWindowManager;
import com.calteria.app.RtcGroupPartyHelper;
import com.calteria.app.StartupReporter;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.CoinManager;
import com.calteria.app.SubscriptionManager2;
import com.calteria.app.User;
import com.calteria.app.UserUtils;
import com.calteria.app.LoginStateListener;
import com.calteria.app.VideoCallManager;

import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

public class LaunchActivity extends BaseActivity<SplashViewHolder> implements LoginStateListener,
        Animator.AnimatorListener {
    /**
     * initViews picks an index with nextInt(3), so this array must keep at least three entries.
     */
    public final int[] splashImages = {R.drawable.a74, R.drawable.a75, R.drawable.a76};

    public static void start(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // NEW_TASK lets callers start this from a non-Activity context, and SINGLE_TOP reuses the
        // instance if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static final String SECOND_BUNDLE_KEY = "second_bundle";
    public static final String MAIN_BUNDLE_KEY = "main_bundle";

    // 创建 Intent
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Both bundles are nested under MAIN_BUNDLE_KEY and SECOND_BUNDLE_KEY. navigateAfterLoad and
     * the overlay dialog read them back with getBundleExtra.
     */
    public static void startWithBundles(Context context, Bundle mainBundle, Bundle mSecondBundle) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBundle(MAIN_BUNDLE_KEY, mainBundle);
        bundle.putBundle(SECOND_BUNDLE_KEY, mSecondBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static Intent createIntentWithBundles(Context context, Bundle mainBundle, Bundle secondBundle) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the same keys as startWithBundles, so both ways of starting are read back the same
        // way.
        intent.putExtra(MAIN_BUNDLE_KEY, mainBundle);
        intent.putExtra(SECOND_BUNDLE_KEY, secondBundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bo;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean needsPermissions() {
        return true;
    }

    @Override
    public void initViews() {
        // Paired with the unregister call in onDestroy. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        // 随机选择一张启动图
        int selectIndex = new Random().nextInt(3);
        binding.splashIv.setImageResource(splashImages[ selectIndex ]);
        StartupReporter.report();


    }

    @Override
    public void navigateLoginWay() {
        // The session is cleared first, and then the login screen is opened with clear-top.
        UserUtils.logout();
        LoginWayActivity.launchClearTop(this);
    }

    @Override
    public void dismissLoading() {
        // Each loading dismissal reported through the login listener is shown as the network error
        // view, where the retry action can start login again.
        showNetError();
    }

    private void navigateAfterLoad(User data) {
        // Without this check, a login callback arriving after finish would open the next page a
        // second time.
        if (isFinishing()) {
            return;
        }
        UserUtils.setSwitchState(data.getPictureAuditState());
        Intent intent = getIntent();
        if (intent != null) {
            // A missing bundle makes getBundleExtra return null, and that null is what the helper
            // receives.
            UserUtils.openRandomVideoPage(this, intent.getBundleExtra(MAIN_BUNDLE_KEY), intent.getBundleExtra(SECOND_BUNDLE_KEY));
        } else {
            UserUtils.openDefaultPage(this);
        }
        finish();
    }

    private void showLoading() {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.splashIv.setVisibility(View.GONE);
        binding.netErrorLayout.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);

    }

    /**
     * Only the error layout stays visible. The retry click in onClick switches back to
     * showLoading.
     */
    private void showNetError() {
        if (binding.loadingProgress != null && binding.splashIv != null && binding.netErrorLayout != null) {
            binding.loadingProgress.setVisibility(View.GONE);
            binding.splashIv.setVisibility(View.GONE);
            binding.netErrorLayout.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ct closes the screen. a0o is the retry action: it restarts login, clears the skipped
        // flag and shows progress until a login callback arrives.
        if (id == R.id.ct) {
            finish();
        } else if (id == R.id.a0o) {
            LoginState.getInstance().startLogin(this);
            LoginState.getInstance().setLoginSkipped(false);
            showLoading();
        }
    }

    @Override
    public SplashViewHolder createBinding(View rootView, View.OnClickListener listener) {
        return new SplashViewHolder(rootView, listener);
    }

    @Override
    public int getHostId() {
        // Uses the identity hash of this instance, so each launch screen reports its own host id.
        return hashCode();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (binding.splashIv != null) {
            // The listener is removed first because cancel also ends the animation, which would
            // otherwise reach onAnimationEnd and navigate from a destroyed activity.
            binding.splashIv.animate().setListener(null).cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        int stackSize = ActivityStackManager.getInstance().getStackSize();
        if (stackSize < 2) {
            // 正常打开 APP 才需要做启动页相关逻辑，例如通知打开不需要
            // 后续跳转在动画结束后进行
            // A pending launch action is routed by the overlay permission flow, so no animation starts.
            if (UserUtils.isLoggedIn(this)) {
                if (ActivityLauncher.hasPendingAction()) {
                    requestOverlayPermission();
                    return;
                }
            }

            if (binding.splashIv != null) {
                // onAnimationEnd continues the flow after the 3000 ms scale to 1.3. Because this
                // runs on every resume, coming back to the screen starts the animation again.
                binding.splashIv.animate().scaleX(1.3f).scaleY(1.3f).setDuration(3000).setListener(this).start();
            }
        } else {
            // With other activities below this one, the animation is skipped and the same checks
            // run immediately.
            boolean hasPendingAction = ActivityLauncher.hasPendingAction();
            if (hasPendingAction) {
                requestOverlayPermission();
                return;
            }

            if (!SubscriptionManager2.isGooglePlayAvailable(this)) {
                showGpMissingDialog();
            } else {
                navigateNext();
            }
        }
    }

    /**
     * Created once and shown again on later calls, so dialogs are not stacked.
     */
    public Dialog permissionDialog;

    /**
     * Without overlay permission, a dialog offers to open the settings page. With the permission,
     * the pending action is dropped and the usual Google Play check and navigation follow.
     */
    private void requestOverlayPermission() {
        if (!FloatPermissionUtil.hasPermission(this)) {
            if (permissionDialog == null) {
                permissionDialog = DialogUtils.showChatSuspensionDialog(this, new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog confirmDialog) {
                        // 跳转申请悬浮窗权限 界面
                        FloatPermissionUtil.requestPermission(LaunchActivity.this, 800);

                        // Besides opening the settings page, confirm hands ActivityLauncher a
                        // command that opens HomeActivity with this screen's bundles. The command
                        // is skipped only when there is no intent.
                        Intent mainActivityIntent = null;
                        if (getIntent() != null) {
                            Bundle mainBundle = getIntent().getBundleExtra(MAIN_BUNDLE_KEY);
                            Bundle secondBundle = getIntent().getBundleExtra(SECOND_BUNDLE_KEY);
                            mainActivityIntent = HomeActivity.createIntent(LaunchActivity.this, mainBundle, secondBundle);
                        }
                        if (mainActivityIntent != null) {
                            ActivityLauncher.dispatch(new LaunchCommands.IntentCommand(mainActivityIntent));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Declining closes the launch screen without navigating anywhere.
                        finish();
                    }
                });
            } else if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        } else {
            ActivityLauncher.clearPending();  // 已有权限，清除待执行的事件
            // 有权限情况
            if (!SubscriptionManager2.isGooglePlayAvailable(this)) {
                showGpMissingDialog();
            } else {
                navigateNext();
            }
        }
    }

    @Override
    public void finish() {
        // Dismissed here so the dialog's window does not outlive the activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800 matches the request code used by the dialog's confirm. Without the permission
        // nothing happens here, and the next onResume decides again.
        if (requestCode == 800) {
            // 从权限设置页面返回
            boolean hasPermission = FloatPermissionUtil.hasPermission(LaunchActivity.this);
            Logger2.log(RtcFeatureChatHelper.TAG_NAME, "去申请悬浮窗权限界面回来  是否有悬浮窗权限 ：" + hasPermission);
            if (hasPermission) {  // 授权成功
                ActivityLauncher.markLaunched();          // 标记已执行

                // With the permission granted, a running video call is moved into a floating
                // window using its uid and stream info. Otherwise an active group party is
                // stopped, and in both cases the screen closes.
                if (VideoCallManager.getInstance().isActive()) {
                    RtcFloatWindowManager.getInstance().show(VideoCallManager.getInstance().getUid(), VideoCallManager.getInstance().getStreamInfo());
                } else if (RtcGroupPartyHelper.getInstance().isActive()) {
                    RtcGroupPartyHelper.getInstance().stopDelegate();
                }
                finish();
            }
        }
    }

    private void navigateNext() {
        // When logged in, billing is initialised first. With network, a pending login is resumed,
        // a cached profile user that has not expired is used directly, or a new login starts. When
        // not logged in, the login-way screen opens and this one finishes.
        if (UserUtils.isLoggedIn(this.getApplicationContext())) {
            // 初始化
            CoinManager.getInstance().initBillingManager(AppContext.getContext(), false);
            if (MatchRepository.isNetworkAvailable(AppContext.getContext())) {
                if (LoginState.getInstance().isLoginPending()) {
                    LoginState.getInstance().startLogin(this);
                } else if (AppConfig2.getProfile() != null
                        && AppConfig2.getProfile().getUser() != null && !LoginState.getInstance().isLoginExpired()) {
                    navigateAfterLoad(AppConfig2.getProfile().getUser());
                } else {
                    LoginState.getInstance().startLogin(this);
                    LoginState.getInstance().setLoginSkipped(false);
                }
            } else {
                showNetError();
            }
        } else {
            startActivity(new Intent(this, LoginWayActivity.class));
            this.finish();
        }
        // Runs on every branch, including no-network and logged-out, and records the server time
        // of this launch.
        PreferenceStore.setLong(AppContext.getContext(), "pref_key_last_lunch_app_time", AccountManager.getInstance().getServerTime());

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same Google Play check as the path without animation. Without Play, the dialog stops any
        // further navigation.
        if (!SubscriptionManager2.isGooglePlayAvailable(this)) {
            showGpMissingDialog();
        } else {
            navigateNext();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onLoginSuccess(User user) {
        // Results of startLogin arrive here and take the same route as a cached profile.
        navigateAfterLoad(user);
    }

    public ConfirmDialog gpDialog;

    private void showGpMissingDialog() {

        // Built only once. Confirm opens the Play Store page for Google Play services; cancel
        // closes the dialog and finishes the screen.
        if (gpDialog == null) {
            ConfirmDialog.ConfirmDialogBuilder gpDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this).setTitle(getString(R.string.vz))
                    .setMessage(getString(R.string.va)).setConfirmText(getString(R.string.wx))
                    .setConfirmListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog) {
                            Logger2.logEvent("GP", "Install");
                            String url = "https://play.google.com/store/apps/details?id=com.google.android.gms";
                            openUrl(url);
                        }

                        @Override
                        public void onCancel() {
                            if (gpDialog != null && gpDialog.isShowing()) {
                                gpDialog.cancel();
                            }
                            LaunchActivity.this.finish();
                        }
                    });
            gpDialog = gpDialogBuilder.build();
        }

        if (!gpDialog.isShowing()) {

            gpDialog.show();
        }
    }

    private void openUrl(String url) {
        // Any failure to start the viewer, such as no app able to handle the link, is printed and
        // otherwise ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUploadPictureEvent(PictureUploadEvent event) {
        // A picture-upload event, delivered on the main thread, sends the user straight to the
        // home screen and closes this one.
        HomeActivity.start(this);
        finish();
    }

}
