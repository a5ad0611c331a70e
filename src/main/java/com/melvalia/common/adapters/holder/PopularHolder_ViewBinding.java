/*
 * Fills and clears the seven view fields of a PopularHolder. The constructor resolves each
 * resource id in source to a typed view and assigns it to the holder. unbind nulls the fields and
 * the stored holder. Each lookup is independent, so the order of the assignments, which differs
 * from the field order, has no effect.
 */
package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PopularHolder_ViewBinding implements Unbinder {
  public PopularHolder target;

  @UiThread
  public PopularHolder_ViewBinding(PopularHolder target, View source) {
    this.target = target;

    // The flag view must be a CircleImageView in the layout, or the lookup fails with an exception
    // naming mCivFlag.
    target.mCivFlag = Utils.findRequiredViewAsType(source, R.id.civ_flag, "field 'mCivFlag'", CircleImageView.class);
      target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
      target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTvUserName'", TextView.class);
      target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'mTvUserAge'", TextView.class);
      target.mTvCost = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'mTvCost'", TextView.class);
      target.mIvCall = Utils.findRequiredViewAsType(source, R.id.call, "field 'mIvCall'", ImageView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mTvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivFlag = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvUserAge = null;
    target.mTvCost = null;
    target.mIvCall = null;
    target.mTvDistance = null;
  }
}
