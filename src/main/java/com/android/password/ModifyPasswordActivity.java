/*
 * Lets the user set a first password or change an existing one, with the mode passed in the
 * launching intent. initMode reads the mode (default modify) and hides the old-password field in
 * set mode. Text watchers show inline alarms while typing. The Next button runs validateInputs
 * and, only if it passes, submitPassword sends the request through the shared config service.
 * changePasswordCallback records whether a password still needs setting, then finishes on success
 * or dismisses the progress dialog on failure.
 */
package com.android.password;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.melvalia.common.bindviews.activityviews.ModifyPasswordActivityViews;
import com.calteria.app.ApiCallback;
import com.calteria.app.ApiResponse;
import com.calteria.app.AppConfig2;
import com.calteria.app.AppContext;
import com.calteria.app.BaseActivity;
import com.calteria.app.ChangePasswordRequest;
import retrofit2.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.app.R;
import com.calteria.app.SimpleTextWatcher;
import com.calteria.app.UserUtils;

import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * 设置密码界面
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordActivityViews> {

    /**
     * Holds a CodeType value read from the intent in initMode; the callback reads it through
     * getCodeType.
     */
    public int codeType;
    public static final String EXTRA_CODE_TYPE = "code_type";

    /**
     * 修改密码 或者 设置密码
     */
    public @interface CodeType {
        /**
         * Any value other than TYPE_MODIFY is treated as set mode by initMode and by the callback.
         */
        int TYPE_SET = 0; //设置密码
        int TYPE_MODIFY = 1; //修改密码
    }

    public ApiCallback changePasswordCallback = new ApiCallback<ApiResponse>() {
        @Override
        public void onResponse(@NonNull Call<ApiResponse> call, @NonNull ApiResponse response, @NonNull Response<ApiResponse> rawResponse) {
            // The flag is saved before branching: "no_need" on success or in modify mode (the
            // account has a password), "need" when setting one fails.
            UserUtils.saveNeedSetPwd(ModifyPasswordActivity.this, response.isSuccess() || getCodeType(ModifyPasswordActivity.this) == CodeType.TYPE_MODIFY ? "no_need" : "need");

            if (response.isSuccess()) {
                dismissMessageDialog();
                if (getCodeType(ModifyPasswordActivity.this) == CodeType.TYPE_MODIFY) {
                    trackScreen("settings_changepassword_success");
                } else {
                    trackScreen("settings_setpassword_success");
                }
                finish();
            } else {
                // A response the server marks as unsuccessful goes through the same onFailure path
                // with a null throwable, so base error handling and dialog dismissal match a
                // transport failure.
                this.onFailure(call, null, rawResponse);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t, @Nullable Response<ApiResponse> rawResponse) {
            // Base handling runs first, then the progress dialog shown by submitPassword is
            // dismissed.
            super.onFailure(call, t, rawResponse);
            dismissMessageDialog();
        }
    };

    public static int getCodeType(ModifyPasswordActivity activity) {
        return activity.codeType;
    }

    /**
     * Started without a result; on success the activity simply finishes.
     */
    public static void start(@NonNull Context context, @CodeType int codeType) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra(EXTRA_CODE_TYPE, codeType);
        context.startActivity(intent);
    }

    @Override
    public ModifyPasswordActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new ModifyPasswordActivityViews(rootView, listener);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.next) {
            if (validateInputs()) {
                submitPassword();
            }
        }
    }

    @Override
    public void initViews() {
        // The modify title is set first and initMode overrides it in set mode, so this line must
        // stay before initMode.
        binding.title.setText(getString(R.string.text_modify_password));
        initMode();
        setupTextWatchers();
    }

    private void initMode() {
        // A missing extra falls back to TYPE_MODIFY, which keeps the old-password field visible
        // and required.
        codeType = getIntent().getIntExtra(EXTRA_CODE_TYPE, CodeType.TYPE_MODIFY);
        if (codeType == CodeType.TYPE_MODIFY) {
            trackScreen("settings_changepassword");
        } else {
            trackScreen("settings_setpassword");
            // The hidden field is skipped by validateInputs, but submitPassword still sends
            // whatever input it holds.
            binding.mEdOldPassword.setVisibility(View.GONE);
            binding.title.setText(getString(R.string.text_bind_email));
        }
    }

    private void setupTextWatchers() {
        SimpleTextWatcher oldPasswordWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The alarm shows while the input is under 6 characters: 5 characters shows it, 6
                // hides it.
                binding.mEdOldPassword.setAlarmVisible(binding.mEdOldPassword.getInput().length() < 6);
            }
        };

        SimpleTextWatcher newPasswordWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                binding.mEdNewPassword.setAlarmVisible(binding.mEdNewPassword.getInput().length() < 6);
            }
        };

        SimpleTextWatcher confirmPasswordWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The match check runs only when the confirm field changes, so editing the new
                // password afterwards does not refresh this alarm.
                binding.mEdConfirmPassword.setAlarmVisible(!binding.mEdConfirmPassword.getInput().equals(binding.mEdNewPassword.getInput()));
            }
        };

        binding.mEdOldPassword.getEditText().addTextChangedListener(oldPasswordWatcher);
        binding.mEdNewPassword.getEditText().addTextChangedListener(newPasswordWatcher);
        binding.mEdConfirmPassword.getEditText().addTextChangedListener(confirmPasswordWatcher);

    }

    /**
     * Checks run in order and the first failure shows its toast and stops, so the user sees one
     * message at a time.
     */
    private boolean validateInputs() {
        if (codeType == CodeType.TYPE_MODIFY && binding.mEdOldPassword.getInput().length() < 6) {
            showToastMessage(String.format(getString(R.string.text_param_is_at_least_six), getString(R.string.text_old_password)));
            return false;
        }
        if (binding.mEdNewPassword.getInput().length() < 6) {
            showToastMessage(String.format(getString(R.string.text_param_is_at_least_six), getString(R.string.text_new_password)));
            return false;
        }
        // The empty check comes before the mismatch check so an empty confirmation gets its own
        // message.
        if (TextUtils.isEmpty(binding.mEdConfirmPassword.getInput())) {
            showToastRes(R.string.text_confirm_pwd_required);
            return false;
        }
        if (!binding.mEdNewPassword.getInput().equals(binding.mEdConfirmPassword.getInput())) {
            showToastRes(R.string.text_enter_pwd_not_match);
            return false;
        }
        return true;
    }

    private void submitPassword() {
        // The progress dialog stays up until changePasswordCallback dismisses it on either path.
        showCancelableProgress();
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setOldPassword(binding.mEdOldPassword.getInput());
        request.setNewPassword(binding.mEdNewPassword.getInput());
        request.setConfirmPassword(binding.mEdConfirmPassword.getInput());
        Call<ApiResponse> call = AppConfig2.configService.updatePassword(UserUtils.buildRequestHeaders(AppContext.getAppContext()), request.toParams());
        trackCall(call);
        call.enqueue(changePasswordCallback);
    }

    /**
     * The anchored pattern needs at least one character, so an empty string returns false, and any
     * non-ASCII letter fails the match.
     */
    private boolean isAlphanumeric(String str) {
        String regex = "^[a-zA-Z0-9]+$";
        return str.matches(regex);
    }

    /**
     * Characters that are neither digits nor letters are ignored: "ab1!" returns true, "abc" and
     * "" return false. Character.isDigit and isLetter also accept non-ASCII digits and letters.
     */
    public boolean hasLetterAndDigit(String str) {
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                hasDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                hasLetter = true;
            }
        }
        return hasDigit && hasLetter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password_lq;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "modify_pwd_activity";
    }

    /**
     * find() succeeds on a single listed character anywhere in the text, and the class includes
     * full-width punctuation as well as ASCII symbols.
     */
    private boolean containsSpecialChar(String text) {
        String specialCharacters = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        return Pattern.compile(specialCharacters).matcher(text).find();
    }

}
