/*
 * Declares the back button, toolbar, title, three password inputs (old, new, confirm) and next
 * button of a form. Clicks on next and back go to onViewClicked, which hands each click to
 * BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.melvalia.common.R;
import butterknife.OnClick;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.BaseViews;

public class ModifyPasswordActivityViews extends BaseViews {

  @BindView(R.id.back)
  public ImageView back;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.origin_password)
  public PopHintInputView mEdOldPassword;
  @BindView(R.id.password)
  public PopHintInputView mEdNewPassword;
  @BindView(R.id.confirm_password)
  public PopHintInputView mEdConfirmPassword;
  @BindView(R.id.next)
  public TextView next;

  public ModifyPasswordActivityViews(View contentView, View.OnClickListener listener) {
    super(contentView, listener);
  }

  /**
   * Only these two ids trigger onViewClicked; the inputs, toolbar and title are bound for access
   * alone.
   */
  @OnClick({R.id.next, R.id.back})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
