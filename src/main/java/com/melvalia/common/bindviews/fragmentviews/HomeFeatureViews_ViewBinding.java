/*
 * Connects a HomeFeatureViews holder to the views inside a source layout. The constructor looks up
 * every bound id once, checks each view's type and stores it into the target's public fields. It
 * gives the two refresh buttons click listeners that call target.onViewClicked. unbind reverses
 * this: it nulls every field it set and detaches both listeners, so the holder and the layout stop
 * referring to each other. Construct once, on the UI thread, and unbind at most once.
 */
package com.melvalia.common.bindviews.fragmentviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.android.customview.widgets.textView.AcromBoldTextView;
import com.android.customview.widgets.textView.AcromTextView;
import com.melvalia.common.view.FeatureTouDIspatchRecyclerView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class HomeFeatureViews_ViewBinding implements Unbinder {
    public HomeFeatureViews target;

    /**
     * Kept only so unbind can detach the click listeners. unbind nulls the matching fields on
     * target first, so these are the handles left to reach the buttons.
     */
    public View emptyRefreshBtnView;
    public View netErrorRefreshBtnView;

    @UiThread
    public HomeFeatureViews_ViewBinding(HomeFeatureViews target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException, naming the field in its message, when
        // the id is absent or the view has another type. Fields assigned before the failure stay
        // set.
        target.feaure_recycler_view = Utils.findRequiredViewAsType(source, R.id.feaure_recycler_view, "field 'feaure_recycler_view'", FeatureTouDIspatchRecyclerView.class);
        target.net_error__layout = Utils.findRequiredViewAsType(source, R.id.net_error__layout, "field 'net_error__layout'", LinearLayout.class);
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", FrameLayout.class);
        target.no_usercard_layout = Utils.findRequiredViewAsType(source, R.id.no_usercard_layout, "field 'no_usercard_layout'", LinearLayout.class);
        // For clickable fields the view is fetched untyped first, so the same instance can be cast
        // into the field and then receive the listener without a second lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.empty_refresh_btn, "field 'empty_refresh_btn' and method 'onViewClicked'");
        target.empty_refresh_btn = Utils.castView(view, R.id.empty_refresh_btn, "field 'empty_refresh_btn'", TextView.class);
        emptyRefreshBtnView = view;
        // The anonymous listener captures target, which keeps the holder reachable from the view
        // until unbind clears the listener. DebouncingOnClickListener also drops rapid repeat
        // clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_error_refresh_btn, "field 'net_error_refresh_btn' and method 'onViewClicked'");
        target.net_error_refresh_btn = Utils.castView(view, R.id.net_error_refresh_btn, "field 'net_error_refresh_btn'", TextView.class);
        netErrorRefreshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userPicture = Utils.findRequiredViewAsType(source, R.id.user_picture, "field 'userPicture'", ImageView.class);
        target.featureLike = Utils.findRequiredViewAsType(source, R.id.feature_like, "field 'featureLike'", AppCompatImageView.class);
        target.featureDislike = Utils.findRequiredViewAsType(source, R.id.feature_dislike, "field 'featureDislike'", AppCompatImageView.class);
        target.featureSuperLike = Utils.findRequiredViewAsType(source, R.id.feature_super_like, "field 'featureSuperLike'", AppCompatImageView.class);
        target.featureUserName = Utils.findRequiredViewAsType(source, R.id.feature_user_name, "field 'featureUserName'", AcromBoldTextView.class);
        target.featureUserAge = Utils.findRequiredViewAsType(source, R.id.feature_user_age, "field 'featureUserAge'", AcromBoldTextView.class);
        target.featureJobTv = Utils.findRequiredViewAsType(source, R.id.feature_job_tv, "field 'featureJobTv'", AcromTextView.class);
        target.featureSchoolTv = Utils.findRequiredViewAsType(source, R.id.feature_school_tv, "field 'featureSchoolTv'", AcromTextView.class);
        target.featureSuperlikeBtn = Utils.findRequiredViewAsType(source, R.id.feature_superlike_btn, "field 'featureSuperlikeBtn'", AppCompatImageView.class);
        target.featureSwipeItemLayout = Utils.findRequiredViewAsType(source, R.id.feature_swipe_item_layout, "field 'featureSwipeItemLayout'", ConstraintLayout.class);
        // root is stored as a plain View, so no type check is applied to it.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFeatureViews target = this.target;
        // Nulling this.target before anything else makes a second unbind fail here, instead of
        // reaching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feaure_recycler_view = null;
        target.net_error__layout = null;
        target.loading_layout = null;
        target.no_usercard_layout = null;
        target.empty_refresh_btn = null;
        target.net_error_refresh_btn = null;
        target.userPicture = null;
        target.featureLike = null;
        target.featureDislike = null;
        target.featureSuperLike = null;
        target.featureUserName = null;
        target.featureUserAge = null;
        target.featureJobTv = null;
        target.featureSchoolTv = null;
        target.featureSuperlikeBtn = null;
        target.featureSwipeItemLayout = null;
        target.root = null;
        // Removing the listeners releases the target they captured. Dropping the references
        // afterwards means this binder no longer holds the buttons.
        emptyRefreshBtnView.setOnClickListener(null);
        emptyRefreshBtnView = null;
        netErrorRefreshBtnView.setOnClickListener(null);
        netErrorRefreshBtnView = null;
    }
}
