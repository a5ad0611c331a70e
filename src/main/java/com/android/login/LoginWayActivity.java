/*
 * Signs the user in through Facebook or Google and then opens the app's default page. Either
 * provider's result reaches submitLoginRequest, which posts an oauth login; signUpCallback sends
 * new users to a sign-up screen and known users to loginBySocialId. That call returns a Firebase
 * custom token, and signInWithFirebase exchanges it off the main thread before fetchAppConfig asks
 * LoginState for the config. The flow ends in onLoginSuccess, received through LoginStateListener.
 * The steps share signUpParam and AppConfig2.loginResponse, so each step relies on the one before
 * it having stored its data.
 */
package com.android.login;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;

import com.android.login2.LoginActivity;
import android.os.AsyncTask;
import com.android.signup.SignUpInfoLauncher;
import com.melvalia.common.activities.SignUpSimpleInfoActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.LoginWayActivityViews;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.ActivityUtils;
import com.calteria.app.AppContext;
import com.calteria.app.Logger2;
import com.calteria.app.R;
import com.calteria.app.BaseActivity;
import com.calteria.app.TimeUtils;
import com.calteria.app.CoinManager;
import com.calteria.app.UserUtils;
import retrofit2.Response;
import com.calteria.app.LanguageUtils;
import com.calteria.app.LoginResponse;
import com.calteria.app.LoginState;
import com.calteria.app.MatchRepository;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.PreferenceStore;
import com.calteria.app.AppConfig2;
import com.facebook.CallbackManager;
import com.calteria.app.SocialLoginHelper;
import com.calteria.app.User;
import com.calteria.app.LoginStateListener;
import com.calteria.app.WebNavigator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class LoginWayActivity extends BaseActivity<LoginWayActivityViews>
        implements LoginStateListener {
    public CallbackManager callbackManager;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /**
     * Bean of the latest oauth request, set before it is enqueued; the callbacks read its login_by
     * to choose event names, and any value other than "facebook" is logged under the Google names.
     */
    public SignUpParamBean signUpParam;

    /**
     * Handles the oauth reply: an empty type counts as an error, the NEW_USER type opens sign-up,
     * and any other type continues to the custom-token sign-in.
     */
    public ApiCallback<LoginResponse> signUpCallback = new ApiCallback<LoginResponse>() {
        @Override
        public void onResponse(@NonNull Call<LoginResponse> call,
                               @NonNull LoginResponse loginBean,
                               @NonNull Response<LoginResponse> responseType) {
            if (!TextUtils.isEmpty(loginBean.getType())) {
                // Stored globally before branching because loginBySocialId reads the user from
                // AppConfig2.loginResponse.
                AppConfig2.loginResponse = loginBean;
                UserUtils.saveTokens(LoginWayActivity.this,
                        AppConfig2.loginResponse.getFirstName() + " " + AppConfig2.loginResponse.getLastName(),
                        AppConfig2.loginResponse.getFirstName() + " " + AppConfig2.loginResponse.getEmail());
                if (loginBean.getType().equals(SignUpParamBean.NEW_USER)) {
                    dismissMessageDialog();
                    // The sign-up screen carries the bean forward, and UserUtils.isPopupSwitchOn
                    // picks which of the two sign-up screens receives it.
                    trackScreen("facebook".equals(signUpParam.getLogin_by()) ?
                            "loginregister_fb_to_signup_info" : "loginregister_gm_to_signup_info");
                    if (UserUtils.isPopupSwitchOn()) {
                        SignUpSimpleInfoActivity.launchSignUp(LoginWayActivity.this, signUpParam);
                    } else {
                        SignUpInfoLauncher.start(LoginWayActivity.this, signUpParam);
                    }
                } else {
                    trackScreen("facebook".equals(signUpParam.getLogin_by()) ?
                            "login_fb_to_login" : "login_gm_to_login");
                    loginBySocialId();
                }
            } else {
                showToastMessage(getString(R.string.net_error_tip));
                dismissMessageDialog();
                // The user hears of a network error even though the request succeeded, because a
                // reply without a type cannot be routed either way.
                trackEventWithLabel("facebook".equals(signUpParam.getLogin_by()) ? "loginregister_fb_error" : "loginregister_gm_error", "api_oauth_user_type_null_or_empty");
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t,
                              @Nullable Response<LoginResponse> responseType) {
            super.onFailure(call, t, responseType);
            // responseType is null when no HTTP reply arrived, so an event is logged only when a
            // status is known; for example, code 500 with an empty message gives the label
            // "api_oauth_500_unknown".
            if (null != responseType) {
                trackEventWithLabel("facebook".equals(signUpParam.getLogin_by()) ? "loginregister_fb_error" : "loginregister_gm_error", "api_oauth_" + responseType.code() + "_" + (TextUtils.isEmpty(responseType.message()) ? "unknown" : responseType.message()));
            }
            dismissMessageDialog();
            showToastMessage(getString(R.string.net_error_tip));
        }
    };

    /**
     * A stored device token is required. Without one, the request is dropped and TimeUtils is
     * reset so the user can try again.
     */
    private void submitLoginRequest(SignUpParamBean bean) {
        // Clears any earlier dialog before this request shows its own wait message.
        cancelMessageDialog();
        if (TextUtils.isEmpty(PreferenceStore.getString2(this, "device_token"))) {
            TimeUtils.reset();
            showToastMessage(getString(R.string.net_error_tip));
            return;
        }
        // Device type, id, token and language are added here, so the social helpers only need to
        // fill in the account fields.
        bean.setDevice_type(AppContext.getDeviceType());
        bean.setDevice_id(PreferenceStore.getString2(this, "device_id"));
        bean.setDevice_token(PreferenceStore.getString2(this, "device_token"));
        bean.setLang(LanguageUtils.getLanguage());
        showCancelableMessage(getString(R.string.text_please_wait_authorization));
        Call<LoginResponse> postLogin = AppConfig2.configService.oauthLogin(UserUtils.buildRequestHeaders(AppContext.getContext()), bean.getMap());
        trackCall(postLogin);
        // Set before enqueue so signUpCallback never reads the bean of an older attempt.
        this.signUpParam = bean;
        postLogin.enqueue(this.signUpCallback);
    }

    /**
     * Receives the custom token for Firebase; a reply that is not a success goes into onFailure,
     * so every failure dismisses the dialog on one path.
     */
    public ApiCallback<ApiResponse3<String>> loginCallback = new ApiCallback<ApiResponse3<String>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<String>> call,
                               @NonNull ApiResponse3<String> response,
                               @NonNull Response<ApiResponse3<String>> responseType) {
            if (response.isSuccess()) {
                signInWithFirebase(response.getData());
            } else {
                onFailure(call, null, responseType);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<String>> call, Throwable t,
                              @Nullable Response<ApiResponse3<String>> responseType) {
            super.onFailure(call, t, responseType);
            dismissMessageDialog();
        }
    };

    /**
     * Tasks.await blocks, so the wait runs on THREAD_POOL_EXECUTOR and onPostExecute returns to
     * the main thread with either the result or the exception packed into a Pair.
     */
    private void signInWithFirebase(String customToken) {
        Logger2.debug("firebaseLogin", "firebase 登录验证");
        Task<AuthResult> authResultTask = firebaseAuth.signInWithCustomToken(customToken);
        new AsyncTask<Void, Void, Pair<AuthResult, Exception>>() {
            @Override
            public Pair<AuthResult, Exception> doInBackground(Void... params) {
                AuthResult result = null;
                Exception ex = null;

                try {
                    // Waits up to 60 seconds; a timeout or a failed task throws, which leaves
                    // result null and puts the exception into the pair.
                    result = Tasks.await(authResultTask, 60, TimeUnit.SECONDS);
                } catch (Exception e) {
                    ex = e;
                    String msg = e.getMessage();

                    if (!TextUtils.isEmpty(msg)) {
                        Logger2.error("signInWithCustomToken:msg = " + msg);
                    }

                    e.printStackTrace();
                }

                return new Pair<>(result, ex);
            }

            @Override
            public void onPostExecute(Pair<AuthResult, Exception> pair) {
                super.onPostExecute(pair);
                AuthResult authResult = pair.first;
                Exception e = pair.second;

                // After a timeout the task may still be running and so is not yet successful,
                // which ends the flow here even if Firebase finishes later.
                if (!authResultTask.isSuccessful()) {
                    dismissMessageDialog();
                    Logger2.error("signInWithCustomToken:authResultTask is failure");
                    showToastRes(R.string.net_error_tip);
                    return;
                }

                // Each of the three checks dismisses the dialog and shows the same network error,
                // so the user can tap a provider again.
                if (authResult == null) {
                    dismissMessageDialog();
                    Logger2.error("signInWithCustomToken:AuthResult == null");
                    showToastRes(R.string.net_error_tip);
                    return;
                }

                if (authResult.getUser() == null) {
                    dismissMessageDialog();
                    Logger2.error("signInWithCustomToken:AuthResult.User == null");
                    showToastRes(R.string.net_error_tip);
                    return;
                }

                Logger2.info("signInWithCustomToken:success");

                // The inherited canceled flag stops the flow after a valid sign-in, so no config
                // is fetched and onLoginSuccess is not reached through this path.
                if (!canceled) {
                    fetchAppConfig();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void loginBySocialId() {
        showCancelableMessage(getString(R.string.text_please_wait_authorization));
        Map<String, String> map = new HashMap<>();
        // The social id is taken from the user saved by signUpCallback, so loginResponse must
        // already be set.
        map.put("social_unique_id", AppConfig2.loginResponse.getUser().getSocialUniqueId());
        map.put("active_tag", SignUpParamBean.ACTIVE_TAG_LOGIN);
        Call<ApiResponse3<String>> postLogin = AppConfig2.configService.uploadFirebaseToken(UserUtils.buildRequestHeaders(AppContext.getContext()), map);
        trackCall(postLogin);
        postLogin.enqueue(this.loginCallback);
    }

    private void fetchAppConfig() {
        // The listener is added before the request so the LoginState callbacks (onLoginSuccess,
        // navigateLoginWay, dismissLoading) can reach this screen.
        LoginState.getInstance().addListener(this);
        Call request = LoginState.getInstance().requestConfig(true);

        // requestConfig may return null, in which case there is no call to track.
        if (null != request) {
            trackCall(request);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        trackScreen("loginregister_gmfb_login_success");
        // As the email sign-in does: the splash and the background work read this flag.
        UserUtils.setLoginFlag(this, true);
        // Stores whatever UserUtils.getCurrentUserStatus returns under the "user_id" key.
        PreferenceStore.setInt(this, "user_id", UserUtils.getCurrentUserStatus());
        CoinManager.getInstance().initBillingManager(AppContext.getContext(), false);
        dismissMessageDialog();
        UserUtils.openDefaultPage(this);
        // Closes this activity and every activity below it in the task, so pressing back from the
        // default page does not return to login.
        finishAffinity();
    }

    @Override
    public void navigateLoginWay() {
        // Clears the session, then brings this screen to the top so the user can sign in again.
        UserUtils.logout();
        launchClearTop(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook CallbackManager receives every result first; the same result is then given
        // to the Google helper.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SocialLoginHelper.handleGoogleSignInResult(requestCode, data, new SocialLoginHelper.SignUpCallback<SignUpParamBean>() {
            @Override
            public void onSuccess2(SignUpParamBean signUpParamBean) {
                // The provider replies asynchronously, so a finished or destroyed activity ignores
                // it and does not touch dialogs.
                if (ActivityUtils.isActivityDead(LoginWayActivity.this))
                    return;
                submitLoginRequest(signUpParamBean);
            }

            @Override
            public void onFailure() {
                if (ActivityUtils.isActivityDead(LoginWayActivity.this))
                    return;
                cancelMessageDialog();
            }
        });
    }

    /**
     * The string resource must hold four parts split by "##" (lead text, terms, joiner, privacy),
     * or the array reads fail. For example, "Agree ##Terms## and ##Privacy" splits into lengths 6,
     * 5, 5 and 7, which gives terms from 6 to 11 and privacy from 16 to 23 in the joined text
     * "Agree Terms and Privacy".
     */
    private void setupTermsText() {
        String[] textArr = getString(R.string.text_agree_terms_and_privacy).split("##");
        String agreeLoginText = textArr[0];
        String termsText = textArr[1];
        String andText = textArr[2];
        String privacyText = textArr[3];
        final int termsStart = agreeLoginText.length();
        final int termsEnd = agreeLoginText.length() + termsText.length();
        final int privacyStart = agreeLoginText.length() + termsText.length() + andText.length();
        final int privacyEnd = agreeLoginText.length() + termsText.length() + andText.length() + privacyText.length();
        // The offsets above count only the pieces, so they match this text only because every "##"
        // is removed.
        SpannableString spannableString = new SpannableString(getString(R.string.text_agree_terms_and_privacy).replace("##", ""));
        spannableString.setSpan(new UnderlineSpan(), termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackScreen("loginregister_termsofservice");
                WebNavigator.openUrl(LoginWayActivity.this, AppContext.getTermsUrl());
            }

            // An empty override stops ClickableSpan from applying its link colour, so the link
            // keeps the normal text look and the UnderlineSpan supplies the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, termsStart, termsEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackScreen("loginregister_privacypolicy");
                WebNavigator.openUrl(LoginWayActivity.this, AppContext.getPrivacyUrl());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, privacyStart, privacyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight hides the tap flash.
        binding.mTvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.mTvTerms.setHighlightColor(getResources().getColor(android.R.color.transparent));
        binding.mTvTerms.setText(spannableString);

        // The whole second string is a single link that opens the account login screen.
        spannableString = new SpannableString(getString(R.string.text_login_with_real_account));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                trackScreen("loginregister_manual");
                startActivity(new Intent(LoginWayActivity.this, LoginActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.mTvLoginWithMeetUAccount.setMovementMethod(LinkMovementMethod.getInstance());
        binding.mTvLoginWithMeetUAccount.setHighlightColor(getResources().getColor(android.R.color.transparent));
        binding.mTvLoginWithMeetUAccount.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.cl_facebook) {
            // TimeUtils is reset when each provider attempt starts, as it is when the screen opens
            // and when the device token is missing.
            TimeUtils.reset();
            trackScreen("loginregister_facebook");
            SocialLoginHelper.loginWithFacebook(this, callbackManager, new SocialLoginHelper.SignUpCallback<SignUpParamBean>() {
                @Override
                public void onSuccess2(SignUpParamBean signUpParamBean) {
                    if (ActivityUtils.isActivityDead(LoginWayActivity.this))
                        return;
                    submitLoginRequest(signUpParamBean);
                }

                @Override
                public void onFailure() {
                    if (ActivityUtils.isActivityDead(LoginWayActivity.this))
                        return;
                    cancelMessageDialog();
                }
            });
        } else if (id == R.id.cl_google) {
            TimeUtils.reset();
            trackScreen("loginregister_googlemail");
            // The Google result comes back through onActivityResult rather than through a callback
            // here.
            SocialLoginHelper.startGoogleSignIn(this, googleSignInClient);
        }
    }

    @Override
    public LoginWayActivityViews createBinding(View loginWayActivityViews, View.OnClickListener onClickListener) {
        return new LoginWayActivityViews(loginWayActivityViews, onClickListener);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_way;
    }

    @Override
    public void initViews() {
        setupTermsText();

        // The Facebook CallbackManager and FirebaseAuth are created here, before any click can use
        // them.
        firebaseAuth = FirebaseAuth.getInstance();
        TimeUtils.reset();
        callbackManager = CallbackManager.Factory.create();
        MatchRepository.fetchAppSetting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void launchNewTask(Context context) {
        Intent intent = new Intent(context, LoginWayActivity.class);
        // Clears the whole task so this screen becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void launchClearTop(Context context) {
        Intent intent = new Intent(context, LoginWayActivity.class);
        // CLEAR_TOP removes activities above an existing instance, and SINGLE_TOP reuses that
        // instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getHostId() {
        // Identity hash of this instance, so each screen instance reports a separate host id.
        return hashCode();
    }

    @Override
    public void dismissLoading() {
        dismissMessageDialog();
    }

    @Override
    public String getPageName() {
        return "sign_in_way_activity";
    }
}
