/*
 * Looks up the three views of a FourGuideViews in the source view, stores them in its public
 * fields and wires the one clickable view to onViewClicked through a debounced listener; unbind
 * reverses all of this. The constructor is marked for the UI thread, and unbind may be called only
 * once.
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

public class FourGuideViews_ViewBinding implements Unbinder {
    public FourGuideViews target;

    public View viewIknowBtn;

    @UiThread
    public FourGuideViews_ViewBinding(FourGuideViews target, View source) {
        this.target = target;

        target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mEtAnswer'", EditText.class);
        View view;
        // This view is both a field and a click target, so it is found once untyped, then cast,
        // and kept in viewIknowBtn so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.iknow_btn, "field 'mTvIKnow' and method 'onViewClicked'");
        target.mTvIKnow = Utils.castView(view, R.id.iknow_btn, "field 'mTvIKnow'", TextView.class);
        viewIknowBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mTvQuestion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FourGuideViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAnswer = null;
        target.mTvIKnow = null;
        target.mTvQuestion = null;

        viewIknowBtn.setOnClickListener(null);
        viewIknowBtn = null;
    }
}
