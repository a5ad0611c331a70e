/*
 * Fills the five fields of ModifyEmailActivityViews from source and hooks resend_code, next and
 * back to its onViewClicked through debounced listeners. unbind nulls the fields and removes the
 * three listeners. The three view fields keep the clicked views so unbind can reach them, back in
 * particular, which has no field on the target.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ModifyEmailActivityViews_ViewBinding implements Unbinder {
  public ModifyEmailActivityViews target;

  public View resendCodeView;
  public View nextView;
  public View backView;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException here, leaving any
   * fields bound before it already assigned.
   */
  @UiThread
  public ModifyEmailActivityViews_ViewBinding(final ModifyEmailActivityViews target, View source) {
    this.target = target;
    View view;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", PopHintInputView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PopHintInputView.class);
    view = Utils.findRequiredView(source, R.id.resend_code, "field 'resendCode' and method 'onViewClicked'");
    target.resendCode = Utils.castView(view, R.id.resend_code, "field 'resendCode'", CountDownTextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same method, so onViewClicked must branch on v's id; quick
        // repeat taps are dropped by the debouncing wrapper.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because back is bound for clicks and has no field.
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
    ModifyEmailActivityViews target = this.target;
    // Nulling target first makes a second call throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email = null;
    target.code = null;
    target.resendCode = null;
    target.next = null;

    // Removing the listeners drops the views' references back to the target.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
