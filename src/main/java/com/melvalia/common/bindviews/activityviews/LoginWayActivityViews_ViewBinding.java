/*
 * Binds a LoginWayActivityViews to its layout. The two text views are resolved by type. Each of
 * the two ConstraintLayouts is looked up once, cast, kept in a field of this class and given a
 * debounced listener that calls target.onViewClicked. unbind clears the target's four fields and
 * removes both listeners, and it can succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class LoginWayActivityViews_ViewBinding implements Unbinder {
    public LoginWayActivityViews target;

    /**
     * Held so unbind can detach the listeners; they are the same objects that the constructor
     * stores in mClFacebook and mClGoogle.
     */
    public View facebookView;
    public View googleView;

    @UiThread
    public LoginWayActivityViews_ViewBinding(LoginWayActivityViews target, View source) {
        this.target = target;

        View view;
        target.mTvTerms = Utils.findRequiredViewAsType(source, R.id.tv_terms_and_privacy, "field 'mTvTerms'", TextView.class);
        target.mTvLoginWithMeetUAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_with_real_account, "field 'mTvLoginWithMeetUAccount'", TextView.class);
        // findRequiredView throws IllegalStateException if the layout lacks this id, and castView
        // throws if the view is not a ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.cl_facebook, "field 'mClFacebook' and method 'onViewClicked'");
        target.mClFacebook = Utils.castView(view, R.id.cl_facebook, "field 'mClFacebook'", ConstraintLayout.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_google, "field 'mClGoogle' and method 'onViewClicked'");
        target.mClGoogle = Utils.castView(view, R.id.cl_google, "field 'mClGoogle'", ConstraintLayout.class);
        googleView = view;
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
        LoginWayActivityViews target = this.target;
        // Throws on a second call, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTerms = null;
        target.mTvLoginWithMeetUAccount = null;
        target.mClFacebook = null;
        target.mClGoogle = null;

        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
    }
}
