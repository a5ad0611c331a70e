/*
 * Binds the RecyclerView with id rv_record into the mRvRecord field of a GiftRecordViews target
 * when constructed and clears it on unbind. unbind can succeed only once: it nulls target first,
 * so a second call throws.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class GiftRecordViews_ViewBinding implements Unbinder {
  public GiftRecordViews target;

  @UiThread
  public GiftRecordViews_ViewBinding(GiftRecordViews target, View source) {
    this.target = target;

    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecord = null;
  }
}
