/*
 * Fills the fifteen view fields of a HomePageViews from the source view, then attaches one
 * debounced listener to each of four tab container views, all forwarding to onViewClicked. The
 * containers have no fields on the target; the binding keeps them itself so unbind can detach them
 * after nulling the target's fields. unbind may be called at most once, and a missing or wrongly
 * typed view makes construction throw.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class HomePageViews_ViewBinding implements Unbinder {
    public HomePageViews target;

    /**
     * These four fields hold the tab container views so that unbind can remove their listeners;
     * they are set in the constructor and cleared in unbind.
     */
    public View viewHomeTabMatchLayout;

    public View viewHomeTabInstantLayout;

    public View viewHomeTabMessageLayout;

    public View viewHomeTabMeLayout;

    @UiThread
    public HomePageViews_ViewBinding(HomePageViews target, View source) {
        this.target = target;

        // These lookups only fill fields, and none of these fifteen views gets a listener; each
        // reads the same source view on its own, so when several views are missing, the first one
        // in this order is the one reported.
        target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
        target.homeTabMatchIcon = Utils.findRequiredViewAsType(source, R.id.home_tab_match_icon, "field 'homeTabMatchIcon'", ImageView.class);
        target.homeTabMatchName = Utils.findRequiredViewAsType(source, R.id.home_tab_match_name, "field 'homeTabMatchName'", AcromTextView.class);
        target.homeTabInstantIcon = Utils.findRequiredViewAsType(source, R.id.home_tab_instant_icon, "field 'homeTabInstantIcon'", ImageView.class);
        target.homeTabInstantName = Utils.findRequiredViewAsType(source, R.id.home_tab_instant_name, "field 'homeTabInstantName'", AcromTextView.class);
        target.homeTabMessageIcon = Utils.findRequiredViewAsType(source, R.id.home_tab_message_icon, "field 'homeTabMessageIcon'", ImageView.class);
        target.homeTabMessageName = Utils.findRequiredViewAsType(source, R.id.home_tab_message_name, "field 'homeTabMessageName'", AcromTextView.class);
        target.homeTabMeIcon = Utils.findRequiredViewAsType(source, R.id.home_tab_me_icon, "field 'homeTabMeIcon'", ImageView.class);
        target.messageRedMask = Utils.findRequiredViewAsType(source, R.id.message_red_mask, "field 'messageRedMask'", ImageView.class);
        target.mineRedMask = Utils.findRequiredViewAsType(source, R.id.mine_red_mask, "field 'mineRedMask'", ImageView.class);
        target.normalMatchedMask = Utils.findRequiredViewAsType(source, R.id.normal_match_red_mask, "field 'normalMatchedMask'", ImageView.class);
        target.homeTabMeName = Utils.findRequiredViewAsType(source, R.id.home_tab_me_name, "field 'homeTabMeName'", AcromTextView.class);
        target.mGuideViewHome = Utils.findRequiredViewAsType(source, R.id.guide_home, "field 'mGuideViewHome'", GuideViewHome.class);
        target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", LinearLayout.class);
        target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
        // One local variable is reused for all four containers; each value is copied to its field
        // before the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.home_tab_match_layout, "method 'onViewClicked'");
        viewHomeTabMatchLayout = view;
        // The listener calls the target parameter it captured, so it never sees unbind clearing
        // this.target; only removing the listener in unbind stops these calls.
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same pattern as the match tab: find untyped, keep the reference, attach a forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.home_tab_instant_layout, "method 'onViewClicked'");
        viewHomeTabInstantLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tab_message_layout, "method 'onViewClicked'");
        viewHomeTabMessageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_tab_me_layout, "method 'onViewClicked'");
        viewHomeTabMeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageViews target = this.target;
        // Throws on the second call, since the first one sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen target fields are nulled so the target no longer holds views of this layout
        // after unbind.
        target.homeViewpager = null;
        target.homeTabMatchIcon = null;
        target.homeTabMatchName = null;
        target.homeTabInstantIcon = null;
        target.homeTabInstantName = null;
        target.homeTabMessageIcon = null;
        target.homeTabMessageName = null;
        target.homeTabMeIcon = null;
        target.messageRedMask = null;
        target.mineRedMask = null;
        target.normalMatchedMask = null;
        target.homeTabMeName = null;
        target.mGuideViewHome = null;
        target.mBottomTabLayout = null;
        target.mClParent = null;

        // Each container's listener is removed before its reference is dropped; dropping the
        // reference first would leave no way to detach it.
        viewHomeTabMatchLayout.setOnClickListener(null);
        viewHomeTabMatchLayout = null;
        viewHomeTabInstantLayout.setOnClickListener(null);
        viewHomeTabInstantLayout = null;
        viewHomeTabMessageLayout.setOnClickListener(null);
        viewHomeTabMessageLayout = null;
        viewHomeTabMeLayout.setOnClickListener(null);
        viewHomeTabMeLayout = null;
    }
}
