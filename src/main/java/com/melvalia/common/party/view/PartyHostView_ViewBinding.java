/*
 * Binds PartyHostView's widgets and click handlers; ButterKnife.bind looks up this class for that
 * view. The constructor finds each view by id in the source view, checks its type, and stores it
 * in the target's field. For clickable ids it also installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked. Those clickable views are kept in fields here so unbind can
 * detach their listeners. unbind then nulls every bound field on the target and clears its own
 * reference, so a second call throws.
 */
package com.melvalia.common.party.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromMediumTextView;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartyHostView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  public PartyHostView target;

  /**
   * Each holds a view that received a click listener. They are kept only so unbind can set those
   * listeners back to null.
   */
  public View closeView;
  public View matchSendMessageView;
  public View otherFunctionView;
  public View callInviteView;
  public View expandedView;
  public View matchGiftView;
  public View hostTopLayoutView;
  public View audienceTotalView;
  public View translateView;

  @UiThread
  public PartyHostView_ViewBinding(PartyHostView target) {
    // Uses the view itself as the search root, matching a PartyHostView that inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public PartyHostView_ViewBinding(final PartyHostView target, View source) {
    this.target = target;

    target.hostIcon = Utils.findRequiredViewAsType(source, R.id.host_icon, "field 'hostIcon'", CircleImageView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", AcromMediumTextView.class);
    target.topAudienceCount = Utils.findRequiredViewAsType(source, R.id.top_audience_count, "field 'topAudienceCount'", AcromMediumTextView.class);
    target.topAudienceList = Utils.findRequiredViewAsType(source, R.id.top_audience_list, "field 'topAudienceList'", RecyclerView.class);

    // Clickable views are found as a plain View and cast separately, because the same reference is
    // both kept here for unbind and assigned to the typed field on the target.
    audienceTotalView = Utils.findRequiredView(source, R.id.audience_total_btn, "field 'audienceTotalBtn' and method 'onViewClicked'");

    target.audienceTotalBtn = Utils.castView(audienceTotalView, R.id.audience_total_btn, "field 'audienceTotalBtn'", ImageView.class);

    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    // This is ButterKnife's own repeat-click guard, on top of the TimeUtils check in the target.
    audienceTotalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    closeView = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");

    target.closeBtn = Utils.castView(closeView, R.id.close_btn, "field 'closeBtn'", ImageView.class);

    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    translateView = Utils.findRequiredView(source, R.id.audio_to_text_translate, "field 'translateIv' and method 'onViewClicked'");

    target.translateIv = Utils.castView(translateView, R.id.audio_to_text_translate, "field 'translateIv'", ImageView.class);

    translateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Non-clickable views are located and cast in one step and get no field here.
    target.topUsersLayout = Utils.findRequiredViewAsType(source, R.id.top_users_layout, "field 'topUsersLayout'", RelativeLayout.class);
    target.previewContainer = Utils.findRequiredViewAsType(source, R.id.preview_container, "field 'previewContainer'", PreviewFrameLayout.class);
    target.messgeLayout = Utils.findRequiredViewAsType(source, R.id.messge_Layout, "field 'messgeLayout'", RecyclerView.class);

    matchSendMessageView =
            Utils.findRequiredView(source, R.id.match_send_message, "field 'matchSendMessage' and method 'onViewClicked'");

    target.matchSendMessage = Utils.castView(matchSendMessageView, R.id.match_send_message, "field 'matchSendMessage'", ImageView.class);

    matchSendMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    otherFunctionView = Utils.findRequiredView(source, R.id.otherfunction_menu, "field 'otherfunctionMenu' and method 'onViewClicked'");

    target.otherfunctionMenu = Utils.castView(otherFunctionView, R.id.otherfunction_menu, "field 'otherfunctionMenu'", ImageView.class);

    otherFunctionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    callInviteView = Utils.findRequiredView(source, R.id.call_invite, "field 'callInvite' and method 'onViewClicked'");

    target.callInvite = Utils.castView(callInviteView, R.id.call_invite, "field 'callInvite'", ImageView.class);

    callInviteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    expandedView = Utils.findRequiredView(source, R.id.expanded_btn, "field 'expandedBtn' and method 'onViewClicked'");

    target.expandedBtn = Utils.castView(expandedView, R.id.expanded_btn, "field 'expandedBtn'", ImageView.class);

    expandedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    matchGiftView = Utils.findRequiredView(source, R.id.match_gift, "field 'matchGift' and method 'onViewClicked'");

    target.matchGift = Utils.castView(matchGiftView, R.id.match_gift, "field 'matchGift'", ImageView.class);

    matchGiftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.flGift = Utils.findRequiredViewAsType(source, R.id.fl_gift, "field 'flGift'", FrameLayout.class);
    target.topHorizontalAudienceLayout = Utils.findRequiredViewAsType(source, R.id.top_horizontal_audience_layout, "field 'topHorizontalAudienceLayout'", FrameLayout.class);
    target.bottomOperationLayout = Utils.findRequiredViewAsType(source, R.id.bottom_operation_layout, "field 'bottomOperationLayout'", LinearLayout.class);

    // host_top_layout is bound only for its click. The target has no field for it, so unbind only
    // clears its listener.
    hostTopLayoutView = Utils.findRequiredView(source, R.id.host_top_layout, "method 'onViewClicked'");
    hostTopLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyHostView target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing later on a null view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // After this, any target method that touches these widgets sees null. scrollToBottom checks
    // messgeLayout for that case.
    target.hostIcon = null;
    target.hostName = null;
    target.topAudienceCount = null;
    target.topAudienceList = null;
    target.audienceTotalBtn = null;
    target.closeBtn = null;
    target.translateIv = null;
    target.topUsersLayout = null;
    target.previewContainer = null;
    target.messgeLayout = null;
    target.matchSendMessage = null;
    target.otherfunctionMenu = null;
    target.callInvite = null;
    target.expandedBtn = null;
    target.matchGift = null;
    target.flGift = null;
    target.topHorizontalAudienceLayout = null;
    target.bottomOperationLayout = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // target through their listeners.
    audienceTotalView.setOnClickListener(null);
    audienceTotalView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    translateView.setOnClickListener(null);
    translateView = null;
    matchSendMessageView.setOnClickListener(null);
    matchSendMessageView = null;
    otherFunctionView.setOnClickListener(null);
    otherFunctionView = null;
    callInviteView.setOnClickListener(null);
    callInviteView = null;
    expandedView.setOnClickListener(null);
    expandedView = null;
    matchGiftView.setOnClickListener(null);
    matchGiftView = null;
    hostTopLayoutView.setOnClickListener(null);
    hostTopLayoutView = null;
  }
}
