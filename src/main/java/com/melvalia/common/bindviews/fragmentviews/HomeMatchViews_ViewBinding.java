/*
 * Connects a HomeMatchViews holder to views inside a layout, and later disconnects it. The
 * constructor looks up eighteen views under source by id and stores each one in a public field of
 * target. unbind nulls those same fields and drops the link to target. The constructor must run
 * first, and unbind may run only once: a second call finds target already null and throws. No
 * click listeners are attached here, so unbind has only fields to clear.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.ScanPersonView;
import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.melvalia.common.view.CircleGroupView;
import androidx.annotation.CallSuper;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMatchViews_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  public HomeMatchViews target;

  /**
   * Must run on the main thread. Each required lookup throws an exception naming the field when
   * the id is absent from source or the view has a different class, so a layout missing any of
   * these views cannot be bound at all.
   */
  @UiThread
  public HomeMatchViews_ViewBinding(HomeMatchViews target, View source) {
    this.target = target;

    target.searchingView = Utils.findRequiredViewAsType(source,  R.id.searching_view, "field 'searchingView'", ScanPersonView.class);
    target.userIcon = Utils.findRequiredViewAsType(source,  R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.card_num = Utils.findRequiredViewAsType(source,  R.id.card_num, "field 'card_num'", TextView.class);
    target.matchingLayout = Utils.findRequiredViewAsType(source,  R.id.matching_layout, "field 'matchingLayout'", RelativeLayout.class);
    target.swipeView = Utils.findRequiredViewAsType(source,  R.id.swipeView, "field 'swipeView'", SwipeCardView.class);
    target.btn_reverse = Utils.findRequiredViewAsType(source,  R.id.btn_reverse, "field 'btn_reverse'", ImageView.class);
    target.btn_super_like = Utils.findRequiredViewAsType(source,  R.id.btn_super_like, "field 'btn_super_like'", ImageView.class);
    // Looked up without a type check, so netErrorRefleshBtn accepts any View class.
    target.netErrorRefleshBtn = Utils.findRequiredView(source,  R.id.net_error_reflesh_btn, "field 'netErrorRefleshBtn'");
    target.btn_five_fold = Utils.findRequiredViewAsType(source,  R.id.btn_five_fold, "field 'btn_five_fold'", CircleGroupView.class);
    target.bottomStatusLayout = Utils.findRequiredViewAsType(source,  R.id.status_layout, "field 'bottomStatusLayout'", ConstraintLayout.class);
    target.usersCardLayout = Utils.findRequiredViewAsType(source,  R.id.status_button_layout, "field 'usersCardLayout'", FrameLayout.class);
    target.noUserCardLayout = Utils.findRequiredViewAsType(source,  R.id.no_usercard_layout, "field 'noUserCardLayout'", LinearLayout.class);
    target.surpassCountLayout = Utils.findRequiredViewAsType(source,  R.id.surpass_count_tip_layout, "field 'surpassCountLayout'", LinearLayout.class);
    target.surpassUpgradeBtn = Utils.findRequiredViewAsType(source,  R.id.surpass_upgrade_btn, "field 'surpassUpgradeBtn'", TextView.class);
    target.surpassTipContent = Utils.findRequiredViewAsType(source,  R.id.surpass_tip_content, "field 'surpassTipContent'", TextView.class);
    target.surpassTipTitle = Utils.findRequiredViewAsType(source,  R.id.surpass_tip_title, "field 'surpassTipTitle'", TextView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source,  R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
    target.visitorRomoteContainer = Utils.findRequiredViewAsType(source,  R.id.visitor_remote_container, "field 'visitorRomoteContainer'", FrameLayout.class);
  }

  /**
   * Overrides must call this implementation so that the fields here still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMatchViews target = this.target;
    // The holder is read into a local and the field is cleared before the nulling below, so a
    // second call throws here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder with no references into the view tree, so it can
    // outlive the layout without keeping that layout alive.
    target.searchingView = null;
    target.userIcon = null;
    target.card_num = null;
    target.matchingLayout = null;
    target.swipeView = null;
    target.btn_reverse = null;
    target.btn_super_like = null;
    target.netErrorRefleshBtn = null;
    target.btn_five_fold = null;
    target.bottomStatusLayout = null;
    target.usersCardLayout = null;
    target.noUserCardLayout = null;
    target.surpassCountLayout = null;
    target.surpassUpgradeBtn = null;
    target.surpassTipContent = null;
    target.surpassTipTitle = null;
    target.netErrorLayout = null;
    target.visitorRomoteContainer = null;
  }
}
