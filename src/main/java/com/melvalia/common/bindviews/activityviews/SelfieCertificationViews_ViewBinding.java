/*
 * Binds a SelfieCertificationViews to its layout. title, ok and the photo image are plain fields,
 * take_photo is both a field and a click target, and back is a click target only. Both listeners
 * forward to target.onViewClicked through debounced listeners, and unbind clears every field and
 * listener once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SelfieCertificationViews_ViewBinding implements Unbinder {
  public SelfieCertificationViews target;

  /**
   * Kept apart from target.mTakePhoto because unbind nulls that field before it detaches the
   * listener.
   */
  public View takePhotoView;

  public View backView;

  @UiThread
  public SelfieCertificationViews_ViewBinding(final SelfieCertificationViews target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", ImageView.class);
    // Looked up once and then cast, so the same instance serves both the field and the listener.
    // castView throws IllegalStateException if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'mTakePhoto' and method 'onViewClicked'");
    target.mTakePhoto = Utils.castView(view, R.id.take_photo, "field 'mTakePhoto'", AppCompatTextView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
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
    // Nulling this.target first makes any later unbind throw rather than run on cleared state.
    SelfieCertificationViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ok = null;
    target.mTakePhoto = null;
    target.mIvPhoto = null;

    // Listeners are removed through the saved views, since the matching target fields were just
    // set to null.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
