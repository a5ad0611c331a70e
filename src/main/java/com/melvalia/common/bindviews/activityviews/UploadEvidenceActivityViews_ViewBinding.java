/*
 * Binds an UploadEvidenceActivityViews holder to the views under source and sends taps on back and
 * submit to its onViewClicked. The constructor fills each target field in lookup order and also
 * keeps back and submit in backView and submitView. unbind nulls the fields, removes both
 * listeners and refuses a second call.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class UploadEvidenceActivityViews_ViewBinding implements Unbinder {
  public UploadEvidenceActivityViews target;

  public View backView;

  public View submitView;

  @UiThread
  public UploadEvidenceActivityViews_ViewBinding(final UploadEvidenceActivityViews target,
                                                 View source) {
    this.target = target;

    // Reused for both clickable views. Each one is looked up, cast into its field, saved in its
    // own member and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The listener captures target, so unbind must remove it before the view stops holding a
    // reference to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.count_photo = Utils.findRequiredViewAsType(source, R.id.count_photo, "field 'count_photo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadEvidenceActivityViews target = this.target;
    // target is copied into a local before the field is nulled, so the clears below still have an
    // object to write to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.content = null;
    target.count = null;
    target.count_photo = null;
    target.submit = null;
    target.photos = null;

    // Listeners are removed after the field clears because backView and submitView are separate
    // references that remain after the target fields are nulled.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
