/*
 * Declares a container and a title that FollowOrFansViews_ViewBinding fills from the layout, and
 * one tap-handled id whose clicks go unchanged to BaseViews' handler.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class FollowOrFansViews extends BaseViews {
  @BindView(3846)
  public FrameLayout mContainer;

  @BindView(4993)
  public TextView mTitle;

  public FollowOrFansViews(View view, View.OnClickListener l) {
    super(view, l);
  }

  @OnClick({3648})
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
