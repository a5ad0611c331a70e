/*
 * Binds the views of LiveHostSuspensionView by resource id into the target's fields and routes
 * clicks on nine of them to the target's onViewClicked. The constructor looks up each view in the
 * source and casts it to the declared type. For each clickable view it also keeps the raw view in
 * a field of this binding and attaches a debouncing listener, which drops repeat clicks that
 * arrive in quick succession. unbind reverses this: it nulls every target field, then detaches
 * each stored listener and drops the raw view. The source must already hold every listed id, and
 * unbind may be called only once.
 */
package com.melvalia.common.popular.view;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.live.LiveHostOnWorkView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveHostSuspensionView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  public LiveHostSuspensionView target;

  /**
   * The nine View fields below keep the clickable views, so unbind can still remove their
   * listeners after the target's own fields have been nulled.
   */
  public View expandIvView;

  public View liveBigBeautySaveBtnView;

  public View liveBigVideoSwitchBtnView;

  public View liveBigPreviewRenewView;

  public View livePreviewLayoutView;

  public View arrowLayoutView;

  public View loadingLayoutView;

  public View stickerView;

  public View arstickerBuyBtnView;

  @UiThread
  public LiveHostSuspensionView_ViewBinding(LiveHostSuspensionView target) {
    // Uses the target itself as the view root to search in.
    this(target, target);
  }

  @UiThread
  public LiveHostSuspensionView_ViewBinding(LiveHostSuspensionView target, View source) {
    this.target = target;

    // Plain fields are found and cast in one step; a missing id or a wrong type throws, and the
    // message names the field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.livePreview = Utils.findRequiredViewAsType(source, R.id.live_preview, "field 'livePreview'", GLSurfaceView.class);
    target.smallLiveLayout = Utils.findRequiredViewAsType(source, R.id.small_live_layout, "field 'smallLiveLayout'", LinearLayout.class);
    target.nofaceTimeoutTip = Utils.findRequiredViewAsType(source, R.id.noface_timeout, "field 'nofaceTimeoutTip'", TextView.class);
    // Reused for each clickable view: it is looked up untyped first, so the same reference can be
    // cast for the target field and also kept here for unbind.
    View view;
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.expand_iv, "field 'expandIv' and method 'onViewClicked'");
    target.expandIv = Utils.castView(view, R.id.expand_iv, "field 'expandIv'", ImageView.class);
    expandIvView = view;
    // Clicks arrive through doClick, not onClick. A clickable view added later needs the
    // same three steps: look up, store the raw view, attach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps calling the target until unbind detaches it.
        target.onViewClicked(view);
      }
    });
    target.noFaceDetectLayout = Utils.findRequiredViewAsType(source, R.id.no_face_detect_layout, "field 'noFaceDetectLayout'", LinearLayout.class);
    target.smoothIcon = Utils.findRequiredViewAsType(source, R.id.smooth_icon, "field 'smoothIcon'", ImageView.class);
    target.enlargeIcon = Utils.findRequiredViewAsType(source, R.id.enlarge_icon, "field 'enlargeIcon'", ImageView.class);
    target.faceliftIcon = Utils.findRequiredViewAsType(source, R.id.facelift_icon, "field 'faceliftIcon'", ImageView.class);
    // The three seek bars, and the three text views bound after them, are plain fields; no
    // listeners are attached to them here.
    target.beautyEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_eye_seekBar, "field 'beautyEyeSeekBar'", SeekBar.class);
    target.beautySmoothSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_smooth_seekBar, "field 'beautySmoothSeekBar'", SeekBar.class);
    target.beautyFacefitSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_facefit_seekBar, "field 'beautyFacefitSeekBar'", SeekBar.class);
    target.smoothSeekbarProcess = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar_process, "field 'smoothSeekbarProcess'", AcromTextView.class);
    target.eyeProcess = Utils.findRequiredViewAsType(source, R.id.eye_process, "field 'eyeProcess'", AcromTextView.class);
    target.facefitProcess = Utils.findRequiredViewAsType(source, R.id.facefit_process, "field 'facefitProcess'", AcromTextView.class);
    target.beautyContrillerLayout = Utils.findRequiredViewAsType(source, R.id.beauty_contriller_layout, "field 'beautyContrillerLayout'", ConstraintLayout.class);
    // Same three steps as expandIv; the target field is typed AcromMediumTextView, while the
    // stored raw view is a plain View.
    view = Utils.findRequiredView(source, R.id.live_big_beauty_save_btn, "field 'liveBigBeautySaveBtn' and method 'onViewClicked'");
    target.liveBigBeautySaveBtn = Utils.castView(view, R.id.live_big_beauty_save_btn, "field 'liveBigBeautySaveBtn'", AcromMediumTextView.class);
    liveBigBeautySaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.liveBigPreCoinEarnTip = Utils.findRequiredViewAsType(source, R.id.live_big_pre_coin_earn_tip, "field 'liveBigPreCoinEarnTip'", AcromTextView.class);
    // The video switch button also feeds onViewClicked; that one method receives all nine
    // clickable views and gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.live_big_video_switch_btn, "field 'liveBigVideoSwitchBtn' and method 'onViewClicked'");
    target.liveBigVideoSwitchBtn = Utils.castView(view, R.id.live_big_video_switch_btn, "field 'liveBigVideoSwitchBtn'", ImageView.class);
    liveBigVideoSwitchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.liveBigPreviewRemainTitle = Utils.findRequiredViewAsType(source, R.id.live_big_preview_remain_title, "field 'liveBigPreviewRemainTitle'", AcromBoldTextView.class);
    target.liveBigPreviewRemainDetail = Utils.findRequiredViewAsType(source, R.id.live_big_preview_remain_detail, "field 'liveBigPreviewRemainDetail'", AcromTextView.class);
    // The renew button follows the same pattern, with its raw view kept in
    // liveBigPreviewRenewView.
    view = Utils.findRequiredView(source, R.id.live_big_preview_renew, "field 'liveBigPreviewRenew' and method 'onViewClicked'");
    target.liveBigPreviewRenew = Utils.castView(view, R.id.live_big_preview_renew, "field 'liveBigPreviewRenew'", AcromMediumTextView.class);
    liveBigPreviewRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.liveBigPreviewOnlineView = Utils.findRequiredViewAsType(source, R.id.live_big_preview_online_view, "field 'liveBigPreviewOnlineView'", LiveHostOnWorkView.class);
    target.bigLiveLayout = Utils.findRequiredViewAsType(source, R.id.big_live_layout, "field 'bigLiveLayout'", FrameLayout.class);
    // A whole layout is made clickable here, so taps inside it that no child consumes reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_preview_layout, "field 'livePreviewLayout' and method 'onViewClicked'");
    target.livePreviewLayout = Utils.castView(view, R.id.live_preview_layout, "field 'livePreviewLayout'", FrameLayout.class);
    livePreviewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // arrow_layout takes the clicks; arrowIv inside it is bound below without a listener.
    view = Utils.findRequiredView(source, R.id.arrow_layout, "field 'arrowLayout' and method 'onViewClicked'");
    target.arrowLayout = Utils.castView(view, R.id.arrow_layout, "field 'arrowLayout'", FrameLayout.class);
    arrowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    // The id is loading_layout while the field is loadinLayout; the description string uses the
    // field name, and the raw view is stored as loadingLayoutView.
    view = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadinLayout' and method 'onViewClicked'");
    target.loadinLayout = Utils.castView(view, R.id.loading_layout, "field 'loadinLayout'", FrameLayout.class);
    loadingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.bottomOperationLayout = Utils.findRequiredViewAsType(source, R.id.bottom_operation_layout, "field 'bottomOperationLayout'", LinearLayout.class);
    // The profile views from here through suspensionUserCallLayout are plain lookups with no
    // listeners.
    target.userBlurBigIcon = Utils.findRequiredViewAsType(source, R.id.user_blur_big_icon, "field 'userBlurBigIcon'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.selfIcon = Utils.findRequiredViewAsType(source, R.id.self_icon, "field 'selfIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AcromBoldTextView.class);
    target.ageGender = Utils.findRequiredViewAsType(source, R.id.age_gender, "field 'ageGender'", AcromMediumTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AcromMediumTextView.class);
    target.userCallEarnDetail = Utils.findRequiredViewAsType(source, R.id.user_call_earn_detail, "field 'userCallEarnDetail'", AcromMediumTextView.class);
    target.suspensionUserCallLayout = Utils.findRequiredViewAsType(source, R.id.suspension_user_call_layout, "field 'suspensionUserCallLayout'", CardView.class);
    // Field stickerIV is bound from id sticker, and its raw view is kept as stickerView.
    view = Utils.findRequiredView(source, R.id.sticker, "field 'stickerIV' and method 'onViewClicked'");
    target.stickerIV = Utils.castView(view, R.id.sticker, "field 'stickerIV'", ImageView.class);
    stickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.stickerCost = Utils.findRequiredViewAsType(source, R.id.sticker_cost, "field 'stickerCost'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", FrameLayout.class);
    // The buy button is the last clickable view, so arstickerBuyBtnView is the ninth raw view
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.arsticker_buy_btn, "field 'arstickerBuyBtn' and method 'onViewClicked'");
    target.arstickerBuyBtn = Utils.castView(view, R.id.arsticker_buy_btn, "field 'arstickerBuyBtn'", TextView.class);
    arstickerBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The last two lookups are plain; no adapter or listener is attached to the RecyclerView here.
    target.arstickerRv = Utils.findRequiredViewAsType(source, R.id.arsticker_rv, "field 'arstickerRv'", RecyclerView.class);
    target.arstickerLayout = Utils.findRequiredViewAsType(source, R.id.arsticker_layout, "field 'arstickerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHostSuspensionView target = this.target;
    // Guards against a second unbind; this.target is nulled right after, so any later call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, covering every field the constructor
    // set on the target.
    target.rootLayout = null;
    target.livePreview = null;
    target.smallLiveLayout = null;
    target.nofaceTimeoutTip = null;
    target.expandIv = null;
    target.noFaceDetectLayout = null;
    target.smoothIcon = null;
    target.enlargeIcon = null;
    target.faceliftIcon = null;
    target.beautyEyeSeekBar = null;
    target.beautySmoothSeekBar = null;
    target.beautyFacefitSeekBar = null;
    target.smoothSeekbarProcess = null;
    target.eyeProcess = null;
    target.facefitProcess = null;
    target.beautyContrillerLayout = null;
    target.liveBigBeautySaveBtn = null;
    target.liveBigPreCoinEarnTip = null;
    target.liveBigVideoSwitchBtn = null;
    target.liveBigPreviewRemainTitle = null;
    target.liveBigPreviewRemainDetail = null;
    target.liveBigPreviewRenew = null;
    target.liveBigPreviewOnlineView = null;
    target.bigLiveLayout = null;
    target.livePreviewLayout = null;
    target.arrowLayout = null;
    target.arrowIv = null;
    target.loadinLayout = null;
    target.bottomOperationLayout = null;
    target.userBlurBigIcon = null;
    target.userIcon = null;
    target.selfIcon = null;
    target.userName = null;
    target.ageGender = null;
    target.city = null;
    target.userCallEarnDetail = null;
    target.suspensionUserCallLayout = null;
    target.stickerIV = null;
    target.stickerCost = null;
    target.buyLayout = null;
    target.arstickerBuyBtn = null;
    target.arstickerRv = null;
    target.arstickerLayout = null;

    // Listeners are removed through the stored raw views because each listener still references
    // the target captured at construction; left attached, they would keep the target reachable
    // from these views.
    expandIvView.setOnClickListener(null);
    expandIvView = null;
    liveBigBeautySaveBtnView.setOnClickListener(null);
    liveBigBeautySaveBtnView = null;
    liveBigVideoSwitchBtnView.setOnClickListener(null);
    liveBigVideoSwitchBtnView = null;
    liveBigPreviewRenewView.setOnClickListener(null);
    liveBigPreviewRenewView = null;
    livePreviewLayoutView.setOnClickListener(null);
    livePreviewLayoutView = null;
    arrowLayoutView.setOnClickListener(null);
    arrowLayoutView = null;
    loadingLayoutView.setOnClickListener(null);
    loadingLayoutView = null;
    stickerView.setOnClickListener(null);
    stickerView = null;
    arstickerBuyBtnView.setOnClickListener(null);
    // After this the binding holds no views or target, and a new binding is needed to bind again.
    arstickerBuyBtnView = null;
  }
}
