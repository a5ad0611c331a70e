/*
 * Binds a LoginV2ActivityViews to its layout and later undoes that binding. The constructor
 * resolves the two input views by type. For each of the four clickable views it does one required
 * lookup, stores the result in the target's field and in a field of this class, and attaches a
 * debounced listener that calls target.onViewClicked. unbind can succeed only once: it clears the
 * target's six fields and detaches all four listeners.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.customview.widgets.view.PopHintInputView;
import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class LoginV2ActivityViews_ViewBinding implements Unbinder {
    public LoginV2ActivityViews target;

    /**
     * Each of these four views is held here only so that unbind can clear its click listener after
     * the target's fields have been nulled.
     */
    public View forgotPasswordView;
    public View moreView;
    public View nextView;
    public View backView;

    /**
     * Must run on the main thread. If a view is missing or has the wrong type, the ButterKnife
     * Utils calls throw IllegalStateException, and the quoted description naming the field or
     * method appears in the message.
     */
    @UiThread
    public LoginV2ActivityViews_ViewBinding(LoginV2ActivityViews target, View source) {
        this.target = target;

        View view;
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", PopHintInputView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", PopHintInputView.class);
        // A single lookup serves both the field and the listener. castView then checks the type,
        // so a next view that is not a TextView fails at this point.
        view = Utils.findRequiredView(source, R.id.next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.next, "field 'mTvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mTvForgot' and method 'onViewClicked'");
        target.mTvForgot = Utils.castView(view, R.id.forgot_password, "field 'mTvForgot'", TextView.class);
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'mTvSignUp' and method 'onViewClicked'");
        target.mTvSignUp = Utils.castView(view, R.id.more, "field 'mTvSignUp'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mBack is declared as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = view;
        backView = view;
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
        LoginV2ActivityViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null before clearing anything else makes a repeated unbind throw,
        // instead of calling setOnClickListener on the already-nulled view fields.
        this.target = null;

        target.mEmail = null;
        target.mPassword = null;
        target.mTvNext = null;
        target.mTvForgot = null;
        target.mTvSignUp = null;
        target.mBack = null;

        nextView.setOnClickListener(null);
        nextView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
