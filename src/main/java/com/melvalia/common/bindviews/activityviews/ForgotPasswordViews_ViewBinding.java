/*
 * Binds the email input and the next view into the target and gives next and back debounced
 * listeners that both call onViewClicked with the tapped view. unbind may run only once: it nulls
 * both fields, then detaches both listeners and drops the kept views. A missing or mistyped view
 * throws while the binding is built.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.PopHintInputView;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.calteria.app.R;

public class ForgotPasswordViews_ViewBinding implements Unbinder {
  public ForgotPasswordViews target;

  public View nextView;

  public View backView;

  @UiThread
  public ForgotPasswordViews_ViewBinding(final ForgotPasswordViews target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", PopHintInputView.class);
    // next is both a field and a tap source, so it is found once, cast to TextView for mTvNext,
    // and kept as nextView for unbind.
    view = Utils.findRequiredView(source, R.id.next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back has no target field, so it is found without a cast and kept only so unbind can remove
    // its listener.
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
    ForgotPasswordViews target = this.target;
    // target was cleared by the first unbind, so a second call throws before touching the null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mTvNext = null;

    // Both listeners captured target, so they are removed before the kept references are dropped.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
