package com.android.account.password;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.forgotpassword.ForgotPasswordOtpActivity;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.EmailData;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.ForgotPasswordViews;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Forgotten password, first step: the user gives the account's email and a code is sent to it.
 * The address is stored under "changeEmail", where the code screen reads it, and the code screen
 * opens with a SignUpParamBean holding the email.
 */
public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordViews> {

    public static final String EXTRA_EMAIL = "extra_email";

    /**
     * This holds the address as typed on the last Next press. The callback saves and forwards this
     * field, so a second press before the reply changes what it sends on.
     */
    public String email;

    /**
     * email fills the field when it is not null.
     */
    public static void start(@NonNull Context context, @Nullable String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        context.startActivity(intent);
    }

    /**
     * On success, the address is saved under "changeEmail" before the code screen opens, so that
     * screen can read it.
     */
    public ApiCallback<ApiResponse3<EmailData>> sendCodeCallback = new ApiCallback<ApiResponse3<EmailData>>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse3<EmailData>> call, @NonNull ApiResponse3<EmailData> response,
                               @NonNull Response<ApiResponse3<EmailData>> rawResponse) {
            // This closes the progress from showCancelableProgress. The failure path closes it
            // too.
            dismissMessageDialog();
            if (response.isSuccess()) {
                trackScreen("forgetpassword_email_success");
                showToastRes(R.string.text_code_send_to_email);
                PreferenceStore.setString(ForgotPasswordActivity.this, "changeEmail", email);
                SignUpParamBean params = new SignUpParamBean();
                params.setEmail(email);
                ForgotPasswordOtpActivity.start(ForgotPasswordActivity.this, params);
            } else {
                // A rejected request shows the server's own message and stays on this screen.
                showToastMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<EmailData>> call, Throwable t, @Nullable Response<ApiResponse3<EmailData>> rawResponse) {
            super.onFailure(call, t, rawResponse);
            dismissMessageDialog();
            showToastMessage(getString(R.string.net_error_tip));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public ForgotPasswordViews createBinding(View rootView, View.OnClickListener listener) {
        return new ForgotPasswordViews(rootView, listener);
    }

    @Override
    public void initViews() {
        trackScreen("forgetpassword_email");
        String given = getIntent().getStringExtra(EXTRA_EMAIL);
        // A missing or empty extra leaves the field as laid out.
        if (!TextUtils.isEmpty(given)) {
            binding.mEmail.setContent(given);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.next) {
            hideKeyboard();
            email = binding.mEmail.getInput();
            // An invalid address shows the field's alarm and sends nothing. A valid one hides the
            // alarm before the request goes out.
            boolean valid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
            binding.mEmail.setAlarmVisible(!valid);
            if (valid) {
                // The progress stays up until one of the callback methods closes it.
                showCancelableProgress();
                Call<ApiResponse3<EmailData>> call = AppConfig2.configService.sendEmailCode(
                        UserUtils.buildRequestHeaders(AppContext.getContext()), email,
                        ForgotPasswordOtpActivity.OtpConstants.FORGET_PASSWORD);
                trackCall(call);
                call.enqueue(sendCodeCallback);
            }
        }
    }

    @Override
    public String getPageName() {
        return "forgot_password_activity";
    }
}
