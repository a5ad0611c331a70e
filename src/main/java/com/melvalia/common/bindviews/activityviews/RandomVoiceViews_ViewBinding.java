/*
 * Connects an inflated view tree to a RandomVoiceViews instance. The constructor finds each
 * required view by resource id, checks its type and stores it in the matching target field. On
 * twelve of those views it installs a debouncing click listener that forwards to
 * target.onViewClicked. Views that carry a listener are also kept in this class's own fields, so
 * unbind can later clear the target's fields and remove those listeners. Construct it on the UI
 * thread once the layout exists, and call unbind exactly once; a second call throws
 * IllegalStateException.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.helper.videoChat.View.RandomNextLoadingView;
import com.melvalia.common.helper.videoChat.View.ThreeLineWaterView;
import com.melvalia.common.view.EntranceEffectView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.SpreadView;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.gift.GiftOverlay;
import com.melvalia.common.view.vip.BottomCoinRechargeView;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the Unbinder contract: the constructor does all the binding work, and unbind is the
 * single teardown point that releases the views held here and in the target.
 */
public class RandomVoiceViews_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null. unbind uses that null as its
   * marker that the bindings were already cleared.
   */
  public RandomVoiceViews target;

  /**
   * Each field ending in View holds a view that received a click listener. It exists only so
   * unbind can call setOnClickListener(null) on that same view, because the target does not hold
   * every one of these views.
   */
  public View waitVoiceSpeakView;

  public View cancelView;

  public View waitVoiceHeightenView;

  public View voiceCloseView;

  public View voiceSpeakView;

  public View voiceHightenView;

  public View voiceReportView;

  /**
   * The root layout also gets a click listener. Under Android's touch dispatch it fires only for
   * taps that no clickable child consumes, and those taps go to the same onViewClicked as every
   * other listener here.
   */
  public View rootLayoutView;

  public View coinsTipLayoutView;

  public View audioTextTranslateView;

  /**
   * flGiftView and coinsCloseView have no target field; these references are the only hold on
   * them, and they are kept for listener removal.
   */
  public View flGiftView;

  public View coinsCloseView;

  /**
   * source must already contain every id looked up below. Any missing id makes the Utils lookup
   * throw, so a partly bound target is never returned.
   */
  @UiThread
  public RandomVoiceViews_ViewBinding(final RandomVoiceViews target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text only names
    // the field in the exception message if the id is absent or the view has a different class.
    target.spreadView = Utils.findRequiredViewAsType(source, R.id.spreadView, "field 'spreadView'", SpreadView.class);
    target.loadingUserIcon = Utils.findRequiredViewAsType(source, R.id.loading_user_icon, "field 'loadingUserIcon'", CircleImageView.class);
    // A single local is reused for every view that needs both a field and a listener, so the same
    // found instance is cast, stored and given the listener.
    View view;
    // The untyped lookup comes first because the listener and the stored reference need the raw
    // View. The description names both the field and the method, so a failure message shows both
    // uses.
    view = Utils.findRequiredView(source, R.id.wait_voice_speak, "field 'waitVoiceSpeak' and method 'onViewClicked'");
    // castView checks the found view against the requested class and throws with the field name on
    // a mismatch, rather than leaving a mistyped reference in the target.
    target.waitVoiceSpeak = Utils.castView(view, R.id.wait_voice_speak, "field 'waitVoiceSpeak'", ImageView.class);
    waitVoiceSpeakView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in a rapid burst, so
    // a quick double tap calls doClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // Every listener forwards to the same onViewClicked with the clicked view, so the target
        // must tell the buttons apart by the view's id. The lambda captures the final target
        // parameter, not this.target, which is why unbind must detach the listeners explicitly.
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", AcromMediumTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_voice_heighten, "field 'waitVoiceHeighten' and method 'onViewClicked'");
    target.waitVoiceHeighten = Utils.castView(view, R.id.wait_voice_heighten, "field 'waitVoiceHeighten'", ImageView.class);
    waitVoiceHeightenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.match_layout, "field 'matchLayout'", FrameLayout.class);
    target.threeLineWaterview = Utils.findRequiredViewAsType(source, R.id.three_line_waterview, "field 'threeLineWaterview'", ThreeLineWaterView.class);
    target.userSelfIcon = Utils.findRequiredViewAsType(source, R.id.user_self_icon, "field 'userSelfIcon'", CircleImageView.class);
    target.userOtherIcon = Utils.findRequiredViewAsType(source, R.id.user_other_icon, "field 'userOtherIcon'", CircleImageView.class);
    target.selfName = Utils.findRequiredViewAsType(source, R.id.self_name, "field 'selfName'", AcromBoldTextView.class);
    target.selfCity = Utils.findRequiredViewAsType(source, R.id.self_city, "field 'selfCity'", AcromMediumTextView.class);
    target.selfAgeGender = Utils.findRequiredViewAsType(source, R.id.self_age_gender, "field 'selfAgeGender'", AcromMediumTextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", AcromMediumTextView.class);
    target.distantLayout = Utils.findRequiredViewAsType(source, R.id.distant_layout, "field 'distantLayout'", LinearLayout.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'otherName'", AcromBoldTextView.class);
    target.otherCity = Utils.findRequiredViewAsType(source, R.id.other_city, "field 'otherCity'", AcromMediumTextView.class);
    target.otherAgeGender = Utils.findRequiredViewAsType(source, R.id.other_age_gender, "field 'otherAgeGender'", AcromMediumTextView.class);
    target.otherUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.other_user_info_layout, "field 'otherUserInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_close, "field 'voiceClose' and method 'onViewClicked'");
    target.voiceClose = Utils.castView(view, R.id.voice_close, "field 'voiceClose'", ImageView.class);
    voiceCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_speak, "field 'voiceSpeak' and method 'onViewClicked'");
    target.voiceSpeak = Utils.castView(view, R.id.voice_speak, "field 'voiceSpeak'", ImageView.class);
    voiceSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_highten, "field 'voiceHighten' and method 'onViewClicked'");
    target.voiceHighten = Utils.castView(view, R.id.voice_highten, "field 'voiceHighten'", ImageView.class);
    voiceHightenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_report, "field 'voiceReport' and method 'onViewClicked'");
    target.voiceReport = Utils.castView(view, R.id.voice_report, "field 'voiceReport'", ImageView.class);
    voiceReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.matchGift = Utils.findRequiredViewAsType(source, R.id.match_gift, "field 'matchGift'", ImageView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operationLayout'", LinearLayout.class);
    // The root layout is bound as a field and as a click source, like the buttons above, so it
    // follows the same find, cast, store and listen order.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.next_loding_View = Utils.findRequiredViewAsType(source, R.id.next_loding_View, "field 'next_loding_View'", RandomNextLoadingView.class);
    target.mCoinRechargeView = Utils.findRequiredViewAsType(source, R.id.coin_recharge_view, "field 'mCoinRechargeView'", BottomCoinRechargeView.class);
    target.voiceCallDuration = Utils.findRequiredViewAsType(source, R.id.voice_call_duration, "field 'voiceCallDuration'", TextView.class);
    target.mEntranceEffectView = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view, "field 'mEntranceEffectView'", EntranceEffectView.class);
    target.mEntranceEffectViewBottom = Utils.findRequiredViewAsType(source, R.id.entrance_effect_view_bottom, "field 'mEntranceEffectViewBottom'", EntranceEffectView.class);
    target.coinsTip = Utils.findRequiredViewAsType(source, R.id.coins_tip, "field 'coinsTip'", AcromMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.coins_tip_layout, "field 'coinsTipLayout' and method 'onViewClicked'");
    target.coinsTipLayout = Utils.castView(view, R.id.coins_tip_layout, "field 'coinsTipLayout'", RelativeLayout.class);
    coinsTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discountView'", DiscountView.class);
    // No type is requested here, so the field receives the found View as is, and only the
    // missing-id check applies.
    target.femaleRandomCardLeftlayout = Utils.findRequiredView(source, R.id.female_random_card_left_time_layout, "field 'femaleRandomCardLeftlayout'");
    target.femaleRandomCardLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.female_random_card_card_left_time, "field 'femaleRandomCardLeftTimeTv'", TextView.class);
    target.maleRandomCardLeftlayout = Utils.findRequiredView(source, R.id.male_random_card_left_time_layout, "field 'maleRandomCardLeftlayout'");
    target.maleRandomCardLeftTimeTv = Utils.findRequiredViewAsType(source, R.id.male_random_card_card_left_time, "field 'maleRandomCardLeftTimeTv'", TextView.class);
    target.livehostTip = Utils.findRequiredViewAsType(source, R.id.livehost_tip, "field 'livehostTip'", TextView.class);
    target.messageRecylerView = Utils.findRequiredViewAsType(source, R.id.message_Recyler_view, "field 'messageRecylerView'", NoInterruptClickRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.audio_to_text_translate, "field 'audioTextTranslateIv' and method 'onViewClicked'");
    target.audioTextTranslateIv = Utils.castView(view, R.id.audio_to_text_translate, "field 'audioTextTranslateIv'", ImageView.class);
    audioTextTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.translateTip = Utils.findRequiredViewAsType(source, R.id.translate_tip, "field 'translateTip'", TextView.class);
    target.mGiftOverlay = Utils.findRequiredViewAsType(source, R.id.gift_overlay, "field 'mGiftOverlay'", GiftOverlay.class);
    target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
    target.mGiftBrowser = Utils.findRequiredViewAsType(source, R.id.gift_browser, "field 'mGiftBrowser'", GiftBrowser.class);
    // This view and coins_close are bound for the click method only, so no cast or target field is
    // involved, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClicked'");
    flGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.coins_close, "method 'onViewClicked'");
    coinsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomVoiceViews target = this.target;
    // A second call finds this.target already null and fails fast rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and this.target cleared before any field is touched, so the
    // binding counts as released even if a later step throws.
    this.target = null;

    // Setting the target's fields to null releases its references to the view tree, so a target
    // that outlives the layout does not keep those views alive.
    target.spreadView = null;
    target.loadingUserIcon = null;
    target.waitVoiceSpeak = null;
    target.cancel = null;
    target.waitVoiceHeighten = null;
    target.loadingLayout = null;
    target.matchLayout = null;
    target.threeLineWaterview = null;
    target.userSelfIcon = null;
    target.userOtherIcon = null;
    target.selfName = null;
    target.selfCity = null;
    target.selfAgeGender = null;
    target.distanceTv = null;
    target.distantLayout = null;
    target.otherName = null;
    target.otherCity = null;
    target.otherAgeGender = null;
    target.otherUserInfoLayout = null;
    target.voiceClose = null;
    target.voiceSpeak = null;
    target.voiceHighten = null;
    target.voiceReport = null;
    target.matchGift = null;
    target.operationLayout = null;
    target.rootLayout = null;
    target.next_loding_View = null;
    target.mCoinRechargeView = null;
    target.voiceCallDuration = null;
    target.mEntranceEffectView = null;
    target.mEntranceEffectViewBottom = null;
    target.coinsTip = null;
    target.coinsTipLayout = null;
    target.discountView = null;
    target.femaleRandomCardLeftlayout = null;
    target.femaleRandomCardLeftTimeTv = null;
    target.maleRandomCardLeftlayout = null;
    target.maleRandomCardLeftTimeTv = null;
    target.livehostTip = null;
    target.messageRecylerView = null;
    target.audioTextTranslateIv = null;
    target.translateTip = null;
    target.mGiftOverlay = null;
    target.mRewardOverlay = null;
    target.mGiftBrowser = null;

    // Each listener holds the target through its captured parameter. Removing the listeners and
    // dropping these references breaks the link from the views back to the target.
    waitVoiceSpeakView.setOnClickListener(null);
    waitVoiceSpeakView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    waitVoiceHeightenView.setOnClickListener(null);
    waitVoiceHeightenView = null;
    voiceCloseView.setOnClickListener(null);
    voiceCloseView = null;
    voiceSpeakView.setOnClickListener(null);
    voiceSpeakView = null;
    voiceHightenView.setOnClickListener(null);
    voiceHightenView = null;
    voiceReportView.setOnClickListener(null);
    voiceReportView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
    coinsTipLayoutView.setOnClickListener(null);
    coinsTipLayoutView = null;
    audioTextTranslateView.setOnClickListener(null);
    audioTextTranslateView = null;
    flGiftView.setOnClickListener(null);
    flGiftView = null;
    coinsCloseView.setOnClickListener(null);
    coinsCloseView = null;
  }
}
