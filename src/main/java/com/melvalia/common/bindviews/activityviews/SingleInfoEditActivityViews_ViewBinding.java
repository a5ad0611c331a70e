/*
 * Binds SingleInfoEditActivityViews to its layout. Title, content and limit are typed lookups,
 * while save and back are each looked up once, stored both in a target field and a binding field,
 * and given a debouncing listener that calls onViewClicked. unbind nulls the five target fields,
 * detaches both listeners and throws if called again.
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

public class SingleInfoEditActivityViews_ViewBinding implements Unbinder {
    public SingleInfoEditActivityViews target;

    public View viewSave;
    public View viewBack;

    @UiThread
    public SingleInfoEditActivityViews_ViewBinding(final SingleInfoEditActivityViews target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        // castView throws if the view is not a TextView, so the layout's widget type and this
        // class argument must match.
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'onViewClicked'");
        // Assigned with no cast since mIvBack is declared as View, which leaves the layout free to
        // use any view class for it.
        target.mIvBack = view;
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
        SingleInfoEditActivityViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSave = null;
        target.mEtContent = null;
        target.mTvLimit = null;
        target.mIvBack = null;

        // Clearing the listeners releases the target captured by the anonymous classes.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
