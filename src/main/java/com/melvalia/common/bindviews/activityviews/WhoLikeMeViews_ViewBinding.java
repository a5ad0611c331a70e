/*
 * Connects a WhoLikeMeViews to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on the target. It also attaches a debouncing listener
 * to the three clickable views, and each listener calls target.onViewClicked. Those three views
 * are also kept here, so unbind can detach their listeners after the target's fields are cleared.
 * Build it on the UI thread, and call unbind once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhoLikeMeViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that was already
   * released.
   */
  public WhoLikeMeViews target;

  public View viewBack;

  public View viewOpenVipTip;

  public View viewNetErrorRefreshBtn;

  @UiThread
  public WhoLikeMeViews_ViewBinding(final WhoLikeMeViews target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, and the quoted text names the field and
    // method in that error, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so the field type and the layout
    // element must agree.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive too soon after an accepted one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.rlWhoLikeList = Utils.findRequiredViewAsType(source, R.id.rl_who_like_list, "field 'rlWhoLikeList'", RecyclerView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_vip_tip, "field 'vipTipBtn' and method 'onViewClicked'");
    target.vipTipBtn = Utils.castView(view, R.id.open_vip_tip, "field 'vipTipBtn'", TextView.class);
    viewOpenVipTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Taken as a plain View with no cast, since the field is declared as View and any widget type
    // with this id fits.
    target.noUserRoot = Utils.findRequiredView(source, R.id.no_user_root, "field 'noUserRoot'");
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.like_you_count, "field 'count'", TextView.class);
    target.civ1 = Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'civ1'", CircleImageView.class);
    target.civ2 = Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'civ2'", CircleImageView.class);
    target.civ3 = Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'civ3'", CircleImageView.class);
    target.likeYouCountItemView = Utils.findRequiredView(source, R.id.like_you_count_item_view, "field 'likeYouCountItemView'");
    // This view gets a listener but no target field, so viewNetErrorRefreshBtn is its only stored
    // reference.
    view = Utils.findRequiredView(source, R.id.net_error_reflesh_btn, "method 'onViewClicked'");
    viewNetErrorRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoLikeMeViews target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call hits the check above.
    this.target = null;

    target.back = null;
    target.loadingProgress = null;
    target.rlWhoLikeList = null;
    target.mDataLayout = null;
    target.vipTipBtn = null;
    target.noUserRoot = null;
    target.netErrorLayout = null;
    target.count = null;
    target.civ1 = null;
    target.civ2 = null;
    target.civ3 = null;
    target.likeYouCountItemView = null;

    // The stored views are used here because the target's fields were nulled above; detaching the
    // listeners drops their captured target, so these views no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOpenVipTip.setOnClickListener(null);
    viewOpenVipTip = null;
    viewNetErrorRefreshBtn.setOnClickListener(null);
    viewNetErrorRefreshBtn = null;
  }
}
