/*
 * ButterKnife binding for VideoRateViews. The constructor finds each required view in source by
 * id, stores the five stars as ImageViews on the target, keeps every clicked view in a field of
 * its own, and gives each one a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind reverses this: it drops the target, nulls the star fields and removes the listeners. It
 * is meant for the UI thread. A second unbind throws IllegalStateException.
 */
package com.melvalia.common.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoRateViews_ViewBinding implements Unbinder {
  public VideoRateViews target;

  public View star1View;

  public View star2View;

  public View star3View;

  public View star4View;

  public View star5View;

  public View closeView;

  public View confirmView;

  @UiThread
  public VideoRateViews_ViewBinding(final VideoRateViews target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.star_1, "field 'star1' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.star1 = Utils.castView(view, R.id.star_1, "field 'star1'", ImageView.class);
    star1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_2, "field 'star2' and method 'onViewClicked'");
    target.star2 = Utils.castView(view, R.id.star_2, "field 'star2'", ImageView.class);
    star2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_3, "field 'star3' and method 'onViewClicked'");
    target.star3 = Utils.castView(view, R.id.star_3, "field 'star3'", ImageView.class);
    star3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_4, "field 'star4' and method 'onViewClicked'");
    target.star4 = Utils.castView(view, R.id.star_4, "field 'star4'", ImageView.class);
    star4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_5, "field 'star5' and method 'onViewClicked'");
    target.star5 = Utils.castView(view, R.id.star_5, "field 'star5'", ImageView.class);
    star5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close and confirm get a click listener but no field on the target, so only the listener's
    // view is kept here.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRateViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, so a repeated unbind hits the null check above.
    this.target = null;

    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    // Removing each listener breaks the link from the views back to the target through the
    // anonymous classes.
    star1View.setOnClickListener(null);
    star1View = null;
    star2View.setOnClickListener(null);
    star2View = null;
    star3View.setOnClickListener(null);
    star3View = null;
    star4View.setOnClickListener(null);
    star4View = null;
    star5View.setOnClickListener(null);
    star5View = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
