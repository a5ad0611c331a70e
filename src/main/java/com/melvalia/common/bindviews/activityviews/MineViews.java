/*
 * Holds the fl_container FrameLayout, bound by its id, and passes the content view and click
 * listener to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import com.melvalia.common.R;

import com.calteria.app.BaseViews;

public class MineViews extends BaseViews {
  @BindView(R.id.fl_container)
  public FrameLayout flContainer;

  public MineViews(View contentView, View.OnClickListener listener) {
    super(contentView, listener);

  }
}
