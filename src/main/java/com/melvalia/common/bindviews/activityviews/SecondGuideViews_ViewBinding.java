/*
 * Attaches a debounced click listener to the iknow_btn view under source that calls
 * target.onViewClicked, and removes it on unbind. The guide holder has no view fields to fill.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SecondGuideViews_ViewBinding implements Unbinder {
  public SecondGuideViews target;

  public View iknowBtnView;

  @UiThread
  public SecondGuideViews_ViewBinding(final SecondGuideViews target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iknow_btn, "method 'onViewClicked'");
    iknowBtnView = view;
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
    // Checks and clears the field directly with no local copy. This is enough because no target
    // fields have to be nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class and the target it captured.
    iknowBtnView.setOnClickListener(null);
    iknowBtnView = null;
  }
}
