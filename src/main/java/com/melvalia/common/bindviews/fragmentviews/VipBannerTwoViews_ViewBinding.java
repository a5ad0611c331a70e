/*
 * Binds the two banner views of a VipBannerTwoViews from a source view tree. The constructor looks
 * up the center ImageView and the name TextView by id and stores them on the target, and unbind
 * clears both references and the link to the target.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VipBannerTwoViews_ViewBinding implements Unbinder {
  public VipBannerTwoViews target;

  @UiThread
  public VipBannerTwoViews_ViewBinding(VipBannerTwoViews target, View source) {
    this.target = target;

    target.mCenter = Utils.findRequiredViewAsType(source, R.id.center, "field 'mCenter'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBannerTwoViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call hits the null check above and throws
    // instead of clearing twice.
    this.target = null;

    target.mCenter = null;
    target.mName = null;
  }
}
