/*
 * Fills flContainer, title and ok in RankViews from the given view tree and wires the back view to
 * onViewClicked through a debouncing listener. unbind reverses this and throws if it is called a
 * second time.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class RankViews_ViewBinding implements Unbinder {
  public RankViews target;

  public View backView;

  @UiThread
  public RankViews_ViewBinding(final RankViews target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", ImageView.class);
    View view;
    // The back view serves only the click method, so it is found without a type and kept in
    // backView just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.title = null;
    target.ok = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
