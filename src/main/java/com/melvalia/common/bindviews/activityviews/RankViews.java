/*
 * Holds the rank screen's container, title and ok views as fields for the ButterKnife binder to
 * fill. Clicks on the back view go through onViewClicked to the handling in BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.R;
import com.calteria.app.BaseViews;

public class RankViews extends BaseViews {

  @BindView(R.id.fl_container)
  public FrameLayout flContainer;

  @BindView(R.id.title)
  public TextView title;

  @BindView(R.id.ok)
  public ImageView ok;

  public RankViews(View view, View.OnClickListener onClickListener) {
    super(view, onClickListener);
  }

  @OnClick(R.id.back)
  @Override
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
