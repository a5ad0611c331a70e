/*
 * Fills and clears the view fields of a FeatureViewHolder. The constructor looks up each resource
 * id inside the source view and stores the view, cast to the field's type, into the holder. unbind
 * nulls the same fields and drops the holder reference. A binding can be cleared only once,
 * because the null target acts as the cleared flag.
 */
package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards; unbind reads it to
   * tell whether the fields were already cleared.
   */
  public FeatureViewHolder target;

  @UiThread
  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // absent from source or the view has another class. A layout therefore has to supply all ten
    // ids with compatible view types.
    target.feature_mask_like = Utils.findRequiredViewAsType(source, R.id.feature_mask_like, "field 'feature_mask_like'", AppCompatImageView.class);
    target.feature_mask_dislike = Utils.findRequiredViewAsType(source, R.id.feature_mask_dislike, "field 'feature_mask_dislike'", AppCompatImageView.class);
    target.feature_mask_super_like = Utils.findRequiredViewAsType(source, R.id.feature_mask_super_like, "field 'feature_mask_super_like'", AppCompatImageView.class);
    target.user_head_picture = Utils.findRequiredViewAsType(source, R.id.user_head_picture, "field 'user_head_picture'", ImageView.class);
      target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
      target.user_age = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'user_age'", TextView.class);
      target.job_tv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'job_tv'", TextView.class);
      target.school_tv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'school_tv'", TextView.class);
      target.distance_tv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distance_tv'", TextView.class);
      target.feature_super_like_btn = Utils.findRequiredViewAsType(source, R.id.feature_super_like_btn, "field 'feature_super_like_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureViewHolder target = this.target;
    // Precondition: unbind may run only once per binding, and a second call throws here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and cleared first, so the flag is already set while the
    // fields are nulled through the local.
    this.target = null;

    target.feature_mask_like = null;
    target.feature_mask_dislike = null;
    target.feature_mask_super_like = null;
    target.user_head_picture = null;
    target.user_name = null;
    target.user_age = null;
    target.job_tv = null;
    target.school_tv = null;
    target.distance_tv = null;
    target.feature_super_like_btn = null;
  }
}
