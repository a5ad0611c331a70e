/*
 * Lets the user bind or change the account email by asking the server for a verification code and
 * then submitting the email with that code. The email field's watcher checks the address format
 * and enables the resend button, and the code field's watcher enables the next button. Both
 * network calls are enqueued asynchronously, and each reports back through its own callback field.
 * hasBoundEmail is read once from the cached profile in initViews and decides what a successful
 * bind does: with an existing email the screen finishes with RESULT_OK, and without one it opens
 * the password screen. Both paths write the new email into the cached profile.
 */
package com.android.account3;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.android.password.ModifyPasswordActivity;
import com.melvalia.common.bindviews.activityviews.ModifyEmailActivityViews;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.EmailData;
import retrofit2.Response;
import com.calteria.app.LoginSession;
import com.calteria.app.MapUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calteria.app.SimpleTextWatcher;
import com.calteria.app.UserUtils;
import com.calteria.app.ViewUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ModifyEmailActivity extends BaseActivity<ModifyEmailActivityViews> {
    /**
     * Stays false when the cached profile or its user info is missing. It is read only through
     * isBoundEmail, inside bindEmailCallback.
     */
    public boolean hasBoundEmail = false;

    /**
     * The caller receives RESULT_OK only after a successful change of an email that was already
     * bound, because only that path calls setResult before finishing.
     */
    public static void start(Activity context, int requestCode) {
        Intent starter = new Intent(context, ModifyEmailActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public String getPageName() {
        return "bind_email_activity";
    }


    @Override
    public ModifyEmailActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new ModifyEmailActivityViews(rootView, listener);
    }

    @Override
    public void initViews() {
        // Both buttons start disabled: next needs a 6-character code and resend needs a valid
        // email, and the watchers added here turn them on.
        addInputWatchers();
        ViewUtils.setViewEnabled(binding.next, false);
        binding.resendCode.setUIEnable(false);

        //判断有无绑定邮箱
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null) {
            // The email is read when the screen opens, so a bind made later in this screen does
            // not change this flag.
            hasBoundEmail = !TextUtils.isEmpty(AppConfig2.getProfile().getUserInfo().getEmail());
            binding.title.setText(getString(com.calteria.app.R.string.text_bind_email));
        }
    }

    @Override
    public int getLayoutId() {
        return com.calteria.app.R.layout.activity_modify_email;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }
    public TextWatcher emailWatcher;
    public TextWatcher codeWatcher;
    private void addInputWatchers() {
        binding.email.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the email disables next, even when the code field already holds 6
                // characters. Next turns on again only after the code field changes, so a code
                // typed for an earlier address is not submitted with a new one by accident.
                ViewUtils.setViewEnabled(binding.next, false);
                // Uses the platform EMAIL_ADDRESS pattern. The warning is shown and resend is
                // blocked while the text does not match, including when the field is empty.
                boolean isEmailValid = android.util.Patterns.EMAIL_ADDRESS.matcher(binding.email.getInput()).matches();
                binding.email.setAlarmVisible(!isEmailValid);
                binding.resendCode.setUIEnable(isEmailValid);
            }
        });

        binding.code.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //验证码为6位时，下一步按钮为可用状态
                if (!TextUtils.isEmpty(binding.code.getInput())) {
                    // Next is enabled only at exactly 6 characters. For example "12345" gives
                    // disabled, "123456" gives enabled, and a seventh character disables it again.
                    if (binding.code.getInput().length() == 6) {
                        ViewUtils.setViewEnabled(binding.next, true);
                    } else {
                        ViewUtils.setViewEnabled(binding.next, false);
                    }
                } else {
                    ViewUtils.setViewEnabled(binding.next, false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.calteria.app.R.id.resend_code) {
            //校验邮箱验证是有效的
            if (validateEmailInput()) {
                // The code is requested for the email text as it is when the button is clicked.
                sendVerificationCode(binding.email.getInput());
            }
        } else if (id == com.calteria.app.R.id.next) {
            submitEmailBinding();
        } else if (id == com.calteria.app.R.id.back) {
            finish();
        }
    }

    // 校验用户输入的邮箱是否有效
    private boolean validateEmailInput() {
        boolean isVerify = true;
        // An empty or malformed address shows the invalid-email toast and stops before the
        // same-address check.
        if (TextUtils.isEmpty(binding.email.getInput()) || !Patterns.EMAIL_ADDRESS.matcher(binding.email.getInput()).matches()) {
            Toast.makeText(getApplicationContext(), getString(com.calteria.app.R.string.invalid_email), Toast.LENGTH_SHORT).show();
            return false;
        }

        //判断邮箱与原邮箱相同
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null) {
            if (binding.email.getInput().equals(AppConfig2.getProfile().getUserInfo().getEmail())) {
                //邮箱已相同
                Toast.makeText(getApplicationContext(), getString(com.calteria.app.R.string.text_is_same_as_origin), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return isVerify;
    }

    /**
     * Sends the current email and code to bindEmail. Both values are read at submit time, so the
     * email sent is whatever the field holds now, not necessarily the one the code was sent to.
     */
    private void submitEmailBinding() {
        hideKeyboard();
        showLoadingHelper();
        HashMap<String, String> params = new HashMap<>();
        MapUtil.put(params, "email", binding.email.getInput());
        MapUtil.put(params, "code", binding.code.getInput());

        // The request is enqueued asynchronously, and the loading indicator stays up until
        // bindEmailCallback hides it on response or failure.
        Call<ApiResponse> call = AppConfig2.configService.bindEmail(UserUtils.buildRequestHeaders(AppContext.get()), params);
        call.enqueue(bindEmailCallback);

    }

    /**
     * Handles both bind outcomes. A server-side rejection shows the server message, and transport
     * failures go to onFailure after the base class handles them.
     */
    public ApiCallback<ApiResponse> bindEmailCallback = new ApiCallback<ApiResponse>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse> call, @NonNull ApiResponse response, @NonNull Response<ApiResponse> httpResponse) {
            hideLoadingHelper();
            if (response.isSuccess()) {
                // The branch comes from the email state captured in initViews, not from the
                // profile as it is now.
                if (isBoundEmail(ModifyEmailActivity.this)) {
                    //更新用户信息
                    LoginSession session = AppConfig2.getProfile();
                    if (session != null && session.getUserInfo() != null) {
                        session.getUserInfo().setEmail(binding.email.getInput());
                        AppConfig2.setProfile(session);
                    }
                    showToastMessage(getString(com.calteria.app.R.string.success));
                    setResult(Activity.RESULT_OK);
                    finish();

                } else {
                    // A first-time bind also stores the email, then opens the password screen with
                    // request code 0. This activity is not finished on this path.
                    LoginSession session = AppConfig2.getProfile();
                    if (session != null && session.getUserInfo() != null) {
                        session.getUserInfo().setEmail(binding.email.getInput());
                        AppConfig2.setProfile(session);
                    }
                    //绑定邮箱跳转设置密码
                    ModifyPasswordActivity.start(ModifyEmailActivity.this, 0);
                }
            } else {
                // The server's own message is shown for unsuccessful responses.
                showToastMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t, @Nullable Response<ApiResponse> error) {
            super.onFailure(call, t, error);
            // The loading indicator is hidden after the base failure handling has run.
            hideLoadingHelper();
        }
    };

    public static boolean isBoundEmail(ModifyEmailActivity activity) {
        return activity.hasBoundEmail;
    }

    public void sendVerificationCode(String email) {
        showLoadingHelper();
        // Requests a code for the "setEmail" purpose. On success, sendCodeCallback starts the
        // resend countdown.
        Call<ApiResponse3<EmailData>> call = AppConfig2.configService.sendEmailCode(UserUtils.buildRequestHeaders(AppContext.get()), email, "setEmail");
        call.enqueue(sendCodeCallback);
    }

    public ApiCallback<ApiResponse3<EmailData>> sendCodeCallback = new ApiCallback<ApiResponse3<EmailData>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<EmailData>> call, @NonNull ApiResponse3<EmailData> json,
                               @NonNull Response<ApiResponse3<EmailData>> httpResponse) {
            hideLoadingHelper();
            if (json.isSuccess()) {
                // Modify and bind are told apart by checking the profile email again at response
                // time, not by hasBoundEmail.
                if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null
                        && !TextUtils.isEmpty(AppConfig2.getProfile().getUserInfo().getEmail())) {
                    trackScreen("settings_account_go_modify_email_success");
                } else {
                    trackScreen("settings_account_go_bind_email_success");
                }

                showToastRes(com.calteria.app.R.string.text_code_send_to_email);
                // The countdown starts only after the server confirms the code was sent.
                binding.resendCode.startCountdown();
            } else {
                showToastMessage(json.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<EmailData>> call, Throwable t, @Nullable Response<ApiResponse3<EmailData>> error) {
            super.onFailure(call, t, error);
            // Failures are tracked with the same modify or bind split as the success path.
            if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null
                    && !TextUtils.isEmpty(AppConfig2.getProfile().getUserInfo().getEmail())) {
                trackScreen("settings_account_go_modify_email_failed");
            } else {
                trackScreen("settings_account_go_bind_email_failed");
            }
            // A toast is shown only when an error body with a non-empty message is present.
            // Otherwise the base onFailure is left to report.
            if (error != null && error.body() != null && !TextUtils.isEmpty(error.body().getMessage()))
                showToastMessage(error.body().getMessage());
            hideLoadingHelper();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both the stored watcher and the bound field are checked for null before removing.
        if (emailWatcher != null && binding.email != null) {
            binding.email.getEditText().removeTextChangedListener(emailWatcher);
        }

        if (codeWatcher != null && binding.code != null) {
            binding.code.getEditText().removeTextChangedListener(codeWatcher);
        }
        if (binding.resendCode != null) {
            // Stops the resend countdown that was started after a successful code request.
            binding.resendCode.cancelCountdown();
        }
    }






}
