/*
 * Holds a screen's title, question text and an editable answer field, all filled in by
 * AnswerViews_ViewBinding; clicks from the back and save views reach one handler, which defers to
 * BaseViews.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class AnswerViews extends BaseViews {

    @BindView(4993)
    public TextView mTvTitle;
    @BindView(4629)
    public TextView mTvQuestion;
    @BindView(3612)
    public EditText mEtAnswer;

    public AnswerViews(View view, View.OnClickListener listener) {
        super(view, listener);
    }

    @Override
    @OnClick({3648, 4762})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
