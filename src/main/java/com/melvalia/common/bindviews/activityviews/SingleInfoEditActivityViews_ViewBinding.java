package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calteria.app.R;
import com.calteria.app.CallSuper;
import com.calteria.app.DebouncingClickListener;
import com.calteria.app.UiThread;
import com.calteria.app.ViewUtils;

public class SingleInfoEditActivityViews_ViewBinding implements Unbinder {
    public SingleInfoEditActivityViews target;

    public View viewSave;
    public View viewBack;

    @UiThread
    public SingleInfoEditActivityViews_ViewBinding(final SingleInfoEditActivityViews target, View source) {
        this.target = target;

        target.mTvTitle = ViewUtils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        View view;
        // The found view becomes mTvSave only after castView checks that it is a TextView. It is
        // also kept as viewSave for unbind.
        view = ViewUtils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = ViewUtils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtContent = ViewUtils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvLimit = ViewUtils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        // mIvBack takes the found view with no castView, which matches its plain View type. A
        // typed field here would need a cast step like the one for tv_save.
        view = ViewUtils.findRequiredView(source, R.id.back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = view;
        viewBack = view;
        view.setOnClickListener(new DebouncingClickListener() {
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

        // The listeners are detached after the target fields are nulled. This works only because
        // viewSave and viewBack are kept apart from mTvSave and mIvBack.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
