package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.AppResources;
import com.calteria.app.BaseViews;

public class ResetPasswordViews extends BaseViews {

  @BindView(AppResources.IdRes.password)
  public PopHintInputView mPassword;

  @BindView(AppResources.IdRes.confirm_password)
  public PopHintInputView mConfirmPassword;

  @BindView(AppResources.IdRes.next)
  public TextView mTvNext;

  public ResetPasswordViews(View view, View.OnClickListener onClickListener) {
    super(view, onClickListener);
  }

  @OnClick(AppResources.IdRes.next)
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
