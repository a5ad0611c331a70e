/*
 * Declares the title, the email and code inputs, the resend-code countdown text and the next
 * button of a form. Clicks on resend_code, next and back all go to onViewClicked, which passes
 * them on to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.melvalia.common.R;
import butterknife.OnClick;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.BaseViews;

public class ModifyEmailActivityViews extends BaseViews {

  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.email)
  public PopHintInputView email;
  @BindView(R.id.code)
  public PopHintInputView code;
  @BindView(R.id.resend_code)
  public CountDownTextView resendCode;
  @BindView(R.id.next)
  public TextView next;

  public ModifyEmailActivityViews(View contentView, View.OnClickListener listener) {
    super(contentView, listener);
  }

  /**
   * back is a click target only, so it has no field here.
   */
  @OnClick({R.id.resend_code, R.id.next, R.id.back})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }

}
