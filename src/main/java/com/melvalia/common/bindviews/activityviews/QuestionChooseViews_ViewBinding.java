/*
 * Fills the two fields of a QuestionChooseViews holder and wires a back view to its onViewClicked
 * through a debouncing listener. unbind clears both fields, detaches that listener and throws if
 * it has already run.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import androidx.annotation.CallSuper;
import butterknife.internal.DebouncingOnClickListener;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class QuestionChooseViews_ViewBinding implements Unbinder {
    public QuestionChooseViews bindingTarget;

    public View backView;

    @UiThread
    public QuestionChooseViews_ViewBinding(final QuestionChooseViews target, View source) {
        this.bindingTarget = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mRvQuestion'", RecyclerView.class);
        View view;
        // The back view is kept in backView rather than on the target so unbind can later remove
        // its listener.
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
        QuestionChooseViews target = bindingTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        bindingTarget = null;
        target.mTvTitle = null;
        target.mRvQuestion = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
