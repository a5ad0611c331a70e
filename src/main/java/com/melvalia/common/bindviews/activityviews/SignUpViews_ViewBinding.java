/*
 * Binds SignUpViews to its layout in a fixed order: the toolbar and the two input views by typed
 * lookup; then next and resend_code, each looked up once, cast into its field and given a
 * debouncing listener; then back, which gets only a listener. Each of the three listeners calls
 * target.onViewClicked. unbind nulls the five fields, removes the three listeners and may run only
 * once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SignUpViews_ViewBinding implements Unbinder {
    public SignUpViews target;

    public View viewNext;
    /**
     * Holding the clickable views here lets unbind remove their listeners after the target's
     * fields are already null.
     */
    public View viewResendCode;
    public View viewBack;

    @UiThread
    public SignUpViews_ViewBinding(final SignUpViews target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", PopHintInputView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PopHintInputView.class);
        View view;
        // Reusing the local view for each lookup keeps the field, the listener and the stored
        // reference on the same instance.
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resend_code, "field 'resendCode' and method 'onViewClicked'");
        target.resendCode = Utils.castView(view, R.id.resend_code, "field 'resendCode'", CountDownTextView.class);
        viewResendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view is stored only in viewBack because SignUpViews has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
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
        SignUpViews target = this.target;
        // Throws on a second call because the first call set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.email = null;
        target.code = null;
        target.next = null;
        target.resendCode = null;

        // Removing the listeners drops their captured target reference; the target check above
        // runs first, so a double unbind never reaches this point.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewResendCode.setOnClickListener(null);
        viewResendCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
