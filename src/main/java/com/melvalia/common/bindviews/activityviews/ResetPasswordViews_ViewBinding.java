/*
 * Binds the two PopHintInputView fields and the next TextView of ResetPasswordViews from the view
 * tree, and routes clicks on next to onViewClicked through a debouncing listener. unbind clears
 * all three fields and the listener, and it throws once the bindings are already cleared.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ResetPasswordViews_ViewBinding implements Unbinder {
  public ResetPasswordViews target;

  public View nextView;

  @UiThread
  public ResetPasswordViews_ViewBinding(final ResetPasswordViews target, View source) {
    this.target = target;

    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", PopHintInputView.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPassword'", PopHintInputView.class);
    View view;
    // The next view is both the mTvNext field and the click source. It is found once and then cast
    // to TextView; a missing id or a view of another class throws, and the message names the
    // field.
    view = Utils.findRequiredView(source, R.id.next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.next, "field 'mTvNext'", TextView.class);
    nextView = view;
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
    ResetPasswordViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mConfirmPassword = null;
    target.mTvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
