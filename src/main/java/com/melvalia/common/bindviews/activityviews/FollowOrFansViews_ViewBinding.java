/*
 * Fills the target's container and title fields from source and gives the back view a debounced
 * listener that calls onViewClicked. unbind, allowed once, nulls both fields, then removes the
 * listener and drops the kept back view.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.calteria.app.R;

public class FollowOrFansViews_ViewBinding implements Unbinder {
  public FollowOrFansViews target;

  public View backView;

  @UiThread
  public FollowOrFansViews_ViewBinding(final FollowOrFansViews target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // back is used only for its click, so it is found without a cast and kept in backView for
    // unbind, with no field on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowOrFansViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind stops at the check above.
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
