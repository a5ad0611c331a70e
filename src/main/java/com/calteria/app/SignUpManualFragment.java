package com.calteria.app;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.android.customview.widgets.view.PopHintInputView;
import com.melvalia.common.bindviews.fragmentviews.SignUpPasswordViews;

/**
 * The password page of an email sign-up: the password, typed twice. The page is complete when it
 * has at least 6 characters and both entries match; saveData writes it into the sign-up request.
 */
public class SignUpManualFragment extends BaseSignUpFragment<SignUpPasswordViews> {

    public static final int MIN_PASSWORD_LENGTH = 6;

    public PopHintInputView password;
    public PopHintInputView confirmPassword;
    public TextView continueText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_up_password;
    }

    @Override
    public SignUpPasswordViews createPresenter(View root, View.OnClickListener listener) {
        return new SignUpPasswordViews(root, listener);
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        password = v.findViewById(R.id.password);
        confirmPassword = v.findViewById(R.id.confirm_password);
        continueText = v.findViewById(R.id.tv_continue);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                continueEnabled = password.getInput().length() >= MIN_PASSWORD_LENGTH
                        && password.getInput().equals(confirmPassword.getInput());
                ViewUtils.setEnabled(continueText, continueEnabled);
            }
        };
        password.getEditText().addTextChangedListener(watcher);
        confirmPassword.getEditText().addTextChangedListener(watcher);
        ViewUtils.setEnabled(continueText, continueEnabled);
    }

    @Override
    public void saveData() {
        if (host != null && password != null) {
            host.getSignUpParams().setPassword(password.getInput());
        }
    }

    @Override
    public void showIncompleteTip() {
        if (password != null) {
            password.setAlarmVisible(password.getInput().length() < MIN_PASSWORD_LENGTH);
            confirmPassword.setAlarmVisible(!password.getInput().equals(confirmPassword.getInput()));
        }
    }

    @Override
    public void onClick(View view) {
        if (!continueEnabled) {
            showIncompleteTip();
        } else if (host != null) {
            host.next();
        }
    }

    @Override
    public String getPageName() {
        return "signup_password";
    }
}
