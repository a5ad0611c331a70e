/*
 * Binds SignUpInfoViews to its layout. The skip view is looked up once, cast into mSkip, kept in
 * viewSkip and given a debouncing listener that calls onViewClicked; the dots container and the
 * pager are plain typed lookups. unbind clears all three fields, detaches the listener and throws
 * if it runs a second time.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.SignUpViewPager;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpInfoViews_ViewBinding implements Unbinder {
    public SignUpInfoViews target;

    public View viewSkip;

    @UiThread
    public SignUpInfoViews_ViewBinding(final SignUpInfoViews target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click hook. castView then checks that the view
        // is a TextView, and the description names both uses so that a missing view reports
        // either.
        view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onViewClicked'");
        target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlDots = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'mLlDots'", LinearLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_sign_up, "field 'mVp'", SignUpViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpInfoViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkip = null;
        target.mLlDots = null;
        target.mVp = null;

        // Detaching drops the listener's captured reference to the target.
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
