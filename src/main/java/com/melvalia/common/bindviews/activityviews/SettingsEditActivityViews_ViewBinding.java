/*
 * Connects a SettingsEditActivityViews to its layout. The constructor fills nine fields of target.
 * For seven of them it also stores the view in its own field and attaches a debounced listener
 * that forwards to target.onViewClicked; title and version are only looked up. unbind clears the
 * target fields, then detaches each of the seven listeners, and may be called only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.SingleInfoView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SettingsEditActivityViews_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call fails fast.
   */
  public SettingsEditActivityViews target;

  /**
   * One saved view per clickable id, so unbind can still detach listeners after target's fields
   * have been nulled.
   */
  public View backView;

  public View signOutView;

  public View accountView;

  public View cacheView;

  public View messageView;

  public View serviceView;

  public View privacyView;

  /**
   * Lookups run in this order, with message before service and privacy. The first missing or
   * mistyped id throws and leaves every later field unset.
   */
  @UiThread
  public SettingsEditActivityViews_ViewBinding(final SettingsEditActivityViews target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast by castView. If the type is wrong, for example a view with id back that is not an
    // ImageView, castView's message names the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onViewClicked'");
    target.signOut = Utils.castView(view, R.id.sign_out, "field 'signOut'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title gets no listener, so the typed lookup alone is enough.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siv_account, "field 'account' and method 'onViewClicked'");
    target.account = Utils.castView(view, R.id.siv_account, "field 'account'", SingleInfoView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_cache, "field 'cache' and method 'onViewClicked'");
    target.cache = Utils.castView(view, R.id.siv_cache, "field 'cache'", SingleInfoView.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.siv_message, "field 'message'", SingleInfoView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.siv_service, "field 'service'", SingleInfoView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.siv_privacy, "field 'privacy'", SingleInfoView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up last. If version is missing, the seven listeners above are already attached when
    // the exception is thrown.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before touching anything, so a repeated unbind
    // throws IllegalStateException instead of working on cleared fields.
    SettingsEditActivityViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.signOut = null;
    target.title = null;
    target.account = null;
    target.cache = null;
    target.message = null;
    target.service = null;
    target.privacy = null;
    target.version = null;

    // Each detach uses the saved view rather than target.back and the other fields, which were
    // just set to null.
    backView.setOnClickListener(null);
    backView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
