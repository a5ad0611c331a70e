/*
 * Fills an OtpViews holder from a view tree and wires three views to its onViewClicked through
 * debouncing listeners. The three are the back-to-get-code text, the resend countdown, and a back
 * view that has no field. The two clickable views that also fill target fields are each looked up
 * once and then cast, so the field and the listener share one instance. unbind nulls the four
 * fields, detaches all three listeners and can succeed only once.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.CountDownTextView;
import com.android.customview.widgets.view.OtpViewV2;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class OtpViews_ViewBinding implements Unbinder {
    public OtpViews bindingTarget;
    /**
     * These three View fields exist only so unbind can detach the listeners from the exact views
     * it wired.
     */
    public View backView;

    public View backToGetCodeView;

    public View resendCodeView;

    @UiThread
    public OtpViews_ViewBinding(final OtpViews target, View source) {
        this.bindingTarget = target;
        View view;
        // The view is fetched untyped first so the same instance serves the listener and, once
        // castView has checked its class, the field.
        view = Utils.findRequiredView(source, R.id.back_to_get_code, "field 'mTvBackToGetCode' and method 'onViewClicked'");
        target.mTvBackToGetCode = Utils.castView(view, R.id.back_to_get_code, "field 'mTvBackToGetCode'", TextView.class);
        backToGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'mTvAlarm'", TextView.class);
        // Same lookup-then-cast pattern: the listener sits on the CountDownTextView itself, so
        // clicks on the countdown reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.resend_code, "field 'mCount' and method 'onViewClicked'");
        target.mCount = Utils.castView(view, R.id.resend_code, "field 'mCount'", CountDownTextView.class);
        resendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mOtp = Utils.findRequiredViewAsType(source, R.id.ov, "field 'mOtp'", OtpViewV2.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        OtpViews target = bindingTarget;
        // Throws on a repeated unbind because bindingTarget is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.mTvBackToGetCode = null;
        target.mTvAlarm = null;
        target.mCount = null;
        target.mOtp = null;

        // Removing each listener breaks the reference from the views back to target before the
        // view fields are dropped.
        backToGetCodeView.setOnClickListener(null);
        backToGetCodeView = null;
        resendCodeView.setOnClickListener(null);
        resendCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
