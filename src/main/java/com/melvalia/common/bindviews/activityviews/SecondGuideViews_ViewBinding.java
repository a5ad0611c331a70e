package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds no fields, so unbind() only detaches the iknow_btn listener.
 */
public class SecondGuideViews_ViewBinding implements Unbinder {
  public SecondGuideViews target;

  public View iknowBtnView;

  @UiThread
  public SecondGuideViews_ViewBinding(final SecondGuideViews target, View source) {
    this.target = target;

    View view;
    view = ViewUtils.findRequiredView(source, R.id.iknow_btn, "method 'onViewClicked'");
    iknowBtnView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is needed, since no target fields are cleared. Nulling it still
    // makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    iknowBtnView.setOnClickListener(null);
    iknowBtnView = null;
  }
}
