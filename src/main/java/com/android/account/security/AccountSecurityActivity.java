package com.android.account.security;

import android.text.TextUtils;
import android.view.View;

import com.android.account2.BoundEmailActivity;
import com.android.account3.ModifyEmailActivity;
import com.android.password.ModifyPasswordActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;
import com.calteria.app.UserUtils;
import com.melvalia.common.bindviews.activityviews.AccountActivityViews;

/**
 * Account and security, opened from the settings: the email row shows the bound email and opens
 * it (or the bind screen when there is none); the password row sets or changes the password once
 * an email is bound.
 */
public class AccountSecurityActivity extends BaseActivity<AccountActivityViews> {

    public static final int REQUEST_BIND_EMAIL = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public AccountActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new AccountActivityViews(rootView, listener);
    }

    /**
     * The email is re-read on every resume, so an email bound or changed on another screen shows
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.mSivEmail.setContent(getEmail());
    }

    /**
     * Returns null when no profile or user is loaded. Callers treat null and empty alike through
     * TextUtils.isEmpty.
     */
    public String getEmail() {
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUser() != null) {
            return AppConfig2.getProfile().getUser().getEmail();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.siv_email) {
            // With no email bound, the row opens the email screen to bind one, under
            // REQUEST_BIND_EMAIL.
            if (TextUtils.isEmpty(getEmail())) {
                ModifyEmailActivity.start(this, REQUEST_BIND_EMAIL);
            } else {
                BoundEmailActivity.start(this);
            }
        } else if (id == R.id.siv_pwd) {
            // The password row does nothing but show a toast until an email is bound.
            if (TextUtils.isEmpty(getEmail())) {
                showToastRes(R.string.text_please_bind_email_first);
                return;
            }
            // Only the exact value "need" opens set mode, as on the Me page.
            if ("need".equals(UserUtils.getNeedSetPwd(this))) {
                ModifyPasswordActivity.start(this, ModifyPasswordActivity.CodeType.TYPE_SET);
            } else {
                ModifyPasswordActivity.start(this, ModifyPasswordActivity.CodeType.TYPE_MODIFY);
            }
        }
    }

    @Override
    public String getPageName() {
        return "account_security_activity";
    }
}
