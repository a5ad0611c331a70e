/*
 * Email sign-up step that sends a code to the user's address, checks the code the user types, and
 * then moves on with both. The send button is enabled only while the email matches
 * Patterns.EMAIL_ADDRESS, and tapping it calls sendEmailCode with purpose "register". A successful
 * send starts the resend countdown. When the code field reaches six characters, the keyboard is
 * hidden and checkEmailCode runs, and only a successful check enables next. Any edit to either
 * field disables next again, so next always follows a check that succeeded.
 */
package com.android.signup2;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.android.signup.SignUpInfoLauncher;
import com.melvalia.common.activities.SignUpSimpleInfoActivity;
import com.melvalia.common.bean.SignUpParamBean;
import com.melvalia.common.bindviews.activityviews.SignUpViews;
import com.google.firebase.FirebaseApp;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiClient;
import com.calteria.app.ApiResponse3;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import androidx.annotation.NonNull;
import com.calteria.app.UserUtils;
import com.calteria.app.EmailData;
import com.calteria.app.FirebaseHelper;
import retrofit2.Response;
import com.calteria.app.MatchRepository;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.SimpleTextWatcher;
import com.calteria.app.ViewUtils;

import retrofit2.Call;

public class SignUpGetCodeActivity extends BaseActivity<SignUpViews> {
    /**
     * False until the first tap on the send button, and it picks which analytics event resendCode
     * logs; it is set before the email check, so a tap with an invalid address also counts.
     */
    public boolean codeRequested = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_v2;
    }

    @Override
    public SignUpViews createBinding(View resourceView, View.OnClickListener clickListener) {
        return new SignUpViews(resourceView, clickListener);
    }

    @Override
    public void onDestroy() {
        // Stops the resend countdown that resendCallback started and drops the email focus
        // listener before the superclass teardown.
        binding.resendCode.cancelCountdown();
        if (binding.email != null) {
            binding.email.clearFocusListener();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initViews() {
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseHelper.init();
        binding.mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        binding.resendCode.setText(getString(R.string.send));
        bindListeners();
        // Both next and the send button start disabled; the email watcher enables sending, and
        // only verifyCallback enables next.
        ViewUtils.setViewEnabled(binding.next, false);
        binding.resendCode.setUIEnable(false);
    }

    private void verifyCode() {
        // Only emptiness is checked here, not the email pattern, and the code goes to the server
        // exactly as typed.
        if (TextUtils.isEmpty(binding.email.getInput())) {
            showToastMessage(getString(R.string.invalid_email));
            return;
        }
        // Both outcomes of verifyCallback dismiss this progress dialog.
        showCancelableProgress();
        Call<ApiResponse3<EmailData>> call = ApiClient.apiService.checkEmailCode(UserUtils.buildRequestHeaders(AppContext.getContext()),
                binding.email.getInput(), binding.code.getInput());
        trackCall(call);
        call.enqueue(verifyCallback);
    }

    private void bindListeners() {
        binding.email.setAnalyticString("loginregister_input_signup_mail");
        binding.email.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every email edit disables next, so a code verified for an earlier address cannot
                // carry over to a new one.
                ViewUtils.setViewEnabled(binding.next, false);
                boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(binding.email.getInput()).matches();
                if (isValidEmail) {
                    // The warning is only cleared here; it is raised only by the focus listener
                    // below, when focus leaves the field.
                    binding.email.setAlarmVisible(false);
                }
                binding.resendCode.setUIEnable(isValidEmail);
            }
        });
        binding.email.setFocusChangeListener(hasFocus -> {
            if (!hasFocus) {
                boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(binding.email.getInput()).matches();
                binding.email.setAlarmVisible(!isValidEmail);
            }
        });

        binding.code.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ViewUtils.setViewEnabled(binding.next, false);
                // a full six-digit code triggers verification
                if (binding.code.getInput().length() == 6) {
                    onCodeEntered(SignUpGetCodeActivity.this);
                    submitVerification(SignUpGetCodeActivity.this);
                }
            }
        });
    }

    //==============================================================================================
    //================================== VERIFY EMAIL ==============================================
    //==============================================================================================

    public ApiCallback<ApiResponse3<EmailData>> verifyCallback = new ApiCallback<ApiResponse3<EmailData>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<EmailData>> call,
                              @NonNull ApiResponse3<EmailData> responseData,
                              @NonNull Response<ApiResponse3<EmailData>> response) {
            dismissMessageDialog();
            if (responseData.isSuccess()) {// code verified, enable the next step
                showToastRes(R.string.verification_succeeded);
                binding.code.setAlarmVisible(false);
                ViewUtils.setViewEnabled(binding.next, true);
            } else {

                // A rejected code shows the field warning and the server's message, and next stays
                // disabled because the watcher turned it off.
                binding.code.setAlarmVisible(true);
                showToastMessage(responseData.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<EmailData>> call, Throwable t, @Nullable Response<ApiResponse3<EmailData>> response) {
            dismissMessageDialog();
            super.onFailure(call, t, response);
        }
    };

    @Override
    public void onClick(View v) {
        // The bean carries the email and code as they are typed now, tagged with login_by
        // "manual".
        if (v.getId() == R.id.next) {
            SignUpParamBean bean = new SignUpParamBean();
            bean.setLogin_by("manual");
            bean.setEmail(binding.email.getInput());
            bean.setCode(binding.code.getInput());
            trackScreen("loginregister_manual_to_signup_info");
            // The popup switch chooses which of the two info screens opens; both receive the same
            // bean.
            if (UserUtils.isPopupSwitchOn()) {
                SignUpSimpleInfoActivity.launchSignUp(this, bean);
            } else {
                SignUpInfoLauncher.start(this, bean);
            }
        } else if (v.getId() == R.id.resend_code) {
            resendCode();
        } else if (v.getId() == R.id.back) {
            this.onBackPressed();
        }
    }

    private void resendCode() {
        // The first tap logs "loginregister_input_signup_code" and every later tap logs
        // "loginregister_reacquire", even when the earlier tap failed validation.
        trackScreen(codeRequested ? "loginregister_reacquire"
                : "loginregister_input_signup_code");
        codeRequested = true;
        // The pattern is checked again at click time, and a bad address gets a short toast and no
        // request.
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.email.getInput()).matches()) {
            Toast.makeText(getApplicationContext(), getString(R.string.invalid_email),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        sendCodeToEmail(binding.email.getInput());
    }

    public void sendCodeToEmail(String email) {
        // Without a network nothing is sent and no loading indicator appears.
        if (!MatchRepository.isNetworkAvailable(AppContext.getContext())) {
            showToastMessage(getString(R.string.net_error_tip));
            return;
        }
        showLoadingHelper();
        ApiClient.apiService.sendEmailCode(UserUtils.buildRequestHeaders(AppContext.getContext()),
                email, "register").enqueue(resendCallback);
    }

    public ApiCallback<ApiResponse3<EmailData>> resendCallback = new ApiCallback<ApiResponse3<EmailData>>() {
        @Override
        public void onSuccess(@NonNull Call<ApiResponse3<EmailData>> call,
                              @NonNull ApiResponse3<EmailData> responseData,
                              @NonNull Response<ApiResponse3<EmailData>> response) {
            hideLoading();
            if (responseData.isSuccess()) {
                showToastRes(R.string.text_code_send_to_email);
                // The countdown starts only after the server confirms the send; onDestroy cancels
                // it.
                binding.resendCode.startCountdown();
            } else {
                showToastMessage(responseData.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ApiResponse3<EmailData>> call, Throwable t, @Nullable Response<ApiResponse3<EmailData>> response) {
            hideLoading();
            super.onFailure(call, t, response);
        }
    };

    /**
     * Static entry points called by the code watcher, which calls onCodeEntered first to hide the
     * keyboard and then this one to send the check request.
     */
    public static void submitVerification(SignUpGetCodeActivity activity) {
        activity.verifyCode();
    }

    public static void onCodeEntered(SignUpGetCodeActivity activity) {
        activity.hideKeyboard();
    }

    @Override
    public String getPageName() {
        return "signup_get_code_activity";
    }
}
