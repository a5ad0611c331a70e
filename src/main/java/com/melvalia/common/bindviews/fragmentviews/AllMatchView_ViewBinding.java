/*
 * Binds AllMatchView's single field. The constructor finds rv_all_match in source, checks that it
 * is a RecyclerView and stores it, and unbind clears it again.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class AllMatchView_ViewBinding implements Unbinder {
  public AllMatchView target;

  @UiThread
  public AllMatchView_ViewBinding(AllMatchView target, View source) {
    this.target = target;

    target.matchList = Utils.findRequiredViewAsType(source, R.id.rv_all_match, "field 'matchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMatchView target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchList = null;
  }
}
