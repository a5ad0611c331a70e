/*
 * Connects a HomeInstantViews holder to its layout. The constructor resolves every field id,
 * checking the type wherever the field is not a plain View, and installs debounced listeners on
 * six views. Video call and surpass upgrade are also stored on the target; chat, next, refresh and
 * network-error refresh are kept only in this binder. Every listener calls target.onViewClicked
 * with the clicked view. unbind nulls all twenty-one target fields, then removes the six
 * listeners, and succeeds only once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.CusScrollView;
import com.melvalia.common.view.SpreadView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class HomeInstantViews_ViewBinding implements Unbinder {
    public HomeInstantViews target;

    /**
     * These six references exist so unbind can clear the listeners. Four of them are never stored
     * on the target.
     */
    public View chatBtnView;
    public View videoCallView;
    public View surpassBtnView;
    public View nextOneView;
    public View refleshBtnView;
    public View netErrorRefleshBtnView;

    @UiThread
    public HomeInstantViews_ViewBinding(HomeInstantViews target, View source) {
        this.target = target;
        // A lookup that finds no view with the id, or a view of another type, throws
        // IllegalStateException carrying the quoted field name. Fields set before the failure are
        // not rolled back.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
        target.spreadView = Utils.findRequiredViewAsType(source, R.id.spreadView, "field 'spreadView'", SpreadView.class);
        // Field names and ids differ in several places: loveIv comes from love and videoView from
        // gif_view. Search by id when tracing a view.
        target.loveIv = Utils.findRequiredViewAsType(source, R.id.love, "field 'loveIv'", ImageView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'videoView'", ImageView.class);
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", FrameLayout.class);
        target.data1Layout = Utils.findRequiredViewAsType(source, R.id.data1_layout, "field 'data1Layout'", FrameLayout.class);
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'netErrorLayout'", LinearLayout.class);
        // noUser_layout reads the id insatnt_no_usercard_layout exactly as the layout spells it.
        target.noUser_layout = Utils.findRequiredViewAsType(source, R.id.insatnt_no_usercard_layout, "field 'noUser_layout'", LinearLayout.class);
        target.surpassCountLayout = Utils.findRequiredViewAsType(source, R.id.instant_surpass_count_tip_layout, "field 'surpassCountLayout'", LinearLayout.class);
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", FrameLayout.class);
        // smallIconLayout is stored as a plain View, so any view type with that id is accepted.
        target.smallIconLayout = Utils.findRequiredView(source, R.id.smallIconLayout, "field 'smallIconLayout'");
        target.userSmallIcon = Utils.findRequiredViewAsType(source, R.id.user_small_icon, "field 'userSmallIcon'", ImageView.class);
        // The shared local lets each clickable view be cast into its field and then given a
        // listener without a second lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.video_call, "field 'videoCall' and method 'onViewClicked'");
        target.videoCall = Utils.castView(view, R.id.video_call, "field 'videoCall'", ImageView.class);
        videoCallView = view;
        // Each anonymous listener captures target. DebouncingOnClickListener skips repeat clicks
        // that arrive before it re-enables, and that lock is shared across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.surpass_upgrade_btn, "field 'surpassBtn' and method 'onViewClicked'");
        target.surpassBtn = Utils.castView(view, R.id.surpass_upgrade_btn, "field 'surpassBtn'", TextView.class);
        surpassBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.surpassTip = Utils.findRequiredViewAsType(source, R.id.surpass_tip_title, "field 'surpassTip'", TextView.class);
        target.count_tip_tv = Utils.findRequiredViewAsType(source, R.id.count_tip_tv, "field 'count_tip_tv'", TextView.class);
        target.parent_frame = Utils.findRequiredViewAsType(source, R.id.parent_frame, "field 'parent_frame'", FrameLayout.class);
        target.user_Img = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_Img'", ImageView.class);
        target.carScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'carScrollView'", CusScrollView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
        target.visitorRomoteContainer = Utils.findRequiredViewAsType(source, R.id.visitor_remote_container, "field 'visitorRomoteContainer'", FrameLayout.class);
        // From here on the views are click-only: the description names just the method, and the
        // view is kept only in this binder.
        view = Utils.findRequiredView(source, R.id.chat_btn, "method 'onViewClicked'");
        chatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_one, "method 'onViewClicked'");
        nextOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both refresh buttons share one handler method, so onViewClicked must tell them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.net_error_reflesh_btn, "method 'onViewClicked'");
        netErrorRefleshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reflesh_btn, "method 'onViewClicked'");
        refleshBtnView = view;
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
        HomeInstantViews target = this.target;
        // Clearing this.target first makes a second call throw before any field or listener is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.spreadView = null;
        target.loveIv = null;
        target.videoView = null;
        target.dataLayout = null;
        target.data1Layout = null;
        target.netErrorLayout = null;
        target.noUser_layout = null;
        target.surpassCountLayout = null;
        target.normalLayout = null;
        target.smallIconLayout = null;
        target.userSmallIcon = null;
        target.videoCall = null;
        target.surpassBtn = null;
        target.surpassTip = null;
        target.count_tip_tv = null;
        target.parent_frame = null;
        target.user_Img = null;
        target.carScrollView = null;
        target.cardNum = null;
        target.visitorRomoteContainer = null;

        // Removing the six listeners releases the target they captured. Each reference is then
        // nulled, so this binder no longer holds the views.
        videoCallView.setOnClickListener(null);
        videoCallView = null;
        surpassBtnView.setOnClickListener(null);
        surpassBtnView = null;
        chatBtnView.setOnClickListener(null);
        chatBtnView = null;
        nextOneView.setOnClickListener(null);
        nextOneView = null;
        netErrorRefleshBtnView.setOnClickListener(null);
        netErrorRefleshBtnView = null;
        refleshBtnView.setOnClickListener(null);
        refleshBtnView = null;
    }
}
