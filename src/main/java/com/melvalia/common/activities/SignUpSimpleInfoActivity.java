/*
 * Collects sign-up details and runs the chain of calls that ends in a logged-in session. initViews
 * reads the SignUpParamBean from the intent, derives loginType and builds the pager. Manual
 * sign-up gets a single SignUpManualFragment page and submits when next() passes the last page;
 * any other login_by value submits at once. Registration goes through LoginHelper and the upload
 * in postRegisterParams. tokenCallback then signs in to Firebase, and signInWithToken ends with a
 * password sign-in (manual) or a profile fetch (social) and clears the task with finishAffinity.
 */
package com.melvalia.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.login.LoginWayActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.SignUpInfoViews;
import com.google.firebase.auth.FirebaseAuth;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.BaseSignUpFragment;
import com.calteria.app.CoinManager;
import retrofit2.Response;
import com.calteria.app.LanguageUtils;
import com.calteria.app.LoginHelper;
import com.calteria.app.LoginState;
import com.calteria.app.SignUpManualFragment;
import com.calteria.app.MatchRepository;
import com.calteria.app.UserApi;
import com.calteria.app.PreferenceStore;
import com.calteria.app.PushTokenHelper;
import com.calteria.app.R;
import com.calteria.app.SignUpHost;
import com.calteria.app.SignUpPagerAdapter;
import com.calteria.app.User;
import com.calteria.app.UserPreferences;
import com.calteria.app.UserUtils;
import com.calteria.app.ValueWrapper;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SignUpSimpleInfoActivity extends BaseActivity<SignUpInfoViews> implements BaseActivity.CancelCallback, SignUpHost {

    /**
     * Intent key written by launchSignUp and read with getParcelableExtra in initViews, where the
     * value is assigned to a SignUpParamBean field, so the object passed in must be one.
     */
    public static final String EXTRA_PARAMS = "args_params";
    /**
     * Mutable sign-up state shared with the pages through getSignUpParams; submitRegistration adds
     * the device fields to it before it is sent.
     */
    public SignUpParamBean params;
    /**
     * Pages in pager order; the list stays empty for social sign-up, which makes next() do
     * nothing.
     */
    public List<BaseSignUpFragment> fragments;
    public SignUpPagerAdapter pagerAdapter;
    /**
     * Set by resolveLoginType before setupPages, because both the new manual page and the
     * LoginHelper register calls receive it.
     */
    public String loginType;
    /**
     * Holds either the instance the fragment manager restored or a new one, so a recreated
     * activity does not add a second copy.
     */
    public SignUpManualFragment manualFragment;
    /**
     * Assigned in onStart and read by signInWithToken once the Firebase token arrives.
     */
    public FirebaseAuth firebaseAuth;

    public static void launchSignUp(Context context , @NonNull Parcelable params){
        Intent intent =new Intent(context, SignUpSimpleInfoActivity.class);
        intent.putExtra(EXTRA_PARAMS,params);
        context.startActivity(intent);
    }




    @Override
    public SignUpInfoViews createBinding(View root, View.OnClickListener listener) {
        return new SignUpInfoViews(root, listener);
    }

    /**
     * Registered in initViews through setCancelListener; a cancel takes no extra action here.
     */
    @Override
    public void onCancel() {
    }


    /**
     * Signs in to Firebase with the custom token delivered by tokenCallback. Manual sign-up
     * continues with completeSignUp; every other login_by value goes to startSocialLogin to load
     * the profile. A failed sign-in hides the loading state and logs out through MatchRepository,
     * and this screen stays open.
     */
    public void signInWithToken(String token) {
        LoginHelper.signInWithFirebaseToken(firebaseAuth, token, params, (success, data) -> {
            if(success) {
                if(params.getLogin_by().equals("manual")){
                    completeSignUp(params);
                }else{
                    startSocialLogin();
                }
            }else{
               hideLoading();
                MatchRepository.logout(this, null);
            }
        });
    }

    /**
     * Both outcomes end with finishAffinity, so this activity and the ones below it in the task
     * close. Success lands on the default page, and failure lands on the login choice screen
     * launched with clear-top.
     */
    private void completeSignUp(SignUpParamBean params) {
        trackCall(LoginHelper.signInWithPassword(params, (success, errorMessage) -> {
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


    /**
     * Saves the current page, then either advances one page or, on the last page, logs the
     * completion event for the login method and submits. Example: manual sign-up has one page, so
     * at position 0 with size 1 that page is the last and submitRegistration runs. The size check
     * turns the method into a no-op when the list is empty.
     */
    @Override
    public void next() {
        int currentPosition = binding.mVp.getCurrentItem();
        if (currentPosition < fragments.size()) {
            BaseSignUpFragment fragment = fragments.get(binding.mVp.getCurrentItem());
            fragment.saveData();
            boolean isLastCard = currentPosition == fragments.size() - 1;
            if (isLastCard) {
                if("facebook".equals(params.getLogin_by())) {
                    trackScreen("loginregister_fb_click_complete");
                } else if("google".equals(params.getLogin_by())) {
                    trackScreen("loginregister_gm_click_complete");
                } else if("manual".equals(params.getLogin_by())) {
                    trackScreen("loginregister_manual_click_complete");
                }
                submitRegistration();
                return;
            }
            // Smooth-scrolls forward; swiping is turned off in setupPages, so this call and
            // onBackPressed are the only ways pages change.
            binding.mVp.setCurrentItem(currentPosition + 1, true);
        }

    }

    @Override
    public SignUpParamBean getSignUpParams() {
        return params;
    }

    /**
     * Handles the user config request from requestAccessToken. A body whose status is true is
     * ignored, as is any response that arrives while the activity is finishing or destroyed. A
     * false status is sent to onFailure with a null throwable, which runs the base handling and
     * closes the message dialog.
     */
    public ApiCallback registerCallback = new ApiCallback<UserPreferences>() {
        @Override
        public void onSuccess(@NonNull Call<UserPreferences> call, @NonNull UserPreferences body, @NonNull Response<UserPreferences> http) {
            if(isFinishing() || isDestroyed() || body.isStatus()) {
                return;
            }
            onFailure(call, null, http);
        }

        @Override
        public void onFailure(Call<UserPreferences> call, Throwable throwable, @Nullable Response<UserPreferences> http) {
            super.onFailure(call, throwable, http);
            dismissMessageDialog();
        }
    };

    /**
     * 获取firebase token
     */
    public ApiCallback tokenCallback = new ApiCallback<ApiResponse3<String>>() {
        // Receives the upload result from postRegisterParams; a successful body carries the
        // Firebase custom token in getData. A body without success logs a get_fire_base_token
        // error for Facebook or Google, hides loading and shows a network error toast, leaving the
        // user on this page.
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<String>> call, @NonNull ApiResponse3<String> body, @NonNull Response<ApiResponse3<String>> http) {
            if (body.isSuccess()) {
                signInWithToken(body.getData());
            } else  {
                trackLoginError(params, "get_fire_base_token");
                hideLoading();
                showToastRes(R.string.net_error_tip);
            }
        }
        @Override
        public void onFailure(Call<ApiResponse3<String>> call, Throwable throwable, @Nullable  Response<ApiResponse3<String>> http) {
            // A transport or HTTP failure also logs the user out through MatchRepository before
            // the loading state is hidden.
            super.onFailure(call, throwable, http);
            MatchRepository.logout(SignUpSimpleInfoActivity.this, null);
            hideLoading();
        }

    };

    /**
     * 用token登录firebase success
     */
    private void startSocialLogin() {
        // The listener is set before requestProfile is issued below, so the profile result reaches
        // it. navigateLoginWay logs out and returns to the login choice screen.
        LoginState.getInstance().setProfileCallback(new ValueWrapper(SignUpSimpleInfoActivity.this) {
            // Profile loaded: marks the session as logged in and stores
            // UserUtils.getCurrentUserStatus under the user_id key. It then starts the billing
            // manager, opens the default page and clears the task.
            @Override
            public void onLoginSuccess(User data) {
                trackScreen("loginregister_gmfb_login_success");
                if("google".equals(params.getLogin_by())) {
                    trackScreen("loginregister_gmail_register_login_success");
                } else if("facebook".equals(params.getLogin_by())) {
                    trackScreen("loginregister_fb_register_login_success");
                }
                UserUtils.setLoginFlag(SignUpSimpleInfoActivity.this, true);
                PreferenceStore.setInt(SignUpSimpleInfoActivity.this, "user_id", UserUtils.getCurrentUserStatus());
                CoinManager.getInstance().initBillingManager(AppContext.getContext(), false);
                UserUtils.openDefaultPage(SignUpSimpleInfoActivity.this);
                dismissMessageDialog();
                finishAffinity();
            }

            // Records a get_profile error for Facebook or Google and only closes the dialog; this
            // page stays open.
            @Override
            public void dismissLoading() {
                trackLoginError(params, "get_profile");
                dismissMessageDialog();
            }

            @Override
            public void navigateLoginWay() {
                UserUtils.logout();
                LoginWayActivity.launchClearTop(SignUpSimpleInfoActivity.this);
            }
        });

        // A null call is skipped rather than passed to trackCall.
        Call<User> callUser = LoginState.getInstance().requestProfile(true);
        if(callUser != null) {
            trackCall(callUser);
        }
    }



    /**
     * Logs the step name as the label of a Facebook or Google error event; manual and any other
     * login_by value record nothing.
     */
    private void trackLoginError(SignUpParamBean params, String s) {
        if("facebook".equals(params.getLogin_by())) {
            trackEventWithLabel("loginregister_fb_error", s);
        } else if("google".equals(params.getLogin_by())) {
            trackEventWithLabel("loginregister_gm_error", s);
        }
    }


    //提交用户信息
    private void postRegisterParams(Map<String, String> registersParams, SignUpParamBean params) {
        // Marks the upload as a registration by adding to the map LoginHelper returned, which is
        // changed in place. The map is then sent with the request headers, and tokenCallback
        // continues the chain.
        registersParams.put("active_tag", SignUpParamBean.ACTIVE_TAG_REGISTER);
        UserApi api = AppConfig2.configService;
        Map<String, String> header = UserUtils.buildRequestHeaders(AppContext.getContext());
        api.uploadFirebaseToken(header, registersParams)
                .enqueue(tokenCallback);
    }


    //提交登录信息
    private void submitRegistration() {
        // With no network only a toast is shown; nothing is submitted and the page stays as it is.
        if(!MatchRepository.isNetworkAvailable(AppContext.getContext())){
            showToastRes(R.string.check_your_internet_connection);
            return;
        }
        // A stored push device token lets the request go out at once; an empty one makes
        // PushTokenHelper request a token first. Both branches fill the same device fields.
        String deviceToken = PreferenceStore.getString2(SignUpSimpleInfoActivity.this, "device_token");
        if(TextUtils.isEmpty(deviceToken)) {
            showLoadingHelper();
            params.setDevice_type(AppContext.getDeviceType());
            params.setApp_version(""+AppContext.getVersionCode());
            params.setDevice_id(PreferenceStore.getString2(SignUpSimpleInfoActivity.this, "device_id"));
            params.setMatch_constellation("0");
            // Read once here so the success callback can choose the social or email branch.
            String loginBy = params.getLogin_by();
            PushTokenHelper.requestToken(new Runnable() {
                @Override
                public void run() {
                    // The token may arrive after the user has left, so registration is skipped
                    // while the activity is finishing.
                    if(isFinishing()) {
                        return;
                    }
                    // After a successful request the token is read again from the same preference
                    // key rather than passed to the callback.
                    params.setDevice_token(PreferenceStore.getString2(SignUpSimpleInfoActivity.this, "device_token"));
                    // Every login_by other than manual registers as social, and loginType is then
                    // FB or gmail.
                    if(!loginBy.equals("manual")) {
                        LoginHelper.registerWithSocial(params, loginType, (success, data) -> {
                            if(success) {
                                postRegisterParams(data,params);
                            } else {
                                    hideLoading();
                            }
                        });
                    }else {
                        LoginHelper.registerWithEmail(params, loginType, (success, data) -> {
                            if(success) {
                                postRegisterParams(data,params);
                            } else {
                                hideLoading();
                            }
                        });
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Token request failed: if the activity is still active, the loading state is
                    // dropped and a network error toast is shown; nothing is registered.
                    if(isFinishing()) {
                        return;
                    }
                    hideLoading();
                    showToastRes(R.string.net_error_tip);
                }
            });
        } else {
            // Same fields as the other branch, with the stored token used directly; the loading
            // state appears only after they are set.
            params.setDevice_type(AppContext.getDeviceType());
            params.setApp_version(""+ AppContext.getVersionCode());
            params.setDevice_id(PreferenceStore.getString2(SignUpSimpleInfoActivity.this, "device_id"));
            params.setDevice_token(deviceToken);
            params.setMatch_constellation("0");
            showLoadingHelper();
            if(!params.getLogin_by().equals("manual")) {
                LoginHelper.registerWithSocial(params, loginType, (success, data) -> {
                    if(success) {
                        postRegisterParams(data,params);
                    } else {
                         hideLoading();
                    }
                });
            }else {
                LoginHelper.registerWithEmail(params, loginType, new LoginHelper.LoginCallback<Map<String, String>>() {
                    @Override
                    public void onResult(boolean success, Map<String, String> data) {
                        if(success) {
                            postRegisterParams(data,params);
                        } else {
                            hideLoading();
                        }
                    }
                });
            }

        }
    }

    /**
     * Maps login_by to the type name handed to LoginHelper and the manual page: manual gives mail,
     * facebook gives FB, and every other value, google included, gives gmail. login_by must not be
     * null, because equals is called on it here and in the rest of the class.
     */
    private void resolveLoginType() {
        if(params.getLogin_by().equals("manual")) {
            loginType = "mail";
        }else if(params.getLogin_by().equals("facebook")){
            loginType = "FB";
        }else{
            loginType = "gmail";
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page; only on the first page does it log the back event and
        // leave. Example: with two pages at position 1, back moves to position 0 and the activity
        // stays open.
        int position = binding.mVp.getCurrentItem();
        if(position != 0) {
            binding.mVp.setCurrentItem(position - 1);
        } else {
            trackScreen(String.format("login_%s_photo_fragment_back", UserUtils.mapLoginType(params.getLogin_by())));
            super.onBackPressed();
        }
    }


    /**
     * Builds the page list and the adapter. Social sign-up adds no page and submits right away, so
     * its pager stays empty while the loading state runs.
     */
    private void setupPages(){
        //恢复fragment
        List<Fragment> fl = getSupportFragmentManager().getFragments();
        // A SignUpManualFragment restored by the fragment manager is reused and pointed at this
        // activity instance, instead of adding a second copy.
        if (fl != null) {
            for (Fragment f:fl)
                  if (f!=null&&f instanceof SignUpManualFragment) {
                      manualFragment = (SignUpManualFragment) f;
                      manualFragment.setHost(this);
                  }
        }
        fragments=new ArrayList<>();
        pagerAdapter = new SignUpPagerAdapter(getSupportFragmentManager(), fragments);
        // A new fragment is created only when none was restored; a restored fragment is not given
        // the login type again.
        if(params.getLogin_by().equals("manual")) {
            if(manualFragment == null) {
                manualFragment = new SignUpManualFragment();
                manualFragment.setHost(this);
                manualFragment.setLoginType(loginType);

            }
            fragments.add(manualFragment);
        }else{
             // Logs the completion event for the login method before submitting, as next() does on
             // the last page.
             if("facebook".equals(params.getLogin_by())) {
                 trackScreen("loginregister_fb_click_complete");
             } else if("google".equals(params.getLogin_by())) {
                 trackScreen("loginregister_gm_click_complete");
             } else if("manual".equals(params.getLogin_by())) {
                 trackScreen("loginregister_manual_click_complete");
             }
            submitRegistration();
        }
        binding.mVp.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through next() and onBackPressed.
        binding.mVp.setScrollable(false);
        binding.mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        next();
    }

    @Override
    public void onDestroy(){
        // Ends any Facebook SDK session whenever the activity is destroyed, whether or not sign-up
        // finished. Any error from the SDK is printed and swallowed so super.onDestroy still runs.
        try {
            if(AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        }catch (Throwable ex){
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Fetches the user config for the current language with the standard request headers. Results
     * go to registerCallback, which reacts only to a false status or a failure.
     */
    private void requestAccessToken() {
        Call request = AppConfig2.configService.getUserConfig(UserUtils.buildRequestHeaders(AppContext.getContext()), LanguageUtils.getLanguage());
        trackCall(request);
        request.enqueue(registerCallback);
    }

    @Override
    public void initViews() {
        // Order matters: params must be read before resolveLoginType, and loginType must be set
        // before setupPages, which can start submitRegistration immediately.
        setCancelListener(this);
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
        resolveLoginType();
        setupPages();
        requestAccessToken();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_info;


    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "signup_info_activity";
    }


}
