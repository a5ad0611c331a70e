/*
 * Wires a CashApplyViews to a layout. The constructor looks up each id under source, stores the
 * views in the target's fields and attaches a debouncing click listener to the four clickable
 * ones, keeping those in view1 to view4. unbind later nulls the target's fields and detaches the
 * listeners, and may run only once per binding.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class CashApplyViews_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first, so a second call finds null
     * and throws.
     */
    public CashApplyViews target;

    /**
     * view1 to view4 hold confirm, the two code texts and back, in that order, so unbind clears
     * exactly the listeners set here.
     */
    public View view1;
    public View view2;
    public View view3;
    public View view4;

    /**
     * Runs on the UI thread. A missing id makes findRequiredView throw, and a view of another
     * class makes castView throw, so the layout and field types must agree before the binding can
     * be built.
     */
    @UiThread
    public CashApplyViews_ViewBinding(final CashApplyViews target, View source) {
        this.target = target;

        View view;
        // tv_confirm is both a field and a click target, so it is looked up once, cast for the
        // field, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view1 = view;
        // The debouncing listener drops rapid repeat taps; it captures the final target parameter
        // rather than this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The inputs take no listener, so findRequiredViewAsType does lookup and type check in one
        // call.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'mEtTelephone'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtWhatsApp = Utils.findRequiredViewAsType(source, R.id.et_whatsapp, "field 'mEtWhatsApp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.international_code, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(view, R.id.international_code, "field 'mTvCode'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.international_code_whatsapp, "field 'mTvCodeWhatsApp' and method 'onViewClicked'");
        target.mTvCodeWhatsApp = Utils.castView(view, R.id.international_code_whatsapp, "field 'mTvCodeWhatsApp'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNameWarning = Utils.findRequiredViewAsType(source, R.id.tv_name_warning, "field 'mTvNameWarning'", TextView.class);
        target.mTvTelephoneWarning = Utils.findRequiredViewAsType(source, R.id.tv_telephone_warning, "field 'mTvTelephoneWarning'", TextView.class);
        target.mTvEMailWarning = Utils.findRequiredViewAsType(source, R.id.tv_email_warning, "field 'mTvEMailWarning'", TextView.class);
        target.mTvWhatsAppWarning = Utils.findRequiredViewAsType(source, R.id.tv_whatsapp_warning, "field 'mTvWhatsAppWarning'", TextView.class);
        // Kept as plain View, so any view class at these ids is accepted.
        target.mVName = Utils.findRequiredView(source, R.id.v_name, "field 'mVName'");
        target.mVTelephone = Utils.findRequiredView(source, R.id.v_telephone, "field 'mVTelephone'");
        target.mVEmail = Utils.findRequiredView(source, R.id.v_email, "field 'mVEmail'");
        target.mVWhatsApp = Utils.findRequiredView(source, R.id.v_whatsapp, "field 'mVWhatsApp'");
        // back has no field; view4 is its only reference for later listener removal.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view4 = view;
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
        // The local copy keeps the fields reachable after this.target is nulled.
        CashApplyViews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvConfirm = null;
            target.mEtName = null;
            target.mEtTelephone = null;
            target.mEtEmail = null;
            target.mEtWhatsApp = null;
            target.mTvCode = null;
            target.mTvCodeWhatsApp = null;

            target.mTvNameWarning = null;
            target.mTvTelephoneWarning = null;
            target.mTvEMailWarning = null;
            target.mTvWhatsAppWarning = null;
            target.mVName = null;
            target.mVTelephone = null;
            target.mVEmail = null;
            target.mVWhatsApp = null;

            // Each listener captured the target directly, so removing it is what stops these views
            // calling into the released target.
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
        }
    }
}
