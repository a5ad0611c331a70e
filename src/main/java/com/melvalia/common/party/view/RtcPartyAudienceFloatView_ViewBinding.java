/*
 * Binds the five public view fields of a RtcPartyAudienceFloatView to children found by id under a
 * source view, and nulls them again on unbind. The one-argument constructor searches the target
 * itself. A missing or wrongly typed view makes the constructor fail, and a second unbind throws.
 */
package com.melvalia.common.party.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RtcPartyAudienceFloatView_ViewBinding implements Unbinder {
  public RtcPartyAudienceFloatView target;

  @UiThread
  public RtcPartyAudienceFloatView_ViewBinding(RtcPartyAudienceFloatView target) {
    // The target must already hold its inflated layout, since it is the root of every lookup here.
    this(target, target);
  }

  @UiThread
  public RtcPartyAudienceFloatView_ViewBinding(RtcPartyAudienceFloatView target, View source) {
    this.target = target;

    target.userBigIcon = Utils.findRequiredViewAsType(source, R.id.user_big_icon, "field 'userBigIcon'", ImageView.class);
    target.userSmallIcon = Utils.findRequiredViewAsType(source, R.id.user_small_icon, "field 'userSmallIcon'", CircleImageView.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.remoteVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtcPartyAudienceFloatView target = this.target;
    // The target field is cleared before the views, so any repeated unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBigIcon = null;
    target.userSmallIcon = null;
    target.localVideoViewContainer = null;
    target.remoteVideoViewContainer = null;
    target.rootLayout = null;
  }
}
