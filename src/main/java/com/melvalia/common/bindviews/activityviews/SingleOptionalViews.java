/*
 * Holds the title and edit field of a single-value screen, filled in by
 * SingleOptionalViews_ViewBinding; two clickable views that have no fields here are routed to
 * onViewClicked, which defers to BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SingleOptionalViews extends BaseViews {
    @BindView(4993)
    public TextView mTvTitle;
    @BindView(3948)
    public EditText mEtContent;

    public SingleOptionalViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    @OnClick({3648, 4762})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

}
