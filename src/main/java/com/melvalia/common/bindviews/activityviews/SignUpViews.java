/*
 * Holds view references for an email-and-code sign-up form, filled in by SignUpViews_ViewBinding.
 * Three ids are routed to onViewClicked, which defers to BaseViews, so any handling added here
 * must tell the views apart by view id.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.BaseViews;

public class SignUpViews extends BaseViews {

    @BindView(5000)
    public       Toolbar          mToolbar;
    @BindView(3952)
    public       PopHintInputView email;
    @BindView(3802)
    public       PopHintInputView code;
    @BindView(4508)
    public       TextView         next;
    @BindView(4691)
    public       CountDownTextView resendCode;

    public SignUpViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    /**
     * Three ids share this one method, and one of them has no field in this class, because the
     * binding keeps that view only for its listener.
     */
    @OnClick({4508, 4691, 3648})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
