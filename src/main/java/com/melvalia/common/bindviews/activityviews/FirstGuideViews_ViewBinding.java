/*
 * Finds iknow_btn under source and sends its debounced taps to the target's onViewClicked. unbind,
 * allowed once, removes that listener and drops the kept view. The target gets no view fields, so
 * nothing else is undone.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.calteria.app.R;

public class FirstGuideViews_ViewBinding implements Unbinder {
  public FirstGuideViews target;

  public View iknowBtnView;

  @UiThread
  public FirstGuideViews_ViewBinding(final FirstGuideViews target, View source) {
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
    FirstGuideViews target = this.target;
    // The first unbind cleared target, so a second call throws here instead of calling
    // setOnClickListener on the already-null iknowBtnView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iknowBtnView.setOnClickListener(null);
    iknowBtnView = null;
  }
}
