/*
 * Fills the four view fields of a SearchFilterViews from source and wires the back view's clicks,
 * through a debounced listener, to target.onViewClicked. unbind clears those fields and the
 * listener once, after which the binding is spent.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SearchFilterViews_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check there relies on this.
   */
  public SearchFilterViews target;

  public View backView;

  @UiThread
  public SearchFilterViews_ViewBinding(final SearchFilterViews target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // No field receives this view, so it is kept only in backView for unbind.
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
    SearchFilterViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvFilter = null;
    target.mTvCurrent = null;
    target.mTvTitle = null;

    // Detaching the listener releases the captured target. A repeated unbind never reaches this
    // line because of the check above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
