/*
 * Fills the seven fields of ModifyPasswordActivityViews from source and sends clicks on back and
 * next to its onViewClicked through debounced listeners; unbind undoes both steps. Both clickable
 * views also have fields, so each is found once and cast for its field. The untyped reference is
 * kept in backView or nextView for unbind.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class ModifyPasswordActivityViews_ViewBinding implements Unbinder {
  public ModifyPasswordActivityViews target;

  public View backView;
  public View nextView;

  /**
   * An absent id or a wrong widget class throws IllegalStateException, and fields set before the
   * failure stay set.
   */
  @UiThread
  public ModifyPasswordActivityViews_ViewBinding(final ModifyPasswordActivityViews target,
      View source) {
    this.target = target;
    View view;

    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each tap reaches the same target.onViewClicked, so that method must branch on v's id; rapid
    // repeat taps are dropped by the debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mEdOldPassword = Utils.findRequiredViewAsType(source, R.id.origin_password, "field 'mEdOldPassword'", PopHintInputView.class);
    target.mEdNewPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEdNewPassword'", PopHintInputView.class);
    target.mEdConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mEdConfirmPassword'", PopHintInputView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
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
    ModifyPasswordActivityViews target = this.target;
    // A repeat unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.title = null;
    target.mEdOldPassword = null;
    target.mEdNewPassword = null;
    target.mEdConfirmPassword = null;
    target.next = null;

    // Listeners are cleared so the views stop referring to target through the anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
