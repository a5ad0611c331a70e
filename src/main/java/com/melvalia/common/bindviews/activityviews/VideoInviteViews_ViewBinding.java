/*
 * Binds a VideoInviteViews to its layout and unbinds it. The constructor resolves all twelve
 * widget fields by id and type and throws at once if one is missing. It then attaches debounced
 * listeners to the cancel and invite buttons, and these forward to target.onViewClicked. unbind
 * reverses this exactly once: it nulls the fields, detaches both listeners and drops its own
 * references.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.AvatarView;
import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.vip.BottomCoinVipView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class VideoInviteViews_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are already gone.
   */
  public VideoInviteViews target;

  /**
   * Held only so unbind can detach the listener from the invite_cancle view.
   */
  public View cancelView;

  public View inviteView;

  @UiThread
  public VideoInviteViews_ViewBinding(VideoInviteViews target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field if the id is
    // absent from source. A layout edit that drops one of these ids therefore fails here rather
    // than causing a later NullPointerException.
    target.userBlurBigIcon = Utils.findRequiredViewAsType(source, R.id.user_blur_big_icon, "field 'userBlurBigIcon'", ImageView.class);
    target.threeLineWaterView = Utils.findRequiredViewAsType(source, R.id.three_line_waterview, "field 'threeLineWaterView'", ThreeLineWaterView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    target.invitingUsername = Utils.findRequiredViewAsType(source, R.id.inviting_username, "field 'invitingUsername'", AcromBoldTextView.class);
    target.ageGender = Utils.findRequiredViewAsType(source, R.id.age_gender, "field 'ageGender'", AcromMediumTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AcromMediumTextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.coinsLayout = Utils.findRequiredViewAsType(source, R.id.coins_tip_layout, "field 'coinsLayout'", LinearLayout.class);
    target.coinsCount = Utils.findRequiredViewAsType(source, R.id.tip_coins_count, "field 'coinsCount'", TextView.class);
    target.mCoinVipView = Utils.findRequiredViewAsType(source, R.id.coin_vip_view, "field 'mCoinVipView'", BottomCoinVipView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    // invite_cancle and invite_invite are click-only: their views go into fields of this binding,
    // not into the target.
    view = Utils.findRequiredView(source, R.id.invite_cancle, "method 'onViewClicked'");
    cancelView = view;
    // The anonymous listener captures target, so it keeps calling onViewClicked until unbind
    // removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_invite, "method 'onViewClicked'");
    inviteView = view;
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
    VideoInviteViews target = this.target;
    // Guards against a double unbind. Because this.target is cleared on the next line, a second
    // call always stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, VideoInviteViews holds nulls, so any code that touches these fields after unbind
    // gets a NullPointerException.
    target.userBlurBigIcon = null;
    target.threeLineWaterView = null;
    target.mAvatarView = null;
    target.invitingUsername = null;
    target.ageGender = null;
    target.city = null;
    target.tip = null;
    target.coinsLayout = null;
    target.coinsCount = null;
    target.mCoinVipView = null;
    target.distance = null;
    target.arrowIv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
