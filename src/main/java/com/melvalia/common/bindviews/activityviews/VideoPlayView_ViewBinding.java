/*
 * Wires a VideoPlayView to its view tree. It finds the pager and the indicator layout, then
 * attaches debounced listeners to more and close that forward to target.onViewClicked. unbind may
 * run once and undoes all of it.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoPlayView_ViewBinding implements Unbinder {
  public VideoPlayView target;

  public View closeView;

  public View moreView;

  @UiThread
  public VideoPlayView_ViewBinding(VideoPlayView target, View source) {
    this.target = target;

    View view;
    target.video_pager = Utils.findRequiredViewAsType(source, R.id.video_pager, "field 'video_pager'", ViewPager.class);
    target.indicator_layout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicator_layout'", LinearLayout.class);
    // more is both a field and a click target, so one lookup serves both. The description names
    // both uses for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // close has no field in VideoPlayView and is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    VideoPlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_pager = null;
    target.indicator_layout = null;
    // more is nulled along with the other fields, but its listener is removed through moreView
    // below, which still points at the same view.
    target.more = null;

    moreView.setOnClickListener(null);
    moreView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
