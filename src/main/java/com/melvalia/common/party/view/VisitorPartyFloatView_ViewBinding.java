/*
 * Looks up the four views of VisitorPartyFloatView by resource id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.melvalia.common.party.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorPartyFloatView_ViewBinding implements Unbinder {
  public VisitorPartyFloatView target;

  @UiThread
  public VisitorPartyFloatView_ViewBinding(VisitorPartyFloatView target) {
    // The view is its own source, since its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public VisitorPartyFloatView_ViewBinding(VisitorPartyFloatView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.userBigIcon = Utils.findRequiredViewAsType(source, R.id.user_big_icon, "field 'userBigIcon'", ImageView.class);
    target.userSmallIcon = Utils.findRequiredViewAsType(source, R.id.user_small_icon, "field 'userSmallIcon'", CircleImageView.class);
    target.remoteContaiiner = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteContaiiner'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPartyFloatView target = this.target;
    // unbind may run only once; target is nulled next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBigIcon = null;
    target.userSmallIcon = null;
    target.remoteContaiiner = null;
    target.rootLayout = null;
  }
}
