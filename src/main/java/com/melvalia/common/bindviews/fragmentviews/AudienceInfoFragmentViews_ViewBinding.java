/*
 * Connects an AudienceInfoFragmentViews to its layout. Each view is found by id in source, cast to
 * its field type and stored on the target. Seven views also get a debouncing listener that
 * forwards to target.onViewClicked, and this object keeps those seven so unbind can detach them.
 * Any missing id or wrong type makes the constructor throw before binding ends. unbind clears the
 * fields, removes the listeners, and throws if it is run again.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceInfoFragmentViews_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  public AudienceInfoFragmentViews target;

  public View viewTabReport;

  public View viewInvite;

  public View viewTabAtHer;

  public View viewTabFollow;

  public View viewTabChat;

  public View viewSendGift;

  public View viewRootLayout;

  @UiThread
  public AudienceInfoFragmentViews_ViewBinding(final AudienceInfoFragmentViews target,
      View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find, cast into the field, keep in a view field, attach
    // a listener. The quoted text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tab_report, "field 'tabReport' and method 'onViewClicked'");
    target.tabReport = Utils.castView(view, R.id.tab_report, "field 'tabReport'", LinearLayout.class);
    viewTabReport = view;
    // Every listener in this class calls the same onViewClicked, so the handler tells the sources
    // apart only by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener.
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.ageGender = Utils.findRequiredViewAsType(source, R.id.age_gender, "field 'ageGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_gift, "field 'sendGift' and method 'onViewClicked'");
    target.sendGift = Utils.castView(view, R.id.send_gift, "field 'sendGift'", TextView.class);
    viewSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // flInvite is bound without a listener; only the invite id routes clicks.
    target.flInvite = Utils.findRequiredViewAsType(source, R.id.fl_invite, "field 'flInvite'", FrameLayout.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", TextView.class);
    target.noteSomebody = Utils.findRequiredViewAsType(source, R.id.note_somebody, "field 'noteSomebody'", TextView.class);
    // The root frame also gets a listener, so clicks on it reach onViewClicked with the
    // root_layout id.
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three tab views below have no target field; the view field this binding keeps is their
    // only reference, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.tab_follow, "method 'onViewClicked'");
    viewTabFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_chat, "method 'onViewClicked'");
    viewTabChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_at_her, "method 'onViewClicked'");
    viewTabAtHer = view;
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
    AudienceInfoFragmentViews target = this.target;
    // A repeated unbind throws here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.tabReport = null;
    target.report = null;
    target.userIcon = null;
    target.userName = null;
    target.country = null;
    target.ageGender = null;
    target.sendGift = null;
    target.invite = null;
    target.flInvite = null;
    target.follow = null;
    target.ivFollow = null;
    target.chat = null;
    target.noteSomebody = null;
    target.rootLayout = null;

    // Each stored view has its listener removed before its reference drops, so after unbind clicks
    // on these views no longer reach the target.
    viewTabReport.setOnClickListener(null);
    viewTabReport = null;
    viewSendGift.setOnClickListener(null);
    viewSendGift = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewTabFollow.setOnClickListener(null);
    viewTabFollow = null;
    viewTabChat.setOnClickListener(null);
    viewTabChat = null;
    viewTabAtHer.setOnClickListener(null);
    viewTabAtHer = null;
  }
}
