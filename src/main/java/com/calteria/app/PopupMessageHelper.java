/*
 * Shows in-app message popups at the top of the currently resumed activity, plus a swipe-or-tap
 * card for random-call offers. Message entry points choose the text, load the sender avatar with
 * Glide at a fixed pixel size, then hand off to showInnerPopup, which builds a PopupWindow and
 * posts an InnerPopupRunnable to the activity's decor view; showAppMessage follows the same path
 * with ToastRunnable. Each posted runnable shows the window, binds its views, vibrates, installs a
 * touch listener and schedules dismissal after eight seconds. The static popupsDisabled flag
 * suppresses the message paths but not the random-pool card.
 */
package com.calteria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.customview.widgets.AvatarView;
import com.android.home.HomeActivity;
import com.android.rec.ChatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvalia.common.bean.FemaleRandomBean;

import java.io.Serializable;

public class PopupMessageHelper {

  /**
   * When true, showMessageWithImage, showAppMessage and showInnerPopup return before doing
   * anything; showRandomPoolPopup does not check it.
   */
  public static boolean popupsDisabled;
  /**
   * Pixel size of 36dp, computed once at class load from the application context; used as the
   * Glide target width and height so the avatar bitmap is requested at that square size.
   */
  public static int AVATAR_SIZE_PX;

  static {
    PopupMessageHelper.popupsDisabled = false;
    PopupMessageHelper.AVATAR_SIZE_PX = DensityUtils.dpToPx(AppContext.getContext(), 36.0F);
  }

  /**
   * Plain message: the same as showMessageWithImage with both appMessage and gift false.
   */
  public static void showMessage(
          final int userId,
          final String s,
          final String s2,
          final String s3,
          final Serializable serializable) {
    PopupMessageHelper.showMessageWithImage(userId, s, s2, s3, serializable, false, false);
  }

  public static void showMessageWithImage(
          final int userId,
          final String title,
          final String content,
          final String userImage,
          final Serializable chatItem,
          final boolean appMessage,
          final boolean gift) {
    if (PopupMessageHelper.popupsDisabled) {
      return;
    }

    // The content is replaced with the lock tip only when the sender is not blocked, the feature
    // switch is on, a chat item is given and the current user is not VIP; otherwise the caller's
    // content is kept.
    String content_ = null;
    if (!UserUtils.isBlockedId(userId) && UserUtils.isFeatureSwitchOn() && chatItem != null && !CoinManager.getInstance().isVip()) {
      content_ = AppContext.getContext().getString(R.string.lock_message_tip);
    }
    else {
      content_ = content;
    }
    // The gift flag overrides both branches above, so a gift popup always shows the gift tip.
    if (gift) {
      content_ = AppContext.getContext().getString(R.string.gift_message_tip);
    }
    // Copied into a final local so the anonymous Glide target below can capture it.
    final String popupContent = content_;


    // The popup is shown only from the Glide callbacks, so it appears after the image load
    // finishes or fails; nothing is shown synchronously here.
    Glide.with(AppContext.getContext()).asBitmap().load(userImage)
            .into(new CustomTarget<Bitmap>(PopupMessageHelper.AVATAR_SIZE_PX, PopupMessageHelper.AVATAR_SIZE_PX) {
              @Override
              public void onLoadCleared(final Drawable drawable) {
              }

              @Override
              public void onLoadFailed(final Drawable drawable) {
                // A userId equal to UserUtils.NO_VALUE suppresses the popup in both callbacks.
                if (UserUtils.NO_VALUE == userId) {
                  return;
                }
                // On load failure the bundled default user drawable is decoded and used as the
                // avatar, so a bad image URL still yields a popup.
                showAvatarPopup(title, popupContent, BitmapFactory.decodeResource(AppContext.getContext().getResources(), R.drawable.user), chatItem, appMessage);
              }

              @Override
              public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                if (UserUtils.NO_VALUE == userId) {
                  return;
                }
                showAvatarPopup(title, popupContent, bitmap, chatItem, appMessage);
              }
            });

  }

  /**
   * Passes straight to showInnerPopup; the bitmap is the already loaded avatar.
   */
  public static void showAvatarPopup(final String s, final String s2, final Bitmap bitmap, final Serializable serializable, final boolean b) {
    showInnerPopup(s, s2, bitmap, serializable, b);
  }

  /**
   * 随机匹配池
   */
  public static TrackedPopupWindow showRandomPoolPopup(Activity activity, FemaleRandomBean femaleRandomBean, UserListAdapter.UserItemListener listener) {
    // Returns null without building anything if the activity is missing or finishing; otherwise
    // returns the window at once, before it is shown or its views are bound, because both happen
    // in the posted runnable.
    if (activity == null || activity.isFinishing()) {
      return null;
    }
    TrackedPopupWindow popupWindow = new TrackedPopupWindow();
    // Inflating with a non-null root attaches the layout to the new LinearLayout and returns that
    // wrapper, so the content view is the wrapper and findViewById still reaches the layout's
    // children.
    View view = LayoutInflater.from(activity).inflate(R.layout.pop_random_pool_user_layout, new LinearLayout(activity));
    popupWindow.setContentView(view);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnimationStyle(R.style.RandomPopupTopAnim);
    // Posting defers showAtLocation to a later pass of the UI thread's message queue; binding runs
    // only after the window has been shown.
    activity.getWindow().getDecorView().post(new Runnable() {
      @Override
      public void run() {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        bindRandomPoolViews(popupWindow, femaleRandomBean, listener);
      }
    });
    return popupWindow;
  }

  /**
   * Binds sender data to the card, picks the call-type styling and price, vibrates once and
   * installs the swipe-or-tap handler; expects the content view inflated from
   * pop_random_pool_user_layout.
   */
  public static void bindRandomPoolViews(TrackedPopupWindow popupWindow, FemaleRandomBean femaleRandomBean, UserListAdapter.UserItemListener listener) {
    AvatarView avatarView = popupWindow.getContentView().findViewById(R.id.avatar_view);
    TextView userNameTv = popupWindow.getContentView().findViewById(R.id.user_name);
    TextView coinsPerMinTv = popupWindow.getContentView().findViewById(R.id.coins_cost_tv);
    View swipeLayout = popupWindow.getContentView().findViewById(R.id.receive_layout);
    View clickLayout = popupWindow.getContentView().findViewById(R.id.root_layout);
    ImageView typeIv = popupWindow.getContentView().findViewById(R.id.receive_iv);

    avatarView.loadAvatar(femaleRandomBean.getPicture());
    avatarView.setVipMaskShow(UserUtils.isOneType(femaleRandomBean.getVip()));
    userNameTv.setText(femaleRandomBean.getUsername());

    User user = UserUtils.getCurrentUser();
    // Without a current user or its commission config the method stops here, leaving price text,
    // vibration and the touch handler unset while avatar and name are already bound.
    if (user == null) {
      return;
    }
    GiftConfig config = user.getCommissions();
    if (config == null) {
      return;
    }
    //根据类型(5-视频；6-语音)分别显示不同的元素(背景，按钮图片)
    int coinNum = 30;
    // coinNum stays at 30 for any type other than the two handled; for those, the configured rate
    // string is scaled by 100 and truncated, so "0.5" gives 50. A non-numeric rate makes
    // parseFloat throw.
    if (femaleRandomBean.getType() == 5) {
      clickLayout.setBackgroundResource(R.drawable.random_video_shape_bg);
      swipeLayout.setBackgroundResource(R.drawable.random_btn_vid_ans);
      typeIv.setImageResource(R.drawable.random_btn_vid);
      coinNum = (int) (Float.parseFloat(config.getRandomVideo()) * 100);
    } else {
      if (femaleRandomBean.getType() == 6) {
        clickLayout.setBackgroundResource(R.drawable.random_voice_shape_bg);
        swipeLayout.setBackgroundResource(R.drawable.random_btn_voi_ans);
        typeIv.setImageResource(R.drawable.random_btn_voi);
        coinNum = (int) (Float.parseFloat(config.getRandomVoice()) * 100);
      }
    }
    coinsPerMinTv.setText(AppContext.getContext().getString(R.string.text_coins_per_min, coinNum));

    Vibrator vibratorService = (Vibrator) popupWindow.getContentView().getContext().getSystemService(Context.VIBRATOR_SERVICE);
    // The 200 ms vibration runs only when the service exists and reports vibrator hardware.
    if (vibratorService!= null && vibratorService.hasVibrator()) {
      vibratorService.vibrate(200);
    }

    // Returning true for every event consumes the gesture so ACTION_UP is delivered after
    // ACTION_DOWN. On release, an upward move longer than the system touch slop counts as a swipe;
    // anything else, including a downward drag, counts as a tap. Example: down at y=500 and up at
    // y=420 gives offset -80, a swipe whenever the slop is below 80.
    popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
      private float downY;
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            break;
          case MotionEvent.ACTION_UP:
            float offsetY = event.getRawY() - downY;
            final int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();
            // A swipe marks the offer as shown and dismisses the card; a tap starts the random
            // call but leaves the card open. The listener is notified only when non-null.
            if (offsetY < 0 && Math.abs(offsetY) > touchSlop) {
              //上滑消失
              if (listener != null) {
                listener.markRandomPoolShown(femaleRandomBean);
              }
              popupWindow.dismiss();
            } else {
              //点击
              if (listener != null) {
                listener.startRandomCall(femaleRandomBean);
              }
            }
            break;
        }
        return true;
      }
    });
  }

  /**
   * Same guards and window setup as showInnerPopup, but posts ToastRunnable, which shows the
   * launcher icon instead of a sender avatar and opens the home screen on tap.
   */
  public static void showAppMessage(final String s, final String s2) {
    if (PopupMessageHelper.popupsDisabled) {
      return;
    }
    // Popups attach to whichever activity is resumed at call time; with none, or one that is
    // finishing, the message is dropped.
    final Activity resumedActivity = ActivityStackManager.getInstance().getResumedActivity();
    if (resumedActivity == null || resumedActivity.isFinishing()) {
      return;
    }
    final PopupWindow popupWindow = new PopupWindow();
    final LayoutInflater layoutInflater = (LayoutInflater) resumedActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final ViewGroup group = new LinearLayout(resumedActivity);
    popupWindow.setContentView(layoutInflater.inflate(R.layout.toast_inner_app_message, group));
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnimationStyle(R.style.PopupTopAnim);
    resumedActivity.getWindow().getDecorView().post(new ToastRunnable(popupWindow, resumedActivity, s, s2));
  }

  /**
   * Gift message: the same as showMessage but with the gift flag set, so the text becomes the gift
   * tip.
   */
  public static void showGiftMessage(final int n, final String s, final String s2, final String s3,
                                     final Serializable serializable) {
    PopupMessageHelper.showMessageWithImage(n, s, s2, s3, serializable, false, true);
  }

  /**
   * Builds the window on the resumed activity and defers showing to InnerPopupRunnable; title,
   * content, avatar and item travel with that runnable.
   */
  public static void showInnerPopup(final String title, final String content, final Bitmap avatar, final Serializable item, final boolean b) {
    if (PopupMessageHelper.popupsDisabled) {
      return;
    }
    final Activity resumedActivity = ActivityStackManager.getInstance().getResumedActivity();
    if (resumedActivity == null || resumedActivity.isFinishing()) {
      return;
    }
    final PopupWindow popupWindow = new PopupWindow();
    final LayoutInflater layoutInflater = (LayoutInflater) resumedActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final ViewGroup group = new LinearLayout(resumedActivity);
    popupWindow.setContentView(layoutInflater.inflate(R.layout.toast_inner_app_message, group));
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setAnimationStyle(R.style.PopupTopAnim);
    resumedActivity.getWindow().getDecorView().post(new InnerPopupRunnable(resumedActivity, popupWindow, item, title, content, avatar));
  }

  /**
   * Carries everything needed to show one inner-message popup so the posted work can run later on
   * the UI thread; the touch and confirm listeners read its fields back.
   */
  public final static class InnerPopupRunnable implements Runnable {
    public final Activity activity;
    public final Bitmap avatar;
    public final String content;
    public final Serializable item;
    public final PopupWindow window;
    public final String title;

    public InnerPopupRunnable(Activity activity2, PopupWindow popupWindow, final Serializable serializable, final String s, final String s2, final Bitmap bitmap) {
      this.activity = activity2;
      this.window = popupWindow;
      this.item = serializable;
      this.title = s;
      this.content = s2;
      this.avatar = bitmap;
    }

    @Override
    public void run() {
      try {
        // The window is shown only while the activity still has a window whose decor view is
        // attached, since showAtLocation needs the parent's window token; otherwise the runnable
        // does nothing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView().isAttachedToWindow()) {
          window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
          final TextView textView = window.getContentView().findViewById(R.id.name);
          final AvatarView avatarView = window.getContentView().findViewById(R.id.avatar_view);
          final TextView textView2 = window.getContentView().findViewById(R.id.content);
          // Both branches set the same text; the item only decides the analytics label, "2" with a
          // chat item and "1" without.
          if (item != null) {
            textView.setText(title);
            textView2.setText(content);
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "inner_message_show", "2");
          } else {
            textView.setText(title);
            textView2.setText(content);
            AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "inner_message_show", "1");
          }

          // The VIP mask is set only for ChatMatchItem items; other items leave the avatar view's
          // mask as it is.
          if (item instanceof ChatMatchItem) {
            avatarView.setVipMaskShow(UserUtils.isPremiumUser(((ChatMatchItem) item).getUser()));
          }
          avatarView.setAvatarBitmap(avatar);
          final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
          vibrator.vibrate(300L);
          window.getContentView().setOnTouchListener(new PopupTouchListener(this));
          // Auto-dismisses after 8000 ms; an exception from dismiss is printed, not thrown. A
          // swipe or tap may dismiss the popup earlier.
          AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
              try {
                window.dismiss();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }, 8 * 1000);
        }
      } catch (final Exception ex) {
      }
    }

    /**
     * Tells swipe from tap the same way as the random-pool card; a swipe only dismisses, a tap
     * navigates and then dismisses.
     */
    public static class PopupTouchListener implements View.OnTouchListener {

      private final InnerPopupRunnable runnable;
      private float downY;

      public PopupTouchListener(final InnerPopupRunnable popupRunnable) {
        this.runnable = popupRunnable;
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            break;
          case MotionEvent.ACTION_UP:
            float offsetY = event.getRawY() - downY;
            final int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();
            if (offsetY < 0 && Math.abs(offsetY) > touchSlop) {
              //上滑消失
              runnable.window.dismiss();
            } else {
              // Without overlay permission, and while a call is running, a dialog is
              // shown and navigation moves to PopupConfirmListener.
              if (!FloatPermissionUtil.canDrawOverlays(runnable.activity)
                      && ActivityLauncher.isInCall()) {
                // The popup is dismissed right after this dialog is shown, so navigation in this
                // case happens only from PopupConfirmListener.onConfirm.
                DialogUtils.showChatSuspensionDialog(runnable.activity, new PopupConfirmListener(this));
              } else if (runnable.item == null) {
                // Without a chat item the tap opens the home screen with the same intent arguments
                // onConfirm uses and logs label "1"; with one, it opens the chat for that item and
                // logs "2".
                AppContext.getContext().startActivity(HomeActivity.createIntent(AppContext.getContext(), 2, 2));
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "inner_message_click", "1");
              } else {
                ChatActivity.startChat(AppContext.getContext(), runnable.item, 6);
                AnalyticsHelper.onEventWithLabel(AppContext.getContext(), "inner_message_click", "2");
              }
              // Every tap path ends by dismissing the popup.
              runnable.window.dismiss();
            }
            break;
        }
        return true;
      }

      /**
       * Inner class, so each instance also holds its enclosing PopupTouchListener; it reaches the
       * runnable's item and activity through touchListener.
       */
      public class PopupConfirmListener implements ConfirmDialog.ConfirmDialogBuilder.ConfirmDialogListener {

        private final PopupTouchListener touchListener;

        public PopupConfirmListener(final PopupTouchListener popupTouchListener) {
          this.touchListener = popupTouchListener;
        }

        @Override
        public void onConfirm(final ConfirmDialog confirmDialog) {
          Intent intent;
          if (touchListener.runnable.item == null) {
            intent = HomeActivity.createIntent(AppContext.getContext(), 2, 2);
          } else {
            intent = ChatActivity.createChatIntent(AppContext.getContext(), touchListener.runnable.item, 6);
          }
          ActivityLauncher.dispatch(new LaunchCommands.IntentCommand(intent));
          FloatPermissionUtil.runDelayed(touchListener.runnable.activity, 800);
        }

        @Override
        public void onCancel() {

        }
      }
    }
  }

  /**
   * Like InnerPopupRunnable but with no attachment check before showing, no item, and the launcher
   * icon as the avatar.
   */
  public final static class ToastRunnable implements Runnable {
    public final Activity activity;
    public final String content;
    public final String title;
    public final PopupWindow window;

    public ToastRunnable(PopupWindow window, Activity activity, final String title, final String content) {
      this.window = window;
      this.activity = activity;
      this.title = title;
      this.content = content;
    }

    @Override
    public void run() {
      window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
      final TextView textView = window.getContentView().findViewById(R.id.name);
      final AvatarView avatarView = window.getContentView().findViewById(R.id.avatar_view);
      final TextView textView2 = window.getContentView().findViewById(R.id.content);
      textView.setText(title);
      textView2.setText(content);
      avatarView.loadAvatarResource(R.mipmap.ic_launcher);
      final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.vibrate(300L);
      window.getContentView().setOnTouchListener(new ToastTouchListener(this));
      // Same 8000 ms auto-dismiss as inner popups, with exceptions from dismiss printed.
      AppContext.postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            window.dismiss();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }, 8000L);

    }

    /**
     * A swipe up beyond the touch slop only dismisses; any other release opens the home screen and
     * then dismisses.
     */
    public static class ToastTouchListener implements View.OnTouchListener {
      private final ToastRunnable runnable;
      private float downY;

      public ToastTouchListener(final ToastRunnable toastRunnable) {
        this.runnable = toastRunnable;
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            break;
          case MotionEvent.ACTION_UP:
            float offsetY = event.getRawY() - downY;
            final int touchSlop = ViewConfiguration.get(AppContext.getContext()).getScaledTouchSlop();
            if (offsetY < 0 && Math.abs(offsetY) > touchSlop) {
              //上滑消失
              runnable.window.dismiss();
            } else {
              HomeActivity.start(AppContext.getContext());
              runnable.window.dismiss();
            }
            break;
        }
        return true;
      }
    }
  }
}
