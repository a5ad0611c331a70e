/*
 * Holds the login screen's views as ButterKnife-bound public fields and sends clicks from four of
 * them to the shared BaseViews handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.BaseViews;

public class LoginV2ActivityViews extends BaseViews {
    @BindView(3648) public View mBack;
    @BindView(3952) public PopHintInputView mEmail;
    @BindView(4595) public PopHintInputView mPassword;
    @BindView(4054) public TextView mTvForgot;
    @BindView(4508) public TextView mTvNext;
    @BindView(4459) public TextView mTvSignUp;

    public LoginV2ActivityViews(View source, View.OnClickListener listener) {
        super(source, listener);
    }

    /**
     * The four click ids are the same as the bindings of mBack, mTvForgot, mTvNext and mTvSignUp,
     * so the two input views get no click handler.
     */
    @Override
    @OnClick({3648, 4054, 4508, 4459})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
