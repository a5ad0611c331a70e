package com.android.account2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.account3.ModifyEmailActivity;
import com.calteria.app.AppConfig2;
import com.calteria.app.BaseActivity;
import com.calteria.app.R;
import com.melvalia.common.bindviews.activityviews.BoundEmailActivityViews;

/**
 * The account's bound email. Modify opens the email screen; a changed email is shown on return.
 */
public class BoundEmailActivity extends BaseActivity<BoundEmailActivityViews> {

    public static final int REQUEST_MODIFY_EMAIL = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BoundEmailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_email;
    }

    @Override
    public BoundEmailActivityViews createBinding(View rootView, View.OnClickListener listener) {
        return new BoundEmailActivityViews(rootView, listener);
    }

    @Override
    public void initViews() {
        binding.title.setText(getString(R.string.text_bind_email));
        showEmail();
    }

    public void showEmail() {
        // Without a profile or user info, the text keeps what it showed before.
        if (AppConfig2.getProfile() != null && AppConfig2.getProfile().getUserInfo() != null) {
            binding.email.setText(AppConfig2.getProfile().getUserInfo().getEmail());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.tv_modify) {
            trackScreen("settings_account_modify_email");
            // This is started for a result under REQUEST_MODIFY_EMAIL, so onActivityResult can
            // refresh the shown email.
            ModifyEmailActivity.start(this, REQUEST_MODIFY_EMAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the modify screen re-reads the profile. A cancel leaves
        // the shown email as it was.
        if (requestCode == REQUEST_MODIFY_EMAIL && resultCode == Activity.RESULT_OK) {
            showEmail();
        }
    }

    @Override
    public String getPageName() {
        return "bound_email_activity";
    }
}
