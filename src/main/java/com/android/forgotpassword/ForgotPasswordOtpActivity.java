/*
 * Checks a one-time code emailed for a password reset and, once the server accepts it, hands the
 * reset data on to ResetPasswordActivity. A completed code from the OTP widget goes to
 * changeEmail, which sends it with the email stored under the "changeEmail" preference.
 * verifyCallback then either forwards the code or shows the error state. The resend button asks
 * for a new code for that same stored email, and the countdown restarts only when the send
 * succeeds. The code field carries the entered code from the request to its response handler.
 */
package com.android.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.passwordreset.ui.ResetPasswordActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.OtpViews;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.EmailData;
import com.calteria.app.UserUtils;
import retrofit2.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.PreferenceStore;
import com.calteria.app.R;
import com.calteria.app.ResultCallback;
import com.calteria.app.AppConfig2;
import retrofit2.Call;

/**
 * @class ForgotPasswordOtpActivity
 * @anno screen forget password
 */
public class ForgotPasswordOtpActivity extends BaseActivity<OtpViews> {

    /**
     * Key under which start stores the SignUpParamBean; verifyCallback reads the bean back with
     * this same key.
     */
    public static final String EXTRA_PARAMS = "args_params";

    /**
     * Set in changeEmail before the request is sent, so that verifyCallback can copy it into the
     * params. If a second code is submitted before the first reply arrives, whichever reply is
     * handled uses the newest value.
     */
    public String code;

    /**
     * params should be non-null, because verifyCallback calls setCode on the bean it reads back
     * from this extra.
     */
    public static void start(@NonNull Context context, SignUpParamBean params) {
        Intent intent = new Intent(context, ForgotPasswordOtpActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_v2;
    }

    @Override
    public OtpViews createBinding(View root, View.OnClickListener clickListener) {
        return new OtpViews(root, clickListener);
    }

    @Override
    public void initViews() {
        // Called when the OTP widget holds a complete code. The warning is hidden before the new
        // attempt so an error from a previous attempt does not stay on screen while this one is
        // checked.
        binding.mOtp.setListener(code -> {
            hideKeyboard();
            binding.mTvAlarm.setVisibility(View.INVISIBLE);
            changeEmail(code);
        });
        binding.mOtp.setTexts("forgetpassword_code", null);
        // The resend countdown starts as soon as the screen opens.
        binding.mCount.startCountdown();
    }

    /**
     * The email comes from the "changeEmail" preference, not from the Intent params, and
     * sendVerificationCode uses that same preference, so checking and resending target one
     * address. Both branches of verifyCallback hide the loading view.
     */
    public void changeEmail(String code) {
        showLoadingHelper();
        this.code = code;
        String email = PreferenceStore.getString2(this, "changeEmail");
        Call<ApiResponse3<EmailData>> request = AppConfig2.configService.checkEmailCode(
                UserUtils.buildRequestHeaders(AppContext.getApiHost()), email, code);
        request.enqueue(verifyCallback);
    }

    public ApiCallback<ApiResponse3<EmailData>> verifyCallback = new ApiCallback<ApiResponse3<EmailData>>() {

        @Override
        public void onResponse(@NonNull Call<ApiResponse3<EmailData>> call, @NonNull ApiResponse3<EmailData>
                response, @NonNull Response<ApiResponse3<EmailData>> raw) {
            hideLoading();
            if (response.isSuccess()) {
                trackScreen("forgetpassword_code_success");
                showToastRes(R.string.verification_succeeded);
                // The bean is read from the Intent again on each success, and the accepted code is
                // stored in it before it is passed on. This screen is not finished here, so
                // pressing back on the reset screen returns to it.
                SignUpParamBean params = getIntent().getParcelableExtra(EXTRA_PARAMS);
                params.setCode(code);
                ResetPasswordActivity.start(ForgotPasswordOtpActivity.this, params);
            } else {
                // When the code is rejected, the warning is shown, the countdown stops and the
                // back-to-get-code link appears; onClick makes that link simply close this screen.
                binding.mTvAlarm.setVisibility(View.VISIBLE);
                binding.mCount.cancelCountdown();
                binding.mTvBackToGetCode.setVisibility(View.VISIBLE);
                showToastMessage(response.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<EmailData>> call, Throwable error,
                @Nullable Response<ApiResponse3<EmailData>> raw) {
            // Loading is hidden first, then the base callback's failure handling runs.
            hideLoading();
            super.onFailure(call, error, raw);
        }

    };

    /**
     * Requests a fresh code for cacheEmail, sending the FORGET_PASSWORD purpose; the outcome
     * arrives in sendCodeCallback.
     */
    public void sendVerificationCode(String cacheEmail) {
        showLoadingHelper();
        Call<ApiResponse3<EmailData>> resultCall = AppConfig2.configService.sendEmailCode(
                UserUtils.buildRequestHeaders(AppContext.getApiHost()), cacheEmail,
                OtpConstants.FORGET_PASSWORD);
        resultCall.enqueue(sendCodeCallback);
    }

    public ResultCallback<EmailData> sendCodeCallback =
            new ResultCallback<EmailData>() {

                @Override
                public void onSuccess(EmailData data, String message) {
                    hideLoading();
                    showToastRes(R.string.text_code_send_to_email);
                    // The countdown restarts only after the server confirms that a new code was
                    // sent; onError leaves it as it is.
                    binding.mCount.startCountdown();
                }

                @Override
                public void onError(int code, String message) {
                    hideLoading();
                    showToastMessage(message);
                }

            };

    @Override
    public void onDestroy() {
        // Stops the countdown before the base class tears down the activity.
        binding.mCount.cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids just close this screen and return to whichever screen launched it.
        if (id == R.id.back_to_get_code || id == R.id.back) {
            finish();
        } else if (id == R.id.resend_code) {
            hideKeyboard();
            // Old digits are cleared so that the new code is typed into an empty field.
            binding.mOtp.clear();
            trackScreen("forgetpassword_code_acquire");
            sendVerificationCode(PreferenceStore.getString2(this, "changeEmail"));
        }
    }

    /**
     * Purpose values for sendEmailCode; this screen sends FORGET_PASSWORD.
     */
    public interface OtpConstants {

        String REGISTER = "register";

        String FORGET_PASSWORD = "forgetPassword";

    }

}
