/*
 * Passes a view and listener to BaseViews and marks one id for tap handling, sending each tap
 * unchanged to BaseViews' handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class FirstGuideViews extends BaseViews {
  public FirstGuideViews(View view, View.OnClickListener l) {
    super(view, l);
  }

  @OnClick({4136})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
