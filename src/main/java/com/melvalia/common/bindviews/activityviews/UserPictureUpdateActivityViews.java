/*
 * Holds a module icon and two text buttons looked up by id. Taps on upload_btn and fill_in_later
 * go to onViewClicked, which hands them unchanged to the BaseViews implementation.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class UserPictureUpdateActivityViews extends BaseViews {

  @BindView(com.melvalia.common.R.id.module_icon)
  public ImageView moduleIcon;
  @BindView(com.melvalia.common.R.id.upload_btn)
  public TextView uploadBtn;
  @BindView(com.melvalia.common.R.id.fill_in_later)
  public TextView fillInLater;

  public UserPictureUpdateActivityViews(View rootView, View.OnClickListener listener) {
    super(rootView, listener);
  }

  /**
   * These two ids are the only views that get listeners. moduleIcon is never clickable through
   * this class.
   */
  @Override
  @OnClick({com.melvalia.common.R.id.upload_btn, com.melvalia.common.R.id.fill_in_later})
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
