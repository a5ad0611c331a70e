/*
 * Binds SuperlikeViews to its layout. Three typed lookups fill the target's fields; then dislike,
 * like and close are each found, kept in a binding field and given a debouncing listener that
 * calls target.onViewClicked. unbind clears the target reference, the three fields and the three
 * listeners, and throws if run a second time.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;

import butterknife.Unbinder;

import com.android.customview.widgets.SwipeCardView.SwipeCardView;
import com.android.customview.widgets.textView.AcromMediumTextView;
import com.melvalia.common.view.guide.GuideViewHome;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SuperlikeViews_ViewBinding implements Unbinder {
    public SuperlikeViews target;

    /**
     * These three exist only so unbind can find the views whose listeners it must remove.
     */
    public View viewDislike;
    public View viewLike;
    public View viewClose;

    @UiThread
    public SuperlikeViews_ViewBinding(final SuperlikeViews target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing or the view is not the named class, so the
        // custom widget types here must match the layout.
        target.superlikeCount = Utils.findRequiredViewAsType(source, R.id.superlike_count, "field 'superlikeCount'", AcromMediumTextView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeView, "field 'swipeView'", SwipeCardView.class);
        target.guideViewHome = Utils.findRequiredViewAsType(source, R.id.guide_home, "field 'guideViewHome'", GuideViewHome.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dislike, "method 'onViewClicked'");
        viewDislike = view;
        // The anonymous listeners hold the constructor's target parameter, which is why unbind
        // must detach them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.like, "method 'onViewClicked'");
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        viewClose = view;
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
        SuperlikeViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superlikeCount = null;
        target.swipeView = null;
        target.guideViewHome = null;

        // Without this, each view would keep its listener, and through it the SuperlikeViews
        // object, alive.
        viewDislike.setOnClickListener(null);
        viewDislike = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
