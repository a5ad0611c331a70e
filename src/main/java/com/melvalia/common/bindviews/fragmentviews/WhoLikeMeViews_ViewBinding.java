/*
 * Connects a WhoLikeMeViews to its layout. The constructor resolves each annotated id in source,
 * casts the view to the field's type, assigns it on the target, and attaches click listeners to
 * the VIP tip and the retry button. unbind may run only once; it clears the target's fields,
 * removes both listeners and drops the held views.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhoLikeMeViews_ViewBinding implements Unbinder {
  public WhoLikeMeViews target;

  /**
   * Kept so unbind can detach the listener from the VIP tip view after the target's own field has
   * been nulled.
   */
  public View vipTipView;
  /**
   * This is the only place the retry button is held, because the target has no field for it.
   */
  public View retryButton;

  @UiThread
  public WhoLikeMeViews_ViewBinding(final WhoLikeMeViews target, View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.rlWhoLikeList = Utils.findRequiredViewAsType(source, R.id.rl_who_like_list, "field 'rlWhoLikeList'", RecyclerView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.noUserRoot = Utils.findRequiredView(source, R.id.no_user_root, "field 'noUserRoot'");
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
    View view;
    // A single lookup serves both the field and the click handler, so the description names both;
    // castView then checks that this same view is a TextView.
    view = Utils.findRequiredView(source, R.id.open_vip_tip, "field 'vipTipBtn' and method 'onViewClicked'");
    target.vipTipBtn = Utils.castView(view, R.id.open_vip_tip, "field 'vipTipBtn'", TextView.class);
    vipTipView = view;
    // The debouncing listener suppresses closely repeated clicks before forwarding the view to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.like_you_count, "field 'count'", TextView.class);
    target.civ1 = Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'civ1'", CircleImageView.class);
    target.civ2 = Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'civ2'", CircleImageView.class);
    target.civ3 = Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'civ3'", CircleImageView.class);
    target.likeYouCountItemView = Utils.findRequiredView(source, R.id.like_you_count_item_view, "field 'likeYouCountItemView'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // Looked up only so it can get a click listener. No target field is assigned, but a missing id
    // still throws because the lookup is required.
    view = Utils.findRequiredView(source, R.id.net_error_reflesh_btn, "method 'onViewClicked'");
    retryButton = view;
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
    WhoLikeMeViews target = this.target;
    // A second unbind throws here rather than working on fields and views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.rlWhoLikeList = null;
    target.mDataLayout = null;
    target.noUserRoot = null;
    target.netErrorLayout = null;
    target.vipTipBtn = null;
    target.count = null;
    target.civ1 = null;
    target.civ2 = null;
    target.civ3 = null;
    target.likeYouCountItemView = null;
    target.root = null;

    // The listeners are removed because the anonymous classes capture target. Without this, the
    // views could keep calling into it after unbind.
    vipTipView.setOnClickListener(null);
    vipTipView = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
