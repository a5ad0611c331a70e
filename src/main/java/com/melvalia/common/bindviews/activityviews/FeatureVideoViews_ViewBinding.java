/*
 * Finds each view a FeatureVideoViews target needs under a source view, checks its widget type and
 * stores it in the target's public fields. It also gives a chosen set of views a debounced click
 * listener that sends every tap to target.onViewClicked. The constructor does all the wiring in
 * one pass and must run first. unbind undoes it exactly once: it nulls the target's fields,
 * detaches every listener it attached and drops the references the binding kept. The target
 * reference and the kept View fields are the state shared by the two calls.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.view.EntranceEffectView;
import com.melvalia.common.view.RemoteAgoraTextureView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinRechargeView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the owner can hold the binding and release it with one
 * unbind call.
 */
public class FeatureVideoViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as released, which
   * is how unbind detects a second call.
   */
  public FeatureVideoViews target;

  /**
   * Each view that gets a click listener is kept in one of these fields, because unbind needs it
   * to remove the listener. From flGiftView on, the target has no field at all for the view, so
   * these fields are the only references to those views.
   */
  public View beautySaveView;

  public View closeView;

  public View matchBeautyView;

  public View beautyControllerLayoutView;

  public View coinsCloseView;

  public View coinsTipLayoutView;

  public View loadingStickerView;

  public View loadingBeautyView;

  public View audioTextTranslateView;

  public View flGiftView;

  public View matchSendMessageView;

  public View rootLayoutView;

  public View beautyConfirmView;

  public View beautyGuideCloseView;

  public View matchReportView;

  public View outLineLayoutView;

  public View loadingCancelView;

  public View matchStickerView;

  public View arstickerBuyBtnView;

  @UiThread
  public FeatureVideoViews_ViewBinding(final FeatureVideoViews target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, so the found view
    // can be cast for the field and then given the listener without a second lookup.
    View view;
    // The description string only feeds the exception message, naming the field and method that
    // needed the missing view; it has no effect when the view is found.
    view = Utils.findRequiredView(source, R.id.beauty_value_save, "field 'beautySave' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and returns it typed; the same object then
    // goes into beautySaveView for unbind.
    target.beautySave = Utils.castView(view, R.id.beauty_value_save, "field 'beautySave'", TextView.class);
    beautySaveView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has run the re-enable posted by an earlier click. That flag is shared by all such listeners,
    // so a fast double tap, even across two of these views, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same target method with the tapped view, so that method
        // alone decides what each view's tap does, going by which view it receives.
        target.onViewClicked(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no local reference, since unbind only has to null the field.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.matchingTip = Utils.findRequiredViewAsType(source, R.id.matching_tip, "field 'matchingTip'", AcromMediumTextView.class);
    // Any widget at remote_video_view that is not a RemoteAgoraTextureView makes this line throw.
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remoteVideoView'", RemoteAgoraTextureView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AcromBoldTextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", AcromBoldTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", AcromMediumTextView.class);
    target.userDistance = Utils.findRequiredViewAsType(source, R.id.user_distance, "field 'userDistance'", AcromMediumTextView.class);
    target.userinfoLayout = Utils.findRequiredViewAsType(source, R.id.userinfo_layout, "field 'userinfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.match_beauty, "field 'matchBeauty' and method 'onViewClicked'");
    target.matchBeauty = Utils.castView(view, R.id.match_beauty, "field 'matchBeauty'", ImageView.class);
    matchBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // matchGift gets a field but no listener, so this binding routes none of its taps to
    // onViewClicked.
    target.matchGift = Utils.findRequiredViewAsType(source, R.id.match_gift, "field 'matchGift'", ImageView.class);
    target.matchBottomOperationLayout = Utils.findRequiredViewAsType(source, R.id.match_bottom_operation_layout, "field 'matchBottomOperationLayout'", LinearLayout.class);
    target.messageRecylerView = Utils.findRequiredViewAsType(source, R.id.message_Recyler_view, "field 'messageRecylerView'", NoInterruptClickRecyclerView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", AcromTextView.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.removeVideoContairerLayout = Utils.findRequiredViewAsType(source, R.id.remove_video_contairer_layout, "field 'removeVideoContairerLayout'", FrameLayout.class);
    target.videoDataLayout = Utils.findRequiredViewAsType(source, R.id.video_data_layout, "field 'videoDataLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    // The three seek bars and their text views are bound in pairs by type only; this binding sets
    // no listener on any of them.
    target.beautySmoothSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_smooth_seekBar, "field 'beautySmoothSeekBar'", AppCompatSeekBar.class);
    target.smoothSeekbarProcess = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar_process, "field 'smoothSeekbarProcess'", AcromTextView.class);
    target.beautyEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_eye_seekBar, "field 'beautyEyeSeekBar'", AppCompatSeekBar.class);
    target.eyeProcess = Utils.findRequiredViewAsType(source, R.id.eye_process, "field 'eyeProcess'", AcromTextView.class);
    target.beautyFacefitSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_facefit_seekBar, "field 'beautyFacefitSeekBar'", AppCompatSeekBar.class);
    target.facefitProcess = Utils.findRequiredViewAsType(source, R.id.facefit_process, "field 'facefitProcess'", AcromTextView.class);
    // Setting a click listener makes this layout clickable. Taps on its empty areas therefore stop
    // at it and reach onViewClicked with this layout as the view, instead of passing to views
    // behind it.
    view = Utils.findRequiredView(source, R.id.beauty_contriller_layout, "field 'beautyControllerLayout' and method 'onViewClicked'");
    target.beautyControllerLayout = Utils.castView(view, R.id.beauty_contriller_layout, "field 'beautyControllerLayout'", ConstraintLayout.class);
    beautyControllerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.beautyGuideLayout = Utils.findRequiredViewAsType(source, R.id.beauty_guide_layout, "field 'beautyGuideLayout'", ConstraintLayout.class);
    target.beautyContent = Utils.findRequiredViewAsType(source, R.id.beauty_content, "field 'beautyContent'", TextView.class);
    target.coins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'coins'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coins_close, "field 'coinsClose' and method 'onViewClicked'");
    target.coinsClose = Utils.castView(view, R.id.coins_close, "field 'coinsClose'", ImageView.class);
    coinsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coinsTip = Utils.findRequiredViewAsType(source, R.id.coins_tip, "field 'coinsTip'", AcromMediumTextView.class);
    // coinsTipLayout and coinsClose (above) each get their own listener. Both taps arrive at the
    // same onViewClicked, which gets the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.coins_tip_layout, "field 'coinsTipLayout' and method 'onViewClicked'");
    target.coinsTipLayout = Utils.castView(view, R.id.coins_tip_layout, "field 'coinsTipLayout'", RelativeLayout.class);
    coinsTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These custom widgets are bound by type only; a layout with a plain View at any of these ids
    // would fail the cast when the binding is built.
    target.mCoinRechargeView = Utils.findRequiredViewAsType(source, R.id.coin_recharge_view, "field 'mCoinRechargeView'", BottomCoinRechargeView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discountView'", DiscountView.class);
    target.mEntranceEffectView = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view, "field 'mEntranceEffectView'", EntranceEffectView.class);
    target.mEntranceEffectViewBottom = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view_bottom, "field 'mEntranceEffectViewBottom'", EntranceEffectView.class);
    target.livehostVideoCardLeftTime = Utils.findRequiredViewAsType(source, R.id.livehost_video_card_left_time, "field 'livehostVideoCardLeftTime'", TextView.class);
    target.livehostVideoCardLeftTimeLayout = Utils.findRequiredViewAsType(source, R.id.livehost_video_card_left_time_layout, "field 'livehostVideoCardLeftTimeLayout'", FrameLayout.class);
    target.livehostTip = Utils.findRequiredViewAsType(source, R.id.livehost_tip, "field 'livehostTip'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.matchDucccessLayout = Utils.findRequiredViewAsType(source, R.id.match_succcess_layout, "field 'matchDucccessLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_sticker, "field 'loadingSticker' and method 'onViewClicked'");
    target.loadingSticker = Utils.castView(view, R.id.loading_sticker, "field 'loadingSticker'", ImageView.class);
    loadingStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_beauty, "field 'loadingBeauty' and method 'onViewClicked'");
    target.loadingBeauty = Utils.castView(view, R.id.loading_beauty, "field 'loadingBeauty'", ImageView.class);
    loadingBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingUserIcon = Utils.findRequiredViewAsType(source, R.id.loading_user_icon, "field 'loadingUserIcon'", ImageView.class);
    target.loadingUserName = Utils.findRequiredViewAsType(source, R.id.loading_user_name, "field 'loadingUserName'", TextView.class);
    target.stickerCost = Utils.findRequiredViewAsType(source, R.id.sticker_cost, "field 'stickerCost'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", FrameLayout.class);
    target.arstickerRv = Utils.findRequiredViewAsType(source, R.id.arsticker_rv, "field 'arstickerRv'", RecyclerView.class);
    target.arstickerLayout = Utils.findRequiredViewAsType(source, R.id.arsticker_layout, "field 'arstickerLayout'", LinearLayout.class);
    target.videoCarddurationTimeLayout = Utils.findRequiredViewAsType(source, R.id.video_card_duration_time_layout, "field 'videoCarddurationTimeLayout'", LinearLayout.class);
    target.videoCardTimeLeftTv = Utils.findRequiredViewAsType(source, R.id.video_card_time_left_tv, "field 'videoCardTimeLeftTv'", TextView.class);
    // Here the target's field is audioTextTranslateIv, while unbind removes the listener through
    // the kept audioTextTranslateView.
    view = Utils.findRequiredView(source, R.id.audio_to_text_translate, "field 'audioTextTranslateIv' and method 'onViewClicked'");
    target.audioTextTranslateIv = Utils.castView(view, R.id.audio_to_text_translate, "field 'audioTextTranslateIv'", ImageView.class);
    audioTextTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.translateTip = Utils.findRequiredViewAsType(source, R.id.translate_tip, "field 'translateTip'", TextView.class);
    // The gift, reward and browser views are bound as fields only; this binding attaches no
    // listener to them.
    target.mGiftOverlay = Utils.findRequiredViewAsType(source, R.id.gift_overlay, "field 'mGiftOverlay'", GiftOverlay.class);
    target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
    target.mGiftBrowser = Utils.findRequiredViewAsType(source, R.id.gift_browser, "field 'mGiftBrowser'", GiftBrowser.class);
    // From here on, views are bound for their click alone. findRequiredView still throws on a
    // missing id, but there is no cast and no target field.
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClicked'");
    flGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_send_message, "method 'onViewClicked'");
    matchSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // root_layout also sends its taps to onViewClicked. Clickable children take their own taps, so
    // this listener only fires for taps that land on no clickable child.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onViewClicked'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_confirm, "method 'onViewClicked'");
    beautyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_guide_close, "method 'onViewClicked'");
    beautyGuideCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_report, "method 'onViewClicked'");
    matchReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outLine_layout, "method 'onViewClicked'");
    outLineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_cancel, "method 'onViewClicked'");
    loadingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_sticker, "method 'onViewClicked'");
    matchStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the others, this listener is kept in arstickerBuyBtnView so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.arsticker_buy_btn, "method 'onViewClicked'");
    arstickerBuyBtnView = view;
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
    FeatureVideoViews target = this.target;
    // A second call throws here, before the listener fields below are reached. After the first
    // call those fields are already null, so setOnClickListener on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first drops the binding's hold on the target, while the local copy above still
    // lets the lines below reach its fields.
    this.target = null;

    // Nulling the target's fields lets the views be collected once the layout is gone, even if the
    // target lives on. Any target code that reads these fields after unbind gets null.
    target.beautySave = null;
    target.userIcon = null;
    target.matchingTip = null;
    target.remoteVideoView = null;
    target.close = null;
    target.userName = null;
    target.userAge = null;
    target.gender = null;
    target.userLocation = null;
    target.userDistance = null;
    target.userinfoLayout = null;
    target.matchBeauty = null;
    target.matchGift = null;
    target.matchBottomOperationLayout = null;
    target.messageRecylerView = null;
    target.videoTime = null;
    target.localVideoViewContainer = null;
    target.removeVideoContairerLayout = null;
    target.videoDataLayout = null;
    target.videoLayout = null;
    target.beautySmoothSeekBar = null;
    target.smoothSeekbarProcess = null;
    target.beautyEyeSeekBar = null;
    target.eyeProcess = null;
    target.beautyFacefitSeekBar = null;
    target.facefitProcess = null;
    target.beautyControllerLayout = null;
    target.beautyGuideLayout = null;
    target.beautyContent = null;
    target.coins = null;
    target.coinsClose = null;
    target.coinsTip = null;
    target.coinsTipLayout = null;
    target.mCoinRechargeView = null;
    target.discountView = null;
    target.mEntranceEffectView = null;
    target.mEntranceEffectViewBottom = null;
    target.livehostVideoCardLeftTime = null;
    target.livehostVideoCardLeftTimeLayout = null;
    target.livehostTip = null;
    target.loadingLayout = null;
    target.matchDucccessLayout = null;
    target.loadingSticker = null;
    target.loadingBeauty = null;
    target.loadingUserIcon = null;
    target.loadingUserName = null;
    target.stickerCost = null;
    target.buyLayout = null;
    target.arstickerRv = null;
    target.arstickerLayout = null;
    target.videoCarddurationTimeLayout = null;
    target.videoCardTimeLeftTv = null;
    target.audioTextTranslateIv = null;
    target.translateTip = null;
    target.mGiftOverlay = null;
    target.mRewardOverlay = null;
    target.mGiftBrowser = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the target before the kept reference is dropped.
    beautySaveView.setOnClickListener(null);
    beautySaveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    matchBeautyView.setOnClickListener(null);
    matchBeautyView = null;
    beautyControllerLayoutView.setOnClickListener(null);
    beautyControllerLayoutView = null;
    coinsCloseView.setOnClickListener(null);
    coinsCloseView = null;
    coinsTipLayoutView.setOnClickListener(null);
    coinsTipLayoutView = null;
    loadingStickerView.setOnClickListener(null);
    loadingStickerView = null;
    loadingBeautyView.setOnClickListener(null);
    loadingBeautyView = null;
    audioTextTranslateView.setOnClickListener(null);
    audioTextTranslateView = null;
    flGiftView.setOnClickListener(null);
    flGiftView = null;
    matchSendMessageView.setOnClickListener(null);
    matchSendMessageView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    beautyConfirmView.setOnClickListener(null);
    beautyConfirmView = null;
    beautyGuideCloseView.setOnClickListener(null);
    beautyGuideCloseView = null;
    matchReportView.setOnClickListener(null);
    matchReportView = null;
    outLineLayoutView.setOnClickListener(null);
    outLineLayoutView = null;
    loadingCancelView.setOnClickListener(null);
    loadingCancelView = null;
    matchStickerView.setOnClickListener(null);
    matchStickerView = null;
    // arstickerBuyBtnView is the last kept view. Any clickable view added to the constructor needs
    // a matching pair of lines here, or its listener keeps the target reachable.
    arstickerBuyBtnView.setOnClickListener(null);
    arstickerBuyBtnView = null;
  }
}
