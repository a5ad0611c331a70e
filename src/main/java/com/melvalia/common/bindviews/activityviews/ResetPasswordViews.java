/*
 * Exposes the password and confirm-password inputs and the next button of this layout as fields
 * bound by ButterKnife. A click on next goes through onViewClicked to the handling in BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class ResetPasswordViews extends BaseViews {

  @BindView(R.id.password)
  public PopHintInputView mPassword;

  @BindView(R.id.confirm_password)
  public PopHintInputView mConfirmPassword;

  @BindView(R.id.next)
  public TextView mTvNext;

  public ResetPasswordViews(View view, View.OnClickListener onClickListener) {
    super(view, onClickListener);
  }

  @OnClick(R.id.next)
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
