/*
 * Holds the views of a single-field edit screen (title, editable content, limit label, save and
 * back), filled in by SingleInfoEditActivityViews_ViewBinding.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class SingleInfoEditActivityViews extends BaseViews {

    @BindView(5138)
    public TextView mTvSave;
    /**
     * A plain View, because the binding assigns the looked-up view without a cast; this field's id
     * also appears in the click list below.
     */
    @BindView(3648)
    public View mIvBack;

    @BindView(3979)
    public EditText mEtContent;
    @BindView(5099)
    public TextView mTvLimit;
    @BindView(4993)
    public TextView mTvTitle;


    public SingleInfoEditActivityViews(View contentView, View.OnClickListener listener) {
        super(contentView, listener);
    }

    @OnClick({3648, 5138})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
