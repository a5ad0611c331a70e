/*
 * Fills a HomeMessageViews holder from a layout and wires its tappable views, then later undoes
 * both. The constructor stores fourteen views in target's fields. It also sets a click listener on
 * five views, each of which forwards the tapped view to target.onViewClicked, and keeps those five
 * views in its own fields so unbind can remove the listeners. Three of them, seeAll, chatTv and
 * notiBtnLayout, are also stored in target. The views for root_instant_chat and iv_see_all are
 * kept only here.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.melvalia.common.view.vip.DiscountView;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.annotation.UiThread;
import com.calteria.app.R;

public class HomeMessageViews_ViewBinding implements Unbinder {
  public HomeMessageViews target;

  /**
   * These five fields are the binding's only references to the clicked views, so unbind can still
   * detach their listeners after target's fields are cleared.
   */
  public View seeAllView;

  public View chatView;

  public View notiPermissionView;

  public View rootInstantChatView;

  public View ivSeeAllView;

  /**
   * Each listener captures target, so the holder stays reachable from these views until unbind
   * removes the listeners.
   */
  @UiThread
  public HomeMessageViews_ViewBinding(final HomeMessageViews target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same object can receive the listener and also be cast
    // into the seeAll field.
    view = Utils.findRequiredView(source,  R.id.see_all, "field 'seeAll' and method 'onViewClicked'");
    target.seeAll = Utils.castView(view,  R.id.see_all, "field 'seeAll'", TextView.class);
    seeAllView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession before calling
    // doClick, so they do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.chat, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view,  R.id.chat, "field 'chatTv'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.likeEachList = Utils.findRequiredViewAsType(source,  R.id.like_each_list, "field 'likeEachList'", RecyclerView.class);
    target.normalMatchChatList = Utils.findRequiredViewAsType(source,  R.id.normal_match_chat_list, "field 'normalMatchChatList'", RecyclerView.class);
    target.superlikeChatList = Utils.findRequiredViewAsType(source,  R.id.superlike_chat_list, "field 'superlikeChatList'", RecyclerView.class);
    target.instantMatchChatList = Utils.findRequiredViewAsType(source,  R.id.instant_match_chat_list, "field 'instantMatchChatList'", RecyclerView.class);
    target.systemMessageList = Utils.findRequiredViewAsType(source,  R.id.system_chat_list, "field 'systemMessageList'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source,  R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source,  R.id.open_noti_permission_btn, "field 'notiBtnLayout' and method 'onViewClicked'");
    target.notiBtnLayout = Utils.castView(view,  R.id.open_noti_permission_btn, "field 'notiBtnLayout'", LinearLayout.class);
    notiPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chatLayout = Utils.findRequiredViewAsType(source,  R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
    target.toolBar = Utils.findRequiredView(source,  R.id.toolBar, "field 'toolBar'");
    target.mTvRemainInstantChatCount = Utils.findRequiredViewAsType(source,  R.id.remain_instant_chat_count, "field 'mTvRemainInstantChatCount'", TextView.class);
    target.discountView = Utils.findRequiredViewAsType(source,  R.id.discount_view, "field 'discountView'", DiscountView.class);
    target.root = Utils.findRequiredView(source,  R.id.root, "field 'root'");
    // Only a listener is needed for this view, so it is found without a type and never assigned to
    // target.
    view = Utils.findRequiredView(source,  R.id.root_instant_chat, "method 'onViewClicked'");
    rootInstantChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source,  R.id.iv_see_all, "method 'onViewClicked'");
    ivSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Fails on a second call because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMessageViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeAll = null;
    target.chatTv = null;
    target.likeEachList = null;
    target.normalMatchChatList = null;
    target.superlikeChatList = null;
    target.instantMatchChatList = null;
    target.systemMessageList = null;
    target.noDataLayout = null;
    target.notiBtnLayout = null;
    target.chatLayout = null;
    target.toolBar = null;
    target.mTvRemainInstantChatCount = null;
    target.discountView = null;
    target.root = null;

    // Removing each listener drops the captured reference to target. After that, the views no
    // longer keep the holder alive, and a late tap cannot call into it.
    seeAllView.setOnClickListener(null);
    seeAllView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    notiPermissionView.setOnClickListener(null);
    notiPermissionView = null;
    rootInstantChatView.setOnClickListener(null);
    rootInstantChatView = null;
    ivSeeAllView.setOnClickListener(null);
    ivSeeAllView = null;
  }
}
