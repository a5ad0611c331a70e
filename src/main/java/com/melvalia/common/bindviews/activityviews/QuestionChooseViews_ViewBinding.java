package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

/**
 * Binds the title and list, and forwards back clicks to onViewClicked.
 */
public class QuestionChooseViews_ViewBinding implements Unbinder {
    public QuestionChooseViews bindingTarget;

    public View backView;

    @UiThread
    public QuestionChooseViews_ViewBinding(final QuestionChooseViews target, View source) {
        this.bindingTarget = target;
        target.mTvTitle = ViewUtils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mRvQuestion = ViewUtils.findRequiredViewAsType(source, R.id.question, "field 'mRvQuestion'", RecyclerView.class);
        View view;
        // The target gets no field for the back view. backView keeps it only for unbind().
        view = ViewUtils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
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

        // Removes the listener that captured target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
