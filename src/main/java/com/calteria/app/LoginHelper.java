package com.calteria.app;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import retrofit2.Response;
import android.text.TextUtils;
import android.util.Pair;

import android.os.AsyncTask;
import com.melvalia.common.bean.SignUpParamBean;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Runs the account flows: social and email registration, Firebase custom-token sign-in, and
 * password sign-in. The registration and password calls are Retrofit requests enqueued on
 * AppConfig2.configService, with results handled in ApiCallback subclasses. The Firebase task is
 * awaited on a pooled AsyncTask thread. Each flow reports its outcome through a LoginCallback that
 * may be null. Password sign-in also stores tokens, the cached user and the session profile in
 * AppConfig2 and UserUtils. The tracking helpers log each event and forward it to
 * AnalyticsTracker.
 */
public class LoginHelper {

    /**
     * On failure the shown callers pass null as data, except signInWithPassword, which passes
     * false.
     */
    public interface LoginCallback<T> {
        void onResult(boolean success, T data);
    }

    public static void trackLoginError(SignUpParamBean signUpParamBean, String label) {
        // Every login error goes through the social filter, so only facebook and google sign-ups
        // log an error event; any other login_by value logs nothing.
        trackSocialLoginError(signUpParamBean, label);
    }

    public static void trackSocialLoginError(SignUpParamBean signUpParamBean, String label) {
        // Calling equals on the literal tolerates a null login_by.
        if ("facebook".equals(signUpParamBean.getLogin_by())) {
            trackLabeledEvent("loginregister_fb_error", label);
        } else if ("google".equals(signUpParamBean.getLogin_by())) {
            trackLabeledEvent("loginregister_gm_error", label);
        }
    }

    /**
     * 社交注册
     */
    public static void registerWithSocial(final SignUpParamBean signUpParamBean, String label, final LoginCallback<Map<String, String>> callback) {
        // Clears the email on the caller's bean itself before its map is read for the request.
        signUpParamBean.setEmail("");
        Call<SocialResponse> socialResponseCall = AppConfig2.configService.registerAccount(
                UserUtils.buildRequestHeaders(AppContext.getContext()),
                signUpParamBean.getMap()
        );
        socialResponseCall.enqueue(new ApiCallback<SocialResponse>() {
            @Override
            public void onSuccess(@NonNull Call<SocialResponse> call, @NonNull SocialResponse response, @NonNull Response<SocialResponse> rawResponse) {
                if (response.isSuccess()) {
                    // Defaults to "1" when there is no data or the image list is null or empty;
                    // three images produce the event "loginregister_add_photo_count_3".
                    String photoCount = "1";
                    if (response.getData() != null && response.getData().getUserImages() != null && !response.getData().getUserImages().isEmpty())
                        photoCount = response.getData().getUserImages().size() + "";
                    trackEventWithLabel(String.format("loginregister_add_photo_count_%1$s", photoCount), label);
                    trackEventWithLabel(
                            response.getData() != null && !TextUtils.isEmpty(response.getData().getCompany()) ? "loginregister_register_fill_company_ok" : "loginregister_register_fill_company_no",
                            label
                    );
                    trackEventWithLabel(
                            response.getData() != null && !TextUtils.isEmpty(response.getData().getWork()) ? "loginregister_register_fill_work_ok" : "loginregister_register_fill_work_no",
                            label
                    );
                    trackEventWithLabel(
                            response.getData() != null && !TextUtils.isEmpty(response.getData().getInterest()) ? "loginregister_register_fill_interest_ok" : "loginregister_register_fill_interest_no",
                            label
                    );
                    trackEventWithLabel("loginregister_gmfb_register_success", label);

                    AnalyticsHelper.logEventWithValues(AppContext.getContext(), "loginregister_way", label, signUpParamBean.getLogin_by());
                    AnalyticsHelper.logEventValue(AppContext.getContext(), "loginregister_gmfb_register_success", label);
                    if (!TextUtils.isEmpty(signUpParamBean.getGender())) {
                        AnalyticsHelper.logEventValue(AppContext.getContext(), signUpParamBean.getGender().equals("male") ? "loginregister_gmfb_register_success_male" : "loginregister_gmfb_register_success_female", label);
                    }

                    Map<String, String> params = new HashMap<>();
                    // The id comes from the response and falls back to the cached user's profile.
                    // If neither exists, the flow reports failure, having already logged the
                    // success events above.
                    if (response.getData() != null
                            && !TextUtils.isEmpty(response.getData().getSocialUniqueId())) {
                        params.put("social_unique_id", response.getData().getSocialUniqueId());
                    } else if (AppConfig2.cachedUser != null) {
                        params.put("social_unique_id", AppConfig2.cachedUser.getProfile().getSocialUniqueId());
                    } else {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(true, params);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    // Code 202 is treated as an age rejection: it logs "age_inconformity" and
                    // shows a toast. Any other code logs "errorCode_" plus the code, for example
                    // "errorCode_401".
                    if (response.getCode() != 202) {
                        trackLoginError(signUpParamBean, "errorCode_" + response.getCode());
                    } else {
                        trackLoginError(signUpParamBean, "age_inconformity");
                        ToastUtils.showToast(AppContext.getContext().getString(R.string.text_age_inconformity));
                    }
                }
            }

            @Override
            public void onFailure(Call<SocialResponse> call, Throwable exception, @Nullable Response<SocialResponse> errorResponse) {
                // The base class handles the failure first; then this method tracks and reports.
                super.onFailure(call, exception, errorResponse);
                // No error is tracked when there is no HTTP response; a 500 with a blank message
                // is tracked as "500_unknown".
                if (errorResponse != null) {
                    trackLoginError(signUpParamBean, errorResponse.code() + "_" + (TextUtils.isEmpty(errorResponse.message()) ? "unknown" : errorResponse.message()));
                }
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    public static void registerWithEmail(SignUpParamBean signUpParamBean, String label, LoginCallback<Map<String, String>> callback) {
        UserApi baseConfigService = AppConfig2.configService;
        Call<ApiResponse3<RegisterData>> registerResponseCall = baseConfigService.register(
                UserUtils.buildRequestHeaders(AppContext.getContext()),
                signUpParamBean.getMap()
        );
        registerResponseCall.enqueue(new ApiCallback<ApiResponse3<RegisterData>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<RegisterData>> call, @NonNull ApiResponse3<RegisterData> response, @NonNull Response<ApiResponse3<RegisterData>> rawResponse) {
                if (response.isSuccess()) {
                    // The email is stored in preferences only after the server accepts the
                    // registration.
                    PreferenceStore.setString(AppContext.getContext(), "key_user_email", signUpParamBean.getEmail());

                    String photoCount = "1";
                    if (response.getData().getDetail().getUserImages() != null && !response.getData().getDetail().getUserImages().isEmpty())
                        photoCount = response.getData().getDetail().getUserImages().size() + "";
                    trackEventWithLabel(String.format("loginregister_add_photo_count_%1$s", photoCount), label);
                    trackEventWithLabel(
                            !TextUtils.isEmpty(response.getData().getDetail().getCompany()) ? "loginregister_register_fill_company_ok" : "loginregister_register_fill_company_no",
                            label
                    );
                    trackEventWithLabel(
                            !TextUtils.isEmpty(response.getData().getDetail().getWork()) ? "loginregister_register_fill_work_ok" : "loginregister_register_fill_work_no",
                            label
                    );
                    trackEventWithLabel(
                            !TextUtils.isEmpty(response.getData().getDetail().getInterest()) ? "loginregister_register_fill_interest_ok" : "loginregister_register_fill_interest_no",
                            label
                    );
                    trackEventWithLabel("loginregister_register_success", label);

                    AnalyticsHelper.logEventWithValues(AppContext.getContext(), "loginregister_way", label, signUpParamBean.getLogin_by());
                    AnalyticsHelper.logEventValue(AppContext.getContext(), "loginregister_register_success", label);
                    if (!TextUtils.isEmpty(signUpParamBean.getGender())) {
                        AnalyticsHelper.logEventValue(AppContext.getContext(), signUpParamBean.getGender().equals("male") ? "loginregister_register_success_male" : "loginregister_register_success_female", label);
                    }

                    // Returns the submitted credentials under the same "username" and "password"
                    // keys that signInWithPassword sends.
                    Map<String, String> params = new HashMap<>();
                    params.put("username", signUpParamBean.getEmail());
                    params.put("password", signUpParamBean.getPassword());
                    if (callback != null) {
                        callback.onResult(true, params);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    // Code 202 shows the age toast, but this path tracks no error event, unlike
                    // the social path.
                    if (response.getCode() == 202) {
                        //年龄不符合
                        ToastUtils.showToast(AppContext.getContext().getString(R.string.text_age_inconformity));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3<RegisterData>> call, Throwable exception, @Nullable Response<ApiResponse3<RegisterData>> errorResponse) {
                super.onFailure(call, exception, errorResponse);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * firebase 注册验证
     */
    public static void signInWithFirebaseToken(final FirebaseAuth firebaseAuth, final String token, final SignUpParamBean signUpParamBean, final LoginCallback<SignUpParamBean> callback) {
        Logger2.info("firebase 登录验证");
        // The sign-in starts here at once; the AsyncTask below only waits for it off the main
        // thread.
        final Task<AuthResult> task = firebaseAuth.signInWithCustomToken(token);
        new AsyncTask<Void, Void, Pair<AuthResult, Exception>>() {
            @Override
            public Pair<AuthResult, Exception> doInBackground(Void[] params) {
                AuthResult authResult = null;
                Exception exception = null;
                try {
                    // Blocks for at most 60 seconds. A failure, timeout or interrupt throws, and
                    // the exception is kept in the returned pair instead of being thrown on.
                    authResult = Tasks.await(task, 60, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginHelper.trackLoginError(signUpParamBean, "firebase_login_background");
                    String msg = e.getMessage();
                    exception = e;
                    if (!TextUtils.isEmpty(msg)) {
                        Logger2.info("signInWithCustomToken:msg = " + msg);
                    }
                }
                return new Pair<>(authResult, exception);
            }

            @Override
            public void onPostExecute(Pair<AuthResult, Exception> result) {
                super.onPostExecute(result);
                AuthResult authResult = result.first;
                Exception exception = result.second;
                // Success needs the task to have succeeded and both the result and its user to be
                // present. After a timeout authResult is null and this branch fails. An exception
                // in the background therefore logs two events: "firebase_login_background" and
                // then "firebase_login".
                if (task.isSuccessful() && authResult != null && authResult.getUser() != null) {
                    if (callback != null) {
                        callback.onResult(true, signUpParamBean);
                    }
                } else {
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
                    LoginHelper.trackLoginError(signUpParamBean, "firebase_login");
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }


    /**********************************   登录注册相关打点    ****************************************/

    public static void trackEventWithLabel(String key, String label) {
        trackLabeledEvent(key, label);
    }

    public static void trackLabeledEvent(String id, String label) {
        Logger2.debug("打点", id + ", label = " + label);
        AnalyticsTracker.onEventWithLabel(AppContext.getContext(), id, label);
    }

    public static void trackValuedEvent(String eventID, String label, String value) {
        Logger2.debug("打点", eventID + ", label = " + label + ", value = " + value);
        AnalyticsTracker.onEventWithKeyValue(AppContext.getContext(), eventID, label, value);
    }

    public static void trackEvent(String id) {
        Logger2.debug("打点", id);
        AnalyticsTracker.onEvent(AppContext.getContext(), id);
    }

    /**
     * Returns true when the upload should not go ahead, because the file is missing or there is no
     * network, and false when it may start. Type 0 is the photo flow, which logs each step. Any
     * other type only logs the "login_<type>_live_fragment_add" event built from
     * UserUtils.mapLoginType(registerFrom).
     */
    public static boolean prepareUpload(final File file, int type, String uploadFrom, String registerFrom) {
        int i = type;
        String str = uploadFrom;
        if (i == 0) {
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "login_photo_fragment_upload", str);
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), String.format("login_%s_photo_fragment_add", UserUtils.mapLoginType(registerFrom)), str);
        } else {
            AnalyticsTracker.onEventWithLabel(AppContext.getContext(), String.format("login_%s_live_fragment_add", UserUtils.mapLoginType(registerFrom)), str);
        }
        // A missing file stops the upload silently; only a missing network shows a toast.
        if (!file.exists()) {
            if (i == 0) {
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "login_photo_fragment_upload_file_not_exist", str);
            }
            return true;
        } else if (!MatchRepository.isNetworkAvailable(AppContext.getContext())) {
            if (i == 0) {
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "login_photo_fragment_upload_net_error", str);
            }
            ToastUtils.showToast(AppContext.getContext().getString(R.string.net_error_tip));
            return true;
        } else {
            if (i == 0) {
                AnalyticsTracker.onEventWithLabel(AppContext.getContext(), "login_photo_fragment_upload_start", str);
            }
            return false;
        }
    }

    /**
     * Sends a password grant with the client credentials and device details. The returned Call is
     * already enqueued, so the caller can only cancel it or ignore it.
     */
    public static Call signInWithPassword(final SignUpParamBean signUpParamBean, final LoginCallback<Boolean> callback) {
        trackEvent("loginregister_signin");
        Map<String, String> params = new HashMap<>();
        params.put("username", signUpParamBean.getEmail());
        params.put("password", signUpParamBean.getPassword());
        params.put("grant_type", "password");
        params.put("client_id", AppContext.getClientId());
        params.put("client_secret", AppContext.getClientSecret());
        params.put("device_type", AppContext.getDeviceType());
        // The device id and token come from preferences.
        params.put("device_id", PreferenceStore.getString2(AppContext.getContext(), "device_id"));
        params.put("device_token", PreferenceStore.getString2(AppContext.getContext(), "device_token"));
        params.put("lang", LanguageUtils.getLanguage());

        Call<ApiResponse3<TokenInfo>> call = AppConfig2.configService.login(
                UserUtils.buildRequestHeaders(AppContext.getContext()),
                params
        );
        call.enqueue(new ApiCallback<ApiResponse3<TokenInfo>>() {
            @Override
            public void onSuccess(@NonNull Call<ApiResponse3<TokenInfo>> call1, @NonNull ApiResponse3<TokenInfo> response1, @NonNull Response<ApiResponse3<TokenInfo>> rawResponse) {
                if (response1.isSuccess()) {
                    ToastUtils.showToast(AppContext.getContext().getString(R.string.registered_successfully));
                    TokenInfo userInfo = response1.getData();
                    // Set first; registerWithSocial falls back on this cached user for the social
                    // id.
                    AppConfig2.cachedUser = userInfo;
                    // Stored as the email sign-in stores them: "<type> <token>", e.g. "Bearer abc".
                    String userId = userInfo.getTokenType() + " " + userInfo.getAccessToken();
                    String userEmailId = userInfo.getTokenType() + " " + userInfo.getRefreshToken();
                    UserUtils.saveTokens(AppContext.getContext(), userId, userEmailId);
                    trackEvent("loginregister_manual_register_login_complete");
                    // The session keeps the bare tokens, without the type prefix used in the saved
                    // strings above.
                    LoginSession second = new LoginSession();
                    second.setAccessToken(response1.getData().getAccessToken());
                    second.setRefreshToken(response1.getData().getRefreshToken());
                    second.setUser(userInfo.getProfile());
                    AppConfig2.setProfile(second);
                    UserUtils.setLoginFlag(AppContext.getContext(), true);
                    // The profile must be set before the next lines read
                    // AppConfig2.getProfile().getUser().
                    PreferenceStore.setInt(AppContext.getContext(), "user_id", UserUtils.getCurrentUserStatus());

                    UserUtils.onUserLoaded(AppConfig2.getProfile().getUser(), true);

                    UserUtils.setSwitchState(AppConfig2.getProfile().getUser().getPictureAuditState());
                    CoinManager.getInstance().initBillingManager(AppContext.getContext(), false);

                    if (callback != null) {
                        callback.onResult(true, true);
                    }

                } else {
                    // An unsuccessful body goes through onFailure with a null throwable, so every
                    // failure reaches the callback as (false, false).
                    onFailure(call1, null, rawResponse);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse3<TokenInfo>> call, Throwable t, @Nullable Response<ApiResponse3<TokenInfo>> errorResponse) {
                super.onFailure(call, t, errorResponse);
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        });
        return call;
    }
}
