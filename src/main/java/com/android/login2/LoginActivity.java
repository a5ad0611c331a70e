/*
 * Signs a user in with email and password through a chain of three asynchronous steps. Next
 * validates the email and the network, then loginWithPassword posts the credentials and receives a
 * Firebase custom token in tokenCallback. firebaseSignIn waits for Firebase on a background thread
 * and, on success, calls requestLogin, which posts a password-grant login with device details.
 * loginCallback then stores the tokens, session, login flag and email, opens the default page and
 * finishes the task's activities. The email and password fields are captured once on Next and
 * reused by the later steps, and the Next button stays enabled only while both inputs pass the
 * same checks.
 */
package com.android.login2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;

import com.android.account.password.ForgotPasswordActivity;
import com.android.home.HomeActivity;
import android.os.AsyncTask;
import com.android.signup2.SignUpGetCodeActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.LoginV2ActivityViews;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.calteria.app.ActivityUtils;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.UserUtils;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import com.google.gson.Gson;
import com.calteria.app.LanguageUtils;
import com.calteria.app.Logger2;
import com.calteria.app.LoginSession;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PreferenceStore;
import com.calteria.app.PushTokenHelper;
import com.calteria.app.R;
import com.calteria.app.MatchRepository;
import com.calteria.app.AppConfig2;
import com.calteria.app.SimpleTextWatcher;
import org.greenrobot.eventbus.Subscribe;
import com.calteria.app.CoinManager;
import com.calteria.app.TokenInfo;
import com.calteria.app.PictureUploadEvent;
import com.calteria.app.ViewUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 手动login
 */
public class LoginActivity extends BaseActivity<LoginV2ActivityViews> {

    /**
     * Obtained in initViews; firebaseSignIn signs in through it.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * email and password are captured from the inputs when Next is clicked. requestLogin reads
     * them after the Firebase step, so edits made while the chain runs do not change what is sent.
     */
    public String password;
    public String email;

    /**
     * Reads the canceled flag that firebaseSignIn checks before moving on to requestLogin.
     */
    public static boolean isCanceled(LoginActivity activity) {
        return activity.canceled;
    }

    /**
     * Gives the email captured on Next; loginCallback saves it under "key_user_email", and
     * initViews prefills it from there on the next visit.
     */
    public static String getEmail(LoginActivity activity) {
        return activity.email;
    }

    /**
     * Called by the text watchers after every edit so the button follows the current input.
     */
    public static void refreshNextButton(LoginActivity activity) {
        activity.updateNextButton();
    }

    @Override
    public String getPageName() {
        return "login_activity";
    }


    /**
     * Static forwarders like this one let the anonymous callbacks reach private instance methods.
     */
    public static void requestLoginFrom(LoginActivity activity) {
        activity.requestLogin();
    }

    public static void signInFrom(LoginActivity activity, String token) {
        activity.firebaseSignIn(token);
    }


    @Override
    public LoginV2ActivityViews createBinding(View root, View.OnClickListener clickListener) {
        return new LoginV2ActivityViews(root, clickListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initViews, so no more events reach this screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        // Registers this screen so that userUploadPictureEvent receives PictureUploadEvent posts.
        EventBus.getDefault().register(this);
        firebaseAuth = FirebaseAuth.getInstance();
        // Refreshed early because requestLogin stops with an error toast if no "device_token" is
        // stored.
        PushTokenHelper.refreshToken();
        // Sets a thread policy for the current thread that permits everything, so no StrictMode
        // thread checks apply from here on.
        StrictMode.ThreadPolicy policy =
                new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        binding.mTvSignUp.setVisibility(View.VISIBLE);

        setupInputListeners();
        setupForgotPasswordLink();

        // Prefills the email that loginCallback saved after the last successful login; if nothing
        // is saved, the field is left as it is.
        String email = PreferenceStore.getString2(this, "key_user_email");
        if (!TextUtils.isEmpty(email)) {
            binding.mEmail.setContent(email);
        }
    }

    private void setupInputListeners() {
        binding.mEmail.setAnalyticString("loginregister_input_signin_mail");
        binding.mPassword.setAnalyticString("loginregister_input_password");

        binding.mPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // While typing, the alarm is only hidden, once the password reaches six
                // characters; the focus listener below is what shows it, and only when the field
                // loses focus. For example, leaving the field with "abcde" shows the alarm, and
                // typing a sixth character clears it.
                boolean alarmVisible = binding.mPassword.getInput().length() < 6;
                if (!alarmVisible) {
                    binding.mPassword.setAlarmVisible(false);
                }
                refreshNextButton(LoginActivity.this);
            }
        });

        binding.mPassword.setFocusChangeListener(focused -> {
            if (!focused) {
                boolean alarmVisible = binding.mPassword.getInput().length() < 6;
                binding.mPassword.setAlarmVisible(alarmVisible);
            }
        });

        binding.mEmail.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme as the password field: a valid match hides the alarm while typing,
                // and an invalid address shows it only when the field loses focus.
                boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(binding.mEmail.getInput())
                        .matches();
                if (isEmail) {
                    binding.mEmail.setAlarmVisible(false);
                }
                refreshNextButton(LoginActivity.this);
            }
        });

        binding.mEmail.setFocusChangeListener(focused -> {
            if (!focused) {
                boolean invalidEmail = !Patterns.EMAIL_ADDRESS.matcher(binding.mEmail.getInput())
                        .matches();
                binding.mEmail.setAlarmVisible(invalidEmail);
            }
        });

        // Sets the button state before any text change happens, since the watchers run only on
        // edits.
        updateNextButton();
    }

    private void setupForgotPasswordLink() {
        // The color and underline span the whole forgot-password text.
        SpannableString ss = new SpannableString(getString(R.string.forgot_password));
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0,
                ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        UnderlineSpan spanUnderline = new UnderlineSpan();
        ss.setSpan(spanUnderline, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.mTvForgot.setText(ss);
    }

    private void updateNextButton() {
        boolean enabled = binding.mPassword.getInput().length() >= 6 &&
                Patterns.EMAIL_ADDRESS.matcher(binding.mEmail.getInput()).matches();

        ViewUtils.setViewEnabled(binding.mTvNext, enabled);
    }

    /**
     * First step of the chain. It posts the email, password and login active tag, and
     * tokenCallback treats the returned data as a Firebase custom token.
     */
    private void loginWithPassword(String email, String password) {
        showCancelableProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", password);
        params.put("active_tag", SignUpParamBean.ACTIVE_TAG_LOGIN);
        Call<ApiResponse3<String>> call = AppConfig2.configService.uploadFirebaseToken(
                UserUtils.buildRequestHeaders(AppContext.getApiHost()), params);
        trackCall(call);
        call.enqueue(tokenCallback);
    }

    public ApiCallback<ApiResponse3<String>> tokenCallback =
            new ApiCallback<ApiResponse3<String>>() {

                @Override
                public void onResponse(@NonNull Call<ApiResponse3<String>> call, @NonNull ApiResponse3<String>
                        response, @NonNull Response<ApiResponse3<String>> raw) {
                    if (response.isSuccess()) {
                        // On success the token goes straight to firebaseSignIn, which handles the
                        // progress from here on.
                        String token = response.getData();
                        // sign in to Firebase with the returned token
                        signInFrom(LoginActivity.this, token);
                    } else {
                        // The progress is closed before any error toast is shown.
                        dismissMessageDialog();
                        // 登录失败
                        final int errorCode = response.getCode();
                        // For code 202 the formatted message contains the sign-up text, and only
                        // that substring gets the accent color, bold and underline. start is where
                        // the sign-up text begins inside the message and end is start plus its
                        // length, so a seven-letter sign-up text found at index 20 is styled from
                        // 20 to 27.
                        if (errorCode == 202) {
                            String guestSignUp = getString(R.string.text_sign_up);
                            String notExist = getString(R.string.text_login_by_manual_account_does_not_exist,
                                    guestSignUp);
                            SpannableString ss = new SpannableString(notExist);
                            int start = notExist.indexOf(guestSignUp);
                            int end = start + guestSignUp.length();
                            ss.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(R.color.colorAccent)),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            UnderlineSpan spanUnderline = new UnderlineSpan();
                            ss.setSpan(spanUnderline, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            showToast(ss);
                        } else if (errorCode == 203) {
                            showToastMessage(getString(R.string.text_account_block));
                        } else if (errorCode == 204) {
                            showToastMessage(getString(R.string.text_account_password_error));
                        } else if (errorCode == 201) {
                            showToastMessage(getString(R.string.net_error_tip));
                        } else if (errorCode == 500) {
                            showToastMessage(getString(R.string.net_error_tip));
                        } else {
                            showToastMessage(getString(R.string.net_error_tip));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse3<String>> call, Throwable error,
                        @Nullable Response<ApiResponse3<String>> raw) {
                    // The base failure handling runs first, then the progress is closed.
                    super.onFailure(call, error, raw);
                    dismissMessageDialog();
                }

            };

    /**
     * Second step, reached only after Firebase sign-in succeeds. Without a stored device token it
     * refreshes the token, shows the network tip and stops; otherwise it sends a password grant
     * with the client id and secret, device type, id and token, and the current language.
     */
    private void requestLogin() {
        String token = PreferenceStore.getString2(this, "device_token");
        if (TextUtils.isEmpty(token)) {
            PushTokenHelper.refreshToken();
            showToastMessage(getString(R.string.net_error_tip));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", password);
        params.put("grant_type", "password");
        params.put("client_id", AppContext.getClientId());
        params.put("client_secret", AppContext.getClientSecret());
        params.put("device_type", AppContext.getDeviceType());
        String deviceId = PreferenceStore.getString2(this, "device_id");
        params.put("device_id", deviceId);
        params.put("device_token", PreferenceStore.getString2(this, "device_token"));
        params.put("lang", LanguageUtils.getCurrentLanguage());


        // A new progress is shown because firebaseSignIn closed the previous one.
        showCancelableProgress();
        Call<ApiResponse3<TokenInfo>> sessionCall = AppConfig2.configService.login(
                UserUtils.buildRequestHeaders(AppContext.getApiHost()), params);
        trackCall(sessionCall);
        sessionCall.enqueue(loginCallback);
    }

    public ApiCallback<ApiResponse3<TokenInfo>> loginCallback =
            new ApiCallback<ApiResponse3<TokenInfo>>() {

                @Override
                public void onResponse(@NonNull Call<ApiResponse3<TokenInfo>> call, @NonNull ApiResponse3<TokenInfo>
                        response, @NonNull Response<ApiResponse3<TokenInfo>> raw) {
                    if (response.isSuccess()) {
                        TokenInfo cachedStore = response.getData();
                        Logger2.d("登录成功，保存用户信息");
                        AppConfig2.cachedUser = cachedStore;
                        // Each token is stored prefixed with its type and a space; with type
                        // "Bearer" and access token "abc", the saved value is "Bearer abc".
                        UserUtils.saveTokens(LoginActivity.this, cachedStore.getTokenType() + " " + cachedStore.getAccessToken()
                                , cachedStore.getTokenType() + " " + cachedStore
                                        .getRefreshToken());

                        // The session is built from the same response and installed before
                        // onUserLoaded and setSwitchState read it back through
                        // AppConfig2.getProfile().
                        LoginSession profile = new LoginSession();
                        profile.setToken(response.getData().getToken());
                        profile.setUserId(response.getData().getUserId());
                        profile.setUser(response.getData().getProfile());
                        AppConfig2.setProfile(profile);

                        UserUtils.setLoginFlag(LoginActivity.this, true);

                        // The saved email is what initViews prefills on the next visit.
                        PreferenceStore.setString(LoginActivity.this, "key_user_email", getEmail
                                (LoginActivity.this));
                        PreferenceStore.setInt(LoginActivity.this, "user_id", UserUtils
                                .getCurrentUserStatus());

                        CoinManager.getInstance().initBillingManager(AppContext.getApiHost(), false);
                        UserUtils.onUserLoaded(AppConfig2.getProfile().getUser(), true);
                        UserUtils.setSwitchState(AppConfig2.getProfile().getUser().getPictureAuditState());

                        trackScreen("loginregister_login_success");

                        dismissMessageDialog();

                        // The default page is opened first, then finishAffinity closes this
                        // activity and those below it in the task, so back does not return to the
                        // login flow.
                        UserUtils.openDefaultPage(LoginActivity.this);

                        finishAffinity();

                    } else if (response.getCode() == 203) {
                        dismissMessageDialog();
                        showToastRes(R.string.text_account_has_not_been_successfully_registered);
                        Logger2.d("aaaa --- showToast");
                    } else {
                        // Any other code goes through onFailure with a null error, so it gets the
                        // same handling as a transport failure.
                        onFailure(call, null, raw);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse3<TokenInfo>> call, Throwable error,
                        @Nullable Response<ApiResponse3<TokenInfo>> raw) {
                    super.onFailure(call, error, raw);
                    dismissMessageDialog();
                    Logger2.d("aaaa --- onError");
                }

            };

    /**
     * Runs on the main thread and acts only while this screen is on top; it then goes home and
     * clears the task the same way a login does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userUploadPictureEvent(PictureUploadEvent event) {
        if (!ActivityUtils.isActivityOnTop(this)) {
            return;
        }

        HomeActivity.start(this);

        finishAffinity();
    }

    /**
     * signInWithCustomToken returns a Task, and the AsyncTask blocks on it for up to 60 seconds on
     * the thread pool. A failure or timeout is caught and returned in the Pair instead of being
     * thrown, and the result is handled on the main thread in onPostExecute.
     */
    private void firebaseSignIn(String token) {
        Logger2.i("firebaseLogin", "firebase 登录验证");

        Task<AuthResult> authResultTask = firebaseAuth.signInWithCustomToken(token);

        new AsyncTask<Void, Void, Pair<AuthResult, Exception>>() {

            @Override
            public Pair<AuthResult, Exception> doInBackground(Void... params) {
                AuthResult authResult = null;
                Exception exception = null;
                try {
                    authResult = Tasks.await(authResultTask, 60, TimeUnit.SECONDS);
                } catch (Exception e) {
                    exception = e;
                    e.printStackTrace();
                    String msg = e.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        Logger2.e("signInWithCustomToken:msg = " + msg);
                    }
                }

                return new Pair<>(authResult, exception);
            }

            @Override
            public void onPostExecute(Pair<AuthResult, Exception> pair) {
                super.onPostExecute(pair);

                // The progress is closed before the checks below, on both the success and failure
                // paths.
                dismissMessageDialog();

                AuthResult authResult = pair.first;
                Exception error = pair.second;

                // Three checks run in order, each showing the network tip: the task did not
                // succeed (this also covers a timeout, where the task has not completed), the
                // result is null, or the result has no user.
                if (!authResultTask.isSuccessful()) {
                    Logger2.e("signInWithCustomToken:authResultTask is failure");
                    showToastRes(R.string.net_error_tip);
                } else if (authResult == null) {
                    Logger2.e("signInWithCustomToken:AuthResult == null");
                    showToastRes(R.string.net_error_tip);
                } else if (authResult.getUser() == null) {
                    Logger2.e("signInWithCustomToken:AuthResult.User == null");
                    showToastRes(R.string.net_error_tip);
                } else {
                    Logger2.d("signInWithCustomToken:success");
                    Logger2.d("FirebaseUser: " + new Gson().toJson(authResult.getUser()));

                    // If the progress was canceled while Firebase was running, the chain stops
                    // here and requestLogin is not called.
                    if(!isCanceled(LoginActivity.this)) {
                        requestLoginFrom(LoginActivity.this);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_v2;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.more) {
            hideKeyboard();
            trackScreen("loginregister_register");
            startActivity(new Intent(this, SignUpGetCodeActivity.class));
        } else if (id == R.id.forgot_password) {
            hideKeyboard();
            trackScreen("loginregister_forget_password");
            // The current input is passed on only if it is a valid email; otherwise the
            // forgot-password screen receives null.
            ForgotPasswordActivity.start(this, Patterns
                    .EMAIL_ADDRESS
                    .matcher(binding.mEmail.getInput())
                    .matches() ? binding.mEmail.getInput() : null);
        } else if (id == R.id.next) {
            // Captured before validation, so the fields hold the last submitted values even when
            // the checks below stop the login.
            email = binding.mEmail.getInput();
            password = binding.mPassword.getInput();

            hideKeyboard();
            trackScreen("loginregister_signin");

            boolean isEmail = Patterns.EMAIL_ADDRESS.matcher(binding.mEmail.getInput()).matches();
            if (!isEmail) {
                showToastMessage(getString(R.string.invalid_email));
                return;
            }

            // Checked only here, at the start of the chain; the later steps rely on their own
            // failure callbacks.
            if (!MatchRepository.isNetworkAvailable(AppContext.getApiHost())) {
                showToastMessage(getString(R.string.net_error_tip));
                return;
            }

            // The token is refreshed again before starting the chain, so requestLogin is more
            // likely to find a stored device token.
            PushTokenHelper.refreshToken();

            loginWithPassword(email, password);
        }
    }
}
