/*
 * Binds SingleOptionalViews to its layout: title and content by typed lookup, then back and save.
 * The target has no fields for back and save, so the binding keeps them itself and gives each a
 * debouncing listener that calls onViewClicked. unbind nulls both target fields, detaches both
 * listeners and rejects a second call.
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

public class SingleOptionalViews_ViewBinding implements Unbinder {
    public SingleOptionalViews target;

    public View viewBack;
    public View viewSave;

    @UiThread
    public SingleOptionalViews_ViewBinding(final SingleOptionalViews target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtContent'", EditText.class);
        View view;
        // The description names only the method, so a layout missing this view fails with a
        // message about onViewClicked.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        viewSave = view;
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
        SingleOptionalViews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtContent = null;

        // The target check above stops a second call before it gets here, so these views are only
        // cleared once.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
