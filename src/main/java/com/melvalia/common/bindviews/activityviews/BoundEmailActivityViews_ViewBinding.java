/*
 * Binds a BoundEmailActivityViews holder to a layout. Title, email and tag are plain typed
 * lookups, modify is both a field and a click source, and back is a click source only. Both click
 * views are stored so that unbind can clear the four holder fields and then remove their
 * listeners.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class BoundEmailActivityViews_ViewBinding implements Unbinder {
  public BoundEmailActivityViews target;

  public View modifyView;

  public View backView;

  @UiThread
  public BoundEmailActivityViews_ViewBinding(BoundEmailActivityViews target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'title'", TextView.class);
    // The email field is filled from the tv_email id and modify from tv_modify, so field names and
    // id names differ here; renaming either side means checking the other.
    target.email = Utils.findRequiredViewAsType(source
          , R.id. tv_email, "field 'email'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source
          , R.id. tag, "field 'tag'", TextView.class);
    View listenerModifyView = Utils.findRequiredView(source
          , R.id. tv_modify, "field 'modify' and method 'onViewClicked'");
    target.modify = Utils.castView(
        listenerModifyView
          , R.id.tv_modify, "field 'modify'", TextView.class);
    this.modifyView = listenerModifyView;
    listenerModifyView.setOnClickListener(new DebouncingOnClickListener() {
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
    BoundEmailActivityViews target = this.target;
    // Guards against a double unbind: after the first call target is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email = null;
    target.tag = null;
    target.modify = null;

    this.modifyView.setOnClickListener(null);
    this.modifyView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
