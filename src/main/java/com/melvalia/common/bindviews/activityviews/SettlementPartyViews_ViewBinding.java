/*
 * Connects a SettlementPartyViews holder to its layout. The constructor looks up twenty-one views
 * by id into target's fields. For follow, end_video_back and close, it also saves the view locally
 * and attaches a debounced listener that forwards to target.onViewClicked. unbind nulls all
 * twenty-one fields, then removes the three listeners through the saved views. It works once and
 * throws IllegalStateException on a second call.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettlementPartyViews_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null marks a spent binding.
   */
  public SettlementPartyViews target;

  /**
   * Saved views for the three click targets, used by unbind after target's fields are cleared.
   */
  public View followView;

  public View backView;

  public View closeView;

  /**
   * Runs on the main thread. Every lookup is required, so a layout that lacks any of these ids, or
   * holds the wrong view class for one, makes the constructor throw IllegalStateException at that
   * id.
   */
  @UiThread
  public SettlementPartyViews_ViewBinding(final SettlementPartyViews target, View source) {
    this.target = target;

    View view;
    target.endVideoUserBlurBigIcon = Utils.findRequiredViewAsType(source, R.id.end_video_user_blur_big_icon, "field 'endVideoUserBlurBigIcon'", ImageView.class);
    target.endVideoTitle = Utils.findRequiredViewAsType(source, R.id.end_video_title, "field 'endVideoTitle'", TextView.class);
    // Typed to CircleImageView from the hdodenhof library, so the view with this id must be that
    // class, not a plain ImageView.
    target.endVideoUserSmallIcon = Utils.findRequiredViewAsType(source, R.id.end_video_user_small_icon, "field 'endVideoUserSmallIcon'", CircleImageView.class);
    target.endVideoUsername = Utils.findRequiredViewAsType(source, R.id.end_video_username, "field 'endVideoUsername'", TextView.class);
    target.partyDurationHost = Utils.findRequiredViewAsType(source, R.id.party_duration_host, "field 'partyDurationHost'", TextView.class);
    // Tab containers use the untyped lookup, so no cast check is made for them.
    target.partyDurationAudTab = Utils.findRequiredView(source, R.id.tab_party_duration_aud, "field 'partyDurationAudTab'");
    target.partyDurationAud = Utils.findRequiredViewAsType(source, R.id.party_duration_aud, "field 'partyDurationAud'", TextView.class);
    target.coinsTab = Utils.findRequiredView(source, R.id.tab_coins, "field 'coinsTab'");
    target.coinsCount = Utils.findRequiredViewAsType(source, R.id.coins_count, "field 'coinsCount'", TextView.class);
    target.fansTab = Utils.findRequiredView(source, R.id.tab_fans, "field 'fansTab'");
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.viewersTab = Utils.findRequiredView(source, R.id.tab_viewers, "field 'viewersTab'");
    target.viewersCount = Utils.findRequiredViewAsType(source, R.id.viewers_count, "field 'viewersCount'", TextView.class);
    target.settleInfoTab = Utils.findRequiredView(source, R.id.tab_settle_info, "field 'settleInfoTab'");
    target.timeOnMic = Utils.findRequiredViewAsType(source, R.id.time_on_mic, "field 'timeOnMic'", TextView.class);
    target.userOnMic = Utils.findRequiredViewAsType(source, R.id.user_on_mic, "field 'userOnMic'", TextView.class);
    target.gifts = Utils.findRequiredViewAsType(source, R.id.gifts, "field 'gifts'", TextView.class);
    target.funcBtnTab = Utils.findRequiredView(source, R.id.tab_func_btn, "field 'funcBtnTab'");
    // Found once and cast, so the TextView stored in target.follow is the same instance that
    // carries the listener.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field back maps to id end_video_back. The description string names the field, not the
    // id.
    view = Utils.findRequiredView(source, R.id.end_video_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.end_video_back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup of the constructor. A failure here leaves the follow and back listeners already
    // attached.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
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
    // Copies target to a local and clears the field before nulling, so a second call throws
    // instead of running on half-cleared state.
    SettlementPartyViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.endVideoUserBlurBigIcon = null;
    target.endVideoTitle = null;
    target.endVideoUserSmallIcon = null;
    target.endVideoUsername = null;
    target.partyDurationHost = null;
    target.partyDurationAudTab = null;
    target.partyDurationAud = null;
    target.coinsTab = null;
    target.coinsCount = null;
    target.fansTab = null;
    target.fansCount = null;
    target.viewersTab = null;
    target.viewersCount = null;
    target.settleInfoTab = null;
    target.timeOnMic = null;
    target.userOnMic = null;
    target.gifts = null;
    target.funcBtnTab = null;
    target.follow = null;
    target.back = null;
    target.close = null;

    // Listeners are detached through the saved views because target.follow, back and close are
    // already null. Detaching drops the target that each listener captured.
    followView.setOnClickListener(null);
    followView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
