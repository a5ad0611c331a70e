/*
 * Binds an AllMatchView to a layout. The constructor looks up and casts mTitle and mOk, and only
 * the back view gets a debouncing listener that forwards to onViewClicked. unbind clears both
 * fields and removes that listener, and it fails if the binding was already cleared.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class AllMatchView_ViewBinding implements Unbinder {
  public AllMatchView target;

  public View backView;

  @UiThread
  public AllMatchView_ViewBinding(AllMatchView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source
          , R.id. title, "field 'mTitle'", TextView.class);
    // mOk is bound as a field only and gets no click listener here, so taps on it never reach
    // onViewClicked through this class.
    target.mOk = Utils.findRequiredViewAsType(source
          , R.id. ok, "field 'mOk'", ImageView.class);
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
    AllMatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mOk = null;

    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
