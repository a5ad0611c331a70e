/*
 * Looks up each widget of a chat layout in a source view by resource id and stores it in a field
 * of the given MessageChatViews. It also wires fourteen clickable views to that object's single
 * onViewClicked method through debounced listeners. The constructor does all of the binding at
 * once, and unbind reverses it by nulling the same fields and detaching each listener. The
 * per-view fields below exist so unbind can reach every clicked view, including the five that have
 * no field on the target. unbind may run once per instance, after construction.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.chat.NoInterruptClickRecyclerView;
import com.melvalia.common.chat.RecordAudioView;
import com.melvalia.common.view.RewardOverlay;
import com.melvalia.common.view.gift.GiftBrowser;
import com.melvalia.common.view.vip.DiscountView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

/**
 * 聊天tview绑定
 *
 *
 */
public class MessageChatViews_ViewBinding implements Unbinder {
  /**
   * Object whose fields receive the bound widgets; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public MessageChatViews target;

  /**
   * Each of these holds a view that was given a click listener in the constructor, kept so unbind
   * can later clear that listener.
   */
  public View voiceView;
  public View emojiView;
  public View addView;
  public View videoChatView;
  public View chatAddLayoutView;
  public View giftView;
  public View moreView;
  public View topView;
  public View backView;
  /**
   * The gallery, camera, online tip, message state and topic buttons are bound for clicks only, so
   * these references are the only handle unbind has on them.
   */
  public View photoFromGalleryView;
  public View photoFromCameraView;
  public View onlineTipBtnView;
  public View messageStateBtnView;
  public View topicBtnView;

  /**
   * Runs on the UI thread because it reads the view tree and sets listeners. Each findRequired
   * call throws IllegalStateException when the id is absent from source, naming the field in the
   * message. A layout lacking any of these ids therefore fails here, and the fields bound before
   * the failure stay set. target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public MessageChatViews_ViewBinding(final MessageChatViews target, View source) {
    this.target = target;
    View view;

    // findRequiredViewAsType both finds the view and casts it, throwing if the widget in the
    // layout is not of the given class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AcromMediumTextView.class);
    target.onlineLastTime = Utils.findRequiredViewAsType(source, R.id.last_onling_time, "field 'onlineLastTime'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", NoInterruptClickRecyclerView.class);
    // For a view that is both a field and a click target, the lookup is split. findRequiredView
    // gets it once, castView types it for the field, and the same untyped reference is kept and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'onViewClicked'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", ImageView.class);
    voiceView = view;
    // Every clickable view calls the same target.onViewClicked, so that method has to tell them
    // apart by v's id. The debouncing wrapper drops a repeat tap that lands before it re-enables
    // itself, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFriendTipIv = Utils.findRequiredViewAsType(source, R.id.friend_icon, "field 'mFriendTipIv'", ImageView.class);
    target.chatEditText = Utils.findRequiredViewAsType(source, R.id.chat_edit_text, "field 'chatEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emoji, "field 'emoji' and method 'onViewClicked'");
    target.emoji = Utils.castView(view, R.id.emoji, "field 'emoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_chat, "field 'videoChatIv' and method 'onViewClicked'");
    target.videoChatIv = Utils.castView(view, R.id.video_chat, "field 'videoChatIv'", ImageView.class);
    videoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_add_layout, "field 'chatAddLayout' and method 'onViewClicked'");
    target.chatAddLayout = Utils.castView(view, R.id.chat_add_layout, "field 'chatAddLayout'", LinearLayout.class);
    chatAddLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.onlineTipLayout = Utils.findRequiredViewAsType(source, R.id.online_tip_layout, "field 'onlineTipLayout'", LinearLayout.class);
    target.mRecordAudioView = Utils.findRequiredViewAsType(source, R.id.chat_audioview, "field 'mRecordAudioView'", RecordAudioView.class);
    target.audioAnimIv = Utils.findRequiredViewAsType(source, R.id.audio_anim_iv, "field 'audioAnimIv'", ImageView.class);
    // Field names such as audio_layout are used exactly as declared on target; the quoted string
    // only appears in the error message when the lookup fails.
    target.audio_layout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audio_layout'", FrameLayout.class);
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emojiLayout'", FrameLayout.class);
    target.first_img_layout_root_Layout = Utils.findRequiredViewAsType(source, R.id.first_img_layout_root_Layout, "field 'first_img_layout_root_Layout'", FrameLayout.class);
    target.emojiVp = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiVp'", ViewPager.class);
    target.circleIndexLl = Utils.findRequiredViewAsType(source, R.id.circle_index, "field 'circleIndexLl'", LinearLayout.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_img_layout, "field 'firstLayout'", LinearLayout.class);
    target.tip_title = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tip_title'", TextView.class);
    target.see_message_Count = Utils.findRequiredViewAsType(source, R.id.see_message_Count, "field 'see_message_Count'", TextView.class);
    target.tip_content = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tip_content'", TextView.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
    target.topic_content_layout = Utils.findRequiredViewAsType(source, R.id.topic_content_layout, "field 'topic_content_layout'", FrameLayout.class);
    target.right_left_bg_layout = Utils.findRequiredViewAsType(source, R.id.right_left_bg_layout, "field 'right_left_bg_layout'", FrameLayout.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount_view, "field 'discountView'", DiscountView.class);
    target.mBigAnim = Utils.findRequiredViewAsType(source, R.id.big_anim, "field 'mBigAnim'", LottieAnimationView.class);
    // No class is given, so this view is stored as a plain View with no cast check.
    target.bottomControlLayout = Utils.findRequiredView(source, R.id.chat_bottom_control_layout, "field 'bottomControlLayout'");
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'giftIv' and method 'onViewClicked'");
    // Assigned without castView, so the gift button can be any View subclass in the layout.
    target.giftIv = view;
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.iv_more, "field 'moreIv'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout' and method 'onViewClicked'");
    // The whole top layout is itself a click target and reports its clicks through the same
    // onViewClicked as the buttons.
    target.topLayout = view;
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.mGiftBrowser = Utils.findRequiredViewAsType(source, R.id.gift_browser, "field 'mGiftBrowser'", GiftBrowser.class);
    target.mRewardOverlay = Utils.findRequiredViewAsType(source, R.id.reward_overlay, "field 'mRewardOverlay'", RewardOverlay.class);
    // From here on the description names only the method, because these views take clicks but are
    // not stored on target.
    view = Utils.findRequiredView(source, R.id.photo_from_gallery, "method 'onViewClicked'");
    photoFromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_from_camera, "method 'onViewClicked'");
    photoFromCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_tip_btn, "method 'onViewClicked'");
    onlineTipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_state_btn, "method 'onViewClicked'");
    messageStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_btn, "method 'onViewClicked'");
    topicBtnView = view;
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
    MessageChatViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.onlineLastTime = null;
    target.chatList = null;
    target.voice = null;
    target.mFriendTipIv = null;
    target.chatEditText = null;
    target.emoji = null;
    target.add = null;
    target.videoChatIv = null;
    target.chatAddLayout = null;
    target.contentLayout = null;
    target.onlineTipLayout = null;
    target.mRecordAudioView = null;
    target.audioAnimIv = null;
    target.audio_layout = null;
    target.emojiLayout = null;
    target.first_img_layout_root_Layout = null;
    target.emojiVp = null;
    target.circleIndexLl = null;
    target.firstLayout = null;
    target.tip_title = null;
    target.see_message_Count = null;
    target.tip_content = null;
    target.topicLayout = null;
    target.topic_content_layout = null;
    target.right_left_bg_layout = null;
    target.discountView = null;
    target.mBigAnim = null;
    target.bottomControlLayout = null;
    target.giftIv = null;
    target.moreIv = null;
    target.topLayout = null;
    target.back = null;
    target.rootLayout = null;
    target.mGiftBrowser = null;
    target.mRewardOverlay = null;

    // Clearing each listener removes the path from the view back to target through the anonymous
    // listener; the binding then drops its own reference.
    voiceView.setOnClickListener(null);
    voiceView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    addView.setOnClickListener(null);
    addView = null;
    videoChatView.setOnClickListener(null);
    videoChatView = null;
    chatAddLayoutView.setOnClickListener(null);
    chatAddLayoutView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    topView.setOnClickListener(null);
    topView = null;
    backView.setOnClickListener(null);
    backView = null;
    photoFromGalleryView.setOnClickListener(null);
    photoFromGalleryView = null;
    photoFromCameraView.setOnClickListener(null);
    photoFromCameraView = null;
    onlineTipBtnView.setOnClickListener(null);
    onlineTipBtnView = null;
    messageStateBtnView.setOnClickListener(null);
    messageStateBtnView = null;
    topicBtnView.setOnClickListener(null);
    topicBtnView = null;
  }
}
