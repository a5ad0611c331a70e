/*
 * Connects an AccountActivityViews holder to a layout. The constructor looks up each required view
 * under source, stores the typed views in the holder's public fields, and attaches debouncing
 * click listeners that call target.onViewClicked. The three clickable views are also kept here so
 * that unbind can detach their listeners after it clears the holder's fields; unbind may run only
 * once per binding.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.SingleInfoView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class AccountActivityViews_ViewBinding implements Unbinder {
  public AccountActivityViews target;

  public View emailView;

  public View pwdView;

  public View backView;

  @UiThread
  public AccountActivityViews_ViewBinding(AccountActivityViews target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'title'", TextView.class);
    // The email row is looked up once and serves both as the mSivEmail field and as a click
    // source. If the view is missing or is not a SingleInfoView, the description string goes into
    // the IllegalStateException message.
    View listenerEmailView = Utils.findRequiredView(source
          , R.id. siv_email, "field 'mSivEmail' and method 'onViewClicked'");
    target.mSivEmail = Utils.castView(
        listenerEmailView
          , R.id.siv_email, "field 'mSivEmail'", SingleInfoView.class);
    this.emailView = listenerEmailView;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
    // once. The listener captures the constructor parameter rather than this.target, so unbind has
    // to remove it.
    listenerEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View listenerPwdView = Utils.findRequiredView(source
          , R.id. siv_pwd, "method 'onViewClicked'");
    this.pwdView = listenerPwdView;
    listenerPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View listenerBackView = Utils.findRequiredView(source
          , R.id. back, "method 'onViewClicked'");
    this.backView = listenerBackView;
    listenerBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivityViews target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mSivEmail = null;

    this.emailView.setOnClickListener(null);
    this.emailView = null;
    this.pwdView.setOnClickListener(null);
    this.pwdView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
