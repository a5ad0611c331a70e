/*
 * Binds the public view fields of a PartyOnlineView to children looked up by resource id under a
 * source view, and sets them back to null on unbind. The one-argument constructor uses the target
 * itself as the search root. Each lookup goes through Utils.findRequiredViewAsType, so a missing
 * id or a view of the wrong type fails while the binding is built. unbind may run only once,
 * because a second call throws.
 */
package com.melvalia.common.party.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import androidx.annotation.CallSuper;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartyOnlineView_ViewBinding implements Unbinder {
  public PartyOnlineView target;

  @UiThread
  public PartyOnlineView_ViewBinding(PartyOnlineView target) {
    // The target is searched as its own root, so its layout must already be inflated when this
    // runs.
    this(target, target);
  }

  @UiThread
  public PartyOnlineView_ViewBinding(PartyOnlineView target, View source) {
    this.target = target;

    target.userBigIcon = Utils.findRequiredViewAsType(source, R.id.user_big_icon, "field 'userBigIcon'", ImageView.class);
    target.userSmallIcon = Utils.findRequiredViewAsType(source, R.id.user_small_icon, "field 'userSmallIcon'", CircleImageView.class);
    target.localPrevewContaner = Utils.findRequiredViewAsType(source, R.id.local_prevew_contaner, "field 'localPrevewContaner'", FrameLayout.class);
    target.remotePrevewContaner = Utils.findRequiredViewAsType(source, R.id.remote_prevew_contaner, "field 'remotePrevewContaner'", FrameLayout.class);
    // The order field is bound to the order_mask id, not to an id that matches the field name.
    target.order = Utils.findRequiredViewAsType(source, R.id.order_mask, "field 'order'", AcromMediumTextView.class);
    target.micStateIv = Utils.findRequiredViewAsType(source, R.id.mic_state_iv, "field 'micStateIv'", ImageView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AcromMediumTextView.class);
    target.mSpreadView = Utils.findRequiredViewAsType(source, R.id.spreadView, "field 'mSpreadView'", OnlineSpreadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyOnlineView target = this.target;
    // A null target means unbind already ran. The field is cleared before the views, so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userBigIcon = null;
    target.userSmallIcon = null;
    target.localPrevewContaner = null;
    target.remotePrevewContaner = null;
    target.order = null;
    target.micStateIv = null;
    target.countryFlag = null;
    target.userName = null;
    target.mSpreadView = null;
  }
}
