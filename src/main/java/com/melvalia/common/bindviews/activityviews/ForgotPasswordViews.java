/*
 * Exposes an email input and a next text view to its binding, and lists two tap-handled ids whose
 * clicks all go unchanged to BaseViews' handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.BaseViews;

public class ForgotPasswordViews extends BaseViews {
  @BindView(3952)
  public PopHintInputView mEmail;

  @BindView(4508)
  public TextView mTvNext;

  public ForgotPasswordViews(View view, View.OnClickListener l) {
    super(view, l);
  }

  @OnClick({3648, 4508})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
