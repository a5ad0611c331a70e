/*
 * Runs a multi-page sign-up wizard in a ViewPager. The page list is built from the login method
 * and an app setting, and the user can only move forward once the current page reports it is
 * complete. On the last page it registers the account through a chain of async steps: the push
 * token (fetched if not stored), social or email registration through LoginHelper, posting that
 * result to get a Firebase token, Firebase sign-in, and then either a password sign-in or a
 * profile fetch that opens the default page. Photos picked from the album or camera after
 * permission checks are copied to a file, shown on the profile or live-photo page depending on the
 * current page, and uploaded. The SignUpParamBean read from the launching intent is shared by
 * every step, and several of them write to it.
 */
package com.android.signup;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.login.LoginWayActivity;
import com.android.profile.picture.PictureUploadActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.SignUpInfoViews;
import com.google.firebase.auth.FirebaseAuth;
import com.calteria.app.ActivityUtils;
import com.calteria.app.ApiCallback;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseSignUpFragment;
import com.calteria.app.User;
import com.calteria.app.ChoiceDialog;
import com.calteria.app.CoinManager;
import com.calteria.app.UserUtils;
import com.calteria.app.ConfirmDialog;
import com.calteria.app.ApiResponse3;
import com.calteria.app.PushTokenHelper;
import com.calteria.app.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import com.calteria.app.ImagePickerHelper;
import com.calteria.app.ImageUtils;
import com.calteria.app.LanguageUtils;
import com.calteria.app.LoginHelper;
import com.calteria.app.LoginState;
import com.calteria.app.MatchRepository;
import com.calteria.app.MediaPickerCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PermissionCallback;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.AppConfig2;
import com.calteria.app.SignUpHost;
import com.calteria.app.SignUpInterestFragment;
import com.calteria.app.SignUpLivePhotoFragment;
import com.calteria.app.SignUpManualFragment;
import com.calteria.app.SignUpPagerAdapter;
import com.calteria.app.SignUpPhotoFragment;
import com.calteria.app.SignUpProfileFragment;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.UploadResult;
import com.calteria.app.ValueWrapper;
import com.calteria.app.UserPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SignUpInfoLauncher extends BaseActivity<SignUpInfoViews> implements BaseActivity.CancelCallback, MediaPickerCallback, SignUpHost {
    /**
     * Intent extra key: start() stores the parameters under it and initViews reads them back into
     * a SignUpParamBean, so callers must pass that type.
     */
    public static final String ARGS_PARAMS_KEY = "args_params";
    public final int requestCode = 0x79;
    /**
     * Request codes handed to the permission manager: the picker dialog's album and camera choices
     * use albumRequestCode and cameraRequestCode, while hasPermission and isLoading use
     * cameraPermissionCode and storagePermissionCode.
     */
    public final int cameraRequestCode = 0x7531;
    public final int albumRequestCode = 0x7532;
    public final int cameraPermissionCode = 0x7533;
    public final int storagePermissionCode = 0x7534;
    /**
     * Label derived from login_by by initLoginType ("mail", "FB" or "gmail"). It is sent as an
     * analytics label and passed to the fragments and LoginHelper, and it is a different value
     * from login_by itself.
     */
    public String loginType;
    public ChoiceDialog pickerDialog;
    /**
     * Ordered page list built in setupViewPager; an index here is also the ViewPager position and
     * the dotViews index.
     */
    public List<BaseSignUpFragment> fragments;
    public FirebaseAuth firebaseAuth;
    public SignUpPagerAdapter pagerAdapter;
    public SignUpProfileFragment profileFragment;
    public SignUpLivePhotoFragment livePhotoFragment;
    public SignUpPhotoFragment photoFragment;
    public SignUpInterestFragment interestsFragment;
    public SignUpManualFragment manualFragment;
    public SignUpParamBean signUpParams;
    /**
     * Set from the adapter in initDots and used as the loop bound when the selected dot is
     * repainted.
     */
    public int pageCount;
    public ImageView[] dotViews;
    public ImagePickerHelper permissionHelper;
    /**
     * Image last picked while the first page was showing; the face-error dialog's dismiss listener
     * sets it back to null.
     */
    public File photoFile;
    public ConfirmDialog alertDialog;
    /**
     * Upload category passed to MatchRepository.uploadImage and to PictureUploadActivity;
     * setPictureType changes it for later uploads.
     */
    public String pictureType = "picture";
    public boolean stateFlag = false;

    /**
     * Opens this screen with the given sign-up parameters as an intent extra; initViews reads them
     * back under ARGS_PARAMS_KEY.
     */
    public static void start(Context context, @NonNull Parcelable params) {
        Intent intent = new Intent(context, SignUpInfoLauncher.class);
        intent.putExtra(ARGS_PARAMS_KEY, params);
        context.startActivity(intent);
    }

    @Override
    public SignUpInfoViews createBinding(View rootView, View.OnClickListener clickListener) {
        return new SignUpInfoViews(rootView, clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_info;
    }

    @Override
    public String getPageName() {
        return "signup_info_activity";
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Order matters here. signUpParams must be read before initLoginType and setupViewPager call
     * getLogin_by(). loginType must be set before setupViewPager hands it to newly created
     * fragments. setupViewPager must run before initDots, because the dot count comes from the
     * adapter. The EventBus registration is undone in onDestroy.
     */
    @Override
    public void initViews() {
        setCancelListener(this);
        EventBus.getDefault().register(this);
        signUpParams = getIntent().getParcelableExtra(ARGS_PARAMS_KEY);
        permissionHelper = new ImagePickerHelper(this);
        initLoginType();
        initPhotoPicker();
        setupViewPager();
        initDots();
        loadUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Firebase auth is obtained here, so it is set before signInWithFirebase can run, which
        // only happens after the user finishes every page.
        firebaseAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void next() {
        int currentItem = binding.mVp.getCurrentItem();
        if (currentItem < fragments.size()) {
            if (isPageEnabled(currentItem)) {
                fragments.get(binding.mVp.getCurrentItem()).saveData();
                if (currentItem == fragments.size() - 1) {
                    // Only the three known login methods are tracked; any other login_by submits
                    // without an event.
                    if ("facebook".equals(signUpParams.getLogin_by())) {
                        trackScreen("loginregister_fb_click_complete");
                    } else if ("google".equals(signUpParams.getLogin_by())) {
                        trackScreen("loginregister_gm_click_complete");
                    } else if ("manual".equals(signUpParams.getLogin_by())) {
                        trackScreen("loginregister_manual_click_complete");
                    }
                    //提交注册信息
                    submitSignUp();
                } else {
                    binding.mVp.setCurrentItem(currentItem + 1, true);
                }
            } else {
                fragments.get(currentItem).showIncompleteTip();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Any current Facebook session is logged out when the screen goes away. Any Throwable from
        // that is caught, so super.onDestroy always runs.
        permissionHelper.detachView();
        EventBus.getDefault().unregister(this);
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initLoginType() {
        // login_by must be non-null, since equals is called on it. Every value other than "manual"
        // and "facebook", google included, maps to "gmail".
        if (signUpParams.getLogin_by().equals("manual")) {
            loginType = "mail";
        } else if (signUpParams.getLogin_by().equals("facebook")) {
            loginType = "FB";
        } else {
            loginType = "gmail";
        }
    }

    private void initPhotoPicker() {
        // The order of the items fixes the positions the listener handles: 0 is the album and 1 is
        // the camera.
        pickerDialog = new ChoiceDialog(this);
        final List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.text_album));
        datas.add(getString(R.string.text_camera));

        pickerDialog.setItems(datas, position -> {
            // The dialog is closed first, whichever item is chosen, before the permission request
            // starts.
            pickerDialog.cancel();
            switch (position) {
                case 0:
                    trackEventWithLabel("loginregister_addphoto_album", loginType);
                    requestStoragePermission(albumRequestCode);
                    break;
                case 1:
                    trackEventWithLabel("loginregister_addphoto_camera", loginType);
                    requestCameraPermission(cameraRequestCode);
                    break;
                default:
                    break;
            }
        });
    }

    private void initDots() {
        // There are always at least three pages, so dotViews[0] exists when it is marked as
        // selected below. Old dots are removed first, so a second call does not add duplicates.
        pageCount = pagerAdapter.getCount();
        dotViews = new ImageView[pageCount];
        binding.mLlDots.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(this);
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_dots_unselected_accent));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);//这里的参数是像素
            binding.mLlDots.addView(dotViews[i], params);
        }
        dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.shape_dots_selected_accent));
    }

    private boolean isFirstPage() {
        // Used to decide whether a picked or uploaded image is the avatar (profile page) or the
        // live photo. It is false when the pager is not bound.
        return binding.mVp != null && binding.mVp.getCurrentItem() == 0;
    }

    private boolean isPageEnabled(int index) {
        return fragments.get(index).isCompleted();
    }

    private void loadUserInfo() {
        // The response is only used to give the interests page its choices, and only when that
        // page exists (see userInfoCallback).
        Call<UserPreferences> call = AppConfig2.configService.getUserConfig(UserUtils.buildRequestHeaders(AppContext.getContext()), LanguageUtils.getLanguage());
        trackCall(call);
        call.enqueue(userInfoCallback);
    }

    private void setupViewPager() {
        // Fragments the FragmentManager already holds, such as those restored after the activity
        // is recreated, are reused and get this activity set as their host again. Only fragments
        // created below get setLoginType.
        List<Fragment> mFragmentList = getSupportFragmentManager().getFragments();
        if (mFragmentList != null) {
            for (Fragment f : mFragmentList) {
                if (f != null) {
                    if (f instanceof SignUpProfileFragment) {
                        profileFragment = (SignUpProfileFragment) f;
                        profileFragment.setHost(this);
                    }
                    if (f instanceof SignUpLivePhotoFragment) {
                        livePhotoFragment = (SignUpLivePhotoFragment) f;
                        livePhotoFragment.setHost(this);
                    }
                    if (f instanceof SignUpPhotoFragment) {
                        photoFragment = (SignUpPhotoFragment) f;
                        photoFragment.setHost(this);
                    }
                    if (f instanceof SignUpInterestFragment) {
                        interestsFragment = (SignUpInterestFragment) f;
                        interestsFragment.setHost(this);
                    }
                    if (f instanceof SignUpManualFragment) {
                        manualFragment = (SignUpManualFragment) f;
                        manualFragment.setHost(this);
                    }
                }
            }
        }
        // Page order: profile, live photo and photo always come first. Interests is added only
        // when the app setting's interest switch is 1, and the manual page only for "manual"
        // logins. For example, a Google login with the switch off gives 3 pages.
        fragments = new ArrayList<BaseSignUpFragment>();
        if (profileFragment == null) {
            profileFragment = new SignUpProfileFragment();
            profileFragment.setHost(this);
            profileFragment.setLoginType(loginType);
        }
        if (livePhotoFragment == null) {
            livePhotoFragment = new SignUpLivePhotoFragment();
            livePhotoFragment.setHost(this);
            livePhotoFragment.setLoginType(loginType);
        }
        if (photoFragment == null) {
            photoFragment = new SignUpPhotoFragment();
            photoFragment.setHost(this);
            photoFragment.setLoginType(loginType);
        }

        fragments.add(profileFragment);
        fragments.add(livePhotoFragment);
        fragments.add(photoFragment);

        if (UserUtils.getAppSetting() != null && UserUtils.getAppSetting().getInterestSwitch() == 1) {
            if (interestsFragment == null) {
                interestsFragment = new SignUpInterestFragment();
                interestsFragment.setHost(this);
                interestsFragment.setLoginType(loginType);
            }
            fragments.add(interestsFragment);
        }
        if (signUpParams.getLogin_by().equals("manual")) {
            if (manualFragment == null && signUpParams.getLogin_by().equals("manual")) {
                manualFragment = new SignUpManualFragment();
                manualFragment.setHost(this);
                manualFragment.setLoginType(loginType);
            }
            fragments.add(manualFragment);
        }

        pagerAdapter = new SignUpPagerAdapter(getSupportFragmentManager(), fragments);
        binding.mVp.setAdapter(pagerAdapter);
        // Swiping starts locked until the first page reports it is complete. onPageSelected and
        // onPageScrollStateChanged update the lock as pages change.
        binding.mVp.setScrollable(isPageEnabled(binding.mVp.getCurrentItem()));
        binding.mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.mVp.setScrollable(isPageEnabled(position));
                for (int i = 0; i < pageCount; i++) {
                    dotViews[i].setImageResource(R.drawable.shape_dots_unselected_accent);
                }
                dotViews[position].setImageResource(R.drawable.shape_dots_selected_accent);

                //当第一个页面没添加头像就不允许切换至 第二个page
                if (position == 1 && !isPageEnabled(0)) {
                    binding.mVp.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING. When a drag starts, a complete page
                // saves its data before it can be left, and an incomplete page locks swiping so
                // the drag cannot leave it.
                if (state == 1) {
                    final int currentItem = binding.mVp.getCurrentItem();
                    if (isPageEnabled(currentItem)) {
                        fragments.get(binding.mVp.getCurrentItem()).saveData();
                    } else {
                        binding.mVp.setScrollable(false);
                    }
                }
            }
        });
        // The limit equals the page count, so every page fragment is kept alive and the data
        // entered on it survives paging back and forth.
        binding.mVp.setOffscreenPageLimit(fragments.size());
    }

    private void submitSignUp() {
        // Without a network the submit stops with a toast and no loading indicator is shown.
        if (!MatchRepository.isNetworkAvailable(AppContext.getContext())) {
            showToastRes(R.string.check_your_internet_connection);
            return;
        }

        // There are two paths. Without a stored push token, the token is requested first and
        // registration continues in its callback. With a token, registration starts straight away.
        // Both paths fill the same device fields before registering.
        String deviceToken = PreferenceStore.getString2(this, "device_token");
        if (TextUtils.isEmpty(deviceToken)) {
            showLoadingHelper();
            signUpParams.setDevice_type(AppContext.getDeviceType());
            signUpParams.setApp_version(AppContext.getVersionCode() + "");
            signUpParams.setDevice_id(PreferenceStore.getString2(this, "device_id"));
            signUpParams.setMatch_constellation("0");
            // This local variable holds the raw login_by (for example "manual") and shadows the
            // field, which holds the mapped label. The branch below checks the local value, while
            // LoginHelper receives SignUpInfoLauncher.this.loginType.
            final String loginType = signUpParams.getLogin_by();

            PushTokenHelper.requestToken(() -> {
                // Both token callbacks do nothing once the activity is finishing, so no dialog or
                // request is started for a closed screen.
                if (isFinishing()) {
                    return;
                }
                // The token is read back from preferences here instead of coming through the
                // callback.
                signUpParams.setDevice_token(PreferenceStore.getString2(SignUpInfoLauncher.this, "device_token"));
                if (!loginType.equals("manual")) {
                    LoginHelper.registerWithSocial(signUpParams, SignUpInfoLauncher.this.loginType, new LoginHelper.LoginCallback<Map<String, String>>() {
                        @Override
                        public void onResult(boolean success, Map<String, String> result) {
                            if (success) {
                                registerUser(result, signUpParams);
                            } else {
                                hideLoading();
                            }
                        }
                    });
                } else {
                    LoginHelper.registerWithEmail(signUpParams, SignUpInfoLauncher.this.loginType, new LoginHelper.LoginCallback<Map<String, String>>() {
                        @Override
                        public void onResult(boolean success, Map<String, String> result) {
                            if (success) {
                                registerUser(result, signUpParams);
                            } else {
                                hideLoading();
                            }
                        }
                    });
                }
            }, () -> {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToastRes(R.string.net_error_tip);
            });
            return;
        }

        signUpParams.setDevice_type(AppContext.getDeviceType());
        signUpParams.setApp_version(AppContext.getVersionCode() + "");
        signUpParams.setDevice_id(PreferenceStore.getString2(this, "device_id"));
        signUpParams.setDevice_token(deviceToken);
        signUpParams.setMatch_constellation("0");

        showLoadingHelper();

        // Non-manual logins register through the social path and "manual" through email. On
        // failure only the loading indicator is hidden, so the user stays on the last page and can
        // press next again.
        if (!signUpParams.getLogin_by().equals("manual")) {
            LoginHelper.registerWithSocial(signUpParams, loginType, new LoginHelper.LoginCallback<Map<String, String>>() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                    if (success) {
                        registerUser(result, signUpParams);
                    } else {
                        hideLoading();
                    }
                }
            });
        } else {
            LoginHelper.registerWithEmail(signUpParams, loginType, new LoginHelper.LoginCallback<Map<String, String>>() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                    if (success) {
                        registerUser(result, signUpParams);
                    } else {
                        hideLoading();
                    }
                }
            });
        }
    }

    private void registerUser(Map<String, String> result, SignUpParamBean signUpParamBean) {
        // The LoginHelper result map itself gets the active tag and is posted as the request body.
        // The response goes to tokenCallback, which continues with the Firebase sign-in.
        result.put("active_tag", SignUpParamBean.ACTIVE_TAG_REGISTER);
        Call<ApiResponse3<String>> fireBaseToken = AppConfig2.configService.uploadFirebaseToken(UserUtils.buildRequestHeaders(AppContext.getContext()), result);

        fireBaseToken.enqueue(tokenCallback);
    }

    //登录并获取用户信息
    private void loginWithSocial() {
        //获取用户信息
        LoginState.getInstance().setCallback(new ValueWrapper(this) {
            @Override
            public void navigateLoginWay() {
                UserUtils.logout();
                LoginWayActivity.launchClearTop(SignUpInfoLauncher.this);
            }

            @Override
            public void dismissLoading() {
                //获取用户信息失败
                trackLoginError(signUpParams, "get_profile");
                dismissMessageDialog();
            }

            @Override
            public void onLoginSuccess(User data) {
                trackScreen("loginregister_gmfb_login_success");
                if ("google".equals(signUpParams.getLogin_by())) {
                    trackScreen("loginregister_gmail_register_login_success");
                } else if ("facebook".equals(signUpParams.getLogin_by())) {
                    trackScreen("loginregister_fb_register_login_success");
                }

                //获取用户信息成功
                UserUtils.setLoginFlag(SignUpInfoLauncher.this, true);
                // Stores the value from UserUtils.getCurrentUserStatus under "user_id" before
                // billing is set up and the default page opens.
                PreferenceStore.setInt(SignUpInfoLauncher.this, "user_id", UserUtils.getCurrentUserStatus());
                CoinManager.getInstance().initBillingManager(AppContext.getContext(), false);
                UserUtils.openDefaultPage(SignUpInfoLauncher.this);
                dismissMessageDialog();
                // Closes this activity and those below it in the task, so back does not return to
                // the sign-up flow.
                finishAffinity();
            }
        });

        Call fbCall = LoginState.getInstance().fetchUserInfo(true);
        if (fbCall != null) {
            trackCall(fbCall);
        }
    }

    private void trackLoginError(SignUpParamBean signUpParams, String event) {
        // Only Facebook and Google failures are logged; manual sign-ups produce no error event.
        if ("facebook".equals(signUpParams.getLogin_by())) {
            trackEventWithLabel("loginregister_fb_error", event);
        } else if ("google".equals(signUpParams.getLogin_by())) {
            trackEventWithLabel("loginregister_gm_error", event);
        }
    }

    //注册并获取 firebase token
    public ApiCallback<ApiResponse3<String>> tokenCallback = new ApiCallback<ApiResponse3<String>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<String>> call, @NonNull ApiResponse3<String> data, @NonNull Response<ApiResponse3<String>> response) {
            if (data.isSuccess()) {
                //登录 firebase
                signInWithFirebase(data.getData());
            } else {
                trackLoginError(signUpParams, "get_fire_base_token");
                hideLoading();
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<String>> call, Throwable t, @Nullable Response<ApiResponse3<String>> response) {
            super.onFailure(call, t, response);
            MatchRepository.logout(SignUpInfoLauncher.this, null);
            hideLoading();
        }
    };

    public ApiCallback<UserPreferences> userInfoCallback = new ApiCallback<UserPreferences>() {
        @Override
        public void onSuccess(@NonNull Call<UserPreferences> call, @NonNull UserPreferences data, @NonNull Response<UserPreferences> response) {
            // A late response after the screen closes is ignored, so no fragment or dialog is
            // touched.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (data.isStatus()) {
                if (interestsFragment != null) {
                    interestsFragment.setInterests(data.getInterests());
                }
            } else {
                // A response whose status is false goes through the failure path with a null
                // Throwable.
                onFailure(call, null, response);
            }
        }

        @Override
        public void onFailure(Call<UserPreferences> call, Throwable t, @Nullable Response<UserPreferences> response) {
            super.onFailure(call, t, response);
            dismissMessageDialog();
        }
    };

    //firebase 登录
    public void signInWithFirebase(String signInToken) {
        // firebaseAuth must already be set by onStart. After sign-in, manual accounts go on to the
        // password sign-in and the other login methods to the profile fetch. A failed sign-in
        // hides the loading indicator and logs out.
        LoginHelper.signInWithFirebaseToken(firebaseAuth, signInToken, signUpParams, (success, result) -> {
            if (success) {
                if (signUpParams.getLogin_by().equals("manual")) {
                    signUpWithServer(signUpParams);
                } else {
                    loginWithSocial();
                }
            } else {
                hideLoading();
                MatchRepository.logout(SignUpInfoLauncher.this, null);
            }
        });
    }

    //邮箱 登录
    private void signUpWithServer(SignUpParamBean signUpParams) {
        // Both outcomes close the sign-up task. Success opens the default page, and failure sends
        // the user back to the login choice screen.
        trackCall(LoginHelper.signInWithPassword(signUpParams, (success, result) -> {
            if (success) {
                hideLoading();
                UserUtils.openDefaultPage(this);
                finishAffinity();
            } else {
                hideLoading();
                LoginWayActivity.launchClearTop(this);
                finishAffinity();
            }
        }));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are handed to the permission manager, whose stored grant actions run the album
        // or camera step. Denial only shows a toast.
        getPermissionManager().handlePermissionsResult(requestCode, permissions, grantResults, new PermissionCallback() {
            @Override
            public void onDenied(List<String> perms) {
                showToastMessage(getString(R.string.please_grant_permissions_to_upload));
            }

            @Override
            public void onPermanentlyDenied(List<String> perms) {
                // When permissions are permanently denied, camera takes precedence over storage in
                // choosing the message. If the list holds neither, or is null, no dialog is shown.
                String message = "";
                if (perms != null) {
                    if (perms.contains(Manifest.permission.CAMERA)) {
                        message = AppContext.getContext().getString(R.string.editAccount_camer_permission_tip);
                    } else if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        message = AppContext.getContext().getString(R.string.editAccount_sd_permission_tip);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showOpenPermissionDialog(SignUpInfoLauncher.this, message);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, including one from PictureUploadActivity, sends the pager to the
        // photo page, which is always third and so sits at index 2. Other results go to the picker
        // helper, which is told whether the first page is showing.
        if (resultCode == RESULT_CANCELED) {
            Logger2.debug("相机、相册页取消: CANCEL_CODE-" + RESULT_CANCELED + "-" + resultCode);
            binding.mVp.setCurrentItem(fragments.indexOf(photoFragment));
            trackEventWithLabel("loginregister_addphoto_cancel", this.loginType);
        } else {
            permissionHelper.handleActivityResult(requestCode, resultCode, data, isFirstPage());
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onBackPressed() {
        // Back steps one page toward the start. Only from the first page does it log the event and
        // leave the screen.
        int currentItem = binding.mVp.getCurrentItem();

        if (currentItem != 0) {
            binding.mVp.setCurrentItem(currentItem - 1);
        } else {
            trackScreen(String.format("login_%s_photo_fragment_back", UserUtils.mapLoginType(signUpParams.getLogin_by())));
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click the binding forwards goes to next(), whichever view was clicked.
        next();
    }

    @Override
    public boolean hasPermission() {
        // Returns true only when camera permission is already held. Otherwise it starts the
        // request and returns false. If the permission is granted, the live-photo page's camera is
        // opened from the grant action.
        if (getPermissionManager().hasPermission(Manifest.permission.CAMERA)) {
            return true;
        } else {
            String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
            getPermissionManager().requestPermissions(cameraPermission, () -> {
                if (livePhotoFragment != null) {
                    livePhotoFragment.openCamera();
                }
            }, cameraPermissionCode);
            return false;
        }
    }

    public void requestStoragePermission(int requestCode) {
        final String[] storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The album is opened through the picker helper only after both storage permissions are
        // granted.
        getPermissionManager().requestPermissions(storagePermission, () -> permissionHelper.switchToAlbum(), requestCode);
    }

    @Override
    public boolean isLoading() {
        // Returns true only when both storage permissions are held. Otherwise it starts the
        // request and returns false, and the live-photo page's album is opened once they are
        // granted.
        if (getPermissionManager().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && getPermissionManager().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return true;
        } else {
            String[] storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            getPermissionManager().requestPermissions(storagePermission, () -> {
                if (livePhotoFragment != null) {
                    livePhotoFragment.openAlbum();
                }
            }, storagePermissionCode);
            return false;
        }
    }

    public void requestCameraPermission(int requestCode) {
        // The camera path asks for write storage together with the camera.
        final String[] cameraPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        getPermissionManager().requestPermissions(cameraPermission, () -> permissionHelper.switchToCamera(), requestCode);
    }

    //更新上传头像后的头像更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatarAgain(PictureUploadEvent avatarUploadEvent) {
        // Events without an avatar URL are ignored. The EventBus subscription delivers on the main
        // thread, so the fragments are updated there.
        if (avatarUploadEvent == null || TextUtils.isEmpty(avatarUploadEvent.getAvatarUrl())) {
            return;
        }
        String avatarThumb = avatarUploadEvent.getAvatarUrl();
        // On the first page the same URL becomes both the avatar thumb and the avatar URL. The
        // live-photo page's background prefers the local picture file and uses the URL only when
        // the file is null or missing. On any other page the URL fills the live photo instead.
        if (isFirstPage()) {
            profileFragment.setAvatarThumb(avatarThumb);
            profileFragment.setAvatarUrl(avatarThumb);
            //设置背景图片
            File bgFile = avatarUploadEvent.getPictureFile();
            if (bgFile != null && bgFile.exists()) {
                livePhotoFragment.setBackgroundFile(bgFile);
            } else {
                livePhotoFragment.setBackgroundUrl(avatarThumb);
            }
        } else {
            livePhotoFragment.setLivePhotoThumb(avatarThumb);
            livePhotoFragment.setLivePhotoUrl(avatarThumb);
        }
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    @Override
    public void onResult(int requestCode, Uri uri) {
        showLoadingHelper();
        // The Uri is copied to a File off the caller. On failure a toast is shown, and on cancel
        // the helper's back tracking runs; both hide the loading indicator.
        ImageUtils.fetchFileAsync(uri, new ImageUtils.Callback() {
            @Override
            public void onSuccess(File imageFile) {
                hideLoading();
                livePhotoFragment.showPhotoFile(imageFile);
                uploadPhoto(imageFile);
            }

            @Override
            public void onFailure() {
                hideLoading();
                showToastRes(R.string.image_load_failed);
            }

            @Override
            public void onCanceled() {
                hideLoading();
                permissionHelper.trackBack();
            }
        });
    }

    public void handleGalleryUri(Uri finalImageUri) {
        // Unlike onResult, the target page is chosen by isFirstPage. On the first page the file is
        // also kept in photoFile, and the profile fragment is only updated while it is added.
        showLoadingHelper();
        ImageUtils.fetchFileAsync(finalImageUri, new ImageUtils.Callback() {
            @Override
            public void onSuccess(File imageFile) {
                // Each callback does nothing after the activity starts finishing or the pager is
                // unbound, so a late image load does not touch dead views.
                if (isFinishing() || binding.mVp == null) {
                    return;
                }
                if (isFirstPage()) {
                    hideLoading();
                    photoFile = imageFile;
                    if (profileFragment.isAdded()) {
                        profileFragment.showAvatarFile(imageFile);
                    }
                    uploadPhoto(imageFile);
                } else {
                    hideLoading();
                    livePhotoFragment.showPhotoFile(imageFile);
                    uploadPhoto(imageFile);
                }
            }

            @Override
            public void onFailure() {
                if (isFinishing() || binding.mVp == null) {
                    return;
                }
                hideLoading();
                showToastRes(R.string.image_load_failed);
            }

            @Override
            public void onCanceled() {
                if (isFinishing() || binding.mVp == null) {
                    return;
                }
                hideLoading();
                permissionHelper.trackBack();
            }
        });
    }

    public void uploadPhoto(File imageFile) {
        // If prepareUpload returns true, nothing is uploaded and no progress is shown.
        if (LoginHelper.prepareUpload(imageFile, binding.mVp.getCurrentItem(), loginType, signUpParams.getLogin_by())) {
            return;
        }

        showCancelableProgress();
        trackCall(MatchRepository.uploadImage(pictureType, imageFile, new MatchRepository.ResultCallback2<UploadResult>() {
            @Override
            public void onResult(boolean success, UploadResult value) {
                // A result that arrives after the activity is dead is dropped entirely, including
                // the dialog dismiss below.
                if (ActivityUtils.isActivityDead(SignUpInfoLauncher.this)) {
                    return;
                }

                if (success) {
                    // The target is chosen by the page showing when the result arrives. On the
                    // first page the server URL becomes the avatar URL, and the uploaded local
                    // file becomes the live-photo page's background.
                    if (isFirstPage()) {
                        profileFragment.setAvatarUrl(value.getUrl());
                        livePhotoFragment.setBackgroundFile(imageFile);
                    } else {
                        livePhotoFragment.setLivePhotoUrl(value.getUrl());
                        trackScreen(String.format("login_%s_live_fragment_add_success_", UserUtils.mapLoginType(signUpParams.getLogin_by())) + livePhotoFragment.getEventSuffix());
                    }

                    showToastMessage(getString(R.string.success));
                } else {
                    if (value != null) {
                        // A failure with code 801 also opens PictureUploadActivity with the
                        // current pictureType. If that screen returns cancelled, onActivityResult
                        // moves the pager to the photo page.
                        if (value.getCode() == 801) {
                            PictureUploadActivity.launchForResultWithType(SignUpInfoLauncher.this, pictureType, 5,
                                    121, PictureUploadActivity.singlePictureType, false, false);
                            SignUpInfoLauncher.this.overridePendingTransition(R.anim.top_in, 0);
                        }
                        if (isFirstPage()) {
                            trackEventWithLabel("loginregister_add_avatar_failed", loginType);
                            trackScreen(String.format("login_%s_photo_fragment_add_failed", UserUtils.mapLoginType(signUpParams.getLogin_by())));
                        } else {
                            livePhotoFragment.onUploadFailed();
                            trackEventWithLabel("loginregister_add_live_photo_failed", loginType);
                            trackScreen(String.format("login_%s_live_fragment_add_failed_", UserUtils.mapLoginType(signUpParams.getLogin_by())) + livePhotoFragment.getEventSuffix());
                        }
                        showToastMessage(value.getMessage());
                    } else {
                        if (isFirstPage()) {
                            trackEventWithLabel("loginregister_add_avatar_failed", loginType);
                        } else {
                            trackEventWithLabel("loginregister_add_live_photo_failed", loginType);
                        }
                    }
                }
                // Runs after every result for a live activity, success or failure.
                dismissMessageDialog();
            }
        }));
    }

    @Override
    public SignUpParamBean getSignUpParams() {
        return signUpParams;
    }

    private void showFaceError(int faceNum) {
        // Picks the "no faces" text for 0 and the "multiple faces" text for any other count. The
        // dialog is built once and shown again on later calls. Retry reopens the album through the
        // storage permission request, and any dismissal clears photoFile.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        String des = faceNum == 0 ? getString(R.string.no_faces_detected) : getString(R.string.multiple_faces_detected);
        if (alertDialog == null) {
            alertDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                    .setContent(des + getString(R.string.tip_update_user_picture))
                    .setTitle(getString(R.string.detection_failed))
                    .setConfirmText(getString(R.string.retry))
                    .setCancelText(getString(R.string.text_cancel))
                    .setListener(new ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            alertDialog.dismiss();
                            requestStoragePermission(albumRequestCode);
                        }

                        @Override
                        public void onCancel() {
                            alertDialog.dismiss();
                        }
                    })
                    .build();
            alertDialog.setOnDismissListener(dialog -> photoFile = null);
        }
        alertDialog.show();
    }
}
