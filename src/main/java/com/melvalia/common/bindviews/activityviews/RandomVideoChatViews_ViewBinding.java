/*
 * Binds the views of a random video chat screen into the fields of a RandomVideoChatViews instance
 * and sends their clicks to its onViewClicked method. It can also undo both. The constructor looks
 * up each view by resource id inside the given root, casts it to the field's type and stores it on
 * the target. For clickable views it also keeps the view in a field of its own and attaches a
 * debouncing click listener. unbind may be called only once: it nulls every target field, removes
 * every listener it attached and clears its own references, so the old view tree can be released.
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
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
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
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind when the screen's
 * views go away.
 */
public class RandomVideoChatViews_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set in the constructor and cleared at the start of
   * unbind, which treats null here as a sign of a second call.
   */
  public RandomVideoChatViews target;

  /**
   * Keeps the beauty_value_save view so unbind can remove the listener set on it. The other
   * view-prefixed fields below do the same for their own clickable views.
   */
  public View view5263;

  public View view4033;

  public View view4023;

  public View view5112;

  public View view5128;

  public View view5788;

  public View view3709;

  public View view5187;

  /**
   * Like view4023, this field and every field after it keeps a view whose clicks are handled but
   * which is not stored on the target. This reference is the only way the binding can reach that
   * view to clear its listener.
   */
  public View viewMatchSendMessage;

  public View viewBeautyConfirm;

  public View viewBeautyGuideClose;

  public View viewFlGift;

  public View viewMatchReport;

  public View viewOutLineLayout;

  public View viewMatchSticker;

  public View viewArstickerBuyBtn;

  /**
   * Must run on the main thread, as the annotation marks. source is the root searched for every id
   * below. If an id is missing, or resolves to a view of the wrong class, the ButterKnife lookup
   * throws and names the field or method from the description string, so the layout must contain
   * every one of these views.
   */
  @UiThread
  public RandomVideoChatViews_ViewBinding(final RandomVideoChatViews target, View source) {
    this.target = target;

    View view;
    // For views that are both stored and clickable, a plain lookup comes first. The same view
    // object is then cast into the target field, kept here for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.beauty_value_save, "field 'beautySave' and method 'onViewClicked'");
    target.beautySave = Utils.castView(view, R.id.beauty_value_save, "field 'beautySave'", TextView.class);
    view5263 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has worked through the queue after the first click. A quick double tap on save therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onViewClicked with the clicked view. That
        // method has to tell the buttons apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need a field
    // but no listener.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.matchingTip = Utils.findRequiredViewAsType(source, R.id.matching_tip, "field 'matchingTip'", AcromMediumTextView.class);
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_video_view, "field 'remoteVideoView'", RemoteAgoraTextureView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view4033 = view;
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
    view5112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // matchGift is only stored here, with no listener. The gift click bound further down goes to
    // the fl_gift view instead.
    target.matchGift = Utils.findRequiredViewAsType(source, R.id.match_gift, "field 'matchGift'", ImageView.class);
    target.matchBottomOperationLayout = Utils.findRequiredViewAsType(source, R.id.match_bottom_operation_layout, "field 'matchBottomOperationLayout'", LinearLayout.class);
    target.messageRecylerView = Utils.findRequiredViewAsType(source, R.id.message_Recyler_view, "field 'messageRecylerView'", NoInterruptClickRecyclerView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", AcromTextView.class);
    target.localVideoViewContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localVideoViewContainer'", FrameLayout.class);
    target.removeVideoContairerLayout = Utils.findRequiredViewAsType(source, R.id.remove_video_contairer_layout, "field 'removeVideoContairerLayout'", FrameLayout.class);
    target.videoDataLayout = Utils.findRequiredViewAsType(source, R.id.video_data_layout, "field 'videoDataLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.beautySmoothSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_smooth_seekBar, "field 'beautySmoothSeekBar'", AppCompatSeekBar.class);
    target.smoothSeekbarProcess = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar_process, "field 'smoothSeekbarProcess'", AcromTextView.class);
    target.beautyEyeSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_eye_seekBar, "field 'beautyEyeSeekBar'", AppCompatSeekBar.class);
    target.eyeProcess = Utils.findRequiredViewAsType(source, R.id.eye_process, "field 'eyeProcess'", AcromTextView.class);
    target.beautyFacefitSeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_facefit_seekBar, "field 'beautyFacefitSeekBar'", AppCompatSeekBar.class);
    target.facefitProcess = Utils.findRequiredViewAsType(source, R.id.facefit_process, "field 'facefitProcess'", AcromTextView.class);
    // The whole beauty controller layout takes clicks, so taps on it that no clickable child
    // consumes also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.beauty_contriller_layout, "field 'beautyControllerLayout' and method 'onViewClicked'");
    target.beautyControllerLayout = Utils.castView(view, R.id.beauty_contriller_layout, "field 'beautyControllerLayout'", ConstraintLayout.class);
    view5128 = view;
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
    view5788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coinsTip = Utils.findRequiredViewAsType(source, R.id.coins_tip, "field 'coinsTip'", AcromMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.coins_tip_layout, "field 'coinsTipLayout' and method 'onViewClicked'");
    target.coinsTipLayout = Utils.castView(view, R.id.coins_tip_layout, "field 'coinsTipLayout'", RelativeLayout.class);
    view3709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCoinRechargeView = Utils.findRequiredViewAsType(source, R.id.coin_recharge_view, "field 'mCoinRechargeView'", BottomCoinRechargeView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discountView'", DiscountView.class);
    target.mEntranceEffectView = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view, "field 'mEntranceEffectView'", EntranceEffectView.class);
    target.mEntranceEffectViewBottom = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view_bottom, "field 'mEntranceEffectViewBottom'", EntranceEffectView.class);
    target.videoCarddurationTimeLayout = Utils.findRequiredViewAsType(source, R.id.video_card_duration_time_layout, "field 'videoCarddurationTimeLayout'", LinearLayout.class);
    target.videoCardTimeLeftTv = Utils.findRequiredViewAsType(source, R.id.video_card_time_left_tv, "field 'videoCardTimeLeftTv'", TextView.class);
    target.livehostVideoCardLeftTime = Utils.findRequiredViewAsType(source, R.id.livehost_video_card_left_time, "field 'livehostVideoCardLeftTime'", TextView.class);
    target.livehostVideoCardLeftTimeLayout = Utils.findRequiredViewAsType(source, R.id.livehost_video_card_left_time_layout, "field 'livehostVideoCardLeftTimeLayout'", FrameLayout.class);
    target.livehostTip = Utils.findRequiredViewAsType(source, R.id.livehost_tip, "field 'livehostTip'", TextView.class);
    target.threeLineWaterView = Utils.findRequiredViewAsType(source, R.id.three_line_waterview, "field 'threeLineWaterView'", ThreeLineWaterView.class);
    target.stickerCost = Utils.findRequiredViewAsType(source, R.id.sticker_cost, "field 'stickerCost'", TextView.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", FrameLayout.class);
    target.arstickerRv = Utils.findRequiredViewAsType(source, R.id.arsticker_rv, "field 'arstickerRv'", RecyclerView.class);
    target.arstickerLayout = Utils.findRequiredViewAsType(source, R.id.arsticker_layout, "field 'arstickerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.audio_to_text_translate, "field 'audioTextTranslateIv' and method 'onViewClicked'");
    target.audioTextTranslateIv = Utils.castView(view, R.id.audio_to_text_translate, "field 'audioTextTranslateIv'", ImageView.class);
    view5187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.translateTip = Utils.findRequiredViewAsType(source, R.id.translate_tip, "field 'translateTip'", TextView.class);
    target.mGiftOverlay = Utils.findRequiredViewAsType(source, R.id.gift_overlay, "field 'mGiftOverlay'", GiftOverlay.class);
    target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
    target.mGiftBrowser = Utils.findRequiredViewAsType(source, R.id.gift_browser, "field 'mGiftBrowser'", GiftBrowser.class);
    // From here on, views are looked up only for their clicks. The description names just the
    // method, and nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.match_send_message, "method 'onViewClicked'");
    viewMatchSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // root_layout gets a listener too, so taps on parts of the screen that no other clickable view
    // covers also arrive at onViewClicked.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onViewClicked'");
    view4023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_confirm, "method 'onViewClicked'");
    viewBeautyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_guide_close, "method 'onViewClicked'");
    viewBeautyGuideClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClicked'");
    viewFlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_report, "method 'onViewClicked'");
    viewMatchReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outLine_layout, "method 'onViewClicked'");
    viewOutLineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_sticker, "method 'onViewClicked'");
    viewMatchSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arsticker_buy_btn, "method 'onViewClicked'");
    viewArstickerBuyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version. Otherwise the
   * fields and listeners below would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    RandomVideoChatViews target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the check above fail on any later call.
    this.target = null;

    // Nulling each view field drops the holder's references to the old view tree, so those views
    // can be collected while the holder lives on. Any use of these fields after unbind throws
    // NullPointerException.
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
    target.videoCarddurationTimeLayout = null;
    target.videoCardTimeLeftTv = null;
    target.livehostVideoCardLeftTime = null;
    target.livehostVideoCardLeftTimeLayout = null;
    target.livehostTip = null;
    target.threeLineWaterView = null;
    target.stickerCost = null;
    target.buyLayout = null;
    target.arstickerRv = null;
    target.arstickerLayout = null;
    target.audioTextTranslateIv = null;
    target.translateTip = null;
    target.mGiftOverlay = null;
    target.mRewardOverlay = null;
    target.mGiftBrowser = null;

    // Each listener is removed before its reference is dropped. The listener refers to the target,
    // so leaving it in place would keep the target reachable from any view that outlives this
    // binding.
    view5263.setOnClickListener(null);
    view5263 = null;
    view4033.setOnClickListener(null);
    view4033 = null;
    view5112.setOnClickListener(null);
    view5112 = null;
    view5128.setOnClickListener(null);
    view5128 = null;
    view5788.setOnClickListener(null);
    view5788 = null;
    view3709.setOnClickListener(null);
    view3709 = null;
    view5187.setOnClickListener(null);
    view5187 = null;
    viewMatchSendMessage.setOnClickListener(null);
    viewMatchSendMessage = null;
    view4023.setOnClickListener(null);
    view4023 = null;
    viewBeautyConfirm.setOnClickListener(null);
    viewBeautyConfirm = null;
    viewBeautyGuideClose.setOnClickListener(null);
    viewBeautyGuideClose = null;
    viewFlGift.setOnClickListener(null);
    viewFlGift = null;
    viewMatchReport.setOnClickListener(null);
    viewMatchReport = null;
    viewOutLineLayout.setOnClickListener(null);
    viewOutLineLayout = null;
    viewMatchSticker.setOnClickListener(null);
    viewMatchSticker = null;
    // Every view kept in the constructor is cleared here, sixteen in all, matching the sixteen
    // listeners attached above.
    viewArstickerBuyBtn.setOnClickListener(null);
    viewArstickerBuyBtn = null;
  }
}
