package com.android.passwordreset.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.login.LoginWayActivity;
import com.android.login2.LoginActivity;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.MapUtil;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.ResetPasswordViews;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Forgotten password, last step: the user types the new password twice; it is sent with the
 * email and the verified code that the code screen put in the SignUpParamBean. On success the
 * sign-in screen opens on top of the sign-in choice.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordViews> {

    public static final String EXTRA_PARAMS = "args_params";

    public SignUpParamBean params;

    public static void start(@NonNull Context context, SignUpParamBean params) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        context.startActivity(intent);
    }

    public ApiCallback<ApiResponse> resetCallback = new ApiCallback<ApiResponse>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse> call, @NonNull ApiResponse response,
                               @NonNull Response<ApiResponse> rawResponse) {
            // The progress from onClick is dismissed before either branch, so no reply leaves it
            // showing.
            dismissMessageDialog();
            if (response.isSuccess()) {
                trackScreen("forgetpassword_reset_success");
                showToastRes(R.string.success);
                // The sign-in choice is launched first so that the sign-in screen started next
                // lies on top of it.
                LoginWayActivity.launchClearTop(ResetPasswordActivity.this);
                startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
                finish();
            } else {
                showToastMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t, @Nullable Response<ApiResponse> rawResponse) {
            // The base handling runs first, then the dialog and the network toast.
            super.onFailure(call, t, rawResponse);
            dismissMessageDialog();
            showToastMessage(getString(R.string.net_error_tip));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public ResetPasswordViews createBinding(View rootView, View.OnClickListener listener) {
        return new ResetPasswordViews(rootView, listener);
    }

    @Override
    public void initViews() {
        trackScreen("forgetpassword_reset");
        params = getIntent().getParcelableExtra(EXTRA_PARAMS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.next) {
            return;
        }
        hideKeyboard();
        String password = binding.mPassword.getInput();
        String confirm = binding.mConfirmPassword.getInput();
        // Both alarms are set before the check, so every failing field is flagged at once. For
        // example, a 4-character password that doesn't match flags both fields.
        binding.mPassword.setAlarmVisible(password.length() < 6);
        binding.mConfirmPassword.setAlarmVisible(!confirm.equals(password));
        // The rules are at least 6 characters and an exact match. A missing params bean quietly
        // makes the tap do nothing.
        if (password.length() < 6 || !confirm.equals(password) || params == null) {
            return;
        }
        showCancelableProgress();
        HashMap<String, String> fields = new HashMap<>();
        MapUtil.putOrEmpty(fields, "email", params.getEmail());
        MapUtil.putOrEmpty(fields, "code", params.code);
        MapUtil.putOrEmpty(fields, "password", password);
        MapUtil.putOrEmpty(fields, "confirm_password", confirm);
        Call<ApiResponse> call = AppConfig2.configService.resetPassword(
                UserUtils.buildRequestHeaders(AppContext.getContext()), fields);
        trackCall(call);
        call.enqueue(resetCallback);
    }

    @Override
    public String getPageName() {
        return "reset_password_activity";
    }
}
