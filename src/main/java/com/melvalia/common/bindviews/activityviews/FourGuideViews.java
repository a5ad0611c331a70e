/*
 * Exposes an answer EditText, a question TextView and one clickable TextView as public fields,
 * which FourGuideViews_ViewBinding fills; the single click id matches that clickable field, and
 * onViewClicked passes the view to BaseViews unchanged.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class FourGuideViews extends BaseViews {

    @BindView(3612)
    public EditText mEtAnswer;

    @BindView(4136)
    public TextView mTvIKnow;

    @BindView(4629)
    public TextView mTvQuestion;

    public FourGuideViews(View view, View.OnClickListener onClickListener) {
        super(view, onClickListener);
    }

    @Override
    @OnClick({4136})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }
}
